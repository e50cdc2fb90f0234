/*
 * Shows a list of GoodsServicesTypeBean names as text rows and styles the row at selectedPosition
 * with a larger size and a different color from the rest. The caller must assign items and
 * onItemClick before the list is first laid out, because both are lateinit and are read in
 * getItemCount and on tap. A tap reports the row position through onItemClick. Setting
 * selectedPosition does not refresh any rows by itself.
 */
package com.sollanix.application.ui.find.rank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.lylib.common.onIntervalClick

class CompanyRankAreaScreeningAdapter(
    ) :
    RecyclerView.Adapter<CompanyRankAreaScreeningAdapter.MyViewHolder>() {

    /**
     * Changes to this are not observed, so the caller has to notify the adapter afterwards, or
     * rows keep their old style until they are rebound.
     */
    var selectedPosition = 0

    lateinit var onItemClick: (pos: Int) -> Unit

    lateinit var items: List<GoodsServicesTypeBean>

    /**
     * An empty list still reports one row from getItemCount, and returning here leaves that row's
     * text unset.
     */
    override fun onBindViewHolder(holder: CompanyRankAreaScreeningAdapter.MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (items.isEmpty()){
            return
        }
        val bean = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.serviceName
        if (selectedPosition == position){
            holder.itemView.findViewById<TextView>(R.id.tv_name).
            setTextColor(holder.itemView.findViewById<TextView>(R.id.tv_name).context.resources.getColor(
                R.color.org_button_bg)
            )
            holder.itemView.findViewById<TextView>(R.id.tv_name).textSize = 14f
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(holder.itemView.findViewById<TextView>(R.id.tv_name).context.resources.getColor(
                R.color.c333333)
            )
            holder.itemView.findViewById<TextView>(R.id.tv_name).textSize = 12f
        }
        // The lambda captures the position from this bind, so it matches the row only while rows
        // are rebound after list changes.
        holder.itemView.onIntervalClick {
            onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyRankAreaScreeningAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_company_rank_services, parent ,false)
        return MyViewHolder(view)
    }



    /**
     * An empty list yields 1, which is the placeholder row that onBindViewHolder leaves blank.
     */
    override fun getItemCount() = if (!items.isNullOrEmpty()) items.size else 1

    override fun getItemViewType(position: Int) = if(items.isNullOrEmpty()) {
        0//没数据
    } else {
        1//数据内容
    }

    open class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) { }
}
