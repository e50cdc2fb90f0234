/*
 * Writes one RenleDorBean into an ObjectBox store. Its fields go to two native collect calls on
 * the shared cursor handle. The returned key is then stored back in the entity, and any pending
 * changes to its image list are applied. The first call carries the four leading strings with no
 * key, and the second carries the rest plus the key and completes the put, so the two calls must
 * stay in this order. A null field is passed with property id 0, which leaves that slot out of the
 * write. The Factory is how the store gets a cursor for this entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes RenleDorBean objects to the store. The field ids below are read once from RenleDorBean_, so
 * they follow whatever ids that class declares.
 */
public final class RenleDorBeanCursor extends Cursor<RenleDorBean> {
    /**
     * Returns the key held in sqid, or 0 when sqid is null.
     */
    private static final RenleDorBean_.RenleDorBeanIdGetter ID_GETTER = RenleDorBean_.__ID_GETTER;

    private static final int __ID_id = RenleDorBean_.id.id;
    private static final int __ID_name = RenleDorBean_.name.id;
    private static final int __ID_creationTime = RenleDorBean_.creationTime.id;
    private static final int __ID_lastModificationTime = RenleDorBean_.lastModificationTime.id;
    private static final int __ID_identityUserId = RenleDorBean_.identityUserId.id;
    private static final int __ID_parentId = RenleDorBean_.parentId.id;
    private static final int __ID_path = RenleDorBean_.path.id;
    private static final int __ID_pageSize = RenleDorBean_.pageSize.id;
    private static final int __ID_size = RenleDorBean_.size.id;
    private static final int __ID_type = RenleDorBean_.type.id;
    private static final int __ID_isCheck = RenleDorBean_.isCheck.id;
    private static final int __ID_isRename = RenleDorBean_.isRename.id;
    private static final int __ID_isFilterAll = RenleDorBean_.isFilterAll.id;


    public RenleDorBeanCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, RenleDorBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RenleDorBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RenleDorBean entity) {
        String id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        String name = entity.getName();
        int __name = name != null ? __ID_name : 0;
        String creationTime = entity.getCreationTime();
        int __creationTime = creationTime != null ? __ID_creationTime : 0;
        String lastModificationTime = entity.getLastModificationTime();
        int __lastModificationTime = lastModificationTime != null ? __ID_lastModificationTime : 0;
        // Flag 1 marks the first call of a multi-call put. The key slot is 0 here because the key
        // goes with the completing call.
        collect400000(this.cursor,
                0, 1,
                __id, id,
                __name, name,
                __creationTime, creationTime,
                __lastModificationTime, lastModificationTime);
        // sqid is the store key; the String id field is an ordinary property written in the call
        // above.
        Long sqid = entity.getSqid();
        String identityUserId = entity.getIdentityUserId();
        int __identityUserId = identityUserId != null ? __ID_identityUserId : 0;
        String path = entity.getPath();
        int __path = path != null ? __ID_path : 0;
        String parentId = entity.getParentId();
        int __parentId = parentId != null ? __ID_parentId : 0;
        Integer pageSize = entity.getPageSize();
        // pageSize is unboxed only when __pageSize is nonzero, so a null pageSize never throws. It
        // goes out as id 0 with value 0.
        int __pageSize = pageSize != null ? __ID_pageSize : 0;
        Integer size = entity.getSize();
        int __size = size != null ? __ID_size : 0;
        // Flag 2 completes the put. A null sqid sends key 0, which asks the store to assign a new
        // key: a fresh bean might get 5, and a later put with sqid 5 overwrites that record. type
        // and the three booleans are always written, the booleans as 1 or 0 in int slots.
        long __assignedId = collect313311(this.cursor, sqid != null ? sqid : 0L,
                2,
                __identityUserId, identityUserId,
                __path, path,
                __parentId, parentId,
                0, null,
                __pageSize, __pageSize != 0 ? pageSize : 0,
                __size, __size != 0 ? size : 0,
                __ID_type, entity.getType(),
                __ID_isCheck, entity.isCheck() ? 1 : 0,
                __ID_isRename, entity.isRename() ? 1 : 0,
                __ID_isFilterAll, entity.isFilterAll() ? 1 : 0,
                0, 0,
                0, 0);
        // The key is set before the relation step so the image list sees the saved key.
        entity.setSqid(__assignedId);
        attachEntity(entity);
        // Pending changes are written only when the list is a ToMany that has changes; a plain
        // list is left alone.
        checkApplyToManyToDb(entity.getRenleDorImageBeanList(), RenleDorImageBean.class);
        return __assignedId;
    }

    private void attachEntity(RenleDorBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory<RenleDorBean> {
        @Override
        public Cursor<RenleDorBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RenleDorBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
