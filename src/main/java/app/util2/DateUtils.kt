package app.util2

/**
 * 日期时间格式化：DateUtils.xxx 即 TimeFormatter 中的同名方法。
 */
typealias DateUtils = TimeFormatter
