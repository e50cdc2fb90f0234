/*
 * Lists four fixed repeat options for a meeting. Each is worded from the weekday, week of month
 * and day of month of the millisecond timestamp in date. The row at selectedPosition is marked
 * selected, and tapping a row moves that mark.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

class EthicMeetingPeriodAdapter(
    private val context: Context,
    var date: Long
) : RecyclerView.Adapter<EthicMeetingPeriodAdapter.MyViewHolder>() {

    /**
     * Index of the chosen option, 0 to 3; it starts at 0, the weekly option.
     */
    var selectedPosition = 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEthicDate: TextView = itemView.findViewById(R.id.tv_period_date)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // With date 0 the row is not bound at all, so its text, selection and click listener stay
        // as the layout or a recycled holder left them.
        if (date != 0L){
            val dayName = DateUtils.getWeekdayName(date)
            val weekOfMonth = DateUtils.getWeekOfMonth(date)
            val dayOfMonth = DateUtils.getDayOfMonth(date)
            val tips = when (position){
                0 -> "每周（每周的${dayName}）"
                1 -> "每两周 (每两周的${dayName})"
                // A weekOfMonth of 5 is worded as the last such weekday; for example, weekOfMonth
                // 2 on a Tuesday reads as the second Tuesday of each month.
                2 -> "每月 (每月的${if (weekOfMonth == 5) "最后一" else "第$weekOfMonth"}个${dayName})"
                3 -> "每月 (每月${dayOfMonth}日)"
                else -> ""
            }
            holder.tvEthicDate.text = tips
            holder.tvEthicDate.isSelected = selectedPosition == position
            // The click keeps the position captured at bind time, which is why the lint warning is
            // suppressed; notifyDataSetChanged rebinds every row so the old selection clears.
            holder.tvEthicDate.clickWithDebounce {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_ethic_period,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Fixed at four, one row for each branch of the when above.
        return 4
    }

}
