/*
 * Lists filter options for a popup. The option whose name equals choseStr gets the highlight color
 * and all others the normal text color. isWide sets every row's minimum width to 87 or 72 dp. Both
 * values are fixed at construction, so a different selection needs a new adapter.
 */
package com.sollanix.application.ui.document.search

import android.view.View
import androidx.core.content.ContextCompat
import com.sollanix.application.R
import com.sollanix.application.bean.DocSearchTypeBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils

class DocSearchPopAdapter(
    list: List<DocSearchTypeBean>,
    private val choseStr: String,
    private val isWide: Boolean
) :
    BaseSimpleRecyclerAdapter<DocSearchTypeBean>(R.layout.item_doc_search_pop, list.toMutableList()) {
    override fun onBindItemView(itemView: View, i: Int, itemData: DocSearchTypeBean) {
        itemView.findViewById<BLTextView>(R.id.tv_content).text = itemData.name
        // Both branches set a color, so a recycled view never keeps the highlight from an earlier
        // option.
        if (choseStr == itemData.name) {
            itemView.findViewById<BLTextView>(R.id.tv_content)
                .setTextColor(ContextCompat.getColor(context, R.color.e0701b))
        } else {
            itemView.findViewById<BLTextView>(R.id.tv_content)
                .setTextColor(ContextCompat.getColor(context, R.color.c333333))
        }
        if (isWide){
            itemView.findViewById<BLTextView>(R.id.tv_content).minWidth = AutoSizeUtils.dp2px(context,87f)
        }else{
            itemView.findViewById<BLTextView>(R.id.tv_content).minWidth = AutoSizeUtils.dp2px(context,72f)
        }
    }

}
