/*
 * Shows a list of study sites, one row per site, with the site name and investigator name. Tapping
 * a row opens the researcher detail screen for that site's investigator. The fragment passed in is
 * used only to reach its nav controller.
 */
package com.sollanix.application.ui.detail.trial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.Studysite
import com.sollanix.lylib.common.clickWithDebounce

class TrialDetailOrgAdapter(private val fragment: Fragment, private val list: List<Studysite>)
    : RecyclerView.Adapter<TrialDetailOrgAdapter.MyViewHolder>() {

    /**
     * Holds the two text views, looked up once for each inflated row.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orgNameView: TextView = itemView.findViewById(R.id.tv_org_name)
        val researcherNameView: TextView = itemView.findViewById(R.id.tv_researcher_name)
    }

    /**
     * 创建视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.item_trial_detail_org, parent, false
        ))
    }

    /**
     * 绑定视图
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val studysite = list[position]
        holder.orgNameView.text = studysite.studysiteName
        holder.researcherNameView.text = studysite.investigatorName

        // The click handler is set again on each bind, so a recycled row always navigates for the
        // site it currently shows.
        holder.itemView.clickWithDebounce {
            // A site with no investigatorId still appears, but tapping it does nothing.
            if (studysite.investigatorId != null) {
                val bundle = bundleOf(
                    "BUNDLE_KEY_RESEARCHER_ID" to studysite.investigatorId
                )
                fragment.findNavController().navigate(R.id.researcherDetailFragment, bundle)
            }
        }
    }

    override fun getItemCount() = list.size

}
