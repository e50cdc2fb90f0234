/*
 * Makes subclasses implement add, which AbstractSet rejects by default, plus size.
 */
package app.util.collect

abstract class SizedSet<E>() : java.util.AbstractSet<E>() {
    abstract override fun add(element: E): Boolean
    abstract override val size: Int
}
