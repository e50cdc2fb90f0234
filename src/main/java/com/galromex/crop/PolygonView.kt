/*
 * Draws an editable crop quadrilateral. setPoints copies the caller's corner map, and onDraw
 * outlines the corners and puts a handle on each one. onTouchEvent drags the nearest corner within
 * reach, clamped to the view. A drag can move a corner past its neighbours, so getOrderedPoints
 * works out the indices again from position.
 */
package com.galromex.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * 裁剪四边形：显示四个顶点和连线，顶点可拖动调整。
 * 顶点编号 左上(0)、右上(1)、左下(2)、右下(3)，坐标为本 View 内的像素
 */
class PolygonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 四边形的顶点快照
     */
    class State(var points: Map<Int, PointF> = emptyMap())

    /**
     * The radii are fixed in pixels at construction. At density 3, handles are 30 px wide in
     * radius and a touch counts within 90 px of a corner.
     */
    private val density = resources.displayMetrics.density
    private val handleRadius = 10 * density
    private val touchRadius = 30 * density
    /**
     * Keys are 0..3. The map can hold fewer than four entries before setPoints has supplied all
     * corners.
     */
    private var points: MutableMap<Int, PointF> = HashMap()
    /**
     * Key of the dragged corner from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It is null when
     * no drag is in progress.
     */
    private var dragging: Int? = null
    private val path = Path()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#0066FF")
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    fun setPoints(pointMap: Map<Int, PointF>) {
        // Each PointF is copied, so dragging moves only the view's own points and never the
        // caller's objects.
        points = HashMap(pointMap.mapValues { PointF(it.value.x, it.value.y) })
        invalidate()
    }

    /**
     * 当前顶点，按编号顺序
     */
    fun getPoints(): List<PointF> = (0..3).mapNotNull { points[it] }

    /**
     * 按位置重新编号后的顶点（拖动后顶点可能互换位置），不足四个点时返回 null
     */
    fun getOrderedPoints(): Map<Int, PointF>? {
        if (points.size < 4) return null
        // Copied again so the returned map does not share PointF objects with the corners still
        // being dragged.
        return PointUtils.toPointMap(getPoints().map { PointF(it.x, it.y) })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until all four corners are present.
        val tl = points[0] ?: return
        val tr = points[1] ?: return
        val bl = points[2] ?: return
        val br = points[3] ?: return
        path.reset()
        // Going tl, tr, br, bl traces the outline without crossing. Index order 0, 1, 2, 3 would
        // draw a crossed shape.
        path.moveTo(tl.x, tl.y)
        path.lineTo(tr.x, tr.y)
        path.lineTo(br.x, br.y)
        path.lineTo(bl.x, bl.y)
        path.close()
        canvas.drawPath(path, linePaint)
        for (p in listOf(tl, tr, bl, br)) {
            canvas.drawCircle(p.x, p.y, handleRadius, handlePaint)
            // The second circle, drawn with the stroke paint, gives each white handle a blue
            // outline.
            canvas.drawCircle(p.x, p.y, handleRadius, linePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Among corners within touchRadius the nearest wins, so overlapping reach areas
                // choose the closest corner.
                dragging = points.entries
                    .filter { hypot(it.value.x - event.x, it.value.y - event.y) <= touchRadius }
                    .minByOrNull { hypot(it.value.x - event.x, it.value.y - event.y) }?.key
                // Returning false when no corner is hit passes the gesture on. Returning true
                // keeps the MOVE events coming to this view.
                return dragging != null
            }
            MotionEvent.ACTION_MOVE -> {
                val key = dragging ?: return false
                // Coordinates are clamped to the view bounds, so a corner cannot be dragged
                // outside the view.
                points[key]?.set(event.x.coerceIn(0f, width.toFloat()), event.y.coerceIn(0f, height.toFloat()))
                invalidate()
                return true
            }
            // UP and CANCEL end the drag, then fall through to the default handling.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = null
        }
        return super.onTouchEvent(event)
    }
}
