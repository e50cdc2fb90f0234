/*
 * A TextView button that, in the downloading and paused states, first paints a light rounded
 * background. It then paints the same shape in the darker color, clipped to the progress share of
 * the width, with the text drawn over both. Other states draw as a plain TextView.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带下载进度的按钮：按进度从左到右填充背景
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /** 未开始 */
        const val STATE_NORMAL = 0

        /** 下载中 */
        const val STATE_DOWNLOADING = 1

        /** 暂停 */
        const val STATE_PAUSE = 2

        /** 完成 */
        const val STATE_FINISH = 3

        /** 失败 */
        const val STATE_ERROR = 4
    }

    /** 当前状态，见 STATE_* */
    var state: Int = STATE_NORMAL

    /** 进度 0~100 */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private val radius = 22 * resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE5D3") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0701B") }
    private val rect = RectF()

    init {
        gravity = Gravity.CENTER
    }

    fun setCurrentText(text: CharSequence?) {
        setText(text)
        invalidate()
    }

    /**
     * 显示文字和百分比，如 "下载中 25%"
     */
    fun setProgressText(text: String, progress: Float) {
        this.progress = progress
        // The text uses the argument as passed, truncated: 99.9 shows 99%, and 120 shows 120%
        // while the fill stays capped at 100.
        setText("$text ${progress.toInt()}%")
    }

    override fun onDraw(canvas: Canvas) {
        // state has no setter that redraws, so a new state shows on the next invalidate, such as a
        // progress write.
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, bgPaint)
            canvas.save()
            // For example, width 200 at progress 25 clips at x = 50; the clip keeps the rounded
            // left end of the fill and cuts its right end straight.
            canvas.clipRect(0f, 0f, width * progress / 100f, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
