/*
 * Describes the RenleDorBean entity to ObjectBox: its names, entity id, class, cursor factory, key
 * getter, one Property per field and a to-many relation to RenleDorImageBean. The cursor reads
 * each Property's id when it loads, and the store reads the rest through the EntityInfo getters,
 * which return the static fields as they are. The static fields depend on declaration order:
 * __INSTANCE must be set before the Properties that take it, and __ID_PROPERTY after sqid.
 */
package com.sollanix.application.bean;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Entity metadata for RenleDorBean: its names, cursor factory, id getter and the property table the
 * cursor reads its ids from.
 */
public final class RenleDorBean_ implements EntityInfo<RenleDorBean> {

    public static final String __DB_NAME = "RenleDorBean";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "RenleDorBean";

    public static final Class<RenleDorBean> __ENTITY_CLASS = RenleDorBean.class;

    public static final CursorFactory<RenleDorBean> __CURSOR_FACTORY = new RenleDorBeanCursor.Factory();

    public static final RenleDorBeanIdGetter __ID_GETTER = new RenleDorBeanIdGetter();

    /**
     * Declared before every Property because each one passes this instance to its constructor. If
     * it were moved below them, they would receive null.
     */
    public final static RenleDorBean_ __INSTANCE = new RenleDorBean_();

    /**
     * The second and third arguments are ordinal and property id. The trailing true and column
     * name mark sqid as the key property.
     */
    public final static Property<RenleDorBean> sqid =
            new Property<>(__INSTANCE, 0, 1, Long.class, "sqid", true, "sqid");

    public final static Property<RenleDorBean> id =
            new Property<>(__INSTANCE, 1, 2, String.class, "id");

    public final static Property<RenleDorBean> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<RenleDorBean> creationTime =
            new Property<>(__INSTANCE, 3, 4, String.class, "creationTime");

    public final static Property<RenleDorBean> lastModificationTime =
            new Property<>(__INSTANCE, 4, 5, String.class, "lastModificationTime");

    public final static Property<RenleDorBean> identityUserId =
            new Property<>(__INSTANCE, 5, 6, String.class, "identityUserId");

    public final static Property<RenleDorBean> path =
            new Property<>(__INSTANCE, 6, 7, String.class, "path");

    public final static Property<RenleDorBean> pageSize =
            new Property<>(__INSTANCE, 7, 8, Integer.class, "pageSize");

    public final static Property<RenleDorBean> size =
            new Property<>(__INSTANCE, 8, 9, Integer.class, "size");

    /**
     * From here on, ordinal and id differ. isCheck has ordinal 9 but id 13, so the cursor writes
     * it under 13. parentId below has ordinal 11 but id 10.
     */
    public final static Property<RenleDorBean> isCheck =
            new Property<>(__INSTANCE, 9, 13, boolean.class, "isCheck");

    public final static Property<RenleDorBean> isRename =
            new Property<>(__INSTANCE, 10, 14, boolean.class, "isRename");

    public final static Property<RenleDorBean> parentId =
            new Property<>(__INSTANCE, 11, 10, String.class, "parentId");

    public final static Property<RenleDorBean> type =
            new Property<>(__INSTANCE, 12, 11, int.class, "type");

    public final static Property<RenleDorBean> isFilterAll =
            new Property<>(__INSTANCE, 13, 12, boolean.class, "isFilterAll");


    /**
     * The array order follows the ordinals 0 to 13, not the ids.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RenleDorBean>[] __ALL_PROPERTIES = new Property[]{
            sqid,
            id,
            name,
            creationTime,
            lastModificationTime,
            identityUserId,
            path,
            pageSize,
            size,
            isCheck,
            isRename,
            parentId,
            type,
            isFilterAll
    };

    /**
     * Must follow the declaration of sqid, or it would be null.
     */
    public final static Property<RenleDorBean> __ID_PROPERTY = sqid;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<RenleDorBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<RenleDorBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RenleDorBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<RenleDorBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<RenleDorBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Maps a null sqid to 0, the key of an entity not yet put, so callers get a long without
     * unboxing null.
     */
    public static final class RenleDorBeanIdGetter implements IdGetter<RenleDorBean> {
        @Override
        public long getId(RenleDorBean object) {
            Long id = object.getSqid();
            return id != null ? id : 0;
        }
    }

    /**
     * Meta-data of the to-many relation from {@link RenleDorBean} to {@link RenleDorImageBean}.
     */
    public final static RelationInfo<RenleDorBean, RenleDorImageBean> renleDorImageBeanList = new RelationInfo<>(__INSTANCE,
            RenleDorImageBean_.__INSTANCE,
            new ToManyGetter<RenleDorBean>() {
                // Lets the relation read a bean's image list. It returns the same list the cursor
                // hands to checkApplyToManyToDb during put.
                @Override
                public List<RenleDorImageBean> getToMany(RenleDorBean entity) {
                    return entity.getRenleDorImageBeanList();
                }
            },
            1
    );
}
