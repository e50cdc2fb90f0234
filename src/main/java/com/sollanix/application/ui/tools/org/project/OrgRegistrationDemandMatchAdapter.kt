/*
 * Lists registration demand items by name, each with a green tick icon when isMatch is true and a
 * red cross otherwise.
 */
package com.sollanix.application.ui.tools.org.project

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

/**
 * A null list becomes an empty list, and a given list is copied into a new mutable list, so later
 * changes to dataList do not reach the adapter.
 */
class OrgRegistrationDemandMatchAdapter(private val dataList: List<HotRecordBean>?) :
    BaseSimpleRecyclerAdapter<HotRecordBean>(
        R.layout.item_org_registration_demand_match_rcv_item,
        dataList?.toMutableList() ?: arrayListOf<HotRecordBean>()
    ) {

    override fun onBindItemView(itemView: View, position: Int, data: HotRecordBean) {
        itemView.findViewById<TextView>(R.id.tv_content).text = data.name
        // Any value other than true gets the red cross, so there is no third state.
        when (data.isMatch) {
            true -> itemView.findViewById<ImageView>(R.id.iv_content)
                .setImageResource(R.mipmap.icon_right_green)
            else -> itemView.findViewById<ImageView>(R.id.iv_content)
                .setImageResource(R.mipmap.icon_wrong_red)
        }
    }
}
