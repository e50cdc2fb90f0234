/*
 * Shows each research product as a row with its name and a close icon; tapping the icon hands the
 * row position to onRemove, leaving the list change to the caller.
 */
package com.sollanix.application.ui.tools.person.filterCompany.product

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick

/**
 * 研究产品筛选
 */
class ResearchProductFilterAdapter(
    list: MutableList<ResearchProductBean>,
    private val onRemove: (position: Int) -> Unit
) : BaseSimpleRecyclerAdapter<ResearchProductBean>(R.layout.item_indication_filter, list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: ResearchProductBean) {
        //名称
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        itemView.findViewById<ImageView>(R.id.iv_close).onSingleClick {
            // The position is the one captured when this row was last bound.
            onRemove.invoke(position)
        }
    }

}
