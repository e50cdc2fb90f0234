/*
 * Saves Manager entities through ObjectBox with a single native collect call per put. The store
 * creates one cursor per transaction through the Factory. The count and the mute and blocked flags
 * are written as numbers, and the id the call returns is copied back onto the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ManagerCursor extends Cursor<Manager> {

    public static final class Factory implements CursorFactory<Manager> {
        @Override
        public Cursor<Manager> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ManagerCursor(tx, cursor, boxStore);
        }
    }

    private final static Manager_.ManagerIdGetter ID_GETTER = Manager_.__ID_GETTER;

    /**
     * Property ids taken from Manager_ once; each labels its value in the collect call.
     */
    private final static int __ID_managerCount = Manager_.managerCount.id;
    private final static int __ID_isMute = Manager_.isMute.id;
    private final static int __ID_isBlocked = Manager_.isBlocked.id;

    public ManagerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Manager_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Manager entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Manager entity) {
        // All three values are numeric, so no null checks are needed. The count and the two flags,
        // each stored as 1 or 0, fill three of the four numeric pairs, and the fourth pair stays
        // zero. A sqlId of 0 makes the store assign a new id.
        long __assignedId = collect004000(cursor, entity.getSqlId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_managerCount, entity.getManagerCount(), __ID_isMute, entity.isMute() ? 1 : 0, __ID_isBlocked, entity.isBlocked() ? 1 : 0, 0, 0);
        // Storing the assigned id on the entity makes the next put of the same object update this
        // record.
        entity.setSqlId(__assignedId);

        return __assignedId;
    }
}
