// Stand-in for ObjectBox's io.objectbox.query.QueryCondition (objectbox-java). In the in-memory
// store a condition is tested against each object of the box.
package io.objectbox.query;

/**
 * A condition of a query, made by a {@link io.objectbox.Property}; conditions combine with
 * {@link #and} and {@link #or}.
 */
public interface QueryCondition<T> {

    /**
     * Whether {@code object} meets this condition.
     */
    boolean matches(T object);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return object -> matches(object) && other.matches(object);
    }

    default QueryCondition<T> or(QueryCondition<T> other) {
        return object -> matches(object) || other.matches(object);
    }
}
