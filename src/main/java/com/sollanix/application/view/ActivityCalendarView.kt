package com.sollanix.application.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.icu.util.Calendar
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 近期活动的月历: shows this month as a grid of weeks starting on Sunday, with a dot under the
 * days that have activities ([setSchemeData]). Tapping a day of the month selects it and reports
 * the start of that day to [setOnDaySelected].
 */
class ActivityCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val weekNames = arrayOf("日", "一", "二", "三", "四", "五", "六")

    /** The first day of the shown month, at midnight. */
    private val monthStart = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        clearTime()
    }

    /** Empty cells before day 1 in the first week. */
    private val leading get() = monthStart.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
    private val daysInMonth get() = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
    private val rows get() = (leading + daysInMonth + 6) / 7

    /** Days of the shown month (1-based) that carry an activity. */
    private val schemeDays = mutableSetOf<Int>()
    private var selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    private var onDaySelected: ((Calendar) -> Unit)? = null

    private val cellHeight = dp(44f)
    private val headerHeight = dp(32f)

    private val weekPaint = textPaint(0xFF999999.toInt(), 12f)
    private val dayPaint = textPaint(0xFF111111.toInt(), 14f)
    private val selectedTextPaint = textPaint(Color.WHITE, 14f)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF148EEC.toInt() }
    private val schemePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE91B1B.toInt() }

    /** Called with the start of the tapped day. */
    fun setOnDaySelected(listener: (Calendar) -> Unit) {
        onDaySelected = listener
    }

    /** Marks the days of [dates] that fall in the shown month; the others are ignored. */
    fun setSchemeData(dates: List<Calendar>) {
        schemeDays.clear()
        dates.filter {
            it.get(Calendar.YEAR) == monthStart.get(Calendar.YEAR) &&
                    it.get(Calendar.MONTH) == monthStart.get(Calendar.MONTH)
        }.mapTo(schemeDays) { it.get(Calendar.DAY_OF_MONTH) }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (headerHeight + rows * cellHeight).toInt() + paddingTop + paddingBottom
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        val cellWidth = cellWidth()
        weekNames.forEachIndexed { i, name ->
            canvas.drawText(name, cellX(i, cellWidth), baseline(paddingTop.toFloat(), headerHeight, weekPaint), weekPaint)
        }
        for (day in 1..daysInMonth) {
            val index = leading + day - 1
            val cx = cellX(index % 7, cellWidth)
            val top = paddingTop + headerHeight + (index / 7) * cellHeight
            val selected = day == selectedDay
            if (selected) {
                canvas.drawCircle(cx, top + cellHeight / 2, minOf(cellWidth, cellHeight) / 2.6f, selectedPaint)
            }
            val paint = if (selected) selectedTextPaint else dayPaint
            canvas.drawText(day.toString(), cx, baseline(top, cellHeight, paint), paint)
            if (day in schemeDays) {
                canvas.drawCircle(cx, top + cellHeight - dp(6f), dp(2.5f), if (selected) selectedTextPaint else schemePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val column = ((event.x - paddingLeft) / cellWidth()).toInt()
            val row = ((event.y - paddingTop - headerHeight) / cellHeight).toInt()
            val day = row * 7 + column - leading + 1
            if (event.y >= paddingTop + headerHeight && column in 0..6 && day in 1..daysInMonth) {
                selectedDay = day
                invalidate()
                performClick()
                onDaySelected?.invoke((monthStart.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) })
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun cellWidth() = (width - paddingLeft - paddingRight) / 7f

    private fun cellX(column: Int, cellWidth: Float) = paddingLeft + cellWidth * column + cellWidth / 2

    /** The text baseline that centres [paint]'s text in a row from [top] of [height]. */
    private fun baseline(top: Float, height: Float, paint: Paint): Float {
        val metrics = paint.fontMetrics
        return top + height / 2 - (metrics.ascent + metrics.descent) / 2
    }

    private fun textPaint(color: Int, sp: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
