/*
 * Shows an office detail screen: it requests the detail by officeId through ResearcherViewModel
 * and observes the result. Each emission fills the header (avatar, name, study site link,
 * description), then bindDetail sets up sharing and counts the recorded clinical department lists.
 * A non-zero count fills the device and drug lists and builds investigator tabs in bindTabs. A
 * zero count hides that content and shows a custom empty state instead. The views are padded with
 * status and navigation bar heights read from SharedPrefs before the observer is registered.
 */
package com.sollanix.application.ui.org.researcher

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.RetrofitClient
import app.binding.CustomEmptyState
import app.binding.createTabView
import app.binding.updateTabStyle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.adapter.ResearcherMajorAdapter
import com.sollanix.application.view.LYTextView
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.common.singleClickAll
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.lylib.view.ReadMoreTextView
import loadstate.LoadService
import app.file.MediaUtils
import app.file.WeChatShare
import app.util2.FieldAlias
import app.util2.ScreenUtils
import app.util2.SharedPrefs
import app.util.ToastUtils
import app.binding.loadImage

/**
 * 科室详情
 */
class OfficeDetailFragment : BaseLoadFragment<ResearcherViewModel>() {

    /**
     * When null, neither initData nor loadData sends a request, so no detail is ever bound.
     */
    @FieldAlias("BUNDLE_KEY_OFFICE_ID")
    var officeId: String? = null

    /**
     * Holds the last bound result so the share callbacks, which fire later, can read id, name,
     * avatar and study site name; null until the first result arrives.
     */
    private var officeDetail: OfficeDetailBean? = null
    /**
     * Wraps v_empty and is used only by the zero-count branch of bindDetail; bindTabs and the
     * observer use the base class's loadingStateView instead.
     */
    var stateView: LoadService? = null
    /**
     * Two separate instances of the same class, one per tab; bindTabs calls showResults on both
     * even when only one is added to the pager.
     */
    private val drugSearchFragment by lazy {
        ResearcherSearchFragment()
    }
    private val deviceSearchFragment by lazy {
        ResearcherSearchFragment()
    }
    /**
     * Both adapters start with empty lists and are filled by setSource in bindDetail.
     */
    private val drugMajorAdapter by lazy {
        ResearcherMajorAdapter(this, arrayListOf())
    }
    private val deviceMajorAdapter by lazy {
        ResearcherMajorAdapter(this, arrayListOf())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_office_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        val sp = SharedPrefs
        // Every height is read with a default of 0, so a height that was never stored adds no
        // padding.
        val navigationbarHeight = sp.getInt2("SP_NAVIGATION_HEIGHT", 0)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.updatePadding(bottom = navigationbarHeight)
        stateView = LoadService(requireView().findViewById<View>(R.id.v_empty))
        requireView().findViewById<View?>(R.id.v_top_padding)?.apply {
            this.layoutParams = this.layoutParams.apply {
                this.height = sp.getInt2("SP_STATUS_HEIGHT", 0)
            }
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.ctl).apply {
            // Growing the collapsed height by the status bar height keeps the collapsed toolbar
            // clear of the status bar.
            this.minimumHeight += sp.getInt2("SP_STATUS_HEIGHT", 0)
        }
        requireView().findViewById<MotionLayout?>(R.id.ml)?.apply {
            this.setPadding(
                this.paddingLeft,
                this.paddingTop + sp.getInt2("SP_STATUS_HEIGHT", 0),
                this.paddingRight,
                this.paddingBottom
            )
        }

        val mAppBar = requireView().findViewById<AppBarLayout?>(R.id.bl_org_top)
        // The same fraction drives both motion progress and alpha, e.g. totalScrollRange 300 and
        // verticalOffset -150 give 0.5, and full collapse at -300 gives 1.
        mAppBar?.addOnOffsetChangedListener { v, verticalOffset ->
            requireView().findViewById<MotionLayout?>(R.id.ml)?.apply {
                this.progress = (-verticalOffset.toFloat()) / v.totalScrollRange
            }
            requireView().findViewById<MotionLayout?>(R.id.ml)?.apply {
                this.alpha = (-verticalOffset.toFloat()) / v.totalScrollRange
            }
        }

        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).singleClick {
            navController.popBackStack()
        }
        // Runs on every emission, so a repeated load rebinds the header and calls bindDetail
        // again.
        viewModel.officeDetailResult.observe(viewLifecycleOwner) {
            loadingStateView?.showContent()
            requireView().findViewById<ImageFilterView>(R.id.iv_office_head).run {
                this.loadImage(
                    this@OfficeDetailFragment.context!!,
                    MediaUtils.getImageUrl(it.avatar),
                    placeholder = R.mipmap.ic_default_office_logo
                )
            }
            requireView().findViewById<TextView>(R.id.tv_office_name).apply {
                this.text = it.name
            }
            requireView().findViewById<TextView>(R.id.tv_org_name).apply {
                // The " >" suffix marks the link; bindDetail replaces this text with the plain
                // name when the count is positive, but the click still navigates with studysiteId.
                this.text = "${it.studysiteName} >"
                this.singleClick { _ ->
                    navController.navigate(
                        R.id.orgDetailHomeFragment,
                        Bundle().apply {
                            this.putString("BUNDLE_ORG_ID", it.studysiteId)
                        })
                }
            }
            requireView().findViewById<ReadMoreTextView>(R.id.tv_info_content).apply {
                // Hidden when the description is null or empty; null is still passed as "" so the
                // view never gets null text.
                this.visibility = if (it.description.isNullOrEmpty().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                this.setText(it.description ?: "", TextView.BufferType.NORMAL)
            }

            bindDetail(it)
        }
        // Initial request, identical to loadData.
        officeId?.run {
            viewModel.getOfficeDetail(this)
        }
    }

    override fun loadData() {
        officeId?.run {
            viewModel.getOfficeDetail(this)
        }
    }

    override fun initViewModel(): ResearcherViewModel {
        return ViewModelProvider(this)[ResearcherViewModel::class.java]
    }

    override val targetViewId: Int? get() {
        return null
    }

    /**
     * Stores the result, wires both share buttons, then picks between the recorded content and the
     * empty state by the combined list size.
     */
    private fun bindDetail(it: OfficeDetailBean) {
        officeDetail = it
        singleClickAll(
            requireView().findViewById<TextView>(R.id.tv_share),
            requireView().findViewById<TextView>(R.id.tv_share1)
        ) {
            // Both getInstance and create are force-unwrapped, so a null instance throws. The
            // share popup is only opened when WeChat is installed; otherwise a toast is shown.
            val weChatShareUtil = WeChatShare.getInstance(requireContext())!!
            if (weChatShareUtil.isWeChatInstalled()) {
                val weChatShareUtil = WeChatShare.create(
                    this@OfficeDetailFragment.context!!,
                    object : WeChatShare.ShareCallback {
                        override fun onSuccess() {
                            // Success passes code 1 to shareOffice and failure passes 0; cancel
                            // copies the page link instead of sharing.
                            this@OfficeDetailFragment.shareOffice(1)
                        }

                        override fun onCancel() {
                            copyText(
                                this@OfficeDetailFragment.requireContext(),
                                RetrofitClient.h5Url + "/layout/departmentDeatil?id=" + this@OfficeDetailFragment.officeDetail?.id
                            )
                            ToastUtils.showToast("复制成功")
                        }

                        override fun onFailure() {
                            this@OfficeDetailFragment.shareOffice(0)
                        }
                    })!!
                // The popup is anchored to tv_share even when tv_share1 was the one clicked.
                weChatShareUtil.toggleSharePopup(requireView().findViewById<TextView>(R.id.tv_share))
            } else {
                ToastUtils.showToast("您还未安装微信客户端")
            }
        }
        // Null lists count as 0, e.g. 2 device and 3 drug departments give total 5 and the tag
        // reads with 5.
        var total = 0
        it.run {
            total += (this.deviceRecordedClinicalDepartments?.size ?: 0)
            total += (this.drugRecordedClinicalDepartments?.size ?: 0)
        }
        if (total > 0) {
            requireView().findViewById<TextView>(R.id.tv_org_name).apply {
                this.text = it.studysiteName
            }
            requireView().findViewById<LYTextView>(R.id.tv_record_tag).apply {
                this.text = "备案专业 $total"
            }
            requireView().findViewById<AppBarLayout>(R.id.bl_org_top).apply {
                // This runs only inside total > 0, so the app bar is always set VISIBLE here.
                this.visibility = if (total != 0) View.VISIBLE else View.GONE
            }

            val deviceList = it.deviceRecordedClinicalDepartments
            // Each section is shown and filled only when its own list is non-empty; an empty side
            // keeps the visibility it has in the layout. toList passes a new list to the adapter.
            if (deviceList.isNullOrEmpty().not()) {
                requireView().findViewById<RecyclerView>(R.id.rv_appliance_record_content).apply {
                    this.layoutManager = LinearLayoutManager(activity)
                    this.adapter = deviceMajorAdapter
                }
                requireView().findViewById<LinearLayout>(R.id.rl_appliance_record).apply {
                    this.visibility = View.VISIBLE
                }
                deviceMajorAdapter.setSource(
                    deviceList?.toList()
                )
            }
            val drugList = it.drugRecordedClinicalDepartments
            if (drugList.isNullOrEmpty().not()) {
                requireView().findViewById<RecyclerView>(R.id.rv_medicine_record_content).apply {
                    this.layoutManager = LinearLayoutManager(activity)
                    this.adapter = drugMajorAdapter
                }
                requireView().findViewById<LinearLayout>(R.id.rl_medicine_record).apply {
                    this.visibility = View.VISIBLE
                }
                drugMajorAdapter.setSource(
                    drugList?.toList()
                )
            }

            bindTabs(it)
        } else {
            // Zero count: the record block, tabs and pager are hidden, the scroll view is shown,
            // and the empty state is added to stateView under the key that showState then selects.
            requireView().findViewById<ConstraintLayout>(R.id.cl_record).visibility = View.GONE
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
            requireView().findViewById<ViewPager2>(R.id.viewPager).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.scrollview).visibility =
                View.VISIBLE

            stateView?.addState(CustomEmptyState("该科室下暂无备案专业和研究者哦"))
            stateView?.showState("CUSTOM_EMPTY")
        }
    }

    /**
     * 微信分享
     */
    private fun shareOffice(code: Int) {
        // code comes straight from the share callback (1 on success, 0 on failure). Title,
        // description and thumbnail fall back to fixed text and the default office logo when the
        // detail is missing.
        WeChatShare.getInstance(context!!)!!
            .shareWebpage(
                RetrofitClient.h5Url + "/layout/departmentDeatil?id=" + officeId,
                officeDetail?.name ?: "科室",
                requireContext(),
                officeDetail?.avatar,
                officeDetail?.studysiteName ?: "向您分享了一个科室",
                code,
                thumbRes = R.mipmap.ic_default_office_logo
            )
    }

    /**
     * Builds tab labels and pages under identical conditions: the recorded flag must be true and
     * the investigator list non-empty. Drug always comes before device, so label index and page
     * index match.
     */
    private fun bindTabs(
        it: OfficeDetailBean,
    ) {
        val tabDataArr = arrayListOf<String>()
        if (it.isDrugRecorded == true &&
            !it.drugRecordedInvestigators.isNullOrEmpty()
        ) {
            tabDataArr.add("药物备案 ${it.drugRecordedInvestigators.size}")
        }
        if (it.isDeviceRecorded == true &&
            !it.deviceRecordedInvestigators.isNullOrEmpty()
        ) {
            tabDataArr.add("器械备案 ${it.deviceRecordedInvestigators.size}")
        }
        // With no qualifying list, the empty state goes to loadingStateView and the pager is never
        // given an adapter.
        if (tabDataArr.isNullOrEmpty()) {
            loadingStateView?.addState(CustomEmptyState("该科室下暂无备案专业和研究者哦"))
            loadingStateView?.showState("CUSTOM_EMPTY")
            return
        }
        //绑定数据
        val tabAdapter =
            TabFragmentAdapter(
                childFragmentManager,
                lifecycle,
            )
        // These checks must mirror the label checks above, or createTabView would read labels for
        // the wrong pages.
        if (it.isDrugRecorded == true &&
            it.drugRecordedInvestigators.isNullOrEmpty().not()
        ) {
            tabAdapter.addFragment(drugSearchFragment)
        }
        if (it.isDeviceRecorded == true &&
            it.deviceRecordedInvestigators.isNullOrEmpty().not()
        ) {
            tabAdapter.addFragment(deviceSearchFragment)
        }
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = tabAdapter
        // A limit of 2 keeps both possible pages alive off screen.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 2
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        // Each tab gets a custom view built from its label by position. Only position 0 starts
        // with the selected style (sizes 14f and 12f), and the listener below restyles on later
        // changes.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout),
            requireView().findViewById<ViewPager2>(R.id.viewPager),
            false
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(
                createTabView(
                    requireContext(),
                    position,
                    tabDataArr
                )
            )
            updateTabStyle(tab, position == 0, 14f, 12f, isBold = false)
        }.attach()
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab, true, 14f, 12f, isBold = false)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabStyle(tab, false, 14f, 12f, isBold = false)
                }

                // Reselecting keeps the current style, so nothing is done.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        // The pager is sized to the screen height minus the tab bar height, e.g. 2340 minus 120
        // gives 2220.
        val layoutParamsViewPager =
            requireView().findViewById<ViewPager2>(R.id.viewPager).layoutParams
        val deviceHeight = ScreenUtils.getScreenHeight(requireContext())
        layoutParamsViewPager.height =
            deviceHeight - requireView().findViewById<TabLayout>(R.id.tabLayout).height
        requireView().findViewById<ViewPager2>(R.id.viewPager).layoutParams = layoutParamsViewPager

        // Both fragments get data with indices 0 and 1 whether or not they were added as pages; a
        // null list becomes an empty list.
        drugSearchFragment.showResults(0, it.drugRecordedInvestigators ?: listOf())
        deviceSearchFragment.showResults(1, it.deviceRecordedInvestigators ?: listOf())
        loadingStateView?.showContent()
    }
}
