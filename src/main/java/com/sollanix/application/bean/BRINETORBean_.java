/*
 * Describes the BRINETORBean entity to ObjectBox: its name, its entity id and its 25 properties
 * with their ordinals and ids. It also says which property is the key, how to read the key and
 * which cursor writes the entity. The store reaches all of this through the EntityInfo getters.
 * BRINETORBeanCursor copies its property ids from the constants here, so an id changed here
 * changes what put writes.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for BRINETORBean, entity id 11 of the model. Its property constants are what the
 * adverse-event search builds its conditions from.
 */
public final class BRINETORBean_ implements EntityInfo<BRINETORBean> {

    /**
     * The name the entity has in the database; it is the same text as the entity name.
     */
    public static final String __DB_NAME = "BRINETORBean";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "BRINETORBean";

    public static final Class<BRINETORBean> __ENTITY_CLASS = BRINETORBean.class;

    /**
     * One factory shared by every cursor the store opens for this entity.
     */
    public static final CursorFactory<BRINETORBean> __CURSOR_FACTORY = new BRINETORBeanCursor.Factory();

    /**
     * Shared by the cursor's getId and returned from getIdGetter.
     */
    public static final BRINETORBeanIdGetter __ID_GETTER = new BRINETORBeanIdGetter();

    /**
     * Must be created before the Property constants below, because each of them passes __INSTANCE
     * and static fields initialize in the order they are written. If it were moved below them, the
     * properties would get null.
     */
    public final static BRINETORBean_ __INSTANCE = new BRINETORBean_();

    /**
     * Each Property takes the entity, an ordinal, the property id, a type and a name. id is
     * ordinal 0 with property id 1, and the extra true and name mark it as the key. Every later
     * constant steps both numbers by one, ending with isMarked at ordinal 24 and id 25.
     */
    public final static Property<BRINETORBean> id =
            new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<BRINETORBean> type =
            new Property<>(__INSTANCE, 1, 2, String.class, "type");

    public final static Property<BRINETORBean> value =
            new Property<>(__INSTANCE, 2, 3, String.class, "value");

    public final static Property<BRINETORBean> text =
            new Property<>(__INSTANCE, 3, 4, String.class, "text");

    public final static Property<BRINETORBean> description =
            new Property<>(__INSTANCE, 4, 5, String.class, "description");

    public final static Property<BRINETORBean> content =
            new Property<>(__INSTANCE, 5, 6, String.class, "content");

    public final static Property<BRINETORBean> content_En =
            new Property<>(__INSTANCE, 6, 7, String.class, "content_En");

    public final static Property<BRINETORBean> adverseEvent =
            new Property<>(__INSTANCE, 7, 8, String.class, "adverseEvent");

    public final static Property<BRINETORBean> adverseEvent_En =
            new Property<>(__INSTANCE, 8, 9, String.class, "adverseEvent_En");

    public final static Property<BRINETORBean> define =
            new Property<>(__INSTANCE, 9, 10, String.class, "define");

    public final static Property<BRINETORBean> define_En =
            new Property<>(__INSTANCE, 10, 11, String.class, "define_En");

    public final static Property<BRINETORBean> comment =
            new Property<>(__INSTANCE, 11, 12, String.class, "comment");

    public final static Property<BRINETORBean> comment_En =
            new Property<>(__INSTANCE, 12, 13, String.class, "comment_En");

    public final static Property<BRINETORBean> level1 =
            new Property<>(__INSTANCE, 13, 14, String.class, "level1");

    public final static Property<BRINETORBean> level1_En =
            new Property<>(__INSTANCE, 14, 15, String.class, "level1_En");

    public final static Property<BRINETORBean> level2 =
            new Property<>(__INSTANCE, 15, 16, String.class, "level2");

    public final static Property<BRINETORBean> level2_En =
            new Property<>(__INSTANCE, 16, 17, String.class, "level2_En");

    public final static Property<BRINETORBean> level3 =
            new Property<>(__INSTANCE, 17, 18, String.class, "level3");

    public final static Property<BRINETORBean> level3_En =
            new Property<>(__INSTANCE, 18, 19, String.class, "level3_En");

    public final static Property<BRINETORBean> level4 =
            new Property<>(__INSTANCE, 19, 20, String.class, "level4");

    public final static Property<BRINETORBean> level4_En =
            new Property<>(__INSTANCE, 20, 21, String.class, "level4_En");

    public final static Property<BRINETORBean> level5 =
            new Property<>(__INSTANCE, 21, 22, String.class, "level5");

    public final static Property<BRINETORBean> level5_En =
            new Property<>(__INSTANCE, 22, 23, String.class, "level5_En");

    public final static Property<BRINETORBean> medDRACode =
            new Property<>(__INSTANCE, 23, 24, String.class, "medDRACode");

    /**
     * The only non-string property besides id; it is a Boolean that the cursor sends as 1 or 0.
     */
    public final static Property<BRINETORBean> isMarked =
            new Property<>(__INSTANCE, 24, 25, Boolean.class, "isMarked");

    /**
     * Lists all 25 properties in ordinal order; building it as a raw Property array is what raises
     * the unchecked warning suppressed here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRINETORBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            value,
            text,
            description,
            content,
            content_En,
            adverseEvent,
            adverseEvent_En,
            define,
            define_En,
            comment,
            comment_En,
            level1,
            level1_En,
            level2,
            level2_En,
            level3,
            level3_En,
            level4,
            level4_En,
            level5,
            level5_En,
            medDRACode,
            isMarked,
    };

    /**
     * The key property that getIdProperty reports; it is the same object as id.
     */
    public final static Property<BRINETORBean> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BRINETORBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BRINETORBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRINETORBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BRINETORBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BRINETORBean> getCursorFactory() {
        // This is where the store gets BRINETORBeanCursor.Factory to open cursors on this entity.
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key for the store. A bean that has never been put has id null and reads as 0;
     * after its first put it reads the assigned key.
     */
    public static final class BRINETORBeanIdGetter implements IdGetter<BRINETORBean> {
        @Override
        public long getId(BRINETORBean object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
