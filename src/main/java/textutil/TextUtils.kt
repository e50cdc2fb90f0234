package textutil

/**
 * 是否为常用汉字（CJK 统一表意文字基本区 \u4e00-\u9fa5）。
 */
fun Char.isChinese(): Boolean = this in '\u4e00'..'\u9fa5'
