/*
 * Shows five fixed trial-status filter labels with single selection by position. selectedIndex
 * starts at 0, so the first label is highlighted before any tap. A tap passes the row index to
 * onItemClick, stores it as the selection and rebinds every row to move the highlight.
 */
package com.sollanix.application.ui.org.researcher.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

class ResearcherTrialStatusAdapter(private val onItemClick: (Int) -> Unit) :
    RecyclerView.Adapter<ResearcherTrialStatusAdapter.MyViewHolder>() {

    private var selectedIndex=0

    /**
     * Callers receive indexes into this list, so 0 means the first label and 4 the last.
     * Reordering the list changes what each index means.
     */
    private val statuses = listOf("全部", "进行中", "已完成", "已暂停", "已终止")

    /**
     * Returns the constructor callback so other code can call the same handler.
     */
    fun getOnItemClick(): (Int) -> Unit {
        return onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_trial_status, parent, false)
        return object : MyViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.statusView.text = statuses[position]
        holder.statusView.setTextColor(Color.parseColor(if (selectedIndex==position) "#FFA840" else "#CCCCCC"))

        holder.itemView.clickWithDebounce {
            onItemClick(position)
            selectedIndex=position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return statuses.size
    }

       open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var statusView = itemView.findViewById<TextView>(R.id.tv_status)
    }

}
