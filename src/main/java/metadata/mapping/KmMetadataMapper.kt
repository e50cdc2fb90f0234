/*
 * Converts enum values read from protobuf-encoded Kotlin metadata into the matching reflection
 * descriptor enums. Each function is a stateless, independent mapping, so there is no shared state
 * and no required call order.
 */
package metadata.mapping

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

object KmMetadataMapper {

    /**
     * A null kind or any kind not listed, such as a plain class, falls through to CLASS. OBJECT
     * and COMPANION_OBJECT both become OBJECT, so the result cannot tell a companion apart from a
     * plain object.
     */
    fun toClassKind(kind: ProtoBuf.Class.Kind?): ClassKind = when (kind) {
        ProtoBuf.Class.Kind.INTERFACE -> ClassKind.INTERFACE
        ProtoBuf.Class.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        ProtoBuf.Class.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        ProtoBuf.Class.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        ProtoBuf.Class.Kind.OBJECT, ProtoBuf.Class.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
        else -> ClassKind.CLASS
    }

    /**
     * A null modality, or any value not matched above, defaults to FINAL.
     */
    fun toModality(modality: ProtoBuf.Modality?): Modality = when (modality) {
        ProtoBuf.Modality.FINAL -> Modality.FINAL
        ProtoBuf.Modality.OPEN -> Modality.OPEN
        ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
        ProtoBuf.Modality.SEALED -> Modality.SEALED
        else -> Modality.FINAL
    }

    /**
     * Star projections have no Variance counterpart, so callers must handle STAR before calling;
     * passing it throws IllegalArgumentException.
     */
    fun toTypeProjection(projection: ProtoBuf.Type.Argument.Projection): Variance = when (projection) {
        ProtoBuf.Type.Argument.Projection.IN -> Variance.IN_VARIANCE
        ProtoBuf.Type.Argument.Projection.OUT -> Variance.OUT_VARIANCE
        ProtoBuf.Type.Argument.Projection.INV -> Variance.INVARIANT
        ProtoBuf.Type.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

    /**
     * The when has no else branch, so it must list every parameter variance to compile, and the
     * mapping is one-to-one.
     */
    fun toTypeVariance(variance: ProtoBuf.TypeParameter.Variance): Variance = when (variance) {
        ProtoBuf.TypeParameter.Variance.IN -> Variance.IN_VARIANCE
        ProtoBuf.TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
        ProtoBuf.TypeParameter.Variance.INV -> Variance.INVARIANT
    }

}
