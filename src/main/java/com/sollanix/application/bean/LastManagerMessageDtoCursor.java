/*
 * Stores LastManagerMessageDto records, which hold seven string fields, a read flag and a
 * free-form sourceData object, through ObjectBox. Each native collect call has a fixed number of
 * slots per type, so put runs two calls in a required order. The first opens the record and
 * carries four strings plus the converted sourceData bytes. The second adds the last three strings
 * and the flag, completes the write and returns the id that is set on the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.FlexObjectConverter;
import io.objectbox.internal.CursorFactory;

public final class LastManagerMessageDtoCursor extends Cursor<LastManagerMessageDto> {

    public static final class Factory implements CursorFactory<LastManagerMessageDto> {
        @Override
        public Cursor<LastManagerMessageDto> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LastManagerMessageDtoCursor(tx, cursor, boxStore);
        }
    }

    private final static LastManagerMessageDto_.LastManagerMessageDtoIdGetter ID_GETTER = LastManagerMessageDto_.__ID_GETTER;

    /**
     * Property ids cached from LastManagerMessageDto_; in the collect calls each one labels the
     * value after it, and 0 in its place marks that value as absent.
     */
    private final static int __ID_creationTime = LastManagerMessageDto_.creationTime.id;
    private final static int __ID_id = LastManagerMessageDto_.id.id;
    private final static int __ID_isRead = LastManagerMessageDto_.isRead.id;
    private final static int __ID_content = LastManagerMessageDto_.content.id;
    private final static int __ID_messageContent = LastManagerMessageDto_.messageContent.id;
    private final static int __ID_messageTitle = LastManagerMessageDto_.messageTitle.id;
    private final static int __ID_receiverId = LastManagerMessageDto_.receiverId.id;
    private final static int __ID_sourceData = LastManagerMessageDto_.sourceData.id;
    private final static int __ID_systemMessageId = LastManagerMessageDto_.systemMessageId.id;

    /**
     * Turns sourceData, typed Object on the entity, into the byte array that the byte[] column
     * stores.
     */
    private final FlexObjectConverter sourceDataConverter = new FlexObjectConverter();

    public LastManagerMessageDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LastManagerMessageDto_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LastManagerMessageDto entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LastManagerMessageDto entity) {
        String creationTime = entity.getCreationTime();
        int __id1 = creationTime != null ? __ID_creationTime : 0;
        // An ordinary string field that happens to be named id; the record key is sqlId, which is
        // sent only in the second call.
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        String messageContent = entity.getMessageContent();
        int __id6 = messageContent != null ? __ID_messageContent : 0;
        Object sourceData = entity.getSourceData();
        int __id9 = sourceData != null ? __ID_sourceData : 0;
        // The converter runs only when sourceData is non-null, so a missing object stores no bytes
        // and is never passed to the converter.
        byte[] sourceDataData = __id9 != 0 ? sourceDataConverter.convertToDatabaseValue(sourceData) : null;

        // 属性较多，分两次写入：第一次写入部分属性，第二次写入其余属性并完成保存
        collect430000(cursor, 0, PUT_FLAG_FIRST, __id1, creationTime, __id2, id, __id5, content, __id6, messageContent, __id9, sourceDataData, 0, null, 0, null);

        // The first call sent key 0 with PUT_FLAG_FIRST alone, leaving the record open; these
        // three strings go with the completing call.
        String messageTitle = entity.getMessageTitle();
        int __id7 = messageTitle != null ? __ID_messageTitle : 0;
        String receiverId = entity.getReceiverId();
        int __id8 = receiverId != null ? __ID_receiverId : 0;
        String systemMessageId = entity.getSystemMessageId();
        int __id10 = systemMessageId != null ? __ID_systemMessageId : 0;
        // The real key, sqlId, is passed here. isRead fills the first numeric pair as 1 or 0, and
        // everything else is zero. If sqlId was 0 the store assigns a new id, and setting it on
        // the entity makes the next put update this record.
        long __assignedId = collect313311(cursor, entity.getSqlId(), PUT_FLAG_COMPLETE, __id7, messageTitle, __id8, receiverId, __id10, systemMessageId, 0, null, __ID_isRead, entity.isRead() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        entity.setSqlId(__assignedId);

        return __assignedId;
    }
}
