/*
 * Binds test-system entries into rows with a name and an optional remark; the incoming list is
 * copied into a mutable list for the base adapter.
 */
package com.sollanix.application.ui.company.services

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class CompanyServiceTestSystemAdapter(list: List<TestSystemBean>) :
        BaseSimpleRecyclerAdapter<TestSystemBean>(R.layout.item_service_company_test_system, list.toMutableList()){
    override fun onBindItemView(itemView: View, position: Int, itemData: TestSystemBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.text
        // Rows are recycled, so visibility is set in both branches; otherwise a remark hidden for
        // one item would stay hidden in a reused row that has one.
        if(itemData.remark.isNullOrEmpty()){
            itemView.findViewById<TextView>(R.id.tv_remark).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.tv_remark).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_remark).text = itemData.remark
        }
    }
}
