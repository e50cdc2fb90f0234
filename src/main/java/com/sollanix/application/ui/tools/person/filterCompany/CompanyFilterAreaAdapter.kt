/*
 * Shows province choices as a single-selection list of rounded chips in a flexbox layout. The
 * adapter holds the selected index itself, starting at the first row. Tapping a chip stores its
 * position and redraws every row, so only one chip is ever highlighted. Each chip's width is
 * chosen from the length of its name, and callers read the selection back through
 * getSelectedPosition.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.graphics.Color
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.ui.base.BaseCollapseAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.dpToPx

class CompanyFilterAreaAdapter(
    var provinceList: List<ProvinceCodeBean>, val shortWidth: Float, val longWidth: Float
) :
    BaseCollapseAdapter<ProvinceCodeBean>(R.layout.item_company_filter_area) {

    /**
     * Index into the adapter's items, starting at 0, so the first chip shows as selected before
     * any tap; it is never checked against the list size.
     */
    private var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * No callback fires here, so a caller must read getSelectedPosition to learn the choice; the
     * full redraw also repaints the previously highlighted row.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: ProvinceCodeBean) {
        // Names longer than five characters get the wider item
        (itemView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.let {
            val width = itemData.run {
                if ((name?.length ?: 0) > 5) longWidth else shortWidth
            }
            it.setWidth(width.toInt())
            itemView.layoutParams = it
        }
        itemView.findViewById<BLTextView>(R.id.tv_name_1).text = itemData.name
        // Recycled views keep their old look, so both branches set the text colour and a new
        // background on every bind.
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
        // The position captured here is refreshed on each redraw, because setSelectedPosition
        // rebinds every row.
        itemView.onSingleClick {
            setSelectedPosition(position)
        }
    }
}
