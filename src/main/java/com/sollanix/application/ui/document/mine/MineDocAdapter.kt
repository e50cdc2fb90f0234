/*
 * Binds DocumentBean rows whose subtitle depends on a mode set from outside: a disabled label, or
 * a date and page count that the review state may replace. Taps on the more icon are passed to
 * onDocMore with the item and its bound position.
 */
package com.sollanix.application.ui.document.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.file.FileTypeUtils
import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setThrottledClickListener

class MineDocAdapter(
    list: MutableList<DocumentBean>,
    private val onDocMore: (DocumentBean, Int) -> Unit
) : BaseSimpleRecyclerAdapter<DocumentBean>(R.layout.item_mine_doc, list) {
    /**
     * Defaults to 0; setMode only stores it, so rows already bound keep their old text until they
     * are bound again.
     */
    private var mode = 0

    override fun onBindItemView(itemView: View, position: Int, itemData: DocumentBean) {
        itemView.findViewById<ImageView>(R.id.iv_doc_type)
            .setImageResource(FileTypeUtils.helper.getBigIcon(itemData.documentType))
        itemView.findViewById<TextView>(R.id.tv_doc_name).text = itemData.title
        // A disabled item shows only the disabled label, so neither the date nor the review state
        // applies to it.
        if (itemData.isDisabled == true) {
            itemView.findViewById<TextView>(R.id.tv_doc_des).setText("已禁用")
        } else {
            itemView.findViewById<TextView>(R.id.tv_doc_des).setText(
                "${if (mode == 1) itemData.downloadTime else itemData.creationTime}        ${itemData.pageCount}页"
            )
            // The review state is only shown in modes 0 and 1
            val approvalState = if (mode == 0 || mode == 1) itemData.approvalState else null
            // States 0 and 2 overwrite the date text; any other state, or the null used in the
            // other modes, leaves the date showing.
            when (approvalState) {
                0 -> itemView.findViewById<TextView>(R.id.tv_doc_des).text = "审核中"
                2 -> itemView.findViewById<TextView>(R.id.tv_doc_des).text = "未通过"
            }
        }
        itemView.findViewById<ImageView>(R.id.iv_doc_more).setThrottledClickListener {
            onDocMore(itemData, position)
        }
    }

    fun setMode(mode: Int) {
        this@MineDocAdapter.mode = mode
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).setText("当前暂无数据")
    }
}
