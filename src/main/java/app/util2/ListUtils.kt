package app.util2

/**
 * 集合判断
 */
object ListUtils {

    /**
     * 不为 null 且至少有一个元素
     */
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
