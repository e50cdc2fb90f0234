/*
 * Renders a type parameter's name with its variance prefix, if any.
 */
package vh

abstract class TypeParameterReference : kotlin.reflect.KTypeParameter {
    companion object {
        fun toString(typeParameter: kotlin.reflect.KTypeParameter): String = buildString {
            // INVARIANT gets no prefix, so out T prints "out T" and a plain T prints "T".
            when (typeParameter.variance) {
                kotlin.reflect.KVariance.IN -> append("in ")
                kotlin.reflect.KVariance.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
