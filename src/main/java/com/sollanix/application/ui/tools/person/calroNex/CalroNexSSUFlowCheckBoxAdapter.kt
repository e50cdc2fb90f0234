/*
 * A RecyclerView adapter for a multi-select list of SSUValueBean, keeping selected values and
 * their texts in two parallel lists in tap order. joinSelectedValues and joinSelectedTexts turn
 * them into comma- and slash-separated strings, and clearSelection empties both and redraws. Each
 * check change calls onCheckChanged.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick

class CalroNexSSUFlowCheckBoxAdapter(
    private val onCheckChanged: () -> Unit
) : BaseSimpleRecyclerAdapter<SSUValueBean>(R.layout.item_checkbox) {

    /**
     * Index-aligned with selectedTexts as long as texts are unique.
     */
    private val selectedValues = mutableListOf<Int>()
    private val selectedTexts = mutableListOf<String>()
    fun clearSelection(){
        selectedValues.clear()
        selectedTexts.clear()
        notifyDataSetChanged()
    }

    fun joinSelectedTexts(): String = selectedTexts.joinToString("/")
    fun joinSelectedValues(): String = selectedValues.joinToString(",")

    override fun onBindItemView(itemView: View, position: Int, itemData: SSUValueBean) {
        itemView.findViewById<TextView>(R.id.tv).text = itemData.text
        // The listener is detached before setting isChecked so restoring a recycled row's state
        // does not add, remove or fire onCheckChanged.
        itemView.findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener(null)
        itemView.findViewById<CheckBox>(R.id.cb).isChecked = selectedValues.contains(itemData.value)
        itemView.findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { _, b ->
            if (b) {
                // Guards against double adds when the same value is checked again.
                if (!selectedValues.contains(itemData.value)) {
                    selectedValues.add(itemData.value)
                    selectedTexts.add(itemData.text)
                }
            } else {
                selectedValues.remove(itemData.value)
                // Removes only the first matching text, so duplicate texts can drift out of step
                // with selectedValues.
                selectedTexts.remove(itemData.text)
            }
            onCheckChanged()
        }
        // Tapping the label just toggles the checkbox; the listener above then updates the lists.
        itemView.findViewById<TextView>(R.id.tv).onClick {
            val isChecked = itemView.findViewById<CheckBox>(R.id.cb).isChecked
            itemView.findViewById<CheckBox>(R.id.cb).isChecked = !isChecked
        }
    }
}
