/*
 * Shows IndicationBean rows, each with a name label, an editable project count and a delete
 * button, and reports deletions by position through onRemove. Before each bind attaches a
 * ProjectCountWatcher for its bean, it detaches the watcher left in the edit text's tag by an
 * earlier bind. That order means the setText on a recycled view writes into the newly bound bean,
 * not into the bean that view showed before.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnThrottledClickListener
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import app.popup2.LengthLimitFilter

class AddIndicationAdapter constructor(
    list: MutableList<IndicationBean>,
    private val onRemove: (Int) -> Unit
) : BaseSimpleRecyclerAdapter<IndicationBean>(R.layout.item_add_research_product, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: IndicationBean) {
        // When the name equals this literal and categoryName is set and differs from it, the label
        // gains a category prefix. Otherwise the plain name is shown.
        if (itemData.name == "其他") {
            if (!itemData.categoryName.isNullOrEmpty() && itemData.categoryName != "其他") {
                if (itemData.categoryName?.contains("-") == true) {
                    // Only the text before the first hyphen is kept. For example, categoryName
                    // "A-B" with that name gives "A-" followed by the name.
                    val parts = itemData.categoryName!!.split("-")
                    itemView.findViewById<TextView>(R.id.tv_name).text =
                        parts.first() + "-" + itemData.name
                } else {
                    itemView.findViewById<TextView>(R.id.tv_name).text =
                        itemData.categoryName + "-" + itemData.name
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        }

        itemView.findViewById<BLEditText>(R.id.et_project_num).filters =
            arrayOf(LengthLimitFilter())

        // Without this removal, the old watcher would still be attached and the setText below
        // would overwrite the previously bound bean's count.
        if (itemView.findViewById<BLEditText>(R.id.et_project_num).tag is TextWatcher) {
            itemView.findViewById<BLEditText>(R.id.et_project_num).removeTextChangedListener(
                itemView.findViewById<BLEditText>(
                    R.id.et_project_num
                ).tag as TextWatcher
            )
        }

        // The watcher stores null for empty text or "0", so rebinding such a row shows and stores
        // 1.
        if (itemData.projectCount == null) {
            itemData.projectCount = 1
        }

        // The text is set before the new watcher is attached, so this setText does not trigger it.
        itemView.findViewById<BLEditText>(R.id.et_project_num)
            .setText(itemData.projectCount.toString())

        val projectCountWatcher = ProjectCountWatcher(itemData)
        itemView.findViewById<BLEditText>(R.id.et_project_num)
            .addTextChangedListener(projectCountWatcher)

        itemView.findViewById<BLEditText>(R.id.et_project_num).tag = projectCountWatcher

        // The position is captured at bind time and passed to onRemove unchanged.
        itemView.findViewById<BLTextView>(R.id.tv_delete).setOnThrottledClickListener {
            onRemove(position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂未设置适应症"
    }
}
