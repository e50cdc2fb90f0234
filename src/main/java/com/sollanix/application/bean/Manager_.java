/*
 * Describes the Manager entity to ObjectBox: its store name, entity number, cursor factory, id
 * getter and one Property per stored field. The EntityInfo getters below only hand back these
 * static fields, and MyObjectBox registers __INSTANCE when the store is built. The numbers here
 * must agree with buildEntityManager in MyObjectBox, where Manager is entity 3 with properties 1
 * to 4.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Manager_ implements EntityInfo<Manager> {

    public static final String __DB_NAME = "Manager";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Manager";

    public static final Class<Manager> __ENTITY_CLASS = Manager.class;

    public static final CursorFactory<Manager> __CURSOR_FACTORY = new ManagerCursor.Factory();

    public static final ManagerIdGetter __ID_GETTER = new ManagerIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields are set in textual order, and
     * each Property takes __INSTANCE as its owner.
     */
    public static final Manager_ __INSTANCE = new Manager_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property number
     * from the model. true marks sqlId as the id property.
     */
    public static final Property<Manager> sqlId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "sqlId", true, "sqlId");

    public static final Property<Manager> managerCount = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "managerCount");

    public static final Property<Manager> isMute = new Property<>(__INSTANCE, 2, 3, Boolean.TYPE, "isMute");

    public static final Property<Manager> isBlocked = new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isBlocked");

    public static final Property<Manager>[] __ALL_PROPERTIES = new Property[]{
            sqlId,
            managerCount,
            isMute,
            isBlocked
    };

    public static final Property<Manager> __ID_PROPERTY = sqlId;

    @Override
    public Property<Manager>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Manager> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Manager> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Manager> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Manager> getIdProperty() {
        return __ID_PROPERTY;
    }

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

    public static final class ManagerIdGetter implements IdGetter<Manager> {
        @Override
        public long getId(Manager object) {
            // Reads the id straight from getSqlId. Unlike ProvinceCodeBeanIdGetter, it does not
            // map a null id to 0.
            return object.getSqlId();
        }
    }

}
