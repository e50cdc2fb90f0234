/*
 * Lists trials as rows that show a bracketed indication heading and the trial's popular title.
 * Tapping a row navigates to the trial detail screen with the trial id. Rows are inflated once per
 * holder and filled in onBindViewHolder.
 */
package com.sollanix.application.ui.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.lylib.common.clickWithDebounce

class FindTrialAdapter(
    val fragment: Fragment,
    private var list: List<TrialBean>,
) : RecyclerView.Adapter<FindTrialAdapter.MyViewHolder>() {


    open class MyViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        val contentView: TextView = itemView.findViewById<TextView>(R.id.tv_content)

    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val trialBean = list[position]

        // Uses the most specific indication name that is non-empty, checking level 3, then 2, then
        // 1. For example, if level 3 is null and level 2 is "X", the title is "【X】". If all three
        // are null or empty, a fixed fallback label is used.
        val content = when {
            !trialBean.indicationClassificationLevel3Name.isNullOrEmpty() -> trialBean.indicationClassificationLevel3Name
            !trialBean.indicationClassificationLevel2Name.isNullOrEmpty() -> trialBean.indicationClassificationLevel2Name
            !trialBean.indicationClassificationLevel1Name.isNullOrEmpty() -> trialBean.indicationClassificationLevel1Name
            else -> "其他"
        }
        holder.titleView.text = "【$content】"
        holder.contentView.text = trialBean.popularTitle

        //跳转
        holder.itemView.clickWithDebounce {
            fragment.findNavController()
                .navigate(R.id.trialDetailFragment, Bundle().apply {
                    // The detail screen reads the trial id under this bundle key.
                    putString("BUNDLE_KEY_TRIAL_ID", trialBean.id)
                })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_find_trial, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from the list given to the constructor, since nothing here replaces it.
        return list.size
    }

}
