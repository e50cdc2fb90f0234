/*
 * Shows a ranked list that mixes researcher, organization and company entries in one shared row
 * layout. The base adapter gets its own copy of the list, made by toMutableList. Each bind sets
 * the rank and then branches on the item's runtime type. Each branch loads the avatar or logo with
 * the client token, sets the name, and chooses which secondary row to show. Tapping a row opens
 * the matching detail screen through the fragment's nav controller, passing the item id in a
 * bundle.
 */
package com.sollanix.application.ui.find

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import api.BindingAdapters
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.LYTextView
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLTextView
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.api.RetrofitClient
import app.util.loadUrlWithAuth

class FindRankAdapter(
    val fragment: Fragment,
    var list: List<Any>,
    private val emptyText: String? = null,
) : BaseSimpleRecyclerAdapter<Any>(R.layout.item_find_rank, list.toMutableList()) {

    /**
     * Replaces the empty-state text only when a custom text was given, so a null emptyText keeps
     * the layout's default message.
     */
    override fun onEmptyViewBound(emptyView: View) {
        if (emptyText != null) {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = emptyText
        }
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Any) {
        val tvRank = itemView.findViewById<BLTextView>(R.id.tv_rank)
        val tvName = itemView.findViewById<LYTextView>(R.id.tv_name)
        val ivHead = itemView.findViewById<ImageFilterView>(R.id.iv_head)
        val tvOrg = itemView.findViewById<TextView>(R.id.tv_org)
        val flCompanyService = itemView.findViewById<FluidLayout>(R.id.fl_company_service)
        // The rank is the 1-based adapter position, so position 0 shows "1". It depends only on
        // list order, not on any field of the item.
        tvRank.text = (position + 1).toString()
        // Item types other than these three only get their rank number set, and keep whatever else
        // the recycled row showed before.
        when (itemData) {
            is ResearcherBean -> {
                // The click listener is set again on every bind, so a recycled row always opens
                // the item it currently shows.
                itemView.clickWithDebounce {
                    val bundle = bundleOf(
                        "BUNDLE_KEY_RESEARCHER_ID" to itemData.id
                    )
                    fragment.findNavController().navigate(R.id.researcherDetailFragment, bundle)
                }

                ivHead.loadUrlWithAuth(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.avatar),
                    RetrofitClient.getToken(),
                    defaultDrawableId = R.mipmap.ic_org_contacts_default_head,
                )
                tvName.text = itemData.fullName

                // orDash supplies the shown text when the study site name is missing.
                tvOrg.text = LinkSpanFactory.orDash(itemData.studysiteName)
                // Visibility is set in every branch because rows are reused across item types.
                // Without it, a row could keep the org line or service tags from an earlier item.
                tvOrg.visibility = View.VISIBLE
                flCompanyService.visibility = View.GONE
            }

            is OrgRankBean -> {
                itemView.clickWithDebounce {
                    val bundle = bundleOf(
                        "BUNDLE_ORG_ID" to itemData.id
                    )
                    fragment.findNavController().navigate(R.id.orgDetailHomeFragment, bundle)
                }
                ivHead.loadUrlWithAuth(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.logo),
                    RetrofitClient.getToken(),
                    defaultDrawableId = R.mipmap.ic_default_org_logo,
                )
                tvName.text = itemData.name
                tvOrg.visibility = View.GONE
                flCompanyService.visibility = View.GONE
            }

            is CompanyDetailBean -> {
                itemView.clickWithDebounce {
                    val bundle = bundleOf(
                        "BUNDLE_COMPANY_ID" to itemData.id
                    )
                    fragment.findNavController().navigate(R.id.companyDetailFragment, bundle)
                }
                ivHead.loadUrlWithAuth(
                    itemView.context,
                    MediaUtils.buildMediaUrl(itemData.logo),
                    RetrofitClient.getToken(),
                    defaultDrawableId = R.mipmap.ic_default_company_logo,
                )
                // Clears the previous row's service tags before binding new ones, so tags do not
                // pile up when this view is reused.
                flCompanyService.removeAllViews()
                BindingAdapters.bindCompanyService(
                    flCompanyService,
                    itemData.serviceNames,
                    itemData.businessType,
                    false
                )
                tvName.text = itemData.name
                tvOrg.visibility = View.GONE
                flCompanyService.visibility = View.VISIBLE
            }
        }
    }


}
