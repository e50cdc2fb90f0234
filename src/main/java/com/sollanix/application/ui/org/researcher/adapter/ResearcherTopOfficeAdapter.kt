/*
 * Presents OfficeDetailBean names as a single-select list that reuses the item_trial_status
 * layout. Selection is kept by id in selectedOfficeId, which starts null, so no office is
 * highlighted before a tap. A tap reports the office through onOfficeClick, stores its id and
 * rebinds all rows to move the highlight. officeList and onOfficeClick must be set before binding.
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
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.lylib.common.clickWithDebounce

class ResearcherTopOfficeAdapter: RecyclerView.Adapter<ResearcherTopOfficeAdapter.MyViewHolder>() {

    lateinit var officeList: List<OfficeDetailBean>
    lateinit var onOfficeClick: (OfficeDetailBean) -> Unit
    private var selectedOfficeId:String? =null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_trial_status, parent, false)
        return object : MyViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val itemData = officeList[position]
        holder.statusView.text = itemData.name
        // The selected row's text is #FFA840 and every other row's text is #CCCCCC. Rows are
        // matched by id rather than position.
        holder.statusView.setTextColor(Color.parseColor(if (selectedOfficeId==itemData.id) "#FFA840" else "#CCCCCC"))

        holder.itemView.clickWithDebounce {
            onOfficeClick(itemData)
            selectedOfficeId=itemData.id
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return officeList.size
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var statusView = itemView.findViewById<TextView>(R.id.tv_status)
    }

}
