/*
 * Describes QaAssistant to ObjectBox as entity 5 with three primitive-typed Properties: the sqlId
 * id, qaAssistantCount and isBlocked. QaAssistantCursor reads the property numbers from here, and
 * MyObjectBox registers __INSTANCE. The numbers agree with buildEntityQaAssistant.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class QaAssistant_ implements EntityInfo<QaAssistant> {

    public static final String __DB_NAME = "QaAssistant";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "QaAssistant";

    public static final Class<QaAssistant> __ENTITY_CLASS = QaAssistant.class;

    public static final CursorFactory<QaAssistant> __CURSOR_FACTORY = new QaAssistantCursor.Factory();

    public static final QaAssistantIdGetter __ID_GETTER = new QaAssistantIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields initialize in textual order,
     * and each Property takes __INSTANCE as its owner.
     */
    public static final QaAssistant_ __INSTANCE = new QaAssistant_();

    /**
     * The second number, 1, matches sqlId's id(1, ...) in buildEntityQaAssistant. true marks sqlId
     * as the id property.
     */
    public static final Property<QaAssistant> sqlId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "sqlId", true, "sqlId");

    public static final Property<QaAssistant> qaAssistantCount = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "qaAssistantCount");

    public static final Property<QaAssistant> isBlocked = new Property<>(__INSTANCE, 2, 3, Boolean.TYPE, "isBlocked");

    /**
     * Each Property sits at the index given by its first number, 0 to 2.
     */
    public static final Property<QaAssistant>[] __ALL_PROPERTIES = new Property[]{
            sqlId,
            qaAssistantCount,
            isBlocked
    };

    public static final Property<QaAssistant> __ID_PROPERTY = sqlId;

    @Override
    public Property<QaAssistant>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<QaAssistant> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<QaAssistant> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<QaAssistant> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<QaAssistant> getIdProperty() {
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

    public static final class QaAssistantIdGetter implements IdGetter<QaAssistant> {
        @Override
        public long getId(QaAssistant object) {
            // Returns getSqlId directly. Unlike ProvinceCodeBeanIdGetter, it does not map a null
            // id to 0.
            return object.getSqlId();
        }
    }

}
