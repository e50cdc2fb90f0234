/*
 * Binds the list of chosen indications: each row shows the item's name, and a close icon reports
 * that row's position through onRemove. The adapter never removes items from its list itself, so
 * updating the list and notifying the adapter is left to onRemove.
 */
package com.sollanix.application.ui.tools.person.filterCompany.indication

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval

class IndicationFilterAdapter(list: MutableList<IndicationBean>,val onRemove: (Int) -> Unit) :
    BaseSimpleRecyclerAdapter<IndicationBean>(R.layout.item_indication_filter, list = list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: IndicationBean) {
        // Generic "其他" entries are prefixed with their (top-level) category name
        if (itemData.name == "其他" && !itemData.categoryName.isNullOrEmpty() && itemData.categoryName != "其他"){
            if (itemData.categoryName?.contains("-") == true){
                // Only the first dash-separated segment is kept; deeper levels of the category
                // path are dropped.
                val path = itemData.categoryName.split("-")
                itemView.findViewById<TextView>(R.id.tv_name).text = "${path.first()}-${itemData.name}"
            }else{
                itemView.findViewById<TextView>(R.id.tv_name).text = "${itemData.categoryName}-${itemData.name}"
            }

        }else{
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        }
        itemView.findViewById<ImageView>(R.id.iv_close).clickWithInterval {
            // The position is the one captured when the row was bound.
            onRemove(position)
        }
    }
}
