/*
 * Describes ProvinceCodeBean to ObjectBox as entity 4 with nine Properties, together with its
 * store name, cursor factory and id getter. Unlike Manager_ and QaAssistant_, every field is
 * declared with a class type such as Long.class, Integer.class or String.class, so any of them may
 * be null. The id getter reports a null sqlId as 0. ProvinceCodeBeanCursor copies the property
 * numbers from here, and MyObjectBox registers __INSTANCE, whose numbers agree with
 * buildEntityProvinceCodeBean.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProvinceCodeBean_ implements EntityInfo<ProvinceCodeBean> {

    public static final String __DB_NAME = "ProvinceCodeBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ProvinceCodeBean";

    public static final Class<ProvinceCodeBean> __ENTITY_CLASS = ProvinceCodeBean.class;

    public static final CursorFactory<ProvinceCodeBean> __CURSOR_FACTORY = new ProvinceCodeBeanCursor.Factory();

    public static final ProvinceCodeBeanIdGetter __ID_GETTER = new ProvinceCodeBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields initialize in textual order,
     * and each Property takes __INSTANCE as its owner.
     */
    public static final ProvinceCodeBean_ __INSTANCE = new ProvinceCodeBean_();

    /**
     * sqlId is a boxed Long marked as the id by true. The numbers 0 and 1 are its position in
     * __ALL_PROPERTIES and its model number.
     */
    public static final Property<ProvinceCodeBean> sqlId = new Property<>(__INSTANCE, 0, 1, Long.class, "sqlId", true, "sqlId");

    public static final Property<ProvinceCodeBean> code = new Property<>(__INSTANCE, 1, 2, String.class, "code");

    public static final Property<ProvinceCodeBean> id = new Property<>(__INSTANCE, 2, 3, String.class, "id");

    public static final Property<ProvinceCodeBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<ProvinceCodeBean> parentCode = new Property<>(__INSTANCE, 4, 5, String.class, "parentCode");

    /**
     * type and isSelect are the two boxed non-String fields. The cursor unboxes them only when
     * they are not null.
     */
    public static final Property<ProvinceCodeBean> type = new Property<>(__INSTANCE, 5, 6, Integer.class, "type");

    public static final Property<ProvinceCodeBean> isSelect = new Property<>(__INSTANCE, 6, 7, Boolean.class, "isSelect");

    public static final Property<ProvinceCodeBean> areaCode = new Property<>(__INSTANCE, 7, 8, String.class, "areaCode");

    public static final Property<ProvinceCodeBean> areaName = new Property<>(__INSTANCE, 8, 9, String.class, "areaName");

    /**
     * The entries follow each Property's first number, from 0 for sqlId to 8 for areaName.
     */
    public static final Property<ProvinceCodeBean>[] __ALL_PROPERTIES = new Property[]{
            sqlId,
            code,
            id,
            name,
            parentCode,
            type,
            isSelect,
            areaCode,
            areaName
    };

    public static final Property<ProvinceCodeBean> __ID_PROPERTY = sqlId;


    @Override
    public Property<ProvinceCodeBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ProvinceCodeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ProvinceCodeBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ProvinceCodeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ProvinceCodeBean> getIdProperty() {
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

    public static final class ProvinceCodeBeanIdGetter implements IdGetter<ProvinceCodeBean> {
        @Override
        public long getId(ProvinceCodeBean object) {
            Long sqlId = object.getSqlId();
            // A null sqlId is reported as 0, the same key that the cursor's put() sends for it.
            return sqlId != null ? sqlId : 0;
        }
    }

}
