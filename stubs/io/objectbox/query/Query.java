// Stand-in for ObjectBox's io.objectbox.query.Query (objectbox-java).
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.objectbox.Box;

/**
 * A built query; each call reads the box as it is at that moment.
 */
public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<T> comparator;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<T> comparator) {
        this.box = box;
        this.condition = condition;
        this.comparator = comparator;
    }

    /**
     * The matching objects, in id order unless the builder set an order.
     */
    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition == null || condition.matches(object)) result.add(object);
        }
        if (comparator != null) result.sort(comparator);
        return result;
    }

    public long count() {
        return find().size();
    }
}
