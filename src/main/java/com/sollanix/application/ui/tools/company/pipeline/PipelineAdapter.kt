/*
 * Binds each PipelineBean to a row of item_pipeline_list by filling four text views from the bean.
 * It routes the edit and delete buttons to the two callbacks the caller supplies. When the list is
 * empty, the empty view shows a fixed message.
 */
package com.sollanix.application.ui.tools.company.pipeline

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval

class PipelineAdapter(
    list: MutableList<PipelineBean>,
    val onEdit: (PipelineBean, Int) -> Unit,
    val onDelete: (PipelineBean, Int) -> Unit
) : BaseSimpleRecyclerAdapter<PipelineBean>(
    R.layout.item_pipeline_list,
    list
) {
    override fun onBindItemView(itemView: View, position: Int, itemData: PipelineBean) {
        itemView.findViewById<TextView>(R.id.tv_title).text = itemData.name
        itemView.findViewById<TextView>(R.id.tv_therapyAreaText).text = itemData.therapyAreaText
        itemView.findViewById<TextView>(R.id.tv_targetSpotText).text = itemData.targetSpot
        itemView.findViewById<TextView>(R.id.tv_stateText).text = itemData.productPipelineStateText
        // The position handed to the callbacks is the one captured when this row was bound, paired
        // with that bean.
        itemView.findViewById<TextView>(R.id.tv_edit).clickWithInterval {
            onEdit(itemData,position)
        }
        itemView.findViewById<TextView>(R.id.tv_delete).clickWithInterval {
            onDelete(itemData,position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无数据"
    }
}
