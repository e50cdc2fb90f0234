/*
 * Shows each document category as an icon and a name, both taken from a DocTypeBean.
 */
package com.sollanix.application.ui.document.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sollanix.application.R
import com.sollanix.application.bean.DocTypeBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

import views.ViewFinder

/**
 * toMutableList makes a new list, so the adapter holds its own mutable copy, and edits made
 * through the adapter never reach the caller's list.
 */
class DocumentTypeAdapter(list: List<DocTypeBean>) :
    BaseSimpleRecyclerAdapter<DocTypeBean>(R.layout.item_doc_type, list.toMutableList()) {
    override fun onBindItemView(itemView: View, position: Int, itemData: DocTypeBean) {
        val iv_doc_type = ViewFinder.findView(itemView, R.id.iv_doc_type, ImageView::class.java)
        // The image field is used directly as a drawable resource id.
        iv_doc_type.setImageResource(itemData.image)
        val tv_doc_type = ViewFinder.findView(itemView, R.id.tv_doc_type, TextView::class.java)
        tv_doc_type.text = itemData.name
    }
}
