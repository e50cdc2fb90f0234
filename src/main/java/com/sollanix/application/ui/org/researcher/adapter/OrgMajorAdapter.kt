/*
 * Binds each OrgMajorItemBean into an item_org_major row, showing its name and its
 * investigatorCount followed by a fixed suffix. BaseSimpleRecyclerAdapter holds the list and
 * inflates the rows.
 */
package com.sollanix.application.ui.org.researcher.adapter

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgMajorItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import views.ViewFinder

class OrgMajorAdapter(items: MutableList<OrgMajorItemBean>) :
    BaseSimpleRecyclerAdapter<OrgMajorItemBean>(R.layout.item_org_major, items) {
    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: OrgMajorItemBean
    ) {
        ViewFinder.find(itemView, R.id.tv_major, TextView::class.java).text = itemData.name
        // The count is placed before the suffix, so a count of 3 renders as "3研究者".
        ViewFinder.find(itemView, R.id.tv_researcher_count, TextView::class.java).text =
            "${itemData.investigatorCount}研究者"

    }
}
