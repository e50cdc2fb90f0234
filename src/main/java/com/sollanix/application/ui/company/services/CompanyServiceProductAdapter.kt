/*
 * Binds research products into rows showing each product's name and project count, and sets a
 * no-results message on the base adapter's empty view.
 */
package com.sollanix.application.ui.company.services

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class CompanyServiceProductAdapter(list: MutableList<ResearchProductBean>) :
        BaseSimpleRecyclerAdapter<ResearchProductBean>(R.layout.item_company_product, list) {
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: ResearchProductBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        // The count is turned into a String because TextView.setText with an Int would be taken as
        // a string resource id.
        itemView.findViewById<TextView>(R.id.tv_projectNum).text = itemData.projectCount.toString()
    }

}
