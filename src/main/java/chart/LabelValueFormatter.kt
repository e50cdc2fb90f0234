package chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 横轴文字：第 i 根柱子显示 labels[i]，没有对应文字的位置显示空串。
 */
class LabelValueFormatter(private val labels: List<String>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        labels.getOrNull(value.toInt()) ?: ""
}
