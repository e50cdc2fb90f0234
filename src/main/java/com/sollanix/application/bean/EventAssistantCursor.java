/*
 * Writes EventAssistant records to ObjectBox through one native collect call per put. The store
 * creates a cursor per transaction with the nested Factory. The entity's count and blocked flag go
 * in as numbers, and the id the call returns is set back on the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class EventAssistantCursor extends Cursor<EventAssistant> {

    public static final class Factory implements CursorFactory<EventAssistant> {
        @Override
        public Cursor<EventAssistant> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EventAssistantCursor(tx, cursor, boxStore);
        }
    }

    private final static EventAssistant_.EventAssistantIdGetter ID_GETTER = EventAssistant_.__ID_GETTER;

    /**
     * Property ids read once from EventAssistant_; each one tags the value that follows it in the
     * collect call.
     */
    private final static int __ID_eventAssistantCount = EventAssistant_.eventAssistantCount.id;
    private final static int __ID_isBlocked = EventAssistant_.isBlocked.id;

    public EventAssistantCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventAssistant_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EventAssistant entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EventAssistant entity) {
        // One call starts and finishes the write. The count and the blocked flag, stored as 1 or
        // 0, fill two of the four numeric pairs, and the last two pairs are zero. sqlId is a
        // primitive long sent as is, so 0 stands for a record not yet stored.
        long __assignedId = collect004000(cursor, entity.getSqlId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_eventAssistantCount, entity.getEventAssistantCount(), __ID_isBlocked, entity.isBlocked() ? 1 : 0, 0, 0, 0, 0);
        // Putting the returned id back on the entity lets a later put overwrite the same record
        // instead of adding one.
        entity.setSqlId(__assignedId);

        return __assignedId;
    }
}
