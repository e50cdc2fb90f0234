/*
 * Writes one RenleDorImageBean into an ObjectBox store in two native calls on the same cursor
 * handle, then stores the returned key in sqid. Null strings and a null isSelect are sent with
 * property id 0, so they are skipped rather than stored. Unlike the RenleDorBean cursor, it
 * attaches no store reference and applies no relation list. The Factory is how the store gets a
 * cursor for this entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes RenleDorImageBean objects in two native calls: the first four strings, then the remaining
 * fields together with the key.
 */
public final class RenleDorImageBeanCursor extends Cursor<RenleDorImageBean> {
    /**
     * Reads sqid, with 0 standing in for null.
     */
    private static final RenleDorImageBean_.RenleDorImageBeanIdGetter ID_GETTER = RenleDorImageBean_.__ID_GETTER;


    private static final int __ID_parentId = RenleDorImageBean_.parentId.id;
    private static final int __ID_path = RenleDorImageBean_.path.id;
    private static final int __ID_orignal = RenleDorImageBean_.orignal.id;
    private static final int __ID_cropOrignal = RenleDorImageBean_.cropOrignal.id;
    private static final int __ID_colorFilterOrignal = RenleDorImageBean_.colorFilterOrignal.id;
    private static final int __ID_blackFilterOrignal = RenleDorImageBean_.blackFilterOrignal.id;
    private static final int __ID_isScalePoint = RenleDorImageBean_.isScalePoint.id;
    private static final int __ID_pointsJson = RenleDorImageBean_.pointsJson.id;
    private static final int __ID_filterType = RenleDorImageBean_.filterType.id;
    private static final int __ID_isSelect = RenleDorImageBean_.isSelect.id;

    public RenleDorImageBeanCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, RenleDorImageBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RenleDorImageBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(RenleDorImageBean entity) {
        // Each string that is null gets property id 0, so the native side leaves it out.
        String parentId = entity.getParentId();
        int __parentId = parentId != null ? __ID_parentId : 0;
        String path = entity.getPath();
        int __path = path != null ? __ID_path : 0;
        String orignal = entity.getOrignal();
        int __orignal = orignal != null ? __ID_orignal : 0;
        String cropOrignal = entity.getCropOrignal();
        int __cropOrignal = cropOrignal != null ? __ID_cropOrignal : 0;
        // Flag 1 opens the put without a key. The next call must follow on the same cursor to
        // complete it.
        collect400000(this.cursor,
                0, 1,
                __parentId, parentId,
                __path, path,
                __orignal, orignal,
                __cropOrignal, cropOrignal);

        Long sqid = entity.getSqid();
        String colorFilterOrignal = entity.getColorFilterOrignal();
        int __colorFilterOrignal = colorFilterOrignal != null ? __ID_colorFilterOrignal : 0;
        String blackFilterOrignal = entity.getBlackFilterOrignal();
        int __blackFilterOrignal = blackFilterOrignal != null ? __ID_blackFilterOrignal : 0;
        String pointsJson = entity.getPointsJson();
        int __pointsJson = pointsJson != null ? __ID_pointsJson : 0;
        // isSelect is a nullable Boolean, unlike the primitive isScalePoint, so it needs its own
        // null check.
        Boolean isSelect = entity.isSelect();
        int __isSelect = isSelect != null ? __ID_isSelect : 0;

        // Flag 2 completes the put, and a null sqid sends key 0 so the store assigns one.
        // filterType and isScalePoint are always written, so 0 and false are stored rather than
        // skipped.
        long __assignedId = collect313311(this.cursor, sqid != null ? sqid : 0,
                2,
                __colorFilterOrignal, colorFilterOrignal,
                __blackFilterOrignal, blackFilterOrignal,
                __pointsJson, pointsJson,
                0, null,
                __ID_filterType, entity.getFilterType(),
                __ID_isScalePoint, entity.isScalePoint() ? 1 : 0,
                __isSelect, __isSelect != 0 && isSelect ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Later puts of the same object reuse this key and update the record instead of inserting
        // a new one.
        entity.setSqid(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<RenleDorImageBean> {
        @Override
        public Cursor<RenleDorImageBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RenleDorImageBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
