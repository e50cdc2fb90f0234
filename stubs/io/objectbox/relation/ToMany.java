// Stand-in for ObjectBox's io.objectbox.relation.ToMany (objectbox-java). In the in-memory store
// the list is kept with its source object; putting the source puts the targets added to it.
package io.objectbox.relation;

import java.util.ArrayList;

/**
 * The to-many list of a source entity; targets added to it are put when the source is put.
 */
public class ToMany<TARGET> extends ArrayList<TARGET> {
    private static final long serialVersionUID = 1L;

    private final transient Object entity;
    private final RelationInfo<?, TARGET> relationInfo;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }
}
