/*
 * Shows each session time in list as one text row, formatted as start~end followed by the 1-based
 * session number, through a holder that treats the inflated row itself as the text view.
 */
package com.sollanix.application.ui.detail.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityTimeBean
import app.util2.DateUtils

class ActivityDetailTimeAdapter(var list: List<ActivityTimeBean>) :
    RecyclerView.Adapter<ActivityDetailTimeAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityDetailTimeAdapter.MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_detail_time, parent, false)
        return object : MyViewHolder(view) {}
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView
        init {
            // The root of item_activity_detail_time must be a TextView, or this cast throws.
            textView = itemView as TextView
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Both times must be non-null, or the assertions throw; the third entry shows session
        // number 3.
        val startTime = DateUtils.formatToMinute(list[position].startTime!!)
        val endTime = DateUtils.formatToMinute(list[position].endTime!!)
        holder.textView.text = "$startTime~$endTime (场次${position + 1})"
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
