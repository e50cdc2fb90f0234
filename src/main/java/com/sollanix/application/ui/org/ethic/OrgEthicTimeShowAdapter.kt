/*
 * Shows every entry of a mutable list as a date and a weekday-and-time row, with no click or
 * delete handling. updateData refills that same list in place and redraws all rows. Any outside
 * holder of the list passed to the constructor sees the change too. Entries outside the current
 * year get the year on a second line at 11dp.
 */
package com.sollanix.application.ui.org.ethic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.MeetingDateDto
import me.jessyan.autosize.utils.AutoSizeUtils
import app.span.buildSpannableString
import app.util2.DateUtils

class OrgEthicTimeShowAdapter(
    val context: Context,
    var items: MutableList<MeetingDateDto>
) : RecyclerView.Adapter<OrgEthicTimeShowAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEthicDate: TextView = itemView.findViewById(R.id.tv_ethic_date)
        val tvEthicTime: TextView = itemView.findViewById(R.id.tv_ethic_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val convertView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_org_ethic_time_show, parent, false)
        return MyViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        items.let {
                holder.tvEthicTime.text =
                    "${DateUtils.getWeekdayOf(it[position].date)} ${if (it[position].time.isNullOrEmpty()) "" else it[position].time}"
                val yearInList = DateUtils.getYearText(it[position].date)
                val nowYear = DateUtils.getCurrentYearText()
                if (yearInList == nowYear) {
                    holder.tvEthicDate.text =
                        DateUtils.formatMonthDay(it[position].date)
                } else {
                    holder.tvEthicDate.buildSpannableString {
                        addText(
                            DateUtils.formatMonthDay(
                                it[position].date
                            )
                        )
                        addText("\n" + DateUtils.getYearText(it[position].date)) {
                            textSize(AutoSizeUtils.dp2px(context, 11f))
                        }
                    }
                }
        }
    }

    /**
     * This is 1 whenever any item exists, which holds at every real position. onCreateViewHolder
     * ignores viewType, so both values inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty()){
            1
        }else{
            0
        }
    }

    /**
     * Clearing comes before adding. If dataList is the very list held in items, it is emptied
     * first and the adapter ends up with no rows.
     */
    fun updateData(dataList:List<MeetingDateDto>){
        this.items.clear()
        this.items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items.isNotEmpty()){
            items.size
        }else{
            0
        }
    }
}
