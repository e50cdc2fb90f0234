/*
 * Shows indications as list rows, each with its name and its project count as text. When the list
 * is empty, it sets the empty view's message saying there are no search results.
 */
package com.sollanix.application.ui.company.services

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class CompanyServiceIndicationAdapter(list:MutableList<IndicationBean>) : BaseSimpleRecyclerAdapter<IndicationBean>(R.layout.item_company_product,list) {
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: IndicationBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        itemView.findViewById<TextView>(R.id.tv_projectNum).text = itemData.projectCount.toString()
    }
}
