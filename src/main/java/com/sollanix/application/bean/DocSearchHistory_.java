/*
 * Supplies ObjectBox with the description of DocSearchHistory: database and entity names, entity
 * id, the id and text properties, and the cursor factory and id getter used for storage. The
 * fields are static constants created at class load, and every interface method returns one of
 * them. DocSearchHistoryCursor takes its property ids and id getter from this class.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 实体信息，与之关联的实体类为 {@link DocSearchHistory}.
 * 应用程序代码可以使用这些常量来构建查询。
 */
public final class DocSearchHistory_ implements EntityInfo<DocSearchHistory> {

    public static final String __DB_NAME = "DocSearchHistory";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "DocSearchHistory";

    public static final Class<DocSearchHistory> __ENTITY_CLASS = DocSearchHistory.class;

    public static final CursorFactory<DocSearchHistory> __CURSOR_FACTORY = new DocSearchHistoryCursor.Factory();

    public static final DocSearchHistoryIdGetter __ID_GETTER = new DocSearchHistoryIdGetter();

    /**
     * Referenced by each Property constructor below, so this line has to come before them in
     * static initialisation order.
     */
    public final static DocSearchHistory_ __INSTANCE = new DocSearchHistory_();

    /**
     * Declared as the key through the true argument. As a Long it may be null on an entity that
     * has not been saved.
     */
    public final static Property<DocSearchHistory> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<DocSearchHistory> text = new Property<>(__INSTANCE, 1, 2, String.class, "text");

    /**
     * When adding a property, append it here too, in the order given by each property's first
     * constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DocSearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            text
    };

    public final static Property<DocSearchHistory> __ID_PROPERTY = id;

    @Override
    public Property<DocSearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DocSearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DocSearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DocSearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DocSearchHistory> getEntityClass() {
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

    public static final class DocSearchHistoryIdGetter implements IdGetter<DocSearchHistory> {
        @Override
        public long getId(DocSearchHistory object) {
            // Maps a null id, meaning the record is not yet stored, to 0, the value that also
            // marks a new record in put.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
