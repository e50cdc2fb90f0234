/*
 * Static factory that wraps an array in a new ArrayIterator.
 */
package vh

object ArrayIterators {
    @JvmStatic
    fun <T> iterator(array: Array<out T>): Iterator<T> {
        return ArrayIterator(array)
    }
}
