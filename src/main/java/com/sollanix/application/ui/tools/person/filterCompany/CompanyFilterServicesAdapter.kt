/*
 * Shows service types as a single-selection list of rounded chips, with a hot badge on popular
 * entries. The adapter holds the selected index, starting at the first row. Binding sets up no tap
 * handling, so the selection changes only when other code calls selectPosition. That call redraws
 * every row and then passes the newly selected item to the onSelectedChanged callback given to the
 * constructor.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.graphics.Color
import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.ui.base.BaseCollapseAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.dpToPx

class CompanyFilterServicesAdapter(
    var serviceTypes: List<GoodsServicesTypeBean>,
    private val onSelectedChanged: ((GoodsServicesTypeBean) -> Unit)) :
    BaseCollapseAdapter<GoodsServicesTypeBean>(R.layout.item_company_filter_service) {

    /**
     * Starts at 0, so the first chip is highlighted before any selection, but the callback only
     * hears of a selection once selectPosition runs.
     */
    private var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: GoodsServicesTypeBean
    ) {
        itemView.findViewById<BLTextView>(R.id.tv_name_1).text = itemData.serviceName
        // A null isPopular is treated like false, and GONE means the hidden badge takes up no
        // space in the row.
        itemView.findViewById<BLTextView>(R.id.tv_hot).visibility =
            if (itemData.isPopular == true) View.VISIBLE else View.GONE
        // Both branches restyle the text and background, because a recycled row may still show the
        // previous selection.
        if (selectedPosition == position) {
            itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                    R.color.ellipsize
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
    }

    /**
     * The base adapter's items list must be non-null and must contain the given index, or the
     * lookup for the callback throws.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
        onSelectedChanged(items!![selectedPosition])
    }
}
