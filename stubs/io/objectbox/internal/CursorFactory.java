// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (objectbox-java).
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Creates the generated cursor of one entity; the box puts its objects through that cursor.
 */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
