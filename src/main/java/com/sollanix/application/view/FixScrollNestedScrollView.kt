/*
 * A NestedScrollView that refuses every request from a child to scroll a rectangle into view.
 */
package com.sollanix.application.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class FixScrollNestedScrollView : NestedScrollView{
    constructor(context: Context) :super(context)

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ):super(context,attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ):super(context,attributeSet,defStyleAttr)

    /**
     * Returning false without calling super means the scroll position never moves for these
     * requests.
     */
    override fun requestChildRectangleOnScreen(child: View, rect: Rect?, immediate: Boolean): Boolean {
        return false
    }
}
