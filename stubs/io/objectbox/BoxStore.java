// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java), whose native library is not
// served for every machine the tests run on (Arm among them). This store keeps each box's objects
// in memory for as long as it lives; nothing is written to disk.
package io.objectbox;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store of all entities registered with its {@link BoxStoreBuilder}; hands out one
 * {@link Box} per entity class.
 */
public class BoxStore implements Closeable {
    /** The Android context the store was built with. */
    private final Object context;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        this.context = builder.context;
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    /**
     * The box of {@code entityClass}, which must be one of the registered entities.
     */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        EntityInfo<T> info = entityInfo(entityClass);
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
        }
        return info;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    /**
     * Closes the store and drops its objects.
     */
    @Override
    public void close() {
        closed = true;
        for (Box<?> box : boxes.values()) box.close();
        boxes.clear();
    }
}
