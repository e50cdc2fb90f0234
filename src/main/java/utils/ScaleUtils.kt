package utils

/**
 * 比例换算，如某段像素占屏幕宽或高的比例。
 */
object ScaleUtils {

    /** a / b 的浮点结果，如 540 / 1080 得 0.5 */
    @JvmStatic
    fun divide(a: Int, b: Int): Float = a.toFloat() / b
}
