/*
 * A list adapter for editable entries, in which each row edits the text of its bean and can delete
 * itself. Validation works through selectedPosition. refreshSelection points it at the first empty
 * row, and a row shows its error only when every row is empty and that row is the selected one.
 * addData and deleting a row both reset the selection, so the error is hidden until
 * refreshSelection runs again.
 */
package com.sollanix.application.ui.tools.org.ssu.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.sollanix.application.R
import com.sollanix.application.bean.OrgFavorableBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.view.CountEditText

class OrgFavorableAdapter(
    items: MutableList<OrgFavorableBean>,
    private val onDeleteListener: ((current: Int) -> Unit)? = null,
) : BaseSimpleRecyclerAdapter<OrgFavorableBean>(R.layout.item_org_favorable, items) {

    /**
     * A value of -1 means no row is marked for the error. Otherwise it is the index returned by
     * findFirstEmptyIndex.
     */
    private var selectedPosition = -1

    override fun addData(bean: OrgFavorableBean?, isSelected: Boolean) {
        selectedPosition = -1
        super.addData(bean, isSelected)
    }

    // 检查是否所有 EditText 都为空
    fun areAllEmpty(): Boolean {
        return items.all { isTextEmpty(it) }
    }

    //查找第一个为空的EditText的索引
    fun findFirstEmptyIndex(): Int? {
        items.forEachIndexed { index, item ->
            if (item.text.isNullOrEmpty()) return index
        }
        return null
    }

    // 获取所有已填写的数据
    fun getFilledItems(): List<OrgFavorableBean> {
        return items.filter { !it.text.isNullOrEmpty() }
    }

    fun isTextEmpty(itemData: OrgFavorableBean) = itemData.text.isNullOrEmpty()

    override fun getRecyclable(): Boolean? {
        return false
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: OrgFavorableBean) {
        itemView.findViewById<CountEditText>(R.id.et_favorable).run {
            setText1(itemData.text)
            addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimmed text is stored, so an entry made only of spaces counts as empty.
                    itemData.text = s?.toString()?.trim()
                    // The error is hidden as soon as this row has text, because the condition is
                    // then false.
                    if (!(areAllEmpty() && isTextEmpty(itemData))) {
                        itemView.findViewById<TextView>(R.id.tv_favorable_error).isVisible = false
                    }
                }

            })
        }

        // For example, with items ["", ""] refreshSelection sets selectedPosition to 0, so only
        // row 0 shows the error. With ["a", ""] areAllEmpty is false, so no row shows it.
        itemView.findViewById<TextView>(R.id.tv_favorable_error).isVisible =
            areAllEmpty() && isTextEmpty(itemData) && selectedPosition == position

        itemView.findViewById<TextView>(R.id.tv_index).text = "${position + 1}."
        itemView.findViewById<ImageView>(R.id.iv_delete).run {
            // The delete icon is hidden on the only remaining row, and the guard below also blocks
            // deleting it.
            isVisible = itemCount > 1
            onSingleClick {
                if (items.size == 1) return@onSingleClick
                items.removeAt(position)
                onDeleteListener?.invoke(items.size)
                selectedPosition = -1
                // A full refresh is needed because positions after the removed row shift. Their
                // index labels and their captured positions must be rebound.
                notifyDataSetChanged()
            }
        }
    }

    fun refreshSelection() {
        selectedPosition = findFirstEmptyIndex() ?: -1
        notifyDataSetChanged()
    }
}
