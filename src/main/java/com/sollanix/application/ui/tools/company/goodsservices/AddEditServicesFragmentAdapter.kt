/*
 * Binds a list of GoodsServicesTypeBean rows to one layout that holds two checkboxes, showing
 * cb_item when mode is 0 and cb_item_1 otherwise. In mode 0 a click on a row without existing
 * services goes to selectItem, which keeps only that row selected and reports its position to
 * onSelectListener. In other modes row 0 acts as a select-all toggle that onItemCheckClick keeps
 * in step with the other rows. The beans' isSelect flags are the shared state: every click
 * rewrites them and then calls notifyDataSetChanged, so all visible rows rebind from the beans.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.lylib.common.setOnThrottledClickListener
import app.util.showToast

class AddEditServicesFragmentAdapter constructor(
    private val mode: Int, // 0：单选，其他：多选
    private val readOnly: Boolean?,
    private val context: Context,
    private val items: MutableList<GoodsServicesTypeBean>?,
    private val onSelectListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<AddEditServicesFragmentAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The adapter reports zero items for a null or empty list, so this guard also stops a null
        // items from being indexed.
        if (!items.isNullOrEmpty()) {
            val bean = items[position]
            if (mode == 0) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = bean.serviceName
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = bean.isSelect
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).visibility = View.VISIBLE
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).visibility = View.GONE
                // A row whose bean already has services gets grey text and can never be selected.
                // When readOnly is true its checkbox is disabled. Otherwise it stays clickable,
                // but a click only shows a toast.
                if (bean.isHasServices) {
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(context.resources.getColor(R.color.gray_400))
                    if (readOnly == true) {
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item).isEnabled = false
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item).isFocusable = false
                        val drawable = context.getDrawable(R.drawable.selector_radio_hollow)
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                            .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    } else {
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item).isEnabled = true
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item).isFocusable = true
                        val drawable =
                            context.getDrawable(R.mipmap.icon_anonymous_uncheck_hollow)
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                            .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnThrottledClickListener {
                            showToast("该服务内容已存在,无需新建")
                        }
                    }
                } else {
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).isEnabled = true
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).isFocusable = true
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(context.resources.getColor(R.color.c333333))
                    val drawable = context.getDrawable(R.drawable.selector_radio_hollow)
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    // The position captured at bind time is what selectItem receives.
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setOnClickListener {
                            selectItem(position)
                        }
                }

            } else {
                // In multi-select mode the checkbox is the source of truth. The click handler
                // reads its new checked state back into the bean.
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).text = bean.serviceName
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).isChecked = bean.isSelect
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).visibility = View.GONE
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).visibility = View.VISIBLE
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1)
                    .setOnClickListener {
                        onItemCheckClick(position, holder)
                    }
            }
        }
    }

    private fun onItemCheckClick(position: Int, holder: MyViewHolder) {
        // With four rows where rows 1 and 2 are selected, checking row 3 makes the all-check true,
        // so row 0 becomes selected. Unchecking any of rows 1 to 3 afterwards clears row 0 again.
        if (position != 0) {
            items!![position].isSelect =
                holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).isChecked
            // The first item is checked only when all the others are
            items[0].isSelect = items.withIndex().all {
                if (it.index == 0) {
                    return@all true
                } else {
                    return@all it.value.isSelect
                }
            }
        } else {
            // Toggling row 0 copies its checked state to every row, row 0 included.
            items!!.forEach {
                it.isSelect = holder.itemView.findViewById<CheckBox>(R.id.cb_item_1).isChecked
            }
        }
        // A full refresh is needed because one click can change row 0 or every row, not just the
        // clicked one.
        notifyDataSetChanged()
    }

    private fun selectItem(position: Int) {
        // Only rows without existing services are rewritten, and rows with existing services keep
        // their isSelect unchanged. For example, clicking position 2 sets free row 2 to true and
        // every other free row to false.
        items!!.forEachIndexed { index, bean ->
            if (!bean.isHasServices) {
                bean.isSelect = index == position
            }
        }
        notifyDataSetChanged()
        // The listener fires after the redraw has been requested, and it receives the clicked
        // position.
        onSelectListener?.invoke(position)
    }

    override fun getItemCount(): Int {
        return if (!items.isNullOrEmpty()) items.size else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddEditServicesFragmentAdapter.MyViewHolder {
        // There is one view type. Each holder is an anonymous subclass of the open MyViewHolder
        // around the inflated row layout.
        return object : MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_edit_services_fragment, parent, false)
        ) {}
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
