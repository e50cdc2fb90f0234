package app.file

/**
 * 显示用的文字格式化：空值显示为占位符“——”（同 LinkSpanFactory.orDash），手机号可打码。
 * Callers reach it under several names (DisplayText, TextFormatUtils, ...) through import aliases.
 */
object PhoneFormatter {

    fun format(s: String?): String = LinkSpanFactory.orDash(s).orEmpty()

    fun formatPhone(s: String?): String = format(s)

    fun orDash(s: String?): String = format(s)

    fun orPlaceholder(s: String?): String = format(s)

    /** 如 "13812345678" 得 "138****5678"，空值为“——” */
    fun maskPhone(mobile: String?): String = LinkSpanFactory.maskPhone(mobile).orEmpty()
}
