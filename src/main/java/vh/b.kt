package vh

object b {
    @JvmStatic
    fun <T> a(array: Array<out T>): Iterator<T> {
        return vh.a(array)
    }
}
