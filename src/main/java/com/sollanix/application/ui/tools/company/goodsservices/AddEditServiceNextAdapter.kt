/*
 * Binds one service statistics row, showing the name together with the total count, where a null
 * count is shown as 0. The proportion line is hidden when the proportion is exactly "0%" and shown
 * with that proportion otherwise. The action label depends on whether any items exist.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.ServiceStatisticsBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import views.ViewFinder

class AddEditServiceNextAdapter(list: MutableList<ServiceStatisticsBean>) :
    BaseSimpleRecyclerAdapter<ServiceStatisticsBean>(R.layout.item_service_statistics, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: ServiceStatisticsBean) {
        ViewFinder.find(itemView, R.id.tv_name, TextView::class.java).text="${itemData.name} ${itemData.totalCount?:0}"
        // This is an exact string comparison, so a value such as null or "0.0%" still shows the
        // percent line.
        if(itemData.setProportion=="0%"){
            ViewFinder.find(itemView, R.id.tv_percent, TextView::class.java).visibility=View.GONE
        }else{
            ViewFinder.find(itemView, R.id.tv_percent, TextView::class.java).visibility=View.VISIBLE
            ViewFinder.find(itemView, R.id.tv_percent, TextView::class.java).text="${itemData.setProportion}的企业已设置"
        }

        // A null totalCount counts as 0 and gets the second label, while a count of 3, for
        // example, gets the first.
        if((itemData.totalCount?:0)>0){
            ViewFinder.find(itemView, R.id.tv_addEdit, TextView::class.java).text = "去编辑"
        }else{
            ViewFinder.find(itemView, R.id.tv_addEdit, TextView::class.java).text = "去添加"
        }
    }
}
