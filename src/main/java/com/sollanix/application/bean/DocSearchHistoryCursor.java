/*
 * Turns DocSearchHistory entities into native put calls. The store obtains instances through
 * Factory, one per transaction. put sends the text and the id, which is 0 when missing, in a
 * single collect call and copies the returned id onto the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DocSearchHistoryCursor extends Cursor<DocSearchHistory> {

    public static final class Factory implements CursorFactory<DocSearchHistory> {
        @Override
        public Cursor<DocSearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DocSearchHistoryCursor(tx, cursor, boxStore);
        }
    }

    private final static DocSearchHistory_.DocSearchHistoryIdGetter ID_GETTER = DocSearchHistory_.__ID_GETTER;

    private final static int __ID_text = DocSearchHistory_.text.id;

    public DocSearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DocSearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DocSearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DocSearchHistory entity) {
        String text = entity.getText();
        // A property id of 0 leaves the slot empty, so a null text is skipped rather than written.
        int __id3 = text != null ? __ID_text : 0;

        Long id = entity.getId();
        // Only the first of the three string pairs is filled; all other slots are zero or null. A
        // null id becomes 0, and the combined flags both open and complete the write in this one
        // call.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id3, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // The returned id is stored on the entity so the next put of the same object updates this
        // record.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
