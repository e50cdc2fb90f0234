/*
 * Binds BRINETORBean rows into a layout with two text views and fills the empty view with a
 * message. The empty text is fixed by the constructor flag, while the fields each row shows follow
 * a mode set later through updateSearchMode.
 */
package com.sollanix.application.ui.tools.brinetor

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class BRINETORAdapter(list: MutableList<BRINETORBean>, private val searchEmpty: Boolean = false) :
    BaseSimpleRecyclerAdapter<BRINETORBean>(R.layout.item_cacat_list, list) {

    private var searchMode = false

    fun updateSearchMode(isRootLevel: Boolean) {
        searchMode = isRootLevel
    }

    override fun onEmptyViewBound(emptyView: View) {
        val tvContent = emptyView.findViewById<TextView>(R.id.tv_empty_content)
        tvContent.text = if (searchEmpty) {
            "暂无搜索结果"
        } else {
            "暂无数据"
        }
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: BRINETORBean) {
        // In mode true, rows show content and content_En; otherwise they show adverseEvent and
        // adverseEvent_En. The mode stays false until updateSearchMode is called.
        if (searchMode) {
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.content
            itemView.findViewById<TextView>(R.id.tv_english).text = itemData.content_En
        } else {
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.adverseEvent
            itemView.findViewById<TextView>(R.id.tv_english).text = itemData.adverseEvent_En
        }
    }
}
