/*
 * Shows stored search terms in a list capped at five rows. Each row has a delete button that
 * reports the entry through onDelete, drops it from the list and calls onEmpty once nothing
 * remains.
 */
package com.sollanix.application.ui.tools.brinetor.search

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORSearchHistory
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.singleClick

/**
 * CTCAE搜索历史适配器
 */
class BRINETORSearchHistoryAdapter(
    list: MutableList<BRINETORSearchHistory>,
    private val onDelete: (BRINETORSearchHistory) -> Unit,
    private val onEmpty: () -> Unit,
    ) : BaseSimpleRecyclerAdapter<BRINETORSearchHistory>(
    R.layout.item_search_history,
    list
) {

    // At most five history entries are shown
    override fun getItemCount(): Int {
        // With eight stored entries this returns 5; with three it returns 3, and a null list
        // counts as 0.
        return if ((getItems()?.size ?: 0) > 5) {
            5
        } else {
            getItems()?.size ?: 0
        }
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: BRINETORSearchHistory) {

        itemView.findViewById<TextView>(R.id.tv_history).text = itemData.text
        // position is the one captured at bind time and is passed to removeItem after onDelete has
        // run.
        itemView.findViewById<ImageButton>(R.id.bt_delete).singleClick {
            onDelete(itemData)
            removeItem(position)
            if (getItems().isNullOrEmpty()) {
                onEmpty()
            }
        }
    }
}
