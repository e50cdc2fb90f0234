/*
 * Shows a bubble popup attached to a view, offering copy and delete actions. After the base
 * onCreate inflates the layout named by getImplLayoutId, the views are looked up in popupImplView.
 * When copyVisible is false, the copy entry and the v_line view are hidden. Taps are then passed
 * to the onCopy and onDelete callbacks.
 */
package com.sollanix.im.view

import android.content.Context
import android.view.View
import android.widget.TextView
import views.ViewFinder
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.sollanix.application.R
import com.sollanix.lylib.common.onClick

class CustomBubbleAttachPopup(
    context: Context,
    private val copyVisible: Boolean,
    private val onCopy: () -> Unit,
    private val onDelete: () -> Unit
) : BubbleAttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val contentView = popupImplView
        val tvCopy = ViewFinder.findView(contentView, R.id.tv_copy, TextView::class.java)
        val tvDelete = ViewFinder.findView(contentView, R.id.tv_delete, TextView::class.java)
        val v = ViewFinder.findView(contentView, R.id.v_line, View::class.java)
        tvCopy.visibility = if (copyVisible) {
            VISIBLE
        } else {
            GONE
        }
        // v_line follows the copy entry's visibility, so with copy hidden only the delete entry
        // remains.
        v.visibility = if (copyVisible) {
            VISIBLE
        } else {
            GONE
        }
        tvCopy.onClick {
            onCopy()
        }
        tvDelete.onClick {
            onDelete()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_bubble_popup
    }
}
