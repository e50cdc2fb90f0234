/*
 * Small shared helpers: dp-to-pixel conversion, null-tolerant string checks, per-id click
 * throttling, reading trimmed text from a CountEditText, a reflection-based emptiness test and
 * logging entry points that do nothing. Most dp and log variants are aliases that end in
 * dpToPx(Context, Float) or logDebug. Throttling keeps its state in one file-level map keyed by
 * blockId, which every caller in the process shares. The CommonUtils object repeats these as
 * members and forwards keyboard, date and toast calls to DateUtils and ToastUtils.
 */
package app.util

import android.app.Activity
import android.content.Context
import app.file.DateUtils
import com.sollanix.lylib.BaseApp
import com.sollanix.lylib.view.CountEditText
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28. Truncation goes toward zero, so -1dp at density 1 gives -0.5, which becomes 0.
    return (dp * density + 0.5f).toInt()
}

fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

@JvmName("dpToPx22")
fun Context.dpToPx(dp: Float): Int = dpToPx(this, dp)

fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

@JvmName("dp2px26")
fun Context.dp2px(dp: Float): Int = dpToPx(this, dp)

/**
 * dp 数值转 px，使用应用的 displayMetrics。
 */
val Number.px: Int
    get() = dpToPx(BaseApp.getInstance(), toFloat())

fun String?.endsWithAny(suffixes: Array<String>): Boolean {
    // A null receiver or an empty suffixes array returns false.
    return suffixes.any { this?.endsWith(it) == true }
}

// 防止连续点击：同一 blockId 在 delay 毫秒内只执行一次

private val lastRunTimes = mutableMapOf<String, Long>()

/**
 * A skipped call does not refresh the stored time. With delay 500, a run at 1000 ms blocks a call
 * at 1400 ms and allows one at 1500 ms. Entries are never removed from the map.
 */
fun throttle(
    blockId: String,
    delay: Long = 500,
    block: () -> Unit
) {
    val currentTime = System.currentTimeMillis()
    val lastTime = lastRunTimes[blockId]

    // 如果上次执行时间不存在，或者距离最后一次执行的时间超过延迟，则执行代码块
    if (lastTime == null || currentTime - lastTime >= delay) {
        // 更新最后运行时间
        lastRunTimes[blockId] = currentTime
        // The time is stored before block runs, so a block that throws still counts as run for
        // this id.
        block()
    }
}


fun CountEditText.getTrimmedText(): String? {
    // "  a " gives "a", "   " gives an empty string and an empty field gives null, so callers can
    // tell blank input from no input.
    return if (text.toString().trim().isNotEmpty()) {
        this.text.toString().trim()
    } else if (text.toString().isNotEmpty() && text.trim().isEmpty()) {
        ""
    } else {
        null
    }
}


inline fun String?.ifNotEmpty(block: (String) -> Unit) {
    this?.takeIf { it.isNotEmpty() }?.let(block)
}



/**
 * 判断一个对象的所有属性是否都为空。
 */
fun Any?.isEmptyObject(): Boolean {
    if (this == null) return true
    var allEmpty = true
    // Every member property is read through its getter, private ones made accessible first. A
    // property counts as empty only when its value is null or an empty List; an empty String, Set
    // or Map makes the object non-empty. An object with no properties returns true.
    this.javaClass.kotlin.memberProperties.forEach {
        it.isAccessible = true
        val isListEmpty = (it.getter.call(this) as? List<*>)?.isEmpty() ?: false
        if (it.getter.call(this) != null && !isListEmpty) {
            allEmpty = false
        }
    }
    return allEmpty
}

fun <T> Boolean.valueIf(value: T): T? {
    return if (this) value else null
}




/**
 * 日志函数，当前不输出任何内容。
 */

fun Any?.logDebug(tag: String = "") {
}

fun Any?.logInfo(tag: String = "") {
}

fun Any?.logWarning(tag: String = "") {
}

fun Any?.logError(tag: String) {
}

/**
 * These four only forward to logDebug with the default tag.
 */
fun logVerbose(message: Any?) = message.logDebug()

fun logTrace(message: Any?) = message.logDebug()

fun logPrint(message: Any?) = message.logDebug()

fun logMessage(message: Any?) = message.logDebug()

/**
 * 供 CommonUtils.xxx 形式调用的入口，都转到本文件和 DateUtils、ToastUtils 中的函数。
 * Like the extensions above, the log functions print nothing.
 */
object CommonUtils {

    fun dpToPx(context: Context, value: Float): Int = app.util.dpToPx(context, value)

    /** With no context the application's display metrics are used. */
    fun dpToPx(value: Float): Int = app.util.dpToPx(BaseApp.getInstance(), value)

    fun dp2px(context: Context, value: Float): Int = app.util.dpToPx(context, value)

    /** Returns value when condition is true, otherwise null. */
    fun <T> valueIf(condition: Boolean, value: T): T? = condition.valueIf(value)

    fun <T> takeIfTrue(condition: Boolean, value: T): T? = condition.valueIf(value)

    // As a member extension it can be called only with CommonUtils in scope, for example inside
    // with(CommonUtils).
    fun String?.endsWithAny(suffixes: Array<String>): Boolean = suffixes.any { this?.endsWith(it) == true }

    fun getTrimmedText(editText: CountEditText): String? = editText.getTrimmedText()

    fun hideKeyboard(activity: Activity) = DateUtils.hideKeyboard(activity)

    fun addToTime(field: Int, amount: Int, millis: Long): Long = DateUtils.addToTime(field, amount, millis)

    fun showToast(message: String?) = ToastUtils.showToast(message)

    fun log(message: Any?) = message.logDebug()

    fun logMessage(msg: Any?) = msg.logDebug()

    fun logVerbose(message: Any?) = message.logDebug()

    fun logDebug(message: Any?) = message.logDebug()

    // logSuccess maps to the info level; logFailure and logException map to the error level with
    // an empty tag.
    fun logSuccess(message: Any?) = message.logInfo()

    fun logInfo(message: Any?, tag: String = "") = message.logInfo(tag)

    fun logWarning(message: Any?, tag: String = "") = message.logWarning(tag)

    fun logFailure(message: Any?) = message.logError("")

    fun logError(message: Any?, tag: String = "") = message.logError(tag)

    fun logException(message: Any?) = message.logError("")
}
