/*
 * A FlexboxLayoutManager that can cap how many flex lines it lays out. getFlexLinesInternal trims,
 * in place, the line list the superclass returns.
 */
package com.sollanix.application.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import app.util.logPrint

class MyFlexboxLayoutManager(context: Context?, val maxLines: Int?=null) : FlexboxLayoutManager(context) {

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return if (lp is RecyclerView.LayoutParams) {
            LayoutParams(lp)
        } else if (lp is ViewGroup.MarginLayoutParams) {
            LayoutParams(lp)
        } else {
            LayoutParams(lp)
        }
    }


    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLinesInternal = super.getFlexLinesInternal()
        logPrint("============"+flexLinesInternal.size)

        maxLines?.let {
            val size = flexLinesInternal.size
            if ((1 until size).contains(it)) {

                flexLinesInternal.subList(it, size).clear()
            }
        }
        return flexLinesInternal;
    }

}
