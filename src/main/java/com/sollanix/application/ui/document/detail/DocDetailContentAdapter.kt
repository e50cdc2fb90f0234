/*
 * Binds one preview page per row: a page label built from the row position, a bottom divider that
 * is hidden on the final row, and an image that Glide loads from an asset whose name comes from
 * the position.
 */
package com.sollanix.application.ui.document.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.view.BLTextView

import views.ViewFinder

class DocDetailContentAdapter protected constructor() :
    BaseSimpleRecyclerAdapter<String>(0) {
    /**
     * This is the total shown after the slash in every label. Set it before rows bind, or the 0
     * default gives labels like 3/0.
     */
    var pageCount: Int = 0
    override fun onBindItemView(itemView: View, position: Int, itemData: String) {
        val tv_pageNum: TextView =
            ViewFinder.findView(itemView, R.id.tv_pageNum, BLTextView::class.java)
        tv_pageNum.setText((position + 1).toString() + "/" + pageCount)
        val line_bottom: View = ViewFinder.findView(itemView, R.id.line_bottom, View::class.java)
        // The last page has no bottom divider
        val items = getItems()
        // If getItems returns null, the divider stays visible.
        line_bottom.setVisibility(if (items != null && items.size == (position + 1)) View.GONE else View.VISIBLE)
        val iv_doc_content: ImageView = ViewFinder.findView(itemView, R.id.iv_doc_content, ImageView::class.java)
        // Position 0 loads test1.svg. A failed load shows the placeholder drawable, centered.
        Glide.with(context).load("file:///android_asset/test" + (position + 1) + ".svg")
            .error(R.drawable.icon_image_placeholder).fitCenter().into(iv_doc_content)
    }
}
