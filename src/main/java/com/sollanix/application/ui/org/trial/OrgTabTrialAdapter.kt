/*
 * Lists at most two of an organisation's trials, or a single empty placeholder row when there are
 * none. Each row shows the title, target number and status, and colours the status through
 * TrialStatusUtils. Clicking a row passes the trial id to the onDetail callback.
 */
package com.sollanix.application.ui.org.trial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.file.TrialStatusUtils
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.lylib.common.setOnClick
import com.noober.background.view.BLTextView

class OrgTabTrialAdapter(val trials: MutableList<TrialBean>, private val onDetail: (String) -> Unit) :
    RecyclerView.Adapter<OrgTabTrialAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (viewType == 0) R.layout.base_empty else R.layout.item_org_tab_trial,
                    parent,
                    false
                )
        ) {}
    }

    override fun getItemCount(): Int {
        // Caps the list at two rows. For example, 5 trials give 2 rows, 1 trial gives 1 row, and 0
        // trials give 1 placeholder row.
        return if (trials.isNullOrEmpty()) 1 else if (trials.size > 2) 2 else trials.size
    }

    /**
     * View type 0 picks base_empty in onCreateViewHolder, and type 1 picks the trial row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (trials.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The placeholder row has no trial to show, so binding stops here.
        if (trials.isNullOrEmpty()) return
        val bean = trials[position]
        holder.getTitleView().text = bean.studyTitle
        holder.getCountView().text = bean.targetNumber
        holder.getStatusView().text = bean.studyStatus
        // The listener is set again on every bind, so a recycled row reports the id of the bean it
        // currently shows.
        holder.itemView.setOnClick {
            onDetail.invoke(bean.id)
        }
        TrialStatusUtils.setStatusColor(bean.studyStatus, holder.getStatusView())
    }

    /**
     * Looks up the row views once per holder, so binding does no view searches.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var statusView = itemView.findViewById<BLTextView>(R.id.tv_trial_status)
        private var countView = itemView.findViewById<TextView>(R.id.tv_trial_count)
        private var titleView = itemView.findViewById<TextView>(R.id.tv_trial_title)
        fun getTitleView() = titleView
        fun getCountView() = countView
        fun getStatusView() = statusView
    }
}
