/*
 * A SeekBar that draws textProvider's string for the current progress, centered above the thumb.
 * init grows the top padding by textSpace, which pushes the bar down. onDraw writes the text into
 * that band after the normal drawing, or skips it when no provider is set.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 在滑块上方显示提示文字（如页码 "1/3"）的 SeekBar
 */
class SeekBarIndicated @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * 提示文字的内容
     */
    fun interface TextProvider {
        fun formatPageText(index: Int): String
    }

    var textProvider: TextProvider? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 当前位置，超出 0..max 时取边界值；设置后会回调 OnSeekBarChangeListener
     */
    var value: Int
        get() = progress
        set(value) {
            progress = value.coerceIn(0, max)
            invalidate()
        }

    /**
     * 是否可拖动
     */
    var isEnable: Boolean
        get() = isEnabled
        @JvmName("setEnableValue")
        set(value) {
            isEnabled = value
        }

    fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    /**
     * One line of text plus 4dp, truncated to whole pixels.
     */
    private val textSpace = (textPaint.fontMetrics.let { it.descent - it.ascent } + 4 * density).toInt()

    init {
        // 顶部留出提示文字的高度
        setPadding(paddingLeft, paddingTop + textSpace, paddingRight, paddingBottom)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = textProvider?.formatPageText(progress) ?: return
        // AbsSeekBar draws the thumb shifted by paddingLeft - thumbOffset, so its bounds get the
        // same shift here. With no thumb, the x is interpolated over the padded width, with max
        // floored at 1.
        val thumbCenterX = thumb?.bounds?.centerX()?.plus(paddingLeft - thumbOffset)
            ?: (paddingLeft + (width - paddingLeft - paddingRight) * progress / maxOf(max, 1))
        // paddingTop - textSpace is the top of the band, and subtracting the negative ascent sets
        // the baseline one ascent below it.
        val baseline = paddingTop - textSpace - textPaint.fontMetrics.ascent
        canvas.drawText(text, thumbCenterX.toFloat(), baseline, textPaint)
    }
}
