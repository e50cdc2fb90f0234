// Stand-in for ObjectBox's io.objectbox.Box (objectbox-java), whose native store is not served
// for every machine the tests run on. This box keeps its objects in memory, by id, for as long as
// its BoxStore lives.
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

/**
 * The objects of one entity. put writes through the entity's generated cursor, which gives a new
 * object the next free id and writes it back into the object.
 */
public class Box<T> {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Box<?>> BY_HANDLE = new ConcurrentHashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final long handle;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.handle = NEXT_HANDLE.getAndIncrement();
        BY_HANDLE.put(handle, this);
    }

    /**
     * The box a cursor handle was opened for.
     */
    static Box<?> forHandle(long handle) {
        Box<?> box = BY_HANDLE.get(handle);
        if (box == null) throw new IllegalStateException("Cursor " + handle + " is not open");
        return box;
    }

    /**
     * Keeps {@code key} as the id of the object being put, or gives it the next id when it is 0.
     */
    synchronized long assignId(long key) {
        if (key == 0) return ++lastId;
        if (key > lastId) lastId = key;
        return key;
    }

    /**
     * Puts {@code entity}: inserts it when its id is 0, otherwise replaces the object with that id.
     *
     * @return the id of the object
     */
    public long put(T entity) {
        store.checkOpen();
        Transaction tx = new Transaction(store);
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, handle, store);
        try {
            long id = cursor.put(entity);
            synchronized (this) {
                objects.put(id, entity);
            }
            return id;
        } finally {
            cursor.close();
            tx.close();
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) put(entity);
    }

    /**
     * The object with {@code id}, or null.
     */
    public synchronized T get(long id) {
        return objects.get(id);
    }

    /**
     * All objects, in id order.
     */
    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean isEmpty() {
        return objects.isEmpty();
    }

    /**
     * Removes the object with {@code id}.
     *
     * @return whether it was there
     */
    public synchronized boolean remove(long id) {
        return objects.remove(id) != null;
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null) return;
        for (T entity : entities) remove(entity);
    }

    public synchronized void removeAll() {
        objects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    void close() {
        BY_HANDLE.remove(handle);
    }
}
