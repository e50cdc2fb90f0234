package app.util

import android.content.Context
import com.sollanix.lylib.view.CountEditText
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Adding 0.5 rounds to the nearest pixel. For example, 1dp at density 2.75 is 2.75 + 0.5, which
 * gives 3 rather than 2.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

/**
 * A null receiver or an empty suffix array always gives false.
 */
fun String?.endsWithAny(suffixes: Array<String>): Boolean {
    return suffixes.any { this?.endsWith(it) == true }
}

// 防止连续点击：同一 blockId 在 delay 毫秒内只执行一次

private val lastRunTimes = mutableMapOf<String, Long>()

/**
 * The first call for a blockId always runs. Entries are never removed, so every id stays in the
 * map. The time is recorded before block runs, so a block that throws still suppresses repeats
 * within delay.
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
        block()
    }
}


/**
 * Returns the trimmed text if it is not blank, "" if it is only whitespace, and null if it is
 * empty.
 */
fun CountEditText.getTrimmedText(): String? {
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
    // Only null values and empty Lists count as empty. Empty strings, sets and maps count as
    // filled. isAccessible is set so private properties can be read.
    if (this == null) return true
    var allEmpty = true
    this.javaClass.kotlin.memberProperties.forEach {
        it.isAccessible = true
        val isListEmpty = (it.getter.call(this) as? List<*>)?.isEmpty() ?: false
        if (it.getter.call(this) != null && !isListEmpty) {
            allEmpty = false
        }
    }
    return allEmpty
}

/**
 * Returns value when the receiver is true, otherwise null.
 */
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
