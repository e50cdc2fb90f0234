/*
 * Turns chart axis positions into text taken from a list, offset by one.
 */
package chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 横轴文字：柱子的横坐标从 1 起，x 处显示 labels[x - 1]，没有对应文字的位置显示空串。
 */
class LabelValueFormatter(private val labels: List<String>) : ValueFormatter() {

    /**
     * value.toInt() truncates, so 2.9 shows labels[1]. Values 0, below 0 or past labels.size show
     * "".
     */
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        labels.getOrNull(value.toInt() - 1) ?: ""
}
