/*
 * Draws bars with only their top two corners rounded. setRadius turns a dp value into pixels once,
 * using the system display density. drawBar then clamps that radius to the size of each bar, draws
 * a rounded rectangle and squares off its bottom band.
 */
package chart

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 柱状图渲染器：柱子顶部两个角为圆角，底部仍为直角。
 * 圆角半径用 [setRadius] 设置（dp），默认 0 即普通直角柱子。
 */
class CustomBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Radius in pixels. It stays 0 until setRadius is called, and at 0 drawBar draws plain
     * rectangles.
     */
    private var radiusPx = 0f

    /**
     * 设置柱子顶部的圆角半径，单位 dp
     */
    fun setRadius(radius: Int) {
        // Resources.getSystem() gives the display density without a Context. For example, 4 dp at
        // density 2.75 gives 11 px.
        radiusPx = radius * Resources.getSystem().displayMetrics.density
    }

    override fun drawBar(c: Canvas, bar: RectF, dataSet: IBarDataSet, entryIndex: Int, paint: Paint) {
        // The radius cannot exceed half the bar, or the two corners would overlap.
        val radius = minOf(radiusPx, bar.width() / 2, bar.height() / 2)
        // This also covers bars with zero width or zero height, where the clamped radius drops to
        // 0.
        if (radius <= 0f) {
            c.drawRect(bar, paint)
            return
        }
        c.drawRoundRect(bar, radius, radius, paint)
        // Squares off the bottom corners again.
        c.drawRect(bar.left, bar.bottom - radius, bar.right, bar.bottom, paint)
    }
}
