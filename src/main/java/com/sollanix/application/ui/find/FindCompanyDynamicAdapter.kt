/*
 * Shows company change entries as rows of time and content, and a tap on a row opens
 * companyDetailFragment with that entry's company id. getItemCount and getChanging work together
 * so that longer lists scroll without end: the count becomes Int.MAX_VALUE and every position
 * wraps back into the list through a modulo. setData replaces the contents in place and rebinds
 * everything.
 */
package com.sollanix.application.ui.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyChanging
import com.sollanix.lylib.common.setDebouncedClick
import app.util.valueIf

class FindCompanyDynamicAdapter(val fragment: Fragment, var changings: MutableList<CompanyChanging>) : RecyclerView.Adapter<FindCompanyDynamicAdapter.MyViewHolder>() {

    fun getChanging(position : Int) : CompanyChanging{
        // Position 7 with five entries maps to index 2. Callers must guard against an empty list,
        // because the modulo divides by its size.
        return changings[position%changings.size]
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The early return keeps getChanging from dividing by zero when the list is empty.
        if (changings.isEmpty()){
            return
        }
        val changing = getChanging(position)
        holder.timeView.text = changing.changingTime
        holder.contentView.text = changing.changingContent

        // The entry is captured per bind, so a recycled holder navigates with the company id of
        // whatever it shows now.
        holder.itemView.setDebouncedClick {
            fragment.findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", changing.companyId)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_find_company_dynamic, parent, false)
        return MyViewHolder(root)
    }

    // more than three entries are repeated endlessly
    override fun getItemCount(): Int {
        return valueIf(changings.size <= 3, changings.size) ?: Int.MAX_VALUE
    }

    /**
     * The existing list object is cleared and refilled rather than replaced, and the full notify
     * rebinds every visible row.
     */
    fun setData(data: MutableList<CompanyChanging>) {
        changings.clear()
        changings.addAll(data)
        notifyDataSetChanged()
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView = itemView.findViewById<TextView>(R.id.tv_time)
        val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    }
}
