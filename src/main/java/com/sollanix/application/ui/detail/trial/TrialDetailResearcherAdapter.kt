/*
 * Shows researchers as rows with an avatar, a name and a line that joins job title and site.
 * Tapping a row opens the researcher detail screen with that researcher's id. The avatar URL is
 * built by MediaUtils from the avatar field. It is loaded with RetrofitClient.token and a
 * default-head placeholder.
 */
package com.sollanix.application.ui.detail.trial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.clickWithDebounce

class TrialDetailResearcherAdapter(
    private val fragment: Fragment,
    private val list: List<ResearcherBean>,
) : RecyclerView.Adapter<TrialDetailResearcherAdapter.MyViewHolder>() {

    /**
     * Caches the avatar, identity, company and name views for each inflated row.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageFilterView = itemView.findViewById(R.id.iv_friend_head)
        val identityView: View = itemView.findViewById(R.id.v_identity)
        val companyView: TextView = itemView.findViewById(R.id.tv_company_or_org)
        val nameView: RemarkNickNameView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * 创建视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.item_trial_detail_researcher, parent, false
        ))
    }

    /**
     * 绑定视图
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val r = list[position]
        // The avatar path goes through MediaUtils.getImageUrl before loading, and the current
        // token is passed with the request.
        holder.avatarView.loadImage(
            holder.itemView.context,
            MediaUtils.getImageUrl(r.avatar),
            RetrofitClient.token,
            placeholder = R.mipmap.ic_org_contacts_default_head
        )
        // fullName is passed for both name arguments of bind.
        holder.nameView.bind(r.id, r.fullName, r.fullName)
        // For example, jobTitle "Professor" and studysiteName "Site A" give "Professor:Site A".
        holder.companyView.text = r.jobTitle + ":" + r.studysiteName
        // The identity marker is hidden on every row.
        holder.identityView.visibility = View.GONE

        // The handler is reassigned on every bind, so a recycled row uses its current researcher's
        // id.
        holder.itemView.clickWithDebounce {
            // Rows with a null id are shown but do not navigate.
            if (r.id != null) {
                val bundle = bundleOf(
                    "BUNDLE_KEY_RESEARCHER_ID" to r.id
                )
                fragment.findNavController().navigate(R.id.researcherDetailFragment, bundle)
            }
        }
    }

    override fun getItemCount() = list.size

}
