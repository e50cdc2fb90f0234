/*
 * Describes the SearchHistory entity to ObjectBox: its names, entity id 8, class, cursor factory,
 * key getter and two properties, id as the key and text. The cursor reads the property id of text
 * from here. The store reads the rest through the EntityInfo getters, which return the static
 * fields as they are.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SearchHistory_ implements EntityInfo<SearchHistory> {

    public static final String __DB_NAME = "SearchHistory";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "SearchHistory";

    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;

    public static final CursorFactory<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.Factory();

    public static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();

    /**
     * Must come before id and text, which pass it to their constructors; otherwise they would
     * receive null.
     */
    public final static SearchHistory_ __INSTANCE = new SearchHistory_();

    /**
     * Ordinal 0 and property id 1. The trailing true and column name mark it as the key property.
     */
    public final static Property<SearchHistory> id =
            new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SearchHistory> text =
            new Property<>(__INSTANCE, 1, 2, String.class, "text");

    /**
     * The trailing comma adds no element, so the array holds exactly two properties in ordinal
     * order.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            text,
    };

    /**
     * Declared after id, so it refers to that property rather than null.
     */
    public final static Property<SearchHistory> __ID_PROPERTY = id;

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
    public Class<SearchHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns 0 for a null id, the key of an entry that has not been put yet.
     */
    public static final class SearchHistoryIdGetter implements IdGetter<SearchHistory> {
        @Override
        public long getId(SearchHistory object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
