/*
 * Shows permission beans as checkboxes and keeps the checked ones in selectedList. In mode 0, init
 * removes one named entry from the caller's list, clears every granted flag, and copies the rest
 * into displayList. After that, each click writes granted and updates selectedList, and the
 * callback reports whether every row is checked. In other modes, a row's state comes from the
 * originalList entry with the same displayName, and checked matches are gathered into selectedList
 * as rows bind. auditMode picks the row layout.
 */
package com.sollanix.application.view.popwin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean

class PopPermissionAuditAdapter(
    private val mode: Int,
    private val originalList: MutableList<OrgCompanyPermissionBean>?,
    var auditMode: Boolean?,
    onCheckChange: (Boolean) -> Unit,
) : RecyclerView.Adapter<PopPermissionAuditAdapter.MyViewHolder>() {
    private var checkChangeListener: ((Boolean) -> Unit)? = onCheckChange

    /**
     * getItemCount and binding read only this list. Init fills it only in mode 0; in other modes
     * it holds whatever callers add.
     */
    val displayList: MutableList<OrgCompanyPermissionBean> =
        mutableListOf<OrgCompanyPermissionBean>()

    // 存储被选中的数据
    val selectedList: ArrayList<OrgCompanyPermissionBean> = ArrayList()
    /**
     * Returns selectedList itself, not a copy, so later checks and unchecks show up in the
     * returned list.
     */
    fun getSelectedItems(): List<OrgCompanyPermissionBean> {
        // 返回被选中的数据
        return selectedList
    }

    override fun getItemCount() = displayList.size
    init {
        if(mode== 0){
            // These calls change the caller's list and its beans in place. displayList shares
            // those objects, so every box starts unchecked and selectedList starts empty.
            originalList?.removeIf { it.name.equals("Membership.AppStudysiteTools.MyProfile") }
            originalList?.filter { it.granted == true }?.forEach { it.granted = false }
            displayList.addAll(originalList ?: arrayListOf())
        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mode == 0) {
            holder.checkBox.text = displayList[position].displayName
            holder.checkBox.isChecked = displayList[position].granted == true
            holder.checkBox.setOnClickListener {

                // A click listener runs after the box has toggled, so isChecked is already the new
                // state.
                if (holder.checkBox.isChecked) {
                    displayList[position].granted = true
                    selectedList.add(displayList[position])
                } else {
                    displayList[position].granted = false
                    selectedList.remove(displayList[position])
                }
                // 通知是否全选
                checkChangeListener?.invoke(selectedList.size == displayList.size)
            }

        } else {
            // 查找原列表中匹配的项
            val selectedItem = originalList?.find { it.displayName == displayList[position].displayName }
            holder.checkBox.text = displayList[position].displayName

            // 如果找到了匹配的项并且 granted 为 true，则设置选中状态
            holder.checkBox.setOnCheckedChangeListener(null)
            if (selectedItem != null && selectedItem.granted == true) {
                holder.checkBox.isChecked = true
                // The contains check stops rebinding on scroll from adding the same item twice.
                if (!selectedList.contains(selectedItem)) selectedList.add(selectedItem)
            } else {
                holder.checkBox.isChecked = false
            }

            // When no match exists, toggling changes only the box. This listener never calls
            // checkChangeListener.
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // 如果选中，将对应的数据添加到列表中
                    selectedItem?.let { selectedList.add(it) }
                } else {
                    // 如果取消选中，从列表中移除对应的数据
                    selectedItem?.let { selectedList.remove(it) }
                }

            }
        }


    }


    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.cb_permission)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // auditMode is read only here, so changing it later affects only newly created holders.
        val layoutId = if (auditMode == true) {
            R.layout.item_permission_checkbox_audit
        } else {
            R.layout.item_permission_checkbox
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)

        return object : MyViewHolder(view) {
        }
    }
}
