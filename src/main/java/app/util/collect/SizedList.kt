/*
 * Makes subclasses implement add, set and removeAt, which AbstractList rejects by default, plus
 * size.
 */
package app.util.collect

abstract class SizedList<E>() : java.util.AbstractList<E>() {
    abstract override fun add(index: Int, element: E)
    abstract override fun set(index: Int, element: E): E
    abstract override fun removeAt(index: Int): E
    abstract override val size: Int
}
