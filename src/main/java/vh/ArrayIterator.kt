/*
 * Iterates an array forward using a public index cursor.
 */
package vh

import java.util.NoSuchElementException

class ArrayIterator<T>(array: Array<out T>) : Iterator<T> {
    @JvmField
    var index = 0

    @JvmField
    val array: Array<out T> = array

    override fun hasNext() = index < array.size

    override fun next(): T = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undoing the increment means a failed next call leaves index at the array size.
        index--
        throw NoSuchElementException(e.message)
    }
}
