/*
 * Formats numbers for display. Values are rounded half-up to two decimals with trailing zeros
 * trimmed, and counts of 10000 or more are shortened to one truncated decimal plus 万.
 */
package app.file

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 评分、下载券、阅读数等数字的显示格式
 */
object ScoreFormatter {

    /**
     * 保留两位小数并去掉末尾的 0，null 显示为 0，如 4.50 -> 4.5，3.0 -> 3
     */
    fun format(value: Number?): String {
        value ?: return "0"
        // For example, 2.345 becomes 2.35, and toPlainString keeps 100 from printing as 1E+2.
        return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
    }

    /**
     * 下载券数量的显示
     */
    fun getHandleNumber(value: Number?): String = format(value)

    fun formatScore(value: Number?): String = format(value)

    /**
     * 数量显示，过万显示为 x.x万
     */
    fun formatCount(count: Int): String {
        return if (count >= 10000) {
            // For example, 15678 becomes 1.5万, and 20000 becomes 2万.
            BigDecimal(count).divide(BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万"
        } else {
            count.toString()
        }
    }
}
