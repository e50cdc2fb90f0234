// Stand-in for ObjectBox's io.objectbox.relation.RelationInfo (objectbox-java).
package io.objectbox.relation;

import java.io.Serializable;

import io.objectbox.EntityInfo;
import io.objectbox.internal.ToManyGetter;

/**
 * Meta data of a to-many relation, as the generated Entity_ classes declare it.
 */
public class RelationInfo<SOURCE, TARGET> implements Serializable {
    private static final long serialVersionUID = 1L;

    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final ToManyGetter<SOURCE> toManyGetter;
    public final int relationId;

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo,
                        ToManyGetter<SOURCE> toManyGetter, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.toManyGetter = toManyGetter;
        this.relationId = relationId;
    }
}
