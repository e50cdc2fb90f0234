/*
 * A RecyclerView decoration giving each item offsets on all four sides, computed once at
 * construction from the given values through CommonUtils.dpToPx. Each side uses its own value when
 * one is given and space otherwise. The exceptions are the last item of a horizontal linear list,
 * whose right side gets space, and the last item of a vertical one, whose bottom side gets space.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import app.util.CommonUtils

class GridSpaceItemDecoration(
    context: Context,
    val space: Float = 0f,
    val leftSpace: Float? = null,
    val rightSpace: Float? = null,
    val topSpace: Float? = null,
    val bottomSpace: Float? = null
) : RecyclerView.ItemDecoration() {
    // Default spacing in px, assigned once in init
    private var spacePx: Int by Delegates.notNull()
    /**
     * Per-side overrides; null falls back to spacePx.
     */
    private var leftPx: Int? = null
    private var rightPx: Int? = null
    private var topPx: Int? = null
    private var bottomPx: Int? = null

    init {
        spacePx = CommonUtils.dpToPx(context, space)
        leftSpace?.let {
            leftPx = CommonUtils.dpToPx(context, it)
        }
        rightSpace?.let {
            rightPx = CommonUtils.dpToPx(context, it)
        }
        topSpace?.let {
            topPx = CommonUtils.dpToPx(context, it)
        }
        bottomSpace?.let {
            bottomPx = CommonUtils.dpToPx(context, it)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        var isHorizontalLast = false
        var isVerticalLast = false
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so grids match here too, and only their
        // final adapter position counts as last.
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            // With no adapter the count is 0 and the target is -1, which equals NO_POSITION, so a
            // view without an adapter position is also treated as last.
            isHorizontalLast = itemPosition == (parent.adapter?.itemCount ?: 0) - 1
        }
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            isVerticalLast = itemPosition == (parent.adapter?.itemCount ?: 0) - 1
        }
        outRect.top = topPx ?: spacePx
        outRect.left = leftPx ?: spacePx
        outRect.right = if (!isHorizontalLast) rightPx ?: spacePx else spacePx
        outRect.bottom = if (!isVerticalLast) bottomPx ?: spacePx else spacePx
    }
}
