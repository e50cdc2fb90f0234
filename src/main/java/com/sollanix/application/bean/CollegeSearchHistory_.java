/*
 * Holds the ObjectBox metadata for CollegeSearchHistory: the name and entity id the store knows it
 * by, the Property constants for id and text, and the cursor factory and id getter. Everything is
 * fixed in static fields when the class loads. CollegeSearchHistoryCursor reads the property ids
 * and the id getter from here when it writes, so both classes must agree on the properties.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 实体信息，与之关联的实体类为 {@link CollegeSearchHistory}.
 * 应用程序代码可以使用这些常量来构建查询。
 */
public final class CollegeSearchHistory_ implements EntityInfo<CollegeSearchHistory> {

    public static final String __DB_NAME = "CollegeSearchHistory";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "CollegeSearchHistory";

    public static final Class<CollegeSearchHistory> __ENTITY_CLASS = CollegeSearchHistory.class;

    public static final CursorFactory<CollegeSearchHistory> __CURSOR_FACTORY = new CollegeSearchHistoryCursor.Factory();

    public static final CollegeSearchHistoryIdGetter __ID_GETTER = new CollegeSearchHistoryIdGetter();

    /**
     * Owner passed to every Property below; it is declared first so that it is already set when
     * those static initialisers run.
     */
    public final static CollegeSearchHistory_ __INSTANCE = new CollegeSearchHistory_();

    /**
     * The true argument makes id the key. Its Long type lets an unsaved entity hold null, and the
     * id getter below maps that null to 0.
     */
    public final static Property<CollegeSearchHistory> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * The second constructor number of text, 2, is the id that the cursor sends alongside the text
     * value in put.
     */
    public final static Property<CollegeSearchHistory> text = new Property<>(__INSTANCE, 1, 2, String.class, "text");

    /**
     * Keep this array in step with the declarations above; its order matches each property's first
     * constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CollegeSearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            text
    };

    public final static Property<CollegeSearchHistory> __ID_PROPERTY = id;

    @Override
    public Property<CollegeSearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CollegeSearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CollegeSearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CollegeSearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CollegeSearchHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final class CollegeSearchHistoryIdGetter implements IdGetter<CollegeSearchHistory> {
        @Override
        public long getId(CollegeSearchHistory object) {
            // An unsaved entity has a null id, which is returned as 0 so callers always get a
            // primitive long.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
