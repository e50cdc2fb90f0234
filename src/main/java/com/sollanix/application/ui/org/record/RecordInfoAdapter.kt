/*
 * Shows the record summary rows for an organization, or a single empty-state row when there is
 * nothing to show. Items that are RecordBaseInfo use view type 1 and the record layout. Anything
 * else, including the placeholder row for an empty list, uses type 0 and the empty layout, which
 * onBindViewHolder leaves untouched.
 */
package com.sollanix.application.ui.org.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.RecordBaseInfo

class RecordInfoAdapter(
    private val fragment: RecordInfoFragment,
    private var list: MutableList<Any>,
) : RecyclerView.Adapter<RecordInfoAdapter.MyViewHolder>() {

    private var headerShown = false

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val info = list[position] as RecordBaseInfo

            // Only the first record in the list shows the base info title
            if (list.indexOfFirst { it is RecordBaseInfo } == position) {
                holder.baseInfo.visibility = View.VISIBLE
                headerShown = true
            } else {
                holder.baseInfo.visibility = View.GONE
            }

            holder.recordType.text = info.recordTypeString
            holder.contactor.text = info.contactor
            holder.recordTime.text = info.recordTime
            holder.recordStatus.text = info.recordStatus
            holder.recordNo.text = info.recordNo

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutId = if (viewType == 1) {
            R.layout.item_org_record_base
        } else {
            R.layout.base_empty
        }
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, so position 0 exists and getItemViewType maps it
        // to the empty layout.
        return if (list.size==0) 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The size check comes first so the placeholder position is never used to index the empty
        // list.
        return if (list.size==0){
            0
        }else{
            if (list[position] is RecordBaseInfo){
                1
            }else{
                0
            }
        }
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var baseInfo: TextView = itemView.findViewById(R.id.tv_base_info)
        var recordType: TextView = itemView.findViewById(R.id.tv_record_type)
        var contactor: TextView = itemView.findViewById(R.id.tv_contactor_content)
        var recordTime: TextView = itemView.findViewById(R.id.tv_record_time_content)
        var recordStatus: TextView = itemView.findViewById(R.id.tv_record_status_content)
        var recordNo: TextView = itemView.findViewById(R.id.tv_record_no_content)
    }

    fun setData(list: List<Any>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
