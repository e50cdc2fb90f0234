/*
 * Binds search-history entries to rows that show the text and a delete button. Pressing delete
 * first reports the entry through onDelete, then drops the row and fires onEmpty once nothing is
 * left. The row count is capped at five.
 */
package com.sollanix.application.ui.tools.college.search

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeSearchHistory
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnSingleClickListener

/**
 * 功能： 学院搜索历史列表
 */
class CollegeSearchHistoryAdapter(
    list:MutableList<CollegeSearchHistory>,
    private val onDelete:((item:CollegeSearchHistory)->Unit),
    private val onEmpty:()->Unit
) : BaseSimpleRecyclerAdapter<CollegeSearchHistory>(R.layout.item_search_history, list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: CollegeSearchHistory) {

        itemView.findViewById<TextView>(R.id.tv_history).text = itemData.text

        val delete = itemView.findViewById<ImageButton>(R.id.bt_delete)
        delete.setOnSingleClickListener {
            onDelete.invoke(itemData)
            // The row is removed by the position captured when it was bound, not by a position
            // looked up at click time.
            removeItem(position)
            if (getItems().isNullOrEmpty()) {
                onEmpty.invoke()
            }
        }
    }

    // 最多显示5条
    override fun getItemCount(): Int {

        // Caps the visible rows: 8 stored items show 5, 3 items show 3, and a null list shows 0.
        return if ((getItems()?.size ?: 0) > 5) {
            5
        } else {
            getItems()?.size ?: 0
        }

    }

}
