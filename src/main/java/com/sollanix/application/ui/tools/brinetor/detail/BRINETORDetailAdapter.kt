/*
 * Binds each detail row's title, content and English content into the item view. Any null text is
 * shown as a dash placeholder, and the English line is hidden on the final row.
 */
package com.sollanix.application.ui.tools.brinetor.detail

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORDetailListBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class BRINETORDetailAdapter(list: MutableList<BRINETORDetailListBean>) :
    BaseSimpleRecyclerAdapter<BRINETORDetailListBean>(R.layout.item_brinetor_detail, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: BRINETORDetailListBean) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = itemData.title
        val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = itemData.content ?: "——"

        // 最后一项不显示英文内容
        if (getItems()?.let { position == it.size - 1 } == true) {
            itemView.findViewById<TextView>(R.id.tv_content_english).visibility = View.GONE
        } else {
            // Views are recycled, so a row that was hidden as the last one must be made visible
            // again here.
            itemView.findViewById<TextView>(R.id.tv_content_english).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_content_english).text = itemData.contentEnglish ?: "——"
        }

    }
}
