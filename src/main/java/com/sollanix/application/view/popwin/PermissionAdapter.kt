/*
 * Backs a permission checklist whose first row is a synthetic "all modules" toggle followed by the
 * source permissions. Each bean's granted flag drives its checkbox, and grantedItems mirrors the
 * granted source rows without the toggle row. Clicks on either kind of row keep the toggle row and
 * grantedItems consistent with each other.
 */
package com.sollanix.application.view.popwin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean

class PermissionAdapter(
    private val mode: Int,
    private val sourceList: List<OrgCompanyPermissionBean>?,
    private var isAudit: Boolean? = false
) :
    RecyclerView.Adapter<PermissionAdapter.MyViewHolder>() {
    // view data
    private val items = mutableListOf<OrgCompanyPermissionBean>()
    /**
     * This returns the live list, including the synthetic first row.
     */
    fun getItems() = items

    // 已授权
    private val grantedItems = arrayListOf<OrgCompanyPermissionBean>()
    /**
     * The list starts empty; granted flags already set on source beans are not added to it in
     * init.
     */
    fun getGrantedItems() = grantedItems

    // 已授权列表
    fun getGrantedList(): List<OrgCompanyPermissionBean> {
        // This returns the same list object as getGrantedItems.
        return grantedItems
    }

    init {
        // Index 0 is reserved for this synthetic row, and all click logic below relies on that
        // position.
        items.add(OrgCompanyPermissionBean("所有模块", false, false, "", ""))
        items.addAll(sourceList ?: arrayListOf())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        items[position].apply {
            holder.checkBox.text = this.displayName
            holder.checkBox.isChecked = this.granted
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state.
            holder.checkBox.setOnClickListener {
                if (position == 0) {
                    // 点击所有模块
                    if (holder.checkBox.isChecked) {
                        items.forEach { it.granted = true }
                        grantedItems.clear()
                        grantedItems.addAll(items)
                        // Dropping index 0 keeps the synthetic row out of the granted list.
                        grantedItems.removeAt(0)
                    } else {
                        items.forEach { it.granted = false }
                        grantedItems.clear()
                    }
                    notifyDataSetChanged()
                } else {
                    if (holder.checkBox.isChecked) {
                        items[position].granted = true
                        grantedItems.add(items[position])
                        // All source rows are granted once the count equals items.size minus one.
                        // With 3 source rows, items.size is 4, so the third check reaches 3 and
                        // ticks the toggle row.
                        if (grantedItems.size == items.size - 1) {
                            items[0].granted = true
                            notifyDataSetChanged()
                        }
                    } else {
                        items[position].granted = false
                        grantedItems.remove(items[position])
                        // Unchecking any single row clears the toggle row and refreshes the list
                        // so its box updates.
                        if (items[0].granted) {
                            items[0].granted = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if(isAudit==true){
                    R.layout.item_permission_checkbox_audit
                }else{
                    R.layout.item_permission_checkbox
                },
                parent,
                false
            )
        ) {}
    }

    /**
     * Open so onCreateViewHolder can return an anonymous subclass of it.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_permission)
    }
}
