/*
 * Describes the RenleDorImageBean entity to ObjectBox: its names, class, cursor factory, key
 * getter and one Property per field. The cursor takes its property ids from the Property fields
 * here. The store uses the EntityInfo getters, each of which returns a static field as it is. As
 * in the other metadata classes, __INSTANCE must be declared before the Properties and
 * __ID_PROPERTY after sqid.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for RenleDorImageBean, with entity id 7.
 */
public final class RenleDorImageBean_ implements EntityInfo<RenleDorImageBean> {

    public static final String __DB_NAME = "RenleDorImageBean";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "RenleDorImageBean";

    public static final Class<RenleDorImageBean> __ENTITY_CLASS = RenleDorImageBean.class;

    public static final CursorFactory<RenleDorImageBean> __CURSOR_FACTORY = new RenleDorImageBeanCursor.Factory();

    public static final RenleDorImageBeanIdGetter __ID_GETTER = new RenleDorImageBeanIdGetter();

    /**
     * Must precede the Property fields because each passes it to its constructor; if placed below
     * them, they would get null.
     */
    public final static RenleDorImageBean_ __INSTANCE = new RenleDorImageBean_();

    /**
     * sqid is the key property: ordinal 0, id 1, with the trailing true and column name flagging
     * it as the id.
     */
    public final static Property<RenleDorImageBean> sqid =
            new Property<>(__INSTANCE, 0, 1, Long.class, "sqid", true, "sqid");

    public final static Property<RenleDorImageBean> parentId =
            new Property<>(__INSTANCE, 1, 2, String.class, "parentId");

    public final static Property<RenleDorImageBean> path =
            new Property<>(__INSTANCE, 2, 3, String.class, "path");

    public final static Property<RenleDorImageBean> orignal =
            new Property<>(__INSTANCE, 3, 4, String.class, "orignal");

    /**
     * filterType sits at ordinal 4, id 5, between the string fields. Ordinal and id agree for
     * every property here, so each id is its ordinal plus one.
     */
    public final static Property<RenleDorImageBean> filterType =
            new Property<>(__INSTANCE, 4, 5, int.class, "filterType");

    public final static Property<RenleDorImageBean> cropOrignal =
            new Property<>(__INSTANCE, 5, 6, String.class, "cropOrignal");

    public final static Property<RenleDorImageBean> colorFilterOrignal =
            new Property<>(__INSTANCE, 6, 7, String.class, "colorFilterOrignal");

    public final static Property<RenleDorImageBean> blackFilterOrignal =
            new Property<>(__INSTANCE, 7, 8, String.class, "blackFilterOrignal");

    public final static Property<RenleDorImageBean> isScalePoint =
            new Property<>(__INSTANCE, 8, 9, boolean.class, "isScalePoint");

    public final static Property<RenleDorImageBean> pointsJson =
            new Property<>(__INSTANCE, 9, 10, String.class, "pointsJson");

    /**
     * A boxed Boolean, so null is a state separate from false. The cursor skips this slot when the
     * value is null.
     */
    public final static Property<RenleDorImageBean> isSelect =
            new Property<>(__INSTANCE, 10, 11, Boolean.class, "isSelect");

    /**
     * The order matches the ordinals 0 to 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RenleDorImageBean>[] __ALL_PROPERTIES = new Property[]{
            sqid,
            parentId,
            path,
            orignal,
            filterType,
            cropOrignal,
            colorFilterOrignal,
            blackFilterOrignal,
            isScalePoint,
            pointsJson,
            isSelect
    };

    /**
     * Declared after sqid so that it does not hold null.
     */
    public final static Property<RenleDorImageBean> __ID_PROPERTY = sqid;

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
    public Class<RenleDorImageBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<RenleDorImageBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RenleDorImageBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<RenleDorImageBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<RenleDorImageBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Maps a null sqid to 0, the key of an image not yet put.
     */
    public static final class RenleDorImageBeanIdGetter implements IdGetter<RenleDorImageBean> {
        @Override
        public long getId(RenleDorImageBean object) {
            Long id = object.getSqid();
            return id != null ? id : 0;
        }
    }
}
