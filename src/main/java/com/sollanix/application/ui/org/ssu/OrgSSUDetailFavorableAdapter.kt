/*
 * Lists OrgFavorableBean items in the base adapter's single row layout; a null list becomes an
 * empty list, otherwise the items are copied into a new mutable list.
 */
package com.sollanix.application.ui.org.ssu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.bean.OrgFavorableBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class OrgSSUDetailFavorableAdapter(
    private val fragment: Fragment,
    private val favorables: List<OrgFavorableBean>?,
) :
    BaseSimpleRecyclerAdapter<OrgFavorableBean>(
        R.layout.item_org_detail_favorable,
        favorables?.toMutableList() ?: arrayListOf()
    ) {

    override fun onBindItemView(itemView: View, position: Int, itemData: OrgFavorableBean) {
        // For example, orderNumber 2 with text "X" shows "2. X".
        itemView.findViewById<TextView>(R.id.tv_content).text =
            "${itemData.orderNumber}. ${itemData.text}"
    }

}
