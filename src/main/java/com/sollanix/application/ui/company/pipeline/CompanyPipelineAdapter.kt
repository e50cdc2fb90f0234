/*
 * Binds each pipeline entry of a company into a row of the item layout, copying the state label,
 * name, therapy area and target straight from the bean without formatting, and writes a fixed
 * no-data message into the empty view when the list has no items.
 */
package com.sollanix.application.ui.company.pipeline

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.view.BLTextView

/**
 * 项目管线列表
 */
class CompanyPipelineAdapter(list: MutableList<PipelineBean>) :
    BaseSimpleRecyclerAdapter<PipelineBean>(R.layout.item_company_pipeline_list, list) {
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无数据"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: PipelineBean) {
        itemView.findViewById<BLTextView>(R.id.tv_state).text = itemData.productPipelineStateText
        itemView.findViewById<TextView>(R.id.tv_projectName).text = itemData.name
        itemView.findViewById<TextView>(R.id.tv_therapyAreaText).text = itemData.therapyAreaText
        itemView.findViewById<TextView>(R.id.tv_targetSpotText).text = itemData.targetSpot
    }

}
