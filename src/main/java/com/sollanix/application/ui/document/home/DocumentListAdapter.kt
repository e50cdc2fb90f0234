/*
 * Binds each document row on the home screen. It shows a cover image loaded from a URL that
 * MediaUtils builds, with RetrofitClient's token passed along, then the title, then a small
 * file-type icon chosen by FileTypeUtils from documentType.
 */
package com.sollanix.application.ui.document.home

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

import views.ViewFinder

import app.api.RetrofitClient
import app.file.FileTypeUtils
import app.file.MediaUtils
import app.binding.loadImage

class DocumentListAdapter(list: MutableList<DocumentBean>) :
    BaseSimpleRecyclerAdapter<DocumentBean>(R.layout.item_document_home, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: DocumentBean) {
        val iv_doc = ViewFinder.findView(itemView, R.id.iv_doc, ImageFilterView::class.java)
        // Wrapping coverImage in a string template turns a null value into the text null rather
        // than a null argument. The token is read at every bind, so rows bound after it changes
        // use the new value.
        iv_doc.loadImage(
            context, MediaUtils.buildMediaUrl("${itemData.coverImage}"),
            RetrofitClient.token, centerCrop = true, placeholder = R.mipmap.icon_image_placeholer_portrait
        )
        val tv_doc_name = ViewFinder.findView(itemView, R.id.tv_doc_name, TextView::class.java)
        tv_doc_name.text = itemData.title
        val imageFilterView = ViewFinder.findView(itemView, R.id.iv_docType, ImageFilterView::class.java)
        imageFilterView.setImageResource(FileTypeUtils.getSmallIcon(itemData.documentType))
    }
}
