/*
 * Shows one editable row per research product: its name, a project count field that writes back
 * into the bean, and a delete button that reports the row position to the owning fragment. Rows
 * are recycled, so each binding stores its watcher in the edit text's tag. The next binding
 * removes that old watcher before setting new text, so filling the field for one bean never writes
 * into another.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.click
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import app.popup2.LengthLimitFilter

class AddResearchProductAdapter(
    list: MutableList<ResearchProductBean>,
    private val onRemove: (Int) -> Unit
) : BaseSimpleRecyclerAdapter<ResearchProductBean>(R.layout.item_add_research_product, list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: ResearchProductBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        val etProjectNum = itemView.findViewById<BLEditText>(R.id.et_project_num)
        etProjectNum.let { et ->
            et.filters = arrayOf(LengthLimitFilter())
            // 先取出当前的watcher移除
            val oldWatcher = et.tag
            // The old watcher still points at the previously bound bean; if it stayed attached,
            // the setText below would overwrite that bean's count.
            if (oldWatcher is TextWatcher) {
                et.removeTextChangedListener(oldWatcher)
            }
            // 再设置文本，不走watcher
            if (itemData.projectCount == null) {
                itemData.projectCount = 1
            }
            et.setText(itemData.projectCount.toString())
            val newWatcher = ProjectCountWatcher(itemData)
            et.addTextChangedListener(newWatcher)
            // Keeping the watcher in the tag lets the next bind of this recycled view find and
            // remove it.
            et.tag = newWatcher
        }
        itemView.findViewById<BLTextView>(R.id.tv_delete).click {
            // The position is captured at bind time and handed to onRemove, which the fragment
            // uses to remove that item.
            onRemove.invoke(position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂未设置研究产品"
    }

    private class ProjectCountWatcher(val bean: ResearchProductBean) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text or a lone "0" stores null, which saveProducts in the fragment rejects;
            // any other text is parsed as an integer.
            if (s.isNullOrEmpty() || s.toString() == "0") {
                bean.projectCount = null
            } else {
                bean.projectCount = s.toString().toInt()
            }
        }
    }
}
