/*
 * Lists province names for a single choice and highlights the row at selectedPosition with a
 * colour and a visible icon. Taps are reported through onSelect. The adapter never changes
 * selectedPosition itself; the caller sets it and refreshes.
 */
package com.sollanix.application.view.popwin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.lylib.common.clickWithInterval

class ProvinceAdapter(val onSelect: (ProvinceCodeBean)->Unit): RecyclerView.Adapter<ProvinceAdapter.MyViewHolder>() {

    var provinces: MutableList<ProvinceCodeBean> = arrayListOf()
    /**
     * -1 matches no position, so no row is highlighted.
     */
    var selectedPosition = -1
    open class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_province_name)
        var iconView: ImageView = itemView.findViewById(R.id.iv_province_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_province, parent, false)
        return object :MyViewHolder(view){

        };
    }

    override fun getItemCount() = provinces.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.nameView.text = provinces[position].name
        if (selectedPosition == position) {
            holder.nameView.setTextColor(holder.nameView.context.resources.getColor(R.color.org_button_bg))
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.nameView.setTextColor(Color.parseColor("#111111"))
            // INVISIBLE keeps the icon's space reserved, so highlighted and plain rows keep the
            // same layout.
            holder.iconView.visibility = View.INVISIBLE
        }
        // The handler uses the position captured at bind time to pick the province it passes on.
        holder.itemView.clickWithInterval {
            onSelect(provinces[position])
        }
    }
}
