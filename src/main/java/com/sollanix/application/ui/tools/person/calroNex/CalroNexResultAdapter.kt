/*
 * A RecyclerView adapter showing a checkable list of OrgDetailBean or OrgCooperation rows and
 * tracking the chosen ones as string ids in selectedIds. Tapping a row flips its checkbox, adds or
 * removes the id, calls the item-check listener and syncs the optional header select-all checkbox.
 * selectAll refills or clears selectedIds from items and posts a redraw through the RecyclerView
 * captured in onAttachedToRecyclerView, so no redraw happens before attachment. The empty view
 * gets an optional icon, text and click callback.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick

/**
 * @param useStudysiteId Boolean? 为 true 时 OrgCooperation 以 studysiteId 作为选中标识，否则以 id 作为选中标识
 */
class CalroNexResultAdapter(
    val useStudysiteId: Boolean? = null,
    private val showEmptyIcon: Int? = null,
    private val emptyContent: SpannableStringBuilder? = null,
    val onEmptyClick:(()-> Unit)? = null
) : BaseSimpleRecyclerAdapter<Any>(R.layout.item_org_or_company_select) {
    /**
     * When true, every bound row shows checked regardless of selectedIds; it is recomputed after
     * each row tap.
     */
    private var allSelected = false
    private var selectAllBox: CheckBox? = null
    private var recyclerView: RecyclerView? = null
    private var itemCheckListener: (() -> Unit)? = null

    /**
     * Holds OrgDetailBean.id, or OrgCooperation studysiteId/id depending on useStudysiteId, in the
     * order they were selected.
     */
    val selectedIds = mutableListOf<String>()

    fun setupSelectAll(checkBox: CheckBox, checkSelectAll: Boolean) {
        // The checkbox's parent is made the tap target, so the checkbox must sit inside a View
        // container.
        val parent = checkBox.parent as View
        parent.onClick { // 设置了条目本身可以相应点击
            // The box is flipped first, then its new state drives selectAll.
            checkBox.isChecked = !checkBox.isChecked
            checkBox.let { it ->
                val isChecked = it.isChecked
                selectAll(isChecked)
            }
        }
        selectAllBox = checkBox
        // Pre-checks the header and selects every current item at setup time, so items should
        // already be set.
        if (checkSelectAll){
            checkBox.isChecked = true
            selectAll(true)
        }
    }

    fun selectAll(checked: Boolean) {
        allSelected = checked
        // Cleared in both cases so unchecking select-all deselects everything.
        selectedIds.clear()
        if (checked) {
            items?.forEach {
                if (it is OrgDetailBean) {
                    selectedIds.add(it.id)
                } else if (it is OrgCooperation) {
                    val add = if (useStudysiteId == true) it.studysiteId else it.id
                    // Items of any other type are skipped; a null OrgCooperation id throws here.
                    selectedIds.add(add!!)
                }
            }
        }
        // Posted so the redraw runs on the next frame; if the adapter is not attached,
        // recyclerView is null and rows keep their old state until rebound.
        recyclerView?.post {
            notifyDataSetChanged()
        }
        // Fires even when nothing changed, so listeners should read selectedIds rather than assume
        // a delta.
        itemCheckListener?.invoke()
    }

    fun setItemCheckListener(onItemCheckChanged: () -> Unit) {
        itemCheckListener = onItemCheckChanged
    }

    override fun onEmptyViewBound(emptyView: View) {
        if (showEmptyIcon != null){
            emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(showEmptyIcon)
        }
        emptyContent?.let {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = it
        }
        emptyView.onClick {
            onEmptyClick?.invoke()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Any) {
        if (itemData is OrgDetailBean) {
            // Because rows are recycled, the checkbox state is reset from allSelected and
            // selectedIds on every bind.
            itemView.findViewById<CheckBox>(R.id.cb).isChecked =
                allSelected || selectedIds.contains(itemData.id)
            itemView.findViewById<ImageFilterView>(R.id.iv_logo).apply {
                loadImage(
                    itemView.context,
                    MediaUtils.getMediaUrl(itemData.logo),
                    placeholder = R.mipmap.ic_default_org_logo
                )
            }
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
            itemView.onClick {
                // The row state comes from the checkbox on screen, not from selectedIds.
                val isChecked = itemView.findViewById<CheckBox>(R.id.cb).isChecked
                itemView.findViewById<CheckBox>(R.id.cb).isChecked = !isChecked
                val checked = itemView.findViewById<CheckBox>(R.id.cb).isChecked
                if (checked) {
                    if (!selectedIds.contains(itemData.id))
                        selectedIds.add(itemData.id)
                } else {
                    selectedIds.remove(itemData.id)
                }
                itemCheckListener?.invoke()
                // Example: with 3 items, checking the third gives 3 >= 3, so the header becomes
                // checked; unchecking one gives 2, so it clears.
                allSelected = selectedIds.size >= itemCount
                selectAllBox?.isChecked = allSelected
            }
        } else if (itemData is OrgCooperation) {
            // Must match the key chosen in selectAll and the click handler below, or bound state
            // and stored ids disagree.
            val selId = if (useStudysiteId == true) itemData.studysiteId else itemData.id
            itemView.findViewById<CheckBox>(R.id.cb).isChecked =
                allSelected || selectedIds.contains(selId)
            itemView.findViewById<ImageFilterView>(R.id.iv_logo).apply {
                loadImage(
                    itemView.context,
                    MediaUtils.getMediaUrl(itemData.logo),
                    placeholder = R.mipmap.ic_default_org_logo
                )
            }
            itemView.findViewById<TextView>(R.id.tv_name).text = itemData.studysiteName
            itemView.onClick {
                val isChecked = itemView.findViewById<CheckBox>(R.id.cb).isChecked
                itemView.findViewById<CheckBox>(R.id.cb).isChecked = !isChecked
                val checked = itemView.findViewById<CheckBox>(R.id.cb).isChecked
                val add = if (useStudysiteId == true) itemData.studysiteId else itemData.id
                if (checked) {
                    if (!selectedIds.contains(add))
                        // The null check happens only when adding; remove with a null id simply
                        // finds nothing.
                        selectedIds.add(add!!)
                } else {
                    selectedIds.remove(add)
                }
                itemCheckListener?.invoke()
                allSelected = selectedIds.size >= itemCount
                selectAllBox?.isChecked = allSelected
            }
        }
    }
}
