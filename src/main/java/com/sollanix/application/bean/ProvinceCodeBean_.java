package com.sollanix.application.bean;

import kg.d;
import kg.i;

import mg.b;
import mg.c_2;

/**
 * Meta class for ProvinceCodeBean, entity 4 in the model. Property numbers 1 to 9 match
 * buildEntityProvinceCodeBean.
 */
public final class ProvinceCodeBean_ implements d<ProvinceCodeBean> {

    public static final String __DB_NAME = "ProvinceCodeBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ProvinceCodeBean";

    public static final Class<ProvinceCodeBean> __ENTITY_CLASS = ProvinceCodeBean.class;

    public static final b<ProvinceCodeBean> __CURSOR_FACTORY = new ProvinceCodeBeanCursor.Factory();

    public static final ProvinceCodeBeanIdGetter __ID_GETTER = new ProvinceCodeBeanIdGetter();

    /**
     * Must precede the property fields, which read it during static initialisation. Moved lower,
     * they would receive null.
     */
    public static final ProvinceCodeBean_ __INSTANCE = new ProvinceCodeBean_();

    /**
     * The boxed types on this and the following fields make every field nullable. That is why the
     * cursor and the id getter check for null.
     */
    public static final i<ProvinceCodeBean> sqlId = new i<>(__INSTANCE, 0, 1, Long.class, "sqlId", true, "sqlId");

    public static final i<ProvinceCodeBean> code = new i<>(__INSTANCE, 1, 2, String.class, "code");

    /**
     * "id" is a separate String field. The key is sqlId, as __ID_PROPERTY shows.
     */
    public static final i<ProvinceCodeBean> id = new i<>(__INSTANCE, 2, 3, String.class, "id");

    public static final i<ProvinceCodeBean> name = new i<>(__INSTANCE, 3, 4, String.class, "name");

    public static final i<ProvinceCodeBean> parentCode = new i<>(__INSTANCE, 4, 5, String.class, "parentCode");

    public static final i<ProvinceCodeBean> type = new i<>(__INSTANCE, 5, 6, Integer.class, "type");

    public static final i<ProvinceCodeBean> isSelect = new i<>(__INSTANCE, 6, 7, Boolean.class, "isSelect");

    public static final i<ProvinceCodeBean> areaCode = new i<>(__INSTANCE, 7, 8, String.class, "areaCode");

    public static final i<ProvinceCodeBean> areaName = new i<>(__INSTANCE, 8, 9, String.class, "areaName");

    /**
     * Order follows the second constructor argument, 0 to 8.
     */
    public static final i<ProvinceCodeBean>[] __ALL_PROPERTIES = new i[]{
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

    public static final i<ProvinceCodeBean> __ID_PROPERTY = sqlId;


    @Override
    public i<ProvinceCodeBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b<ProvinceCodeBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ProvinceCodeBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public c_2<ProvinceCodeBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public i<ProvinceCodeBean> getIdProperty() {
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

    public static final class ProvinceCodeBeanIdGetter implements c_2<ProvinceCodeBean> {
        @Override
        public long getId(ProvinceCodeBean object) {
            Long sqlId = object.getSqlId();
            // An entity whose sqlId is still null reports 0 instead of failing on unboxing.
            return sqlId != null ? sqlId : 0;
        }
    }

}
