/*
 * Binds one vote option per row in one of three modes, picked by public flags read at bind time.
 * If selectable is true, each row is styled from its own isSelected. Otherwise showResult shows
 * the percentages in gray. If neither is true, the row at selectedPosition is highlighted.
 * Changing a flag only shows once the rows are bound again.
 */
package com.sollanix.application.ui.org.discussion

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollanix.application.R
import com.sollanix.application.bean.VoteListBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class VoteAdapter(
    list: MutableList<VoteListBean>
) :
    BaseSimpleRecyclerAdapter<VoteListBean>(list = list, layoutId = R.layout.item_vote_view) {

    /**
     * When true, this wins over showResult and selectedPosition.
     */
    var selectable = false
    /**
     * Read only when selectable is false.
     */
    var showResult = false
    /**
     * Compared only when both flags are false. Its starting value of -1 matches no row, so every
     * row starts unhighlighted.
     */
    var selectedPosition = -1

    /**
     * Each color is resolved once, on first use, and then reused for every row.
     */
    val primaryColor by lazy { ContextCompat.getColor(context, R.color.e0701b) }
    val textColorDark by lazy { ContextCompat.getColor(context, R.color.c333333) }
    val textColorGray by lazy { ContextCompat.getColor(context, R.color.c999999) }
    val textColorLight by lazy { ContextCompat.getColor(context, R.color.cccccc) }

    override fun onBindItemView(itemView: View, position: Int, itemData: VoteListBean) {

        itemView.findViewById<TextView>(R.id.tv_vote_content).text = itemData.name
        // The bar and the label use the same converted percentage, so a null percentage shows an
        // empty bar and "0%".
        itemView.findViewById<ProgressBar>(R.id.pb_vote).progress = itemData.percentage?.toInt() ?: 0
        itemView.findViewById<TextView>(R.id.tv_vote_percent).text = "${itemData.percentage?.toInt() ?: 0}%"

        // Every branch sets the visibility of both check icons and of the percent label, because a
        // recycled row keeps whatever the previous bind set.
        if (selectable) {
            if (itemData.isSelected) {
                itemView.findViewById<ProgressBar>(R.id.pb_vote).progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.layer_list_vote_fdf1e7)
                itemView.findViewById<ImageView>(R.id.iv_chose_left).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_vote_content).setTextColor(primaryColor)
                itemView.findViewById<TextView>(R.id.tv_vote_percent).setTextColor(primaryColor)
            } else {
                itemView.findViewById<ProgressBar>(R.id.pb_vote).progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.layer_list_vote_e6e6e6)
                itemView.findViewById<ImageView>(R.id.iv_chose_left).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.tv_vote_content).setTextColor(textColorGray)
                itemView.findViewById<TextView>(R.id.tv_vote_percent).setTextColor(textColorLight)
            }
            itemView.findViewById<ImageView>(R.id.iv_chose_right).visibility =
                View.GONE
            itemView.findViewById<TextView>(R.id.tv_vote_percent).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<ProgressBar>(R.id.pb_vote).progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.layer_list_vote_fdf1e7)
            itemView.findViewById<ImageView>(R.id.iv_chose_left).visibility =
                View.GONE

            if (showResult) {
                itemView.findViewById<TextView>(R.id.tv_vote_percent).visibility =
                    View.VISIBLE
                // This replaces the percentage bar set above with 0, so in this mode only the
                // label shows each share.
                itemView.findViewById<ProgressBar>(R.id.pb_vote).progress = 0
                itemView.findViewById<ImageView>(R.id.iv_chose_right).visibility =
                    View.GONE
                itemView.findViewById<TextView>(R.id.tv_vote_content).setTextColor(textColorGray)
                itemView.findViewById<TextView>(R.id.tv_vote_percent).setTextColor(textColorLight)
            } else {
                itemView.findViewById<TextView>(R.id.tv_vote_percent).visibility =
                    View.GONE

                // With the label hidden, a full bar and the right-hand check mark the picked row.
                // All other rows get an empty bar and dark text.
                if (position == selectedPosition) {
                    itemView.findViewById<ProgressBar>(R.id.pb_vote).progress = 100
                    itemView.findViewById<ImageView>(R.id.iv_chose_right).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_vote_content).setTextColor(primaryColor)
                } else {
                    itemView.findViewById<ProgressBar>(R.id.pb_vote).progress = 0
                    itemView.findViewById<ImageView>(R.id.iv_chose_right).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.tv_vote_content).setTextColor(textColorDark)
                }
            }
        }
    }
}
