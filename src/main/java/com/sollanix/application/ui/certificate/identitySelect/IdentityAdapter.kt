/*
 * Shows identity labels as a single-choice list of text chips, with text colours taken from the
 * style config and a background picked by organisation or company style. A checked-state list,
 * parallel to the items, and a selected index track the one chosen item. A click checks the new
 * item, unchecks and redraws the old one, then reports the item's text through the callback.
 * updateItems replaces the contents and resets both selection structures so they stay sized to the
 * new list.
 */
package com.sollanix.application.ui.certificate.identitySelect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityBean
import com.sollanix.lylib.common.singleClick
import identity.IdentitySelectBean

/**
 * showOrgStyle：是否显示机构样式
 * styleConfig：身份文字颜色配置
 * onSelected：选择回调
 */
class IdentityAdapter(
    private val context: Context,
    private val showOrgStyle: Boolean = false,
    private val styleConfig: IdentitySelectBean,
    private val items: MutableList<IdentityBean> = mutableListOf(),
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<IdentityAdapter.MyViewHolder>() {

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val identityText: TextView = itemView.findViewById(R.id.tv_company_or_org)
    }

    // 存储每个item的Checked状态
    private var checkedStates: MutableList<Boolean> = MutableList(items.size) { false }
    /**
     * -1 means nothing is selected; otherwise it indexes both items and checkedStates.
     */
    private var selectedIndex = -1
    val selectedItem: IdentityBean?
        get() = if (selectedIndex == -1) null else items[selectedIndex]

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.identityText.text = items[position]?.text
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        holder.identityText.setTextColor(
            Color.parseColor(
                if (checkedStates[position]) styleConfig.selectTextColor
                else styleConfig.unselectTextColor
            )
        )
        holder.identityText.setBackgroundResource(
            if (showOrgStyle) R.drawable.selector_org_identity else R.drawable.selector_company_identity
        )
        // Sets the selected state used by the background selector, matching the text colour chosen
        // above.
        holder.identityText.isSelected = checkedStates[position]

        // 绑定数据和处理点击事件
        holder.identityText.singleClick {
            // 更新当前item的状态
            if (!checkedStates[position]) {
                // Only an unselected item changes state: with item 2 selected, clicking item 5
                // checks 5, unchecks and redraws 2, then sets selectedIndex to 5.
                checkedStates[position] = true
                if (selectedIndex != -1) {
                    checkedStates[selectedIndex] = false
                    notifyItemChanged(selectedIndex) // 更新之前选中的item
                }
                selectedIndex = position
                // 更新当前item
                notifyItemChanged(position)
            }
            // Runs on every click, including a repeat click on the item that is already selected.
            onSelected(items[position].text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_identity, parent, false)
        return object : MyViewHolder(view) {}
    }

    fun updateItems(items: List<IdentityBean>) {
        this.items.clear()
        this.items.addAll(items)

        // 初始化所有item的Checked状态为false
        checkedStates = MutableList(items.size) { false }
        // Clearing the index stops selectedItem from returning an item at a stale position in the
        // new list.
        selectedIndex = -1

        notifyDataSetChanged() // 刷新数据
    }

}
