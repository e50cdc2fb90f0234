/*
 * Shows test systems as a multi-select list of chips, reusing the service item layout with its hot
 * badge always hidden. Selection state lives in each bean's isChose flag, not in the adapter.
 * Tapping a chip flips that flag and redraws the list. chosenItems reads the flags back into a new
 * list, and clearChoices resets them all. Together these let a caller read or reset the user's
 * choices at any time.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.graphics.Color
import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.dpToPx

class CompanyFilterTestSystemAdapter(list: MutableList<TestSystemBean>) :
    BaseSimpleRecyclerAdapter<TestSystemBean>(R.layout.item_company_filter_service, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: TestSystemBean) {
        // The shared layout has a hot badge, but this list never shows it.
        itemView.findViewById<BLTextView>(R.id.tv_hot).visibility = View.GONE
        itemView.findViewById<BLTextView>(R.id.tv_name_1).text = itemData.text
        // A recycled row may still hold another item's look, so both branches set the text colour
        // and a new background.
        if (itemData.isChose) {
            itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                    R.color.org_button_bg
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(itemView.findViewById<BLTextView>(R.id.tv_name_1).context.dpToPx(16f))
                .setSolidColor(Color.parseColor("#FFF1E6"))
                .build()
            itemView.findViewById<BLTextView>(R.id.tv_name_1).background = drawable
        } else {
            itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                    R.color.c333333
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(itemView.findViewById<BLTextView>(R.id.tv_name_1).context.dpToPx(16f))
                .setSolidColor(Color.parseColor("#F4F4F5"))
                .build()
            itemView.findViewById<BLTextView>(R.id.tv_name_1).background = drawable
        }
        itemView.onSingleClick {
            // The flag is stored on the bean object itself, so the choice lasts through redraws
            // and is what chosenItems and clearChoices read.
            itemData.isChose = !itemData.isChose
            notifyDataSetChanged()
        }
    }

    /**
     * A new list is built on each read, in the same order as the items. For example, flags of
     * true, false and true give the first and third beans. The list is empty when nothing is
     * chosen or items is null.
     */
    val chosenItems: MutableList<TestSystemBean>
        get() {
            val chose: MutableList<TestSystemBean> =
                ArrayList<TestSystemBean>()
            items?.let {
                for (bean in it) {
                    if (bean.isChose) {
                        chose.add(bean)
                    }
                }
            }
            return chose
        }

    /**
     * Every flag is cleared before one redraw, so the rows repaint just once. If items is null,
     * only the redraw happens.
     */
    fun clearChoices() {
        items?.let {
            for (bean in it) {
                bean.isChose = false
            }
        }
        notifyDataSetChanged()
    }
}
