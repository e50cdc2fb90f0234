/*
 * Shows one major of an organisation. loadData asks OrgMajorViewModel for the detail by
 * orgMajorId. The majorResult observer registered in initData then fills the names, the two record
 * badges and a tab pager of investigator lists. The loaded bean is kept in majorBean so the
 * organisation link and the share dialog can read it later. Sharing goes through a WeChatShare
 * popup whose callbacks either share a web page or copy its link, and an empty state replaces the
 * tabs when neither recorded list has entries.
 */
package com.sollanix.application.ui.org.major

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.RetrofitClient
import app.binding.CustomEmptyState
import app.binding.createTabView
import app.binding.updateTabStyle
import app.util2.FieldAlias
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.OrgMajorBean
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.ResearcherSearchFragment
import com.sollanix.lylib.common.copyText3
import com.sollanix.lylib.common.onClick
import kotlinx.android.synthetic.main.fragment_org_major.*
import app.file.WeChatShare
import app.util.ToastUtils

class OrgMajorFragment : BaseLoadFragment<OrgMajorViewModel>() {

    @FieldAlias("BUNDLE_KEY_ORG_MAJOR_ID")
    private var orgMajorId: String? = null

    @FieldAlias("BUNDLE_KEY_TAB_INDEX")
    private var tabIndex: Int? = null

    override fun getLayoutId(): Int = R.layout.fragment_org_major

    override fun initViewModel(): OrgMajorViewModel = ViewModelProvider(this).get(OrgMajorViewModel::class.java)

    override val targetViewId: Int? get() =  R.id.cl_content

    /**
     * Both pages reuse ResearcherSearchFragment; lazy keeps one instance of each, created on first
     * access in populateTabs.
     */
    private val drugFragment: ResearcherSearchFragment by lazy { ResearcherSearchFragment() }

    private val deviceFragment: ResearcherSearchFragment by lazy { ResearcherSearchFragment() }
    /**
     * Null until the first majorResult arrives, so the org link and the share texts fall back to
     * null or their defaults before then.
     */
    private var majorBean: OrgMajorBean? = null

    override fun initData(bundle: Bundle?) {
        tv_share.onClick {
            // create may return null, in which case the safe call skips the popup; the popup is
            // toggled against this fragment's root view.
            WeChatShare.create(
                requireContext(),
                object : WeChatShare.ShareCallback {
                    // Success and failure both open the share dialog, passing scene 1 or 0 through
                    // showShareDialog.
                    override fun onSuccess() {
                        showShareDialog(1)
                    }

                    // Cancel copies the same link that showShareDialog shares and confirms with a
                    // toast.
                    override fun onCancel() {
                        requireContext().copyText3("${RetrofitClient.instance.h5Url}/layout/specialDeatil?id=$orgMajorId")
                        ToastUtils.showToast("复制成功")
                    }

                    override fun onFailure() {
                        showShareDialog(0)
                    }

                }
            )?.toggleSharePopup(view!!)
        }

        tv_org_name.onClick {
            navController.navigate(
                R.id.orgDetailHomeFragment, Bundle().apply {
                    // studysiteId is null if this is tapped before the detail has loaded.
                    putString("BUNDLE_ORG_ID", majorBean?.studysiteId)
                }
            )
        }

        // The observer is registered before loadData so the first result is not missed, and every
        // result rebuilds the tabs.
        viewModel.majorResult.observe(viewLifecycleOwner) { major ->
            majorBean = major
            tv_org_name.text = major.studysiteName
            tv_major_name.text = major.name

            tv_medicine_record.visibility = if (major.isDrugRecorded == true) View.VISIBLE else View.GONE
            tv_device_record.visibility = if (major.isDeviceRecorded == true) View.VISIBLE else View.GONE
            populateTabs(major)
        }

        loadData()
    }

    /**
     * type is forwarded as the share scene; the title falls back to a fixed text when the org name
     * is missing, and thumbRes is passed alongside the org logo.
     */
    private fun showShareDialog(type:Int) {
        val shareUrl = "${RetrofitClient.instance.h5Url}/layout/specialDeatil?id=$orgMajorId"
        val desc =  majorBean?.name?: "专业"
        val thumb = context!!
        WeChatShare.create(
            thumb
        )!!.shareWebpage(
            shareUrl,
            desc,
            requireContext(),
            majorBean?.studysiteLogo,
            majorBean?.studysiteName?:"向您分享了一个专业",
            scene = type,
            thumbRes = R.mipmap.ic_default_org_logo

        )
    }

    /**
     * Titles and fragments are added under the same two conditions in the same order, so tab
     * position n labels adapter page n; for example, a drug list of 3 and an empty device list
     * give one tab titled "药物备案 3" over drugFragment.
     */
    private fun populateTabs(major: OrgMajorBean) {
        val titles = mutableListOf<String>()

        if (major.isDrugRecorded == true && major.drugRecordedInvestigators?.isNotEmpty() == true) {
            titles += "药物备案 ${major.drugRecordedInvestigators.size}"
        }

        if (major.isDeviceRecorded == true && major.deviceRecordedInvestigators?.isNotEmpty() == true) {
            titles += "器械备案 ${major.deviceRecordedInvestigators.size}"
        }

        tv_share.visibility = if (titles.isNotEmpty()) View.VISIBLE else View.GONE
        // With no non-empty recorded list, a custom empty state is registered and shown, and the
        // pager is left without an adapter.
        if (titles.isEmpty()) {
            loadingStateView?.addState(
                CustomEmptyState(
                    "该专业已被取消备案哦"
                )
            )
            loadingStateView?.showState("CUSTOM_EMPTY")
            return
        }

        val drugInvestigators = major.drugRecordedInvestigators
        val deviceInvestigators = major.deviceRecordedInvestigators

        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        if (major.isDrugRecorded == true && !drugInvestigators.isNullOrEmpty()) {
            adapter.addFragment(drugFragment)
        }
        if (major.isDeviceRecorded == true && !deviceInvestigators.isNullOrEmpty()) {
            adapter.addFragment(deviceFragment)
        }

        viewPager.adapter = adapter
        // A limit of 2 keeps both possible pages alive once they are created.
        viewPager.offscreenPageLimit = 2
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // With autoRefresh false, the tabs are not rebuilt on adapter data changes; only tab 0
        // starts in the selected style, and the listener below restyles tabs as selection changes.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            false
        ) { tab, position ->
            tab.customView = createTabView(requireContext(), position, titles)
            tab.updateTabStyle(position == 0, 14f, 12f)
        }.attach()

        tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.updateTabStyle(true, 14f, 12f)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.updateTabStyle(false, 14f, 12f)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

        // Both fragments receive their lists even when they are not added to the adapter, with 0
        // and 1 passed as the list index.
        drugFragment.showResults(0, major.drugRecordedInvestigators ?: emptyList())
        deviceFragment.showResults(1, major.deviceRecordedInvestigators ?: emptyList())

        loadingStateView?.showContent()
        // tabIndex picks the initial page without animation and defaults to the first page.
        viewPager.setCurrentItem(tabIndex ?: 0, false)
    }

    override fun loadData() {
        loadingStateView?.showLoadingView()
        // orgMajorId must be set before loading, or !! throws.
        viewModel.getMajorDetail(orgMajorId!!)
    }

    /**
     * Always reports the load as complete.
     */
    override fun isLoadComplete(): Boolean {
        return true
    }
}
