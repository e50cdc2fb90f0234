/*
 * A TextView whose optional boldStyle XML attribute is read once at construction. A value of 1
 * turns on fake bold, 2 sets a stroke width of 0.8 pixels, and any other value changes neither.
 */
package com.sollanix.application.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import com.sollanix.application.R
import com.noober.background.view.BLTextView

/**
 * All three constructors chain to the three-argument one, so applyBoldStyle runs however the view
 * is created.
 */
open class LYTextView : BLTextView {

    // 构造函数，用于在代码中创建TextView时
    constructor(context: Context) : this(context, null)

    // 构造函数，用于在XML布局中创建TextView时，可以传入属性集
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // 构造函数，用于在XML布局中创建TextView时，可以传入属性集和默认样式
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 读取自定义属性
        applyBoldStyle(attrs)
    }

    // 应用加粗样式
    private fun applyBoldStyle(attrs: AttributeSet?) {
        // With null attrs or no value set, boldStyle is 0. The value is copied out before the
        // array is recycled.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LYTextView)
        val boldStyle = typedArray.getInt(R.styleable.LYTextView_boldStyle, 0)

        typedArray.recycle()

        // After this block the paint style becomes FILL_AND_STROKE for every value, which makes
        // the stroke width from value 2 thicken the glyphs.
        when (boldStyle) {
            1 -> paint.setFakeBoldText(true) // XML 设定加粗
            2 -> {
                val boldPaint: Paint = paint
                boldPaint.strokeWidth = 0.8f
            }
        }

        // 通过设置 style 为 FILL 和 setStrokeWidth 来仿制加粗效果,控制漂亮加粗
        paint.style = Paint.Style.FILL_AND_STROKE
    }
}
