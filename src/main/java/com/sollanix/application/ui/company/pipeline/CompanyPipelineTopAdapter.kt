/*
 * Renders the state tabs above the pipeline list. Each tab is labelled with its state text and
 * count. The tab at selectedIndex gets a highlighted rounded background and text color, and the
 * rest get neutral ones.
 */
package com.sollanix.application.ui.company.pipeline

import android.graphics.Color
import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.PipelineTopBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 公司项目管线顶部
 */
class CompanyPipelineTopAdapter(list: MutableList<PipelineTopBean>) :
    BaseSimpleRecyclerAdapter<PipelineTopBean>(R.layout.item_company_pipeline_top, list) {
    /**
     * The fragment sets this and then calls notifyDataSetChanged, because changing the field alone
     * rebinds nothing.
     */
    var selectedIndex: Int = 0

    override fun onBindItemView(itemView: View, position: Int, itemData: PipelineTopBean) {
        // A zero count is left out of the label; otherwise the count follows a space, so a count
        // of 3 gives the state text followed by " 3".
        if(itemData.count == 0){
            itemView.findViewById<BLTextView>(R.id.tv_title).text = itemData.stateText.toString()
        }else{
            itemView.findViewById<BLTextView>(R.id.tv_title).text =
                itemData.stateText.plus(" ").plus(itemData.count)
        }
        if(selectedIndex == position) {
            // The 13dp corner radius is converted to pixels with AutoSizeUtils, and a fresh
            // drawable is built on every bind.
            val drawable = DrawableCreator.Builder().setCornersRadius(AutoSizeUtils.dp2px(context, 13f).toFloat())
                .setSolidColor(Color.parseColor("#FBF0E8")).build()
            itemView.findViewById<BLTextView>(R.id.tv_title).background = drawable
            itemView.findViewById<BLTextView>(R.id.tv_title).setTextColor(Color.parseColor("#CF7131"))
        }else{
            val drawable = DrawableCreator.Builder().setCornersRadius(AutoSizeUtils.dp2px(context, 13f).toFloat())
                .setSolidColor(Color.parseColor("#F8F8F8")).build()
            itemView.findViewById<BLTextView>(R.id.tv_title).background = drawable
            itemView.findViewById<BLTextView>(R.id.tv_title).setTextColor(Color.parseColor("#2D2D2D"))
        }
    }

}
