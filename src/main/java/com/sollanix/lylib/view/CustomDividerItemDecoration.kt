/*
 * An item decoration that gives every item but the last a bottom offset of heightPx. Unless the
 * color is transparent, it then fills each visible gap across the list's padded width. Both passes
 * skip views with no adapter position.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils

/**
 * 纵向列表的分割线：除最后一项外，每项下方留出 height(dp) 的间距并用 color 填充，
 * 不传颜色时只留空白
 */
class CustomDividerItemDecoration(
    context: Context,
    height: Float,
    color: Int = Color.TRANSPARENT
) : RecyclerView.ItemDecoration() {

    private val heightPx = CommonUtils.dpToPx(context, height)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // count - 1 leaves out the last item, and a missing adapter gives count 0, so no gap. For
        // example, with 5 items positions 0 to 3 get the gap and 4 does not.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = heightPx
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == Color.TRANSPARENT) return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // The fill starts below the child's bottom margin and is heightPx tall.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left, top.toFloat(), right, (top + heightPx).toFloat(), paint)
        }
    }
}
