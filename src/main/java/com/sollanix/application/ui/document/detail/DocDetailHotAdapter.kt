/*
 * Fills each hot-document row from a DocumentBean. It sets a small type icon looked up by
 * FileTypeUtils from documentType, the title, and three labels made by adding a fixed text suffix
 * to the formatted rate, the page count and the view count.
 */
package com.sollanix.application.ui.document.detail

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

import views.ViewFinder

import app.file.FileTypeUtils
import app.file.ScoreFormatter

class DocDetailHotAdapter protected constructor() :
    BaseSimpleRecyclerAdapter<DocumentBean>(R.layout.item_doc_detail_hot) {
    override fun onBindItemView(itemView: View, position: Int, itemData: DocumentBean) {
        val imageFilterView = ViewFinder.findView(itemView, R.id.iv_doc_type, ImageFilterView::class.java)
        imageFilterView.setImageResource(FileTypeUtils.getSmallIcon(itemData.documentType))
        val tv_doc_name = ViewFinder.findView(itemView, R.id.tv_doc_name, TextView::class.java)
        tv_doc_name.text = itemData.title

        val tv_score = ViewFinder.findView(itemView, R.id.tv_score, TextView::class.java)
        // Only the rate goes through ScoreFormatter before its suffix is added. The page and view
        // counts below use plain toString.
        tv_score.text = ScoreFormatter.format(itemData.rate) + "分"
        val tv_page = ViewFinder.findView(itemView, R.id.tv_page, TextView::class.java)
        tv_page.text = itemData.pageCount.toString() + "页"
        val tv_read = ViewFinder.findView(itemView, R.id.tv_read, TextView::class.java)
        tv_read.text = itemData.viewCount.toString() + "阅读"
    }
}
