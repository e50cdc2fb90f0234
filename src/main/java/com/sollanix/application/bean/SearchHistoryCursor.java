/*
 * Writes a SearchHistory entry in a single native call that holds its key and text, then stores
 * the assigned key back into id.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryCursor extends Cursor<SearchHistory> {
    private static final SearchHistory_.SearchHistoryIdGetter ID_GETTER = SearchHistory_.__ID_GETTER;


    private static final int __ID_text = SearchHistory_.text.id;

    public SearchHistoryCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, SearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SearchHistory entity) {
        // A null id sends key 0, so the store assigns a new key. A non-null id overwrites the
        // record with that key.
        Long __id = entity.getId();
        String text = entity.getText();
        // A null text gets id 0 and is left out of the write.
        int __text = text != null ? __ID_text : 0;


        // Flag 3 sets first and complete together because one call carries every field. Only the
        // first string slot is used; every other slot is passed with id 0.
        long __assignedId = collect313311(this.cursor, __id != null ? __id : 0,
                3,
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
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class Factory implements CursorFactory<SearchHistory> {
        @Override
        public Cursor<SearchHistory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SearchHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
