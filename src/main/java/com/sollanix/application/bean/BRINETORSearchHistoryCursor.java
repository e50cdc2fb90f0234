/*
 * Stores BRINETORSearchHistory objects in ObjectBox through a cursor that the store opens with
 * Factory. put sends the text and the key in one call and writes the returned key back into the
 * object.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes BRINETORSearchHistory objects; the single text field goes with the key in one call.
 */
public final class BRINETORSearchHistoryCursor extends Cursor<BRINETORSearchHistory> {
    private static final BRINETORSearchHistory_.BRINETORSearchHistoryIdGetter ID_GETTER = BRINETORSearchHistory_.__ID_GETTER;

    private static final int __ID_text = BRINETORSearchHistory_.text.id;

    public BRINETORSearchHistoryCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, BRINETORSearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BRINETORSearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BRINETORSearchHistory entity) {
        Long __id = entity.getId();
        String text = entity.getText();
        // A null text goes with property id 0, so the slot is left empty instead of written.
        int __text = text != null ? __ID_text : 0;

        // One call both opens and completes the put, so it carries both flags, and every slot
        // after the text is unused. A null id is sent as 0 so the store assigns a new key.
        long __assignedId = collect313311(this.cursor, __id != null ? __id : 0,
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __text, text,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The next put of the same object then updates the stored one instead of adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<BRINETORSearchHistory> {
        @Override
        public Cursor<BRINETORSearchHistory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BRINETORSearchHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
