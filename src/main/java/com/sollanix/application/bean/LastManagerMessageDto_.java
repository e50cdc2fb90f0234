/*
 * Describes LastManagerMessageDto to ObjectBox. It holds the entity name and id, ten properties
 * with the primitive long sqlId as key, and the cursor factory and id getter used when records are
 * stored. Seven properties are strings, one is a boolean, and sourceData is kept as bytes produced
 * by FlexObjectConverter from an arbitrary object. The Property constants serve as query handles,
 * and LastManagerMessageDtoCursor reads their ids when it splits a put into two native calls.
 */
package com.sollanix.application.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 实体信息，与之关联的实体类为 {@link LastManagerMessageDto}.
 * 应用程序代码可以使用这些常量来构建查询。
 */
public final class LastManagerMessageDto_ implements EntityInfo<LastManagerMessageDto> {

    public static final String __DB_NAME = "LastManagerMessageDto";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "LastManagerMessageDto";

    public static final Class<LastManagerMessageDto> __ENTITY_CLASS = LastManagerMessageDto.class;

    public static final CursorFactory<LastManagerMessageDto> __CURSOR_FACTORY = new LastManagerMessageDtoCursor.Factory();

    public static final LastManagerMessageDtoIdGetter __ID_GETTER = new LastManagerMessageDtoIdGetter();

    /**
     * Owner handed to all ten Property constructors below, so it has to be initialised before them
     * in source order.
     */
    public final static LastManagerMessageDto_ __INSTANCE = new LastManagerMessageDto_();

    /**
     * Marked as key by the true argument; a primitive long, so an unsaved record has sqlId 0
     * rather than null.
     */
    public final static Property<LastManagerMessageDto> sqlId = new Property<>(__INSTANCE, 0, 1, long.class, "sqlId", true, "sqlId");

    public final static Property<LastManagerMessageDto> creationTime = new Property<>(__INSTANCE, 1, 2, String.class, "creationTime");

    /**
     * A plain string property named id. It is not the record key, which is sqlId above, so queries
     * by key must use sqlId.
     */
    public final static Property<LastManagerMessageDto> id = new Property<>(__INSTANCE, 2, 3, String.class, "id");

    /**
     * A boolean column; the cursor writes it as the number 1 or 0.
     */
    public final static Property<LastManagerMessageDto> isRead = new Property<>(__INSTANCE, 3, 4, boolean.class, "isRead");

    public final static Property<LastManagerMessageDto> content = new Property<>(__INSTANCE, 4, 5, String.class, "content");

    public final static Property<LastManagerMessageDto> messageContent = new Property<>(__INSTANCE, 5, 6, String.class, "messageContent");

    public final static Property<LastManagerMessageDto> messageTitle = new Property<>(__INSTANCE, 6, 7, String.class, "messageTitle");

    public final static Property<LastManagerMessageDto> receiverId = new Property<>(__INSTANCE, 7, 8, String.class, "receiverId");

    /**
     * Stored as byte[] in the database but typed Object on the entity. The trailing arguments name
     * FlexObjectConverter and Object.class as the converter and entity-side type for this column,
     * which matches the converter the cursor applies when writing.
     */
    public final static Property<LastManagerMessageDto> sourceData = new Property<>(__INSTANCE, 8, 9, byte[].class, "sourceData", false, "sourceData", FlexObjectConverter.class, Object.class);

    public final static Property<LastManagerMessageDto> systemMessageId = new Property<>(__INSTANCE, 9, 10, String.class, "systemMessageId");

    /**
     * Ten entries in the order of each property's first constructor argument, 0 to 9; a new
     * property must be added here and given slots in the cursor's put.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LastManagerMessageDto>[] __ALL_PROPERTIES = new Property[]{
            sqlId,
            creationTime,
            id,
            isRead,
            content,
            messageContent,
            messageTitle,
            receiverId,
            sourceData,
            systemMessageId
    };

    public final static Property<LastManagerMessageDto> __ID_PROPERTY = sqlId;

    @Override
    public Property<LastManagerMessageDto>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LastManagerMessageDto> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LastManagerMessageDto> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LastManagerMessageDto> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LastManagerMessageDto> getEntityClass() {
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

    public static final class LastManagerMessageDtoIdGetter implements IdGetter<LastManagerMessageDto> {
        @Override
        public long getId(LastManagerMessageDto object) {
            // Returns the primitive sqlId as is; 0 means the record has not been stored yet.
            return object.getSqlId();
        }
    }

}
