package vh

abstract class g0_2 : ci.n_2 {
    companion object a {
        /**
         * Writes the variance prefix, then the name, e.g. "out T". Any other variance adds no
         * prefix.
         */
        fun a(typeParameter: ci.n_2): String = buildString {
            when (typeParameter.k()) {
                ci.p_2.IN -> append("in ")
                ci.p_2.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.getName())
        }
    }
}
