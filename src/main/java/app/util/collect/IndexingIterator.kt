/*
 * Pairs each element of the wrapped iterator with a counter starting at zero. hasNext delegates
 * directly, and next fails once the Int counter wraps negative.
 */
package app.util.collect

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    public override fun hasNext(): Boolean = iterator.hasNext()
    public override fun next(): IndexedValue<T> {
        val current = index++
        // A negative index means the counter wrapped around
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }
}
