// Stand-in for ObjectBox's io.objectbox.Transaction (objectbox-java). The in-memory store has no
// native transaction; a Transaction only names the store a cursor writes to.
package io.objectbox;

import java.io.Closeable;

/**
 * The write a cursor belongs to.
 */
public class Transaction implements Closeable {
    private final BoxStore store;
    private volatile boolean closed;

    Transaction(BoxStore store) {
        this.store = store;
    }

    @Override
    public void close() {
        closed = true;
    }
}
