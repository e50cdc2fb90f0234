/*
 * Shows one trial as five fixed cards in a RecyclerView, one per tab title, and keeps a TabLayout
 * in step with them. Position, view type and layout are the same index, so onCreateViewHolder and
 * onBindViewHolder choose the card by the same number and each holder only binds its own card. The
 * adapter keeps the RecyclerView once attached; setupTabs then builds the tabs and links both
 * views through OnMyScrollListener. Expanding or collapsing either criteria text brings the
 * criteria card back to the top.
 */
package com.sollanix.application.ui.detail.trial

import com.ctetin.expandabletextviewlibrary.app.StatusType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.createTabView
import app.binding.updateTabStyle
import app.file.TrialStatusUtils
import app.util2.DateUtils
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.Studysite
import com.sollanix.application.bean.TrialBean

class TrialDetailAdapter(private val fragment: Fragment, private val data: TrialBean) :
    RecyclerView.Adapter<TrialDetailAdapter.MyViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView; setupTabs and both scroll helpers read it, so they must not
     * run before the adapter is attached.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Their order defines the card order: index 0 is basic info and index 4 is the
     * site/investigator card. The size is also the item count.
     */
    private val tabTitles = listOf(
        "基本信息",
        "入组状态",
        "入排标准",
        "申办方",
        "机构/研究者"
    )

    // 展开/收起后将入排标准模块滚动到列表顶部
    private fun scrollToInclusionCriteria(
        adapter: TrialDetailAdapter,
        callback: StatusType
    ) {
        val linearLayoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager
        linearLayoutManager.setStackFromEnd(true)
        // Position 2 is the card holding both criteria texts, so both helpers scroll to the same
        // card.
        linearLayoutManager.scrollToPositionWithOffset(2, 0)
    }

    private fun scrollToExclusionCriteria(
        adapter: TrialDetailAdapter,
        callback: StatusType
    ) {
        val linearLayoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager
        linearLayoutManager.setStackFromEnd(true)
        linearLayoutManager.scrollToPositionWithOffset(2, 0)
    }


    /**
     * Adds one custom-view tab per title, styled as unselected at first. It then attaches the
     * scroll listener and marks tab 0 as selected.
     */
    fun setupTabs(tabLayout: TabLayout) {
        tabTitles.forEachIndexed { index, s ->
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.getTabAt(index)?.setCustomView(
                createTabView(
                    tabLayout.context,
                    index,
                    tabTitles
                )
            )
            updateTabStyle(
                tabLayout.getTabAt(index),
                false,
                14f,
                12f
            )
        }
        // Registered only after all tabs exist, so the automatic selection of the first added tab
        // never reaches onTabSelected and never scrolls the list.
        recyclerView.addOnScrollListener(OnMyScrollListener(tabLayout))
        // The loop above styled tab 0 as unselected, and the listener missed its automatic
        // selection, so the selected style is applied here by hand.
        updateTabStyle(tabLayout.getTabAt(0), true, 14f, 12f)
    }

    /**
     * Looks up each view on first use, so a card's holder only finds the ids of its own layout;
     * onBindViewHolder only touches the fields belonging to its position's layout.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val drugName: TextView by lazy { itemView.findViewById(R.id.tv_drug_name) }
        val publishedDate: TextView by lazy { itemView.findViewById(R.id.tv_published_date) }
        val indication: TextView by lazy { itemView.findViewById(R.id.tv_indication) }
        val studyTitle: TextView by lazy { itemView.findViewById(R.id.tv_study_title) }
        val blinding: TextView by lazy { itemView.findViewById(R.id.tv_blinding) }
        val studyArea: TextView by lazy { itemView.findViewById(R.id.tv_study_area) }
        val stage: TextView by lazy { itemView.findViewById(R.id.tv_stage) }
        val studyStatus: TextView by lazy { itemView.findViewById(R.id.tv_study_status) }
        val targetNumber: TextView by lazy { itemView.findViewById(R.id.tv_target_number) }
        val enrolledNumber: TextView by lazy { itemView.findViewById(R.id.tv_number_people_enrolled) }
        val actualTotalNumber: TextView by lazy { itemView.findViewById(R.id.tv_actual_total_number) }
        val standardConstraint: ExpandableTextView by lazy { itemView.findViewById(R.id.tv_standard_constrain) }
        val exclusionCriteria: ExpandableTextView by lazy { itemView.findViewById(R.id.tv_exclusion_criteria) }
        val sponsorName: TextView by lazy { itemView.findViewById(R.id.tv_sponsor_name) }
        val sponsorContacts: TextView by lazy { itemView.findViewById(R.id.tv_sponsor_contacts) }
        val sponsorContactsPhone: TextView by lazy { itemView.findViewById(R.id.tv_sponsor_contacts_phone) }
        val sponsorContactsEmail: TextView by lazy { itemView.findViewById(R.id.tv_sponsor_contacts_email) }
        val researcherList: RecyclerView by lazy { itemView.findViewById(R.id.rv_researcher) }
        val orgList: RecyclerView by lazy { itemView.findViewById(R.id.rv_org) }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.drugName.text = data.drugName
                holder.publishedDate.text = DateUtils.getFirstToken(data.publishedDate)
                holder.indication.text = data.indication
                holder.studyTitle.text = data.studyTitle
                holder.blinding.text = data.blinding
                holder.studyArea.text = data.studyArea
                // A missing phase shows the fallback label instead of an empty field.
                holder.stage.text = data.studyPhase ?: "其他"
            }

            1 -> {
                // The display status is preferred; the raw status is used only when it is null,
                // and the same text also sets the status colour.
                val text = data.studyStatusDisplay ?: data.studyStatus
                holder.studyStatus.text = text
                TrialStatusUtils.setStatusColor(text, holder.studyStatus, false)
                holder.targetNumber.text = data.targetEnrolledCount
                holder.enrolledNumber.text = data.alreadyEnrolledCouont
                holder.actualTotalNumber.text = data.actualEnrolledCount

            }

            2 -> {
                holder.standardConstraint.setContent(data.inclusionCriteria)
                holder.exclusionCriteria.setContent(data.exclusionCriteria)
                // Animation is off for both texts, so the scroll after expanding or collapsing
                // acts on the final layout height.
                holder.exclusionCriteria.setNeedAnimation(false)
                holder.standardConstraint.setNeedAnimation(false)
                holder.standardConstraint.setExpandOrContractClickListener { callback ->
                    scrollToInclusionCriteria(this, callback)
                }

                holder.exclusionCriteria.setExpandOrContractClickListener { callback ->
                    scrollToExclusionCriteria(this, callback)
                }

            }

            3 -> {
                holder.sponsorName.text = data.sponsorName
                holder.sponsorContacts.text = data.sponsorContacts
                // Example: phone "123" and mobile "456" give "123 ; 456"; a null or empty phone
                // gives two spaces followed by "456".
                holder.sponsorContactsPhone.text = "${data.sponsorContactsPhone ?: ""} " +
                        "${if (data.sponsorContactsPhone.isNullOrEmpty()) "" else ";"} ${data.sponsorContactsMobile}"
                holder.sponsorContactsEmail.text = data.sponsorContactsEmail
            }

            4 -> {
                holder.researcherList.layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.orgList.layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                // Only a non-null investigator is shown, wrapped as a one-item list; otherwise the
                // researcher list keeps no new adapter.
                data.investigator?.let {
                    holder.researcherList.adapter = TrialDetailResearcherAdapter(fragment, listOf(it))
                }
                holder.orgList.adapter =
                    TrialDetailOrgAdapter(fragment, data.studysites as MutableList<Studysite>)
            }

        }
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Because getItemViewType returns the position, viewType here is the card index. Any value
        // from 4 up falls to the site/investigator layout.
        val layoutId = when (viewType) {
            0 -> R.layout.item_trial_basic_info
            1 -> R.layout.item_trial_group_status
            2 -> R.layout.item_trial_bid_standard
            3 -> R.layout.item_trial_sponsor_info
            else -> R.layout.item_trial_org_researcher
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return MyViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * A distinct type per position stops RecyclerView from reusing one card's holder for another
     * card's layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
