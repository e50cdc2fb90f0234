// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (objectbox-java).
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Builds a {@link Query} over one box: an optional condition and the sort orders, applied in the
 * order they were added.
 */
public class QueryBuilder<T> {

    /**
     * How strings are compared by a condition.
     */
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final List<Comparator<T>> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    /**
     * Sorts the results by {@code property}, ascending; objects without a value come first.
     */
    public QueryBuilder<T> order(Property<T> property) {
        orders.add(comparing(property));
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        orders.add(comparing(property).reversed());
        return this;
    }

    public Query<T> build() {
        Comparator<T> comparator = null;
        for (Comparator<T> order : orders) {
            comparator = comparator == null ? order : comparator.thenComparing(order);
        }
        return new Query<>(box, condition, comparator);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Comparator<T> comparing(Property<T> property) {
        return (a, b) -> {
            Object va = property.valueOf(a);
            Object vb = property.valueOf(b);
            if (va == null) return vb == null ? 0 : -1;
            if (vb == null) return 1;
            return ((Comparable) va).compareTo(vb);
        };
    }
}
