package vh

/**
 * Adds an arity property to ih.c_2; the result type R is covariant.
 */
interface i<out R> : ih.c_2<R> {
    /**
     * Returns the arity of this function.
     */
    val arity: Int
}
