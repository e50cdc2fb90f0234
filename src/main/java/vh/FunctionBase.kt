package vh

/**
 * Adds an arity property to kotlin.Function; the result type R is covariant.
 */
interface FunctionBase<out R> : Function<R> {
    /**
     * Returns the arity of this function.
     */
    val arity: Int
}
