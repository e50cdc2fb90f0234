/*
 * Each iterator() call asks the factory anew, so indices restart at zero.
 */
package app.util.collect

class IndexingIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    public override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
