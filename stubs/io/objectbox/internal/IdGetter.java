// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (objectbox-java).
package io.objectbox.internal;

/**
 * Reads the id of an entity; 0 for one that was never put.
 */
public interface IdGetter<T> {
    long getId(T object);
}
