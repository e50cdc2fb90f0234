/*
 * Shows each entry of a name-to-icon map as a grid cell with an image and a text label, and
 * reports the tapped entry's name to onItemClick. Positions follow the map's iteration order.
 */
package com.sollanix.application.ui.user.uncertifiedIdentitySelect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.common.onSingleClick

class PopwindowGridAdapter(
    private var map: Map<String, Int>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<PopwindowGridAdapter.MyViewHolder>() {
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Keys and values are turned into lists on every bind and read at the same index, so the
        // icon and label come from the same entry.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon)
            .setImageResource(map.values.toList()[position])
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            map.keys.toList()[position]
        // The click passes the label text, not the icon resource.
        holder.itemView.onSingleClick {
            onItemClick.invoke(map.keys.toList()[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_popwindow_grid, parent, false)
        return object : MyViewHolder(itemView) {}
    }


    override fun getItemCount(): Int {
        return map.size
    }
}
