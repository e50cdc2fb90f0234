/*
 * Pairs an element with its zero-based position, as IndexingIterator produces it.
 */
package app.util.collect

data class IndexedValue<out T>(public val index: Int, public val value: T)
