// Stand-in for ObjectBox's io.objectbox.internal.ToManyGetter (objectbox-java).
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

/**
 * Reads the to-many list of a source entity.
 */
public interface ToManyGetter<SOURCE> extends Serializable {
    List<?> getToMany(SOURCE object);
}
