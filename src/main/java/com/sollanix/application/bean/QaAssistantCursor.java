/*
 * Writes QaAssistant objects to ObjectBox in one collect004000 call that carries qaAssistantCount
 * and isBlocked, then stores the returned id back on the object. Factory lets the store create
 * this cursor for the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class QaAssistantCursor extends Cursor<QaAssistant> {

    private static final QaAssistant_.QaAssistantIdGetter ID_GETTER = QaAssistant_.__ID_GETTER;

    private static final int __ID_qaAssistantCount = QaAssistant_.qaAssistantCount.id;

    private static final int __ID_isBlocked = QaAssistant_.isBlocked.id;

    public QaAssistantCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QaAssistant_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(QaAssistant entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(QaAssistant entity) {

        // flag 3: first and complete in a single call
        long firstId = collect004000(this.cursor, entity.getSqlId(), 3,
                __ID_qaAssistantCount, entity.getQaAssistantCount(),
                __ID_isBlocked, entity.isBlocked() ? 1 : 0, 0, 0, 0, 0);

        // With the id written back, a later put of the same object sends that id as its key.
        entity.setSqlId(firstId);
        return firstId;
    }

    public static final class Factory implements CursorFactory<QaAssistant> {
        @Override
        public Cursor<QaAssistant> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QaAssistantCursor(tx, cursor, boxStore);
        }
    }

}
