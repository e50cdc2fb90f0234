/*
 * Binds a list of meeting date entries into rows that show a month-day date, a weekday-and-time
 * line and a delete icon. Row taps and date taps send the entry at that position to
 * itemClickListener. Delete taps send the entry's rule id and date to deleteClickListener. The
 * icon is hidden when no delete listener was given. The row count is capped, and entries from a
 * year other than the current one get the year on a second, smaller line.
 */
package com.sollanix.application.ui.org.ethic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.lylib.common.onClick
import me.jessyan.autosize.utils.AutoSizeUtils
import app.span.buildSpannableString
import app.util2.DateUtils

class OrgEthicTimeAdapter(
    val context: Context,
    var items: List<MeetingDateDto?>,
    val itemClickListener: ((
        dto:MeetingDateDto?
    ) -> Unit)?,
    private val deleteClickListener: ((
        ethicId:String?,
        beginTime:String?,
        endTime:String?)->Unit)?
) : RecyclerView.Adapter<OrgEthicTimeAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEthicDate: TextView = itemView.findViewById(R.id.tv_ethic_date)
        val tvEthicTime: TextView = itemView.findViewById(R.id.tv_ethic_time)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    /**
     * The count is capped by the click listener: with no listener, 3 or more items show 2 rows;
     * with a listener, 5 items show 3 rows; 2 items show 2 either way; an empty list shows none.
     */
    override fun getItemCount(): Int {
        return when {
            items.isNullOrEmpty() -> 0
            items.size > 2 && itemClickListener==null -> 2
            items.size > 3 -> 3
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val convertView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_org_ethic_time, parent, false)
        return MyViewHolder(convertView)
    }

    /**
     * Casts items on every read without copying, so changes made through it act on the same list
     * this adapter binds from.
     */
    val mutableItems: MutableList<MeetingDateDto>
        get() = items as MutableList<MeetingDateDto>

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A null entry skips the text and the date and delete handlers, but the row click and icon
        // visibility below are still set.
        items[position]?.let {
            if (it is MeetingDateDto) {
                holder.tvEthicTime.text =
                    "${DateUtils.getWeekdayOf(it.date)} ${if (it.time.isNullOrEmpty()) "" else it.time}"
                val yearInList = DateUtils.getYearText(it.date)
                val nowYear = DateUtils.getCurrentYearText()
                // When the entry's year text differs from the current year text, the date becomes
                // a spannable with the year on its own line.
                if (yearInList == nowYear) {
                    holder.tvEthicDate.text =
                        DateUtils.formatMonthDay(it.date)
                } else {
                    holder.tvEthicDate.buildSpannableString {
                        addText(
                            DateUtils.formatMonthDay(
                                it.date
                            )
                        )
                        // The year line is sized at 10dp, converted to pixels for the current
                        // context.
                        addText("\n" + DateUtils.getYearText(it.date)) {
                            textSize(AutoSizeUtils.dp2px(context, 10f))
                        }
                    }
                }
                holder.tvEthicDate.setOnClickListener {
                    // Reads items at the bound position when tapped, so it reports whatever the
                    // list holds there then.
                    itemClickListener?.invoke(items[position])
                }
                val ethicId=it.ruleId
                val ethicTime=it.id
                // The handler captures this entry's rule id and date, so the values passed are
                // those seen at bind time.
                holder.ivDelete.onClick{ _ ->
                    deleteClickListener?.invoke(ethicId,it.date,it.ruleId)
                }


            }

        }
        holder.itemView.onClick {
            itemClickListener?.invoke(items[position])
        }
        // Both branches run on every bind because recycled holders keep the visibility from their
        // previous row.
        if (deleteClickListener == null) {
            holder.ivDelete.visibility= View.GONE
        } else {
            holder.ivDelete.visibility= View.VISIBLE
        }


    }
}
