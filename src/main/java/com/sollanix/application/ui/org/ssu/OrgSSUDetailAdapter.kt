/*
 * Shows an SSUDetailBean as vertically stacked pages, one list item per entry in tabTitles, with
 * the view type choosing the basic-flow, institution or ethics layout. setupTabs decides which
 * pages exist, and getItemCount, getItemViewType and onCreateViewHolder all follow that list.
 * setupTabs must run after the adapter is attached, because it reads recyclerView to link the
 * TabLayout to scrolling. Binding first fills each text row and hides rows whose values are empty,
 * then collapses enclosing groups that are left with too few visible children.
 */
package com.sollanix.application.ui.org.ssu

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.SSUDetailBean
import com.sollanix.application.ui.detail.trial.OnMyScrollListener
import com.sollanix.lylib.common.setOnSingleClickListener
import app.binding.createBgTabView
import app.binding.updateTabStyle
import app.util.isEmptyObject

class OrgSSUDetailAdapter(
    private val fragment: Fragment, private var bean: SSUDetailBean?,
    private val orgBean:OrgDetailBean
) :
    RecyclerView.Adapter<OrgSSUDetailAdapter.MyViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView; calling setupTabs before the adapter is attached throws
     * because this is still uninitialized.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Page titles in display order: entry i is both list item i and tab i, and only the first page
     * is present from the start.
     */
    private val tabTitles = mutableListOf("基本流程")

    fun setupTabs(tabLayout: TabLayout) {
        // A section adds its page when it is null or when isEmptyObject reports it as non-empty;
        // the institution page always comes before the ethics page.
        if (bean?.studysiteRelated == null || !isEmptyObject(bean?.studysiteRelated!!)) {
            tabTitles.add("机构相关")
        }
        if (bean?.ethicsRelated == null || !isEmptyObject(bean?.ethicsRelated!!)) {
            tabTitles.add("伦理相关")
        }
        // With only the basic page there is nothing to switch between, so the TabLayout is hidden
        // and no tabs or scroll listener are added.
        tabLayout.isVisible = tabTitles.size > 1
        if (tabTitles.size > 1) {
            for (i in tabTitles.indices) {
                tabLayout.addTab(tabLayout.newTab())
                tabLayout.getTabAt(i)?.setCustomView(createBgTabView(tabLayout.context, i, tabTitles))
                updateTabStyle(
                    tabLayout.getTabAt(i), false,
                    14f, 14f
                )
            }
            recyclerView.addOnScrollListener(OnMyScrollListener(tabLayout))
            // Every tab is first styled as unselected, then tab 0 is styled as selected to match
            // the first item shown.
            updateTabStyle(
                tabLayout.getTabAt(0), true,
                14f, 14f
            )
        }
    }

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // Shared by all three item layouts, so views missing from the current layout stay null
        val mIvSSUVote = itemView.findViewById<ImageView>(R.id.iv_ssu_vote)
        val mTvDatas = itemView.findViewById<TextView>(R.id.tv_datas)
        val mTvRecord = itemView.findViewById<TextView>(R.id.tv_record)
        val mTvSubmitType = itemView.findViewById<TextView>(R.id.tv_submit_type)
        val mTvCanLead = itemView.findViewById<TextView>(R.id.tv_can_lead)
        val mTvRecognizedWebsite = itemView.findViewById<TextView>(R.id.tv_recognized_website)
        val mTvCreateMeeting = itemView.findViewById<TextView>(R.id.tv_create_meeting)
        val mTvMedicine = itemView.findViewById<TextView>(R.id.tv_medicine)
        val mTvDataRequire = itemView.findViewById<TextView>(R.id.tv_data_require)
        val mRvFavorable = itemView.findViewById<RecyclerView>(R.id.rv_favorable)
        private val tipText = itemView.findViewById<TextView>(R.id.tip3)

        val mTvPreEthic = itemView.findViewById<TextView>(R.id.tv_ethics_pre)
        val mTvEthicLeader = itemView.findViewById<TextView>(R.id.tv_ethics_leader)
        val mTvNoLead = itemView.findViewById<TextView>(R.id.tv_no_lead_ethic)
        val mTvMeetingFrequency = itemView.findViewById<TextView>(R.id.tv_meeting_frequency)
        val mTvUrgent = itemView.findViewById<TextView>(R.id.tv_urgent)
        val mTvLimit = itemView.findViewById<TextView>(R.id.tv_limit)
        /**
         * This uses the same id as mTvSubmitType, and mTvEthicDataRequire uses the same id as
         * mTvDataRequire, so each pair finds the same view; the ethics page binds through these
         * names.
         */
        val mTvEthicSubmitType = itemView.findViewById<TextView>(R.id.tv_submit_type)
        val mTvEthicDataRequire = itemView.findViewById<TextView>(R.id.tv_data_require)

        val mTvSSUFlow = itemView.findViewById<TextView>(R.id.tv_ssu_flow_type)
        val mTvSSUTime = itemView.findViewById<TextView>(R.id.tv_ssu_time)

    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun getItemViewType(position: Int): Int {
        // Matching is by title text, so these strings must equal the ones added in setupTabs; an
        // unknown title falls back to the basic layout.
        return when (tabTitles[position]) {
            "基本流程" -> 0
            "机构相关" -> 1
            "伦理相关" -> 2
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // The let block runs even when basicFlow is null; the inner bean is then null,
                // both rows hide and the vote icon shows.
                bean?.basicFlow.let { bean ->
                    holder.mTvSSUFlow.setTextOrHide(bean?.flowName)
                    holder.mTvSSUTime.setTextOrHide(bean?.ssuDuration)
                    // The icon shows only when no duration is present: a null or empty ssuDuration
                    // shows it, while "30" hides it.
                    holder.mIvSSUVote.isVisible = bean?.ssuDuration.isNullOrEmpty()
                    holder.mIvSSUVote.setOnSingleClickListener {
                        // Opens the org circle screen with the org bean, tab index 1 and the vote
                        // flag set.
                        fragment.findNavController().navigate(R.id.orgCircleFragment, Bundle().apply {
                            putParcelable("BUNDLE_KEY_ORG_BEAN", orgBean)
                            putInt("BUNDLE_KEY_TAB_INDEX", 1)
                            putBoolean("BUNDLE_KEY_VOTE", true)
                        })
                    }
                }
            }

            1 -> {

                bean?.studysiteRelated.let { bean ->
                    holder.mTvDatas.setTextOrHide(bean?.submitData?.takeIf { it.isNotEmpty() }?.let {
                        // The text starts with one space and puts "\n " between items, so every
                        // line begins with a space: ["A","B"] gives " A\n B". indexOf returns the
                        // first match, so ["A","A"] gives both items a separator: " A\n A\n ".
                        SpannableStringBuilder(" ").also { sb ->
                            it.forEach { item ->
                                sb.append(item)
                                if (it.indexOf(item) != it.size - 1) {
                                    sb.append("\n ")
                                }
                            }
                        }
                    })
                    holder.mTvSubmitType.setTextOrHide(bean?.submitForm)
                    holder.mTvCanLead.setTextOrHide(bean?.officeSubCenterTakeTheLead)
                    holder.mTvRecognizedWebsite.setTextOrHide(bean?.officeAgreePublishedResult)
                    holder.mTvCreateMeeting.setTextOrHide(bean?.projectProposalMeeting)
                    holder.mTvMedicine.setTextOrHide(bean?.drugManagementMode)
                    val record = StringBuilder()
                    // Lines are joined with no trailing newline; a null or empty list leaves "",
                    // which hides the row.
                    bean?.officeFilings?.forEachIndexed { index, item ->
                        record.append(item)
                        if (index != bean?.officeFilings?.lastIndex) {
                            record.append("\n")
                        }
                    }
                    holder.mTvRecord.setTextOrHide(record.toString())
                    holder.mTvDataRequire.setTextOrHide(bean?.dataStampRequirements?.joinToString("\n"))
                    // Only the parent's visibility changes here; the nested adapter is attached
                    // only when there is at least one policy.
                    hideIfEmpty(holder.mRvFavorable, bean?.studysitePreferentialPolicies)
                    bean?.studysitePreferentialPolicies?.takeIf { it.isNotEmpty() }?.apply {
                        holder.mRvFavorable.layoutManager =
                            LinearLayoutManager(fragment.requireContext())
                        holder.mRvFavorable.adapter = OrgSSUDetailFavorableAdapter(fragment,toList())
                    }
                    // These calls must run after every row is set, because they count visible
                    // children. Each group whose grandparent keeps at most one visible child
                    // collapses first. The outer group three levels up is checked last, since it
                    // counts those groups.
                    holder.mTvDataRequire.hideParentIfOnlyOther()
                    holder.mTvRecord.hideParentIfOnlyOther()
                    holder.mTvDatas.hideParentIfOnlyOther()
                    holder.mTvDataRequire.hideParentIfSingleVisible()
                }
            }

            2 -> {
                // Follows the same order as the institution page: set every row, then collapse
                // groups, then check the outer container last.
                bean?.ethicsRelated.let { bean ->
                    holder.mTvEthicDataRequire.setTextOrHide(bean?.dataStampRequirements?.joinToString(
                        "\n"

                    ) )

                    holder.mTvPreEthic.setTextOrHide(bean?.preEthics)
                    holder.mTvEthicLeader.setTextOrHide(bean?.acceptLeaderEthics)
                    holder.mTvNoLead.setTextOrHide(bean?.subCenterAcceptNotLeaderEthics)
                    holder.mTvMeetingFrequency.setTextOrHide(bean?.meetingFrequency)
                    holder.mTvUrgent.setTextOrHide(bean?.urgentMeeting)
                    holder.mTvLimit.setTextOrHide(bean?.itemLimitEveryTime)
                    holder.mTvEthicSubmitType.setTextOrHide(bean?.submitForm)
                    holder.mTvPreEthic.hideParentIfOnlyOther()
                    holder.mTvMeetingFrequency.hideParentIfOnlyOther()
                    holder.mTvEthicSubmitType.hideParentIfOnlyOther()
                    holder.mTvEthicSubmitType.hideParentIfSingleVisible()
                }
            }


        }
    }

    /**
     * View types 1 and 2 get their own layouts; 0 and any other value get the basic-flow layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                1 -> R.layout.item_ssu_detail_org
                2 -> R.layout.item_ssu_detail_ethic
                else -> R.layout.item_ssu_detail_baseflow
            }, parent, false
        )
        return MyViewHolder(view)
    }

    /**
     * This only rebinds the items; tabTitles is not rebuilt, so the pages that setupTabs added or
     * left out stay as they were.
     */
    fun setBean(bean: SSUDetailBean) {
        this.bean = bean
        notifyDataSetChanged()
    }

    /**
     * Visibility is set on the parent row rather than on the TextView, so a label next to it hides
     * too; if the parent is not a View nothing is hidden, but the text is still set.
     */
    fun TextView.setTextOrHide(sequence: CharSequence?) {
        val parentView = this.parent as? View
        parentView?.isVisible = !sequence.isNullOrEmpty()
        this.text = sequence
    }

    /**
     * Only visibility changes here; a null list and an empty list both hide the parent.
     */
    fun hideIfEmpty(view: RecyclerView, list: List<*>?) {
        val parentView = view.parent as? View
        parentView?.isVisible = !list.isNullOrEmpty()
    }

    /**
     * 若第三级父布局中可见的子 view 不超过一个，则隐藏该布局
     */
    fun View.hideParentIfSingleVisible() {
        // The view must sit at least three levels deep, because the parent chain is not
        // null-checked; a non-ViewGroup ancestor is left alone. For example, two visible groups
        // keep the container shown, while one hides it.
        val parentView = this.parent.parent.parent
        if (parentView is ViewGroup) {
            val visibleCount = parentView.children.count { it.isVisible }
            parentView.isVisible = visibleCount > 1
        }
    }

    /**
     * 若祖父布局中除 other 外可见的子 view 不超过一个，则隐藏祖父布局
     */
    fun View.hideParentIfOnlyOther(other: View? = null) {
        val parentView = this.parent.parent
        if (parentView is ViewGroup) {
            // With other left null, no child is excluded: a title plus one visible row counts 2
            // and stays shown, while a title alone counts 1 and is hidden.
            val visibleCount = parentView.children.count { it != other && it.isVisible }
            parentView.isVisible = visibleCount > 1
        }
    }

}
