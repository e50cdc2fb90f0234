package app.util

/**
 * 条件取值：条件成立返回 value，否则返回 null
 */
fun <T> valueIf(condition: Boolean, value: T): T? {
    return condition.valueIf(value)
}

/**
 * 条件成立时返回 value，否则返回 null，同 [valueIf]
 */
fun <T> Boolean.ifTrue(value: T): T? = this.valueIf(value)

/**
 * 条件成立时返回 value，否则返回 null，同 [valueIf]
 */
fun <T> Boolean.nowIf(value: T): T? = this.valueIf(value)

/**
 * 判断对象的所有属性是否都为空，见 [Any.isEmptyObject]
 */
fun isEmptyObject(obj: Any?): Boolean = obj.isEmptyObject()

/**
 * 不为 null 时执行 block
 */
inline fun <T : Any> T?.ifNotNull(block: (T) -> Unit) {
    this?.let(block)
}
