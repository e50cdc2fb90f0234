/*
 * Writes CollegeSearchHistory records into ObjectBox. The store builds one cursor per transaction
 * through the nested Factory. put packs the entity's text and id into a single native collect call
 * and stores the id it returns back on the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CollegeSearchHistoryCursor extends Cursor<CollegeSearchHistory> {

    public static final class Factory implements CursorFactory<CollegeSearchHistory> {
        @Override
        public Cursor<CollegeSearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CollegeSearchHistoryCursor(tx, cursor, boxStore);
        }
    }

    private final static CollegeSearchHistory_.CollegeSearchHistoryIdGetter ID_GETTER = CollegeSearchHistory_.__ID_GETTER;

    private final static int __ID_text = CollegeSearchHistory_.text.id;

    public CollegeSearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CollegeSearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CollegeSearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CollegeSearchHistory entity) {
        String text = entity.getText();
        // A null text is sent with property id 0, so that string slot carries no value instead of
        // a null string.
        int __id3 = text != null ? __ID_text : 0;

        Long id = entity.getId();
        // The arguments hold three string pairs, one byte-array pair, then numeric pairs, and only
        // the first string pair is used. A null id goes in as 0, and both flags make this one call
        // start and finish the write.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id3, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Writing the returned id back means a later put of the same object updates this record
        // instead of adding a second one.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
