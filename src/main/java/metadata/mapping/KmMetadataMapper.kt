package metadata.mapping

import ck.k1_2
import fj.c_2
import fj.k_2
import fj.q_2
import fj.s_2
import li.b0_2
import li.f_2

object KmMetadataMapper {

    /**
     * Null or any unlisted kind falls back to CLASS.
     */
    fun toClassKind(kind: c_2.c_3?): f_2 = when (kind) {
        c_2.c_3.INTERFACE -> f_2.INTERFACE
        c_2.c_3.ENUM_CLASS -> f_2.ENUM_CLASS
        c_2.c_3.ENUM_ENTRY -> f_2.ENUM_ENTRY
        c_2.c_3.ANNOTATION_CLASS -> f_2.ANNOTATION_CLASS
        // Companion objects map to the same kind as plain objects.
        c_2.c_3.OBJECT, c_2.c_3.COMPANION_OBJECT -> f_2.OBJECT
        else -> f_2.CLASS
    }

    /**
     * Null or an unlisted modality defaults to FINAL.
     */
    fun toModality(k: k_2?): b0_2 = when (k) {
        k_2.FINAL -> b0_2.FINAL
        k_2.OPEN -> b0_2.OPEN
        k_2.ABSTRACT -> b0_2.ABSTRACT
        k_2.SEALED -> b0_2.SEALED
        else -> b0_2.FINAL
    }

    fun toTypeProjection(projection: q_2.b.c_2): k1_2 = when (projection) {
        q_2.b.c_2.IN -> k1_2.IN_VARIANCE
        q_2.b.c_2.OUT -> k1_2.OUT_VARIANCE
        q_2.b.c_2.INV -> k1_2.INVARIANT
        // Star projections carry no variance, so callers must handle them before calling this.
        q_2.b.c_2.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

    fun toTypeVariance(variance: s_2.c_2): k1_2 = when (variance) {
        s_2.c_2.IN -> k1_2.IN_VARIANCE
        s_2.c_2.OUT -> k1_2.OUT_VARIANCE
        s_2.c_2.INV -> k1_2.INVARIANT
    }

}
