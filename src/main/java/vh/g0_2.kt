package vh

abstract class g0_2 : kotlin.reflect.KTypeParameter {
    companion object a {
        /**
         * Writes the variance prefix, then the name, e.g. "out T". Any other variance adds no
         * prefix.
         */
        fun a(typeParameter: kotlin.reflect.KTypeParameter): String = buildString {
            when (typeParameter.variance) {
                kotlin.reflect.KVariance.IN -> append("in ")
                kotlin.reflect.KVariance.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
