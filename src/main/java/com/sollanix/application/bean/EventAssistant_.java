/*
 * Gives ObjectBox the metadata for EventAssistant: its name, its entity id, three properties (the
 * key sqlId, an int count and a boolean blocked flag), and the factory and id getter. All of it is
 * held in static constants set at class load and handed back by the interface methods.
 * EventAssistantCursor uses the property ids from here to label the values it writes, and it
 * relies on the id getter for the key.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 实体信息，与之关联的实体类为 {@link EventAssistant}.
 * 应用程序代码可以使用这些常量来构建查询。
 */
public final class EventAssistant_ implements EntityInfo<EventAssistant> {

    public static final String __DB_NAME = "EventAssistant";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "EventAssistant";

    public static final Class<EventAssistant> __ENTITY_CLASS = EventAssistant.class;

    public static final CursorFactory<EventAssistant> __CURSOR_FACTORY = new EventAssistantCursor.Factory();

    public static final EventAssistantIdGetter __ID_GETTER = new EventAssistantIdGetter();

    /**
     * Must be declared before the Property fields, which receive it as their owner while static
     * fields initialise top to bottom.
     */
    public final static EventAssistant_ __INSTANCE = new EventAssistant_();

    /**
     * The key is a primitive long named sqlId, marked by the true argument; unlike a boxed id it
     * can never be null, so 0 marks an unsaved record.
     */
    public final static Property<EventAssistant> sqlId = new Property<>(__INSTANCE, 0, 1, long.class, "sqlId", true, "sqlId");

    public final static Property<EventAssistant> eventAssistantCount = new Property<>(__INSTANCE, 1, 2, int.class, "eventAssistantCount");

    public final static Property<EventAssistant> isBlocked = new Property<>(__INSTANCE, 2, 3, boolean.class, "isBlocked");

    /**
     * Order follows each property's first constructor argument, 0 to 2; keep it in step with the
     * declarations.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EventAssistant>[] __ALL_PROPERTIES = new Property[]{
            sqlId,
            eventAssistantCount,
            isBlocked
    };

    public final static Property<EventAssistant> __ID_PROPERTY = sqlId;

    @Override
    public Property<EventAssistant>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EventAssistant> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EventAssistant> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EventAssistant> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<EventAssistant> getEntityClass() {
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

    public static final class EventAssistantIdGetter implements IdGetter<EventAssistant> {
        @Override
        public long getId(EventAssistant object) {
            // Returns sqlId directly, with no null case, because the key is a primitive long.
            return object.getSqlId();
        }
    }

}
