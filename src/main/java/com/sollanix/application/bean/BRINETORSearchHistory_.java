/*
 * Describes the BRINETORSearchHistory entity to ObjectBox: its stored name, its entity id, its two
 * properties id and text, and the factory and id getter the store uses to read and write records.
 * All members are static constants built when the class loads, and the interface methods hand
 * those constants back unchanged. The Property fields also serve as query handles, and the
 * matching cursor reads their id numbers to tag each value it writes.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for BRINETORSearchHistory. Its property constants can be used in queries, and its
 * cursor factory and id getter are used to read and write the entity.
 */
public final class BRINETORSearchHistory_ implements EntityInfo<BRINETORSearchHistory> {

    public static final String __DB_NAME = "BRINETORSearchHistory";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "BRINETORSearchHistory";

    public static final Class<BRINETORSearchHistory> __ENTITY_CLASS = BRINETORSearchHistory.class;

    public static final CursorFactory<BRINETORSearchHistory> __CURSOR_FACTORY = new BRINETORSearchHistoryCursor.Factory();

    public static final BRINETORSearchHistoryIdGetter __ID_GETTER = new BRINETORSearchHistoryIdGetter();

    /**
     * Shared descriptor instance that the Property fields below take as their owner; it must stay
     * declared above them, because static fields initialise in source order and a later
     * declaration would hand them null.
     */
    public final static BRINETORSearchHistory_ __INSTANCE = new BRINETORSearchHistory_();

    /**
     * The true flag marks id as the key property, backed by a boxed Long so that a record not yet
     * stored can carry null.
     */
    public final static Property<BRINETORSearchHistory> id = new Property<BRINETORSearchHistory>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<BRINETORSearchHistory> text = new Property<BRINETORSearchHistory>(__INSTANCE, 1, 2, String.class, "text");

    /**
     * Listed in the order of each property's first constructor argument, 0 then 1; a new property
     * must be added here as well as declared above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BRINETORSearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            text
    };

    public final static Property<BRINETORSearchHistory> __ID_PROPERTY = id;

    @Override
    public Property<BRINETORSearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BRINETORSearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BRINETORSearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BRINETORSearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BRINETORSearchHistory> getEntityClass() {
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

    public static final class BRINETORSearchHistoryIdGetter implements IdGetter<BRINETORSearchHistory> {
        @Override
        public long getId(BRINETORSearchHistory object) {
            // A null id means the record has never been stored, so it is reported as 0, the same
            // value the cursor sends when it writes a new record.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
