/*
 * Renders researcher cards. Each row loads the avatar with the current auth token and fills in
 * name, department, job title and trial counts. Tapping the row navigates the host fragment to
 * researcherDetailFragment with the researcher id. Tapping the contact button opens
 * ContactResearcherPopup anchored under it, through a click handler that requires login. The
 * fragment supplies context, navigation and the popup, so it must be attached whenever rows bind
 * or are clicked.
 */
package com.sollanix.application.ui.org.researcher.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.api.RetrofitClient
import app.binding.setLoginRequiredClick
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import app.file.MediaUtils
import app.popup.ContactResearcherPopup
import app.util.dpToPx
import app.util.loadUrlWithAuth
import views.ViewFinder

class ResearcherAdapter(
    val fragment: Fragment,
    private val researchers: MutableList<ResearcherBean>,
    private val hideTrialCount: Boolean = false
) :
    BaseSimpleRecyclerAdapter<ResearcherBean>(
        R.layout.item_org_researcher,
        researchers
    ) {
    /**
     * The value is computed lazily, so requireContext runs only on first read, while the fragment
     * is attached. It converts 16dp to pixels.
     */
    private val avatarSize: Int by lazy {
        dpToPx(fragment.requireContext(), 16f)
    }

    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: ResearcherBean
    ) {
        itemView.clickWithDebounce {
            val bundle = bundleOf("BUNDLE_KEY_RESEARCHER_ID" to itemData.id)
            fragment.findNavController().navigate(R.id.researcherDetailFragment, bundle)
        }

        val imageView = ViewFinder.find(itemView, R.id.iv_friend_head, ImageFilterView::class.java)
        imageView.loadUrlWithAuth(
            context = itemView.context,
            url = MediaUtils.getMediaUrl(itemData.avatar),
            authToken = RetrofitClient.getToken(),
            placeholderResId = R.mipmap.ic_org_contacts_default_head
        )

        ViewFinder.find(itemView, R.id.tv_name, TextView::class.java).text = itemData.fullName
        val tvOffice = ViewFinder.find(itemView, R.id.tv_office, TextView::class.java)
        tvOffice.text = itemData.hospitalDepartmentName
        // The department line collapses entirely for a null or empty name, so no blank gap is
        // left.
        tvOffice.visibility =
            if (itemData.hospitalDepartmentName.isNullOrEmpty()) View.GONE else View.VISIBLE

        ViewFinder.find(itemView, R.id.tv_job, TextView::class.java).text = itemData.jobTitle

        val tvTrialCount = ViewFinder.find(itemView, R.id.tv_trial_count, TextView::class.java)
        tvTrialCount.text =
            "参与试验：${itemData.cdeProjectCount}，在研试验：${itemData.haveCdeProjectCount}"
        // Counts show only for researchers flagged isDrugRecorded. They never show when the
        // adapter was built with hideTrialCount = true.
        tvTrialCount.isVisible = itemData.isDrugRecorded && !hideTrialCount

        val btContact = ViewFinder.find(itemView, R.id.bt_contact, ImageView::class.java)
        // Hidden only when the researcher is not settled and has neither email nor phone
        btContact.visibility =
            if (!itemData.isSettled && itemData.email.isNullOrEmpty() && itemData.phone.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The clicked button view is passed through as the anchor the popup drops down from.
        btContact.setLoginRequiredClick {
            ContactResearcherPopup(fragment, itemData).showAsDropDown(it)

        }
    }
}
