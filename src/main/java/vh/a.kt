package vh

import java.util.NoSuchElementException

class a<T>(array: Array<out T>) : Iterator<T> {
    @JvmField
    var b = 0

    @JvmField
    val a: Array<out T> = array

    override fun hasNext() = b < a.size

    override fun next(): T = try {
        a[b++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undo the increment so a failed next() leaves the position unchanged.
        b--
        throw NoSuchElementException(e.message)
    }
}
