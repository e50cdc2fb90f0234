/*
 * Shows saved search terms, with at most five rows. Each row's delete button hands the item to
 * onDelete, removes the row, and calls onEmpty once the adapter holds no items.
 */
package com.sollanix.application.ui.document.search

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.DocSearchHistory
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.oClick

class DocSearchHistoryAdapter(
    list: MutableList<DocSearchHistory>,
    private val onDelete: (item: DocSearchHistory) -> Unit,
    private val onEmpty: () -> Unit
) :
    BaseSimpleRecyclerAdapter<DocSearchHistory>(R.layout.item_search_history, list) {
    override fun onBindItemView(itemView: View, i: Int, itemData: DocSearchHistory) {
        itemView.findViewById<TextView>(R.id.tv_history).text = itemData.text
        itemView.findViewById<ImageButton>(R.id.bt_delete)
            .oClick {
                // The item goes to onDelete before the adapter removes its own row at position i.
                onDelete.invoke(itemData)

                removeItem(i)
                if (items.isNullOrEmpty()) {
                    onEmpty.invoke()
                }
            }
    }

    /**
     * Caps the visible rows, not the stored list. For example, 8 items yield 5 and null items
     * yield 0.
     */
    override fun getItemCount(): Int {
        //只显示5个item
        return if ((items?.size ?: 0) > 5) 5 else items?.size ?: 0
    }


}
