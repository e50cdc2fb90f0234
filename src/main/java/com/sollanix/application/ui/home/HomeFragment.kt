/*
 * Builds the home screen: a header with hot words and a banner, and a tab strip bound to a
 * ViewPager2 of child list fragments, with a sixth job-search page added or removed at runtime.
 * onActivityCreated sets things up in order: register for EventBus, build the ViewModel, create
 * the children and the adapter, request data, then observe it. Every child gets the same
 * refreshResult, and any value it emits ends the pull-to-refresh animation. baseRefreshFragment
 * follows the visible page, so refresh and the shared SmartRefreshLayout always act on that child.
 * EventBus events, the topic-config observer and the ViewModel error callback all go through
 * addJobSearchTab and removeJobSearchTab.
 */
package com.sollanix.application.ui.home

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.bean.HotWordsResultBean
import com.sollanix.application.bean.TabSettingBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.home.chance.ChanceFragment
import com.sollanix.application.ui.home.follow.FollowFragment
import com.sollanix.application.ui.home.jobSearch.JobSearchFragment
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerFragment
import com.sollanix.application.ui.home.recommend.RecommendFragment
import com.sollanix.application.ui.home.recruitment.RecruitmentFragment
import com.sollanix.application.ui.mine.MineViewModel
import com.sollanix.application.ui.publish.dynamic.BelvaRixFragment
import com.sollanix.application.view.MyRefreshHeader
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.setupPager
import com.noober.background.view.BLButton
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.androidx.XBanner
import com.sollanix.application.ui.home.ListCache
import app.binding.createTabView
import app.binding.setLoginRequiredClick
import app.binding.updateTabStyle
import app.file.NavigationHelper as BannerClickHelper
import app.file.DateUtils
import app.file.DialogHelper
import app.file.WebUrlUtils as ImageUrlHelper
import app.file.PermissionUtils
import app.util.displayImage
import net.csdn.roundview.RoundRelativeLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.PublishPopup
import app.popup.PublishQaPopup
import pub.devrel.easypermissions.EasyPermissions
import app.util2.AppUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs as SpUtils
import app.popup2.BasePopupWindow

/**
 * Implements PermissionCallbacks so EasyPermissions can route the camera request result from
 * onRequestPermissionsResult to onPermissionsGranted and onPermissionsDenied.
 */
class HomeFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Set in onActivityCreated; loadHomeData and the observers rely on it, so it must exist before
     * they run.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * The order of addFragment calls sets the page positions: 0 to 4 come from initFragments, and
     * jobSearchFragment can only ever land at position 5.
     */
    private lateinit var homeMainFragmentAdapter: TabFragmentAdapter
    /**
     * Holds the last publish popup shown, so onHiddenChanged can dismiss it.
     */
    private var popupWindow: BasePopupWindow? = null
    /**
     * The child that refresh2 and setCustomRefreshLayout act on. It starts as recommendFragment
     * for page 0 and is reassigned in onTabSelected and reloadData.
     */
    private lateinit var baseRefreshFragment: BaseRefreshFragment<*>
    private lateinit var recommendFragment: RecommendFragment
    private lateinit var followFragment: FollowFragment
    private lateinit var questionAnswerFragment: QuestionAnswerFragment
    private lateinit var recruitmentFragment: RecruitmentFragment
    private lateinit var chanceFragment: ChanceFragment
    private lateinit var jobSearchFragment: JobSearchFragment
    /**
     * Updated on each tab selection; add and remove use it to restyle tab 0 after the tab list
     * changes.
     */
    private var currentTabPosition = 0
    /**
     * One instance shared by all six children. The observer in observeViewModel calls
     * finishRefresh for every value, whatever the number.
     */
    val refreshResult: MutableResult<Int> = MutableResult<Int>()
    /**
     * Kept mutable so the job-search title can become the sixth entry; createTabView reads titles
     * by tab position from this list.
     */
    private val tabTitles = arrayOf("全部", "关注", "问答", "招募", "商机").toMutableList()

    /**
     * Runs when the fragment is hidden through a hide/show transaction; dismissing here keeps a
     * publish popup from staying on top of the next screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden && popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * initFragments must run before loadHomeData, because the checkJobSearch callback calls
     * addJobSearchTab, which uses the adapter and jobSearchFragment that initFragments sets up.
     */
    override fun onActivityCreated(outState: Bundle?) {
        super.onActivityCreated(outState)
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each view registers exactly once.
        EventBus.getDefault().register(this)

        // 初始化ViewModel
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // 初始化子 Fragment 和点击事件
        initFragments()
        loadHomeData()
        observeViewModel()

        // Increases the top image's height by the value saved under SP_STATUS_HEIGHT, or by 0 if
        // that key was never written.
        requireView().findViewById<ImageView>(R.id.iv_top).apply {
            val layoutParams = layoutParams
            layoutParams.height += SpUtils.getInt("SP_STATUS_HEIGHT", 0)
            setLayoutParams(layoutParams)
        }

        // 检查用户认证状态
        if (SpUtils.getString("userId") != null) {
            //存在则是登录成功
            val userInfoJson = SpUtils.getString("userInfo")
            // The result is null-checked below, so a missing or unparsable userInfo skips the
            // identity prompt.
            val userInfo = JsonUtils.fromJson(userInfoJson, UserInfoBean::class.java)
            if (userInfo != null) {

                // An uncertified user with no occupation label is sent to the identity selection
                // screen at most once per week, tracked per user id. For example, a stored date
                // from an earlier week fails isThisWeek: today's date is saved, then navigation
                // happens, and later launches in the same week skip it.
                if (!userInfo.isCertificated) {
                    val occupationLabelText = userInfo.occupationLabelText
                    if (occupationLabelText.isNullOrEmpty()) {

                        val weekLoginKey = "isWeekLogin" + userInfo.id
                        // With no stored date, the old default fails the this-week check, so the
                        // first launch for a user always shows the prompt.
                        val lastLoginDate = SpUtils.getStringWithDefault(weekLoginKey, "1998-11-11") ?: "1998-11-11"
                        val isThisWeek = DateUtils.isThisWeek(lastLoginDate, "yyyy-MM-dd")
                        if (!isThisWeek) {
                            SpUtils.putString(weekLoginKey, DateUtils.getCurrentDate("yyyy-MM-dd"))
                            findNavController().navigate(R.id.uncertifiedIdentitySelectFragment)
                        }

                    }
                } else {
                    // Certified users get today's date saved under the same key each launch.
                    SpUtils.putString("isWeekLogin" + userInfo.id, DateUtils.getCurrentDate("yyyy-MM-dd"))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Every later findViewById call expects this layout. onActivityCreated runs after the view
        // exists, so requireView() is valid there.
        return inflater.inflate(R.layout.fragment_home2, container, false)
    }

    /**
     * Creates all six children but adds only five pages. jobSearchFragment waits until
     * addJobSearchTab appends it.
     */
    private fun initFragments() {
        // 初始化 Adapter
        homeMainFragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        // The new list never contains the job-search title, but this field outlives the view.
        // Removing it after a view re-creation brings the list back to five titles, so
        // addJobSearchTab's contains check can add the tab again for the new TabLayout.
        tabTitles.remove("求职")

        // 初始化 Fragments
        recommendFragment = RecommendFragment(refreshResult)
        followFragment = FollowFragment(refreshResult)
        questionAnswerFragment = QuestionAnswerFragment(0, false, true, refreshResult)
        chanceFragment = ChanceFragment(refreshResult)
        jobSearchFragment = JobSearchFragment(refreshResult)
        recruitmentFragment = RecruitmentFragment(refreshResult)
        
        // Matches page 0, which is selected before any tab listener fires.
        baseRefreshFragment = recommendFragment

        // This order must match tabTitles and the position branches in onTabSelected and
        // reloadData.
        homeMainFragmentAdapter.addFragment(recommendFragment)
        homeMainFragmentAdapter.addFragment(followFragment)
        homeMainFragmentAdapter.addFragment(questionAnswerFragment)
        homeMainFragmentAdapter.addFragment(recruitmentFragment)
        homeMainFragmentAdapter.addFragment(chanceFragment)

        // 初始化其他点击事件和监听器
        requireView().findViewById<TextView>(R.id.v_docs).setLoginRequiredClick {
            findNavController().navigate(R.id.renleDorHomeFragment)
        }
        requireView().findViewById<TextView>(R.id.v_activity).onSingleClick {
            findNavController().navigate(R.id.action_mainFragment_to_recentActivityFragment)
        }

        // 初始化 ViewPager
        requireView().findViewById<ViewPager2>(R.id.vp_home).setupPager()

        // The adapter must be set before setupTabLayout, because TabLayoutMediator.attach throws
        // if the ViewPager2 has no adapter yet.
        requireView().findViewById<ViewPager2>(R.id.vp_home).adapter = homeMainFragmentAdapter

        // 初始化 TabLayout
        setupTabLayout()
        // A pull calls reloadData(false), which skips the isRefreshing guards since the layout is
        // already refreshing. The spinner stops when a child emits on refreshResult.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setRefreshHeader(MyRefreshHeader(requireContext(), Color.parseColor("#E27219"), Color.parseColor("#FFFFFF"),true))
            .setOnRefreshListener {
                reloadData(false)
                // Also notifies other EventBus subscribers that the home screen was refreshed.
                EventBus.getDefault().post(RefreshAdminMessageEvent())
            }



        // The popup or screen depends on the visible page. The MineViewModel here is scoped to
        // this fragment, and getSelfIdentityInfo(true) is called before any branch.
        requireView().findViewById<BLButton>(R.id.bt_publish).onSingleClick {
            val userInfoViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
            userInfoViewModel.getSelfIdentityInfo(true)
            
            val currentItem = requireView().findViewById<ViewPager2>(R.id.vp_home).currentItem
            when (currentItem) {
                // Pages 0 and 1 show PublishPopup. Its callback switches to page 2, going through
                // selectTab so the mediator moves the pager too.
                0, 1 -> {
                    // 全部，关注
                    val popup = PublishPopup(
                        this,
                        {
                            selectTab(2)
                        }
                    )
                    // Kept so onHiddenChanged can dismiss it later.
                    popupWindow = popup
                    popup.showAsDropDown(requireView().findViewById<BLButton>(R.id.bt_publish).rootView)
                }

                2 -> {
                    //问答
                    val preAsk = {
                        findNavController().navigate(R.id.action_mainFragment_to_questionPublishFragment)
                    }
                    // An empty callback passed as PublishQaPopup's second action.
                    val noAction = {

                    }
                    val publishQaPopup = PublishQaPopup(this, preAsk, noAction)
                    popupWindow = publishQaPopup
                    publishQaPopup.showAsDropDown(requireView().findViewById<BLButton>(R.id.bt_publish).rootView)

                }

                else -> {
                    // 招募、商机、求职
                    val isTokenEmpty = SpUtils.getString("token").isNullOrEmpty()
                    // A missing or empty token sends the user to login instead of the publish
                    // screen.
                    if (isTokenEmpty) {
                        findNavController().navigate(R.id.loginFragment)
                    } else {
                        val controller = findNavController()
                        // Maps the page to a topic group for BelvaRixFragment: page 3 gives 0,
                        // page 5 gives 1, and any other page here (page 4) gives 2.
                        val topicGroup = when(currentItem){
                            3-> {
                                0
                            }
                            5-> {
                                //求职
                                1
                            }
                            else-> {
                                2
                            }
                        }
                        controller.navigate(
                            R.id.action_mainFragment_to_belvaRixFragment,
                            bundleOf(BelvaRixFragment.BUNDLE_KEY_TOPIC_GROUP to topicGroup)
                        )
                    }

                }
            }


        }

        requireView().findViewById<BLTextView>(R.id.tv_search).onSingleClick {
            findNavController().navigate(R.id.searchHomeFragment)
        }

        requireView().findViewById<TextView>(R.id.v_rank).onSingleClick {
            // Passes tab index 1 under BUNDLE_KEY_TAB_INDEX.
            findNavController().navigate(
                R.id.action_mainFragment_to_rankFragment,
                bundleOf("BUNDLE_KEY_TAB_INDEX" to 1)
            )
        }

        requireView().findViewById<TextView>(R.id.v_filter_company).onSingleClick {
            findNavController().navigate(R.id.filterCompanyFragment)
        }

        requireView().findViewById<TextView>(R.id.v_filter_org).onSingleClick {
            findNavController().navigate(R.id.calroNexFragment)
        }

        // 扫一扫
        requireView().findViewById<ImageView>(R.id.iv_scan_login).setLoginRequiredClick {
            // 1. 已经有了，开始使用
            val context = context!!
            // With camera permission already granted, the scanner opens at once. Otherwise a
            // warning dialog is shown and the permission is requested with code 101; the result
            // returns through onRequestPermissionsResult.
            if (EasyPermissions.hasPermissions(
                    context,
                    Manifest.permission.CAMERA
                )
            ) {
                openScanQr()
            } else {
                // 2. 弹提示，然后申请权限
                DialogHelper.showWarn(
                    context,
                    "APP需要您的同意，才能通过访问相机进行扫一扫、文档扫描和拍照/录视频来完成发动态、文章、活动、消息、上传头像等功能"
                )
                // The warning dialog stays open; onPermissionsGranted and onPermissionsDenied both
                // call DialogHelper.dismiss.
                PermissionUtils.requestPermissions(
                    this@HomeFragment,
                    "相机",
                    101,
                    Manifest.permission.CAMERA
                )
            }

        }
    }


    /**
     * Bound after the adapter is set. Through the mediator, selecting a tab also moves the pager,
     * so selectTab and user taps both change the page.
     */
    private fun setupTabLayout() {
        // The mediator runs this strategy for every tab, including when it rebuilds them. Only
        // position 0 is styled as selected, whatever the current page is.
        val tabConfiguration = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.customView = createTabView(requireContext(), position, tabTitles)
            updateTabStyle(tab, position == 0, 18f, textColor = "#2E2E2E", isBold = true)
        }

        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tab_top),
            requireView().findViewById<ViewPager2>(R.id.vp_home),
            tabConfiguration
        ).attach()

        // 添加tab选择监听
        requireView().findViewById<TabLayout>(R.id.tab_top).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Throws if called with a null tab.
                currentTabPosition = tab!!.position
                // 更新 Tab 样式
                updateTabStyle(tab, true, 18f, textColor = "#2E2E2E", isBold = true)

                // Branch 5 can only be reached while the job-search tab is present.
                when (tab.position) {
                    0 -> baseRefreshFragment = recommendFragment
                    1 -> baseRefreshFragment = followFragment
                    2 -> baseRefreshFragment = questionAnswerFragment
                    3 -> baseRefreshFragment = recruitmentFragment // Recruitment
                    4 -> baseRefreshFragment = chanceFragment // Chance
                    5 -> baseRefreshFragment = jobSearchFragment // Job Search
                }
                
                // 更新 RefreshLayout 引用
                val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // Rebinds the shared refresh layout to the newly selected child so pull-to-refresh
                // drives that child.
                baseRefreshFragment.setCustomRefreshLayout(refreshLayout)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 更新 Tab 样式
                updateTabStyle(tab, false, 18f, textColor = "#2E2E2E", isBold = true)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Public so PublishPopup's callback can switch pages; the index must be within the current tab
     * count to find a tab.
     */
    fun selectTab(index: Int) {
        // 选中指定的 tab
        val selectedTab = requireView().findViewById<TabLayout>(R.id.tab_top)
            .getTabAt(index)
        requireView().findViewById<TabLayout>(R.id.tab_top).selectTab(selectedTab)
    }

    /**
     * 绑定热搜词的点击事件
     */
    private fun bindHotWordClick(view: TextView, item: HotWordsResultBean.Item) {
        // Rebinds the click on each hot-words emission, so the view always opens its latest item.
        // Type "Studysite" opens org detail; any other type opens company detail.
        view.onSingleClick {
            val navController = findNavController()
            if (item.entityType == "Studysite") {
                val bundle = bundleOf("BUNDLE_ORG_ID" to item.entityId)
                navController.navigate(R.id.orgDetailHomeFragment, bundle)
            } else {
                val bundle = bundleOf("BUNDLE_COMPANY_ID" to item.entityId)
                navController.navigate(R.id.companyDetailFragment, bundle)
            }
        }
    }

    /**
     * 打开扫一扫页面
     */
    private fun openScanQr() {
        // Reached from the scan click when permission is already held, and from
        // onPermissionsGranted.
        findNavController().navigate(
            R.id.scanQRFragment
        )
    }

    /**
     * 加载首页数据
     */
    private fun loadHomeData() {
        // 加载热搜词和横幅数据
        viewModel.loadHotWords()
        // Also called at the end of reloadData, so every refresh reloads hot words, banners and
        // the job-search config.
        viewModel.loadBanners(0)

        // 加载首页话题配置，完成后显示求职 Tab
        viewModel.checkJobSearch {
            // When the topic config request fails, the job-search tab is added anyway. The
            // getHomeTopic() observer adds or removes it once the config loads.
            addJobSearchTab()
        }
    }

    /**
     * 监听热搜词、横幅、刷新结果和首页话题配置
     */
    private fun observeViewModel() {
        // The hot-word bar is hidden when items is null or empty. The second slot shows only with
        // two or more items. Items past index 1 are ignored; for example, one item shows the bar
        // and tv_top1 but hides tv_top2.
        viewModel.getHotWords().observe(viewLifecycleOwner) { bean ->
            requireView().findViewById<BLLinearLayout>(R.id.v_hot).visibility =
                if (bean.items.isNullOrEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_top2).visibility =
                if ((bean.items?.size ?: 0) > 1) View.VISIBLE else View.GONE
            bean.items?.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        val topView = requireView().findViewById<TextView>(R.id.tv_top1)
                        topView.text = item.name
                        bindHotWordClick(topView, item)
                    }
                    1 -> {
                        val topView = requireView().findViewById<TextView>(R.id.tv_top2)
                        topView.text = item.name
                        bindHotWordClick(topView, item)
                    }
                }
            }
        }

        // The height comes from the current width: a 1080px-wide banner gets 1080 / 690 × 276 =
        // 432px.
        viewModel.getBanners().observe(viewLifecycleOwner) { list ->
            val xbanner = requireView().findViewById<XBanner>(R.id.xbanner)
            // 按 690:276 的比例设置横幅高度
            val layoutParams = xbanner.layoutParams
            layoutParams.height = (xbanner.width.toDouble() / 690 * 276).toInt()
            xbanner.layoutParams = layoutParams
            // Indicators and autoplay are off only for exactly one banner, and on for zero or two
            // or more.
            xbanner.setPointsIsVisible(list.size != 1)
            xbanner.setAutoPlayAble(list.size != 1)
            xbanner.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<RoundRelativeLayout>(R.id.v_banner).visibility =
                if (list.isEmpty()) View.GONE else View.VISIBLE
            // An empty list only hides the banner and its container; images, data and clicks are
            // bound only when there is at least one item.
            if (list.isNotEmpty()) {
                xbanner.loadImage { _, model, view, _ ->
                    (view as ImageView).displayImage(
                        requireContext(),
                        ImageUrlHelper.getImageUrl((model as BannerBean).imgPath),
                        placeholder = R.mipmap.ic_banner_placeholder
                    )
                }
                xbanner.setBannerData(list)
                xbanner.setOnItemClickListener { _, model, _, _ ->
                    BannerClickHelper.onBannerClick(this, model as BannerBean)
                }
            }
        }

        // Any emitted value ends the refresh animation, whichever child emitted it.
        refreshResult.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }

        // Shares its add/remove logic with toggleTab, so the server config and the EventBus
        // setting drive the same code path.
        viewModel.getHomeTopic().observe(viewLifecycleOwner) { result ->
            if (result.isEnabled) {
                addJobSearchTab()
            } else {
                removeJobSearchTab()
            }
        }
    }

    /**
     * Runs on the main thread while registered, from onActivityCreated to onDestroyView; after
     * login, only the hot words are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // 重新加载热搜词
        viewModel.loadHotWords()
    }

    /**
     * 显示求职 Tab
     */
    private fun addJobSearchTab() {
        // Three callers can add this tab: the checkJobSearch error callback, the getHomeTopic()
        // observer and the TabSettingBean event. The title check means only the first call for each view adds the tab,
        // page and title.
        if (!tabTitles.contains("求职")) {
            // The title must be appended before the tab is built, because createTabView reads
            // tabTitles at position 5.
            tabTitles.add("求职")
            requireView().findViewById<TabLayout>(R.id.tab_top)
                .newTab().also { newTab ->
                newTab.customView = createTabView(requireContext(),5,tabTitles)
                requireView().findViewById<TabLayout>(R.id.tab_top)
                    .addTab(newTab)
            }
            // 添加 JobSearchFragment 到适配器
            homeMainFragmentAdapter.addFragment(jobSearchFragment)
            // The mediator auto-refreshes by default, so this notification makes it rebuild every
            // tab through the configuration strategy. That strategy styles tab 0 as selected, and
            // the next line restyles tab 0 from currentTabPosition.
            homeMainFragmentAdapter.notifyItemInserted(5) // 通知 Adapter 在位置 5 插入了一个新项
            updateTabStyle(requireView().findViewById<TabLayout>(R.id.tab_top).getTabAt(0),currentTabPosition == 0,18f,textColor = "#2E2E2E",isBold = true)
        }
    }

    /**
     * 隐藏求职 Tab
     */
    private fun removeJobSearchTab() {
        // A count above 5 means the sixth job-search tab is present, so repeated removals do
        // nothing.
        if (requireView().findViewById<TabLayout>(R.id.tab_top)
                .tabCount > 5
        ) {
            tabTitles.remove("求职")
            requireView().findViewById<TabLayout>(R.id.tab_top)
                .removeTabAt(5)
            // 从适配器中移除 JobSearchFragment
            homeMainFragmentAdapter.removeFragment(jobSearchFragment)
            // The mediator rebuilds its tabs after this notification, which is why tab 0's style
            // is corrected just below.
            homeMainFragmentAdapter.notifyItemRemoved(5) // 通知 Adapter 在位置 5 移除了一个项
            updateTabStyle(requireView().findViewById<TabLayout>(
                R.id.tab_top
            ).getTabAt(0),currentTabPosition == 0,18f,textColor = "#2E2E2E",isBold = true)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only request code 101 (the camera request from the scan click) is handled: the warning
        // dialog closes, then the scanner opens.
        if (requestCode == 101) {
            DialogHelper.dismiss()
            openScanQr()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Runs for any denied request code. It replaces the warning dialog with a confirm dialog
        // whose confirm button opens the app settings page.
        DialogHelper.dismiss()
        DialogHelper.showConfirm(
            requireContext(), "权限申请", "在设置-应用-示例应用-权限中开启相机权限，以正常使用功能", "去设置",
            onConfirm = { AppUtils.openAppSettings(requireContext()) }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions only calls onPermissionsGranted or onPermissionsDenied if the result is
        // forwarded here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 根据配置显示/隐藏求职 Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toggleTab(settingBean: TabSettingBean) {
        if (settingBean.isEnabled) {
            addJobSearchTab()
        } else {
            removeJobSearchTab()
        }
    }


    /**
     * 刷新当前 Tab 的数据
     * @param onlyRecyclerView true 时正在刷新则跳过，并把 AppBarLayout 和列表滚回顶部；false 为下拉刷新
     */
    fun reloadData(onlyRecyclerView: Boolean) {

        // These run before the early returns below, so the cache is emptied even when the refresh
        // is then skipped.
        ListCache.getCachedItems().clear()
        ListCache.getCachedIds().clear()

        // 正在刷新时不重复刷新
        if (onlyRecyclerView) {
            // For a tap-to-top reload, a pull refresh or child refresh already in progress makes
            // this call return.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                return
            }

            if (baseRefreshFragment.isRefreshing) {
                return
            }
        }
        // 展开 AppBarLayout，回到顶部
        if (onlyRecyclerView) {
            val params =
                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is AppBarLayout.Behavior) {
                // Setting the offset to 0 expands the app bar fully at once, without animation.
                if (behavior.topAndBottomOffset != 0) {
                    behavior.topAndBottomOffset = 0
                }
            }
        }


        // Uses the pager's current page, not currentTabPosition, to pick the child to refresh.
        when (requireView().findViewById<ViewPager2>(R.id.vp_home).currentItem) {
            0 -> {
                baseRefreshFragment = recommendFragment
                // 总共有几个可显示的item
                if (onlyRecyclerView && recommendFragment.recommendAdapter.items.isNotEmpty()) {
                    // Scrolls only when the adapter has items.
                    recommendFragment.requireView().findViewById<RecyclerView>(R.id.rv_recommend).scrollToPosition(0)
                }
            }

            1 -> {
                baseRefreshFragment = followFragment
                if (onlyRecyclerView && followFragment.followAdapter.displayItems.isNotEmpty()) {
                    followFragment.requireView().findViewById<RecyclerView>(R.id.rv_follow).scrollToPosition(0)
                }
            }


            2 -> {
                baseRefreshFragment = questionAnswerFragment
                if (onlyRecyclerView && questionAnswerFragment.questionAnswerAdapter.items.isNotEmpty()) {
                    questionAnswerFragment.requireView().findViewById<RecyclerView>(R.id.rv_question_answer).scrollToPosition(0)
                }
            }

            3 -> {
                // 招募
                baseRefreshFragment = recruitmentFragment
                if (onlyRecyclerView && recruitmentFragment.recommendAdapter.items.isNotEmpty()) {
                    // Pages 3, 4 and 5 each find rv_job_search inside their own view.
                    recruitmentFragment.requireView().findViewById<RecyclerView>(R.id.rv_job_search).scrollToPosition(0)
                }
            }
            4 -> {
                // 商机
                baseRefreshFragment = chanceFragment
                if (onlyRecyclerView && chanceFragment.getRecommendAdapter().items.isNotEmpty()) {
                    chanceFragment.requireView().findViewById<RecyclerView>(R.id.rv_job_search).scrollToPosition(0)
                }
            }
            5 -> {
                // 求职
                baseRefreshFragment = jobSearchFragment
                if (onlyRecyclerView && jobSearchFragment.recommendAdapter.items.isNotEmpty()) {
                    jobSearchFragment.requireView().findViewById<RecyclerView>(R.id.rv_job_search).scrollToPosition(0)
                }
            }
        }

        // 重要：刷新前再次确保正确的 RefreshLayout 引用已设置
        baseRefreshFragment.setCustomRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        // The refresh layout is rebound just before refresh2 so the child whose page is visible
        // drives the spinner.
        baseRefreshFragment.refresh2()

        loadHomeData()
    }

    override fun onDestroyView() {
        // Unregistering here matches the per-view registration, so a re-created view can register
        // again without EventBus rejecting a duplicate.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
