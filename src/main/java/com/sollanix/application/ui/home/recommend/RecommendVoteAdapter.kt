/*
 * Lists vote option names as text rows and shows at most four.
 */
package com.sollanix.application.ui.home.recommend

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class RecommendVoteAdapter(voteNames: List<String>) : BaseSimpleRecyclerAdapter<String>(
    R.layout.item_vote,
    voteNames.toMutableList()
) {
    override fun getItemCount(): Int {
        return if ((items?.size ?: 0) > 4) {
            4
        } else {
            items?.size ?: 0
        }
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: String) {
        (itemView as TextView).run {
            // With six options itemCount is 4, so row 3 shows "更多选项..." instead of the fourth
            // name, and with four or fewer options every name shows.
            text = if (items!!.size > itemCount && position == itemCount - 1) "更多选项..." else itemData
        }
    }
}
