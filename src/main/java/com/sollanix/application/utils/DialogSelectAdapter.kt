/*
 * Single-choice list of strings, each drawn as a check box. selectedValue and selectedIndex hold
 * the choice. A tap on a row or its box stores both, rebinds every row so only that position stays
 * checked, then hands the string to itemClickListener.
 */
package com.sollanix.application.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

class DialogSelectAdapter(
    var items: List<String>,
    var selectedValue: String?,
    private var itemClickListener: (String) -> Unit
) : RecyclerView.Adapter<DialogSelectAdapter.MyViewHolder>() {

    /**
     * Stays 0 until onCreateViewHolder syncs it from selectedValue, where it becomes -1 if the
     * value is null or absent, so no box is checked.
     */
    var selectedIndex: Int = 0
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.checkBox.text = items[position]
        holder.checkBox.isChecked = selectedIndex == position

        // With items A, B, C, tapping C sets index 2 and value "C"; the full rebind then checks
        // only row 2.
        holder.itemView.singleClick {
            selectedIndex = position
            selectedValue = items[position]
            notifyDataSetChanged()
            itemClickListener(items[position])
        }
        holder.checkBox.singleClick {
            selectedIndex = position
            selectedValue = items[position]
            notifyDataSetChanged()
            itemClickListener(items[position])
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Recomputed on every holder creation, which stays consistent because each tap updates
        // index and value together.
        selectedIndex = items.indexOf(selectedValue)
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_item_select, parent, false)
        return MyViewHolder(itemView)
    }


    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.cb)
    }


    override fun getItemCount(): Int {
        return items.size
    }


}
