/*
 * Binds each marked entry into a row that shows its two name texts and a mark icon. Tapping the
 * icon passes the entry and its bound position back through onMarkCancel, and an empty list shows
 * a fixed placeholder text.
 */
package com.sollanix.application.ui.tools.brinetor.mark

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnIntervalClick

class BRINETORMarkAdapter(
    list: MutableList<BRINETORBean>,
    private val onMarkCancel: (BRINETORBean, position: Int) -> Unit
) : BaseSimpleRecyclerAdapter<BRINETORBean>(
    R.layout.item_cacat_mark,
    list
) {
    override fun onBindItemView(itemView: View, position: Int, itemData: BRINETORBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.adverseEvent
        itemView.findViewById<TextView>(R.id.tv_english).text = itemData.adverseEvent_En
        val ivMark = itemView.findViewById<ImageView>(R.id.iv_mark_item)
        // The position passed on is the one captured at bind time, which the fragment later uses
        // to find and remove the row.
        setOnIntervalClick(ivMark) {
            onMarkCancel.invoke(itemData, position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        val tv = emptyView.findViewById<TextView>(R.id.tv_empty_content)
        tv.text = "暂无数据"
    }
}
