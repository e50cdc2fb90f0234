/*
 * Shows one organisation's circle screen: a blurred header with logo, name and counts, a join/quit
 * button, and three pager tabs. The org bean in the arguments supplies the id. loadOrgDetail asks
 * the view model for the circle, and the orgCircle observer fills the header and button, builds
 * the pages on first emission, and then ends the loading state. Join, quit and joined results
 * arrive through other LiveData, which update the button or open the publish page. Event bus
 * messages switch tabs or trigger a reload after login; the subscription starts in initData and
 * ends in onDestroyView.
 */
package com.sollanix.application.ui.org.circle

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.databinding.FragmentOrgCricleBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.org.discussion.HotDiscussionFragment
import com.sollanix.application.ui.org.notice.OrgNoticeFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setPagerMode
import com.sollanix.lylib.common.setThrottleClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.WeChatShare
import app.popup.UserHomeMorePopWindow
import app.popup2.BasePopupWindow
import app.util.CommonUtils
import app.util.ToastUtils
import app.util.loadUrlWithAuth
import app.util2.SharedPrefs
import app.api.RetrofitClient
import app.binding.createTabView
import app.binding.setLoginRequiredClick
import app.binding.updateTabStyle
import app.blur.DefaultBlurAlgorithm
import eightbitlab.com.blurview.BlurView
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgCircleFragment : BaseLoadBindingFragment<FragmentOrgCricleBinding, OrgCircleViewModel>() {

    /**
     * Set on every checkLoginThen call, including to null. navigateToPublish runs this callback
     * instead of its default navigation, so a null value restores navigation to the publish page.
     */
    private var onJoinAction: (() -> Unit)? = null
    /**
     * Assigned by initMorePopWindow during initData. The share click set up in setupActions reads
     * it, so the window must exist before the first tap.
     */
    private lateinit var moreWindow: BasePopupWindow

    /**
     * Null when the argument is missing. In that case loadOrgDetail and every other id-based
     * request do nothing, and the screen stays in its loading state.
     */
    private val orgDetail: OrgDetailBean? by lazy {
        arguments?.getParcelable("BUNDLE_KEY_ORG_BEAN")
    }
    /**
     * Page shown first, defaulting to 0. Its index follows the order of tabTitles and of the pages
     * added in bindOrgCircle.
     */
    private val tabIndex: Int by lazy {
        arguments?.getInt("BUNDLE_KEY_TAB_INDEX", 0) ?: 0
    }

    private val isVote: Boolean by lazy {
        arguments?.getBoolean("BUNDLE_KEY_VOTE") ?: false
    }

    /**
     * Built once, on first share or copy, from the H5 base URL and the org id.
     */
    private val shareUrl by lazy {
        RetrofitClient.h5Url + "/layout/OrganGroup?id=" + orgDetail?.id
    }

    /**
     * Order must match the pages added in bindOrgCircle (notice, hot discussion, question).
     * changeTab and listState use these positions.
     */
    private val tabTitles = listOf("官方", "热议", "问答")

    private var tabAdapter: TabFragmentAdapter? = null

    /**
     * Latest bean from bindOrgCircle, updated on every emission. Sharing and publishing read it.
     */
    private var orgCircle: OrgCircleBean? = null



    /**
     * Kept so navigateToPublish can read the block currently selected in that page.
     */
    private var hotDiscussionFragment: HotDiscussionFragment? = null

    override fun getLayoutId() = R.layout.fragment_org_cricle

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // Stays visible until the first orgCircle emission reaches showSuccess.
        getLoadStateController()?.showLoading()
        //设置标题栏高度
        val view = requireView().findViewById<View>(R.id.view_bar_height)
        val lp = view.layoutParams
        // Status bar height stored in preferences. If it was never saved, 0 collapses the spacer.
        lp.height = SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
        view.layoutParams = lp

        // 关注/取消 事件
        setupActions()

        // First detail request for this view. The observer registered below still receives the
        // result, because LiveData delivers the latest value when an observer starts.
        loadOrgDetail()

        initMorePopWindow()

        // 观察数据
        viewModel.orgCircle.observe(viewLifecycleOwner) { details ->
            requireView().findViewById<ImageView>(R.id.iv_top).loadUrlWithAuth(
                requireContext(),
                MediaUtils.getPreviewUrl(details.logo.toString()),
                RetrofitClient.token,
                defaultImage = R.mipmap.ic_default_org_logo
            )
            // Set up on every emission, so a reload after login repeats it with the same views.
            requireView().findViewById<BlurView>(R.id.ivBlur_top)
                .setupWith(
                    requireView().findViewById<ConstraintLayout>(R.id.cl_blur_top),
                    DefaultBlurAlgorithm(requireContext())
                )
                .setOverlayColor(Color.parseColor("#B3000000"))
            requireView().findViewById<TextView>(R.id.tv_orgName).text = details.name
            // Fills a missing name in the argument bean, so askQuestion passes a named bean to the
            // question page.
            if(orgDetail?.name.isNullOrEmpty()){
                orgDetail?.name = details.name.orEmpty()
            }

            requireView().findViewById<ImageFilterView>(R.id.iv_org_head).loadUrlWithAuth(
                requireContext(),
                MediaUtils.getPreviewUrl(details.logo.toString()),
                RetrofitClient.token,
                defaultImage = R.mipmap.ic_default_org_logo
            )
            updateJoinButton(details.joined)
            // Two counts in one label, e.g. userCount 12 and contentCount 30 give "12临研人  30条内容".
            requireView().findViewById<TextView>(R.id.tv_ly_content_count).text =
                "${details.userCount}临研人  ${details.contentCount}条内容"
            bindOrgCircle(details)
            getLoadStateController()?.showSuccess()
        }

        // 加入大圈成功
        viewModel.joinResult.observe(viewLifecycleOwner) { result ->
            if (result.success == true) {
                // Changes a field on the held bean without posting a new value, so the orgCircle
                // observer does not rerun. The join click and checkLoginThen read the new flag
                // from this bean.
                viewModel.orgCircle.value?.joined = true
                updateJoinButton(true)
            }
        }
        // 退出成功
        viewModel.quitResult.observe(viewLifecycleOwner) { result ->
            if (result.success == true) {
                viewModel.orgCircle.value?.joined = false
                updateJoinButton(false)
            }
        }

        // 加入大圈数据
        viewModel.joined.observe(viewLifecycleOwner) { joined ->
            if (joined) {
                // Opens the publish page only when the emitted value is true; false is ignored.
                navigateToPublish()
            }
        }
        // 切换 tab
        viewModel.listState.observe(viewLifecycleOwner) { position ->
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_top)
            // Skips selecting a tab that is already selected, which avoids firing the tab
            // listeners again.
            if (tabLayout.selectedTabPosition != position) {
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        }
    }

    /**
     * Loading starts in initData through loadOrgDetail rather than when the view is created.
     */
    override val isLoadOnViewCreated = false

    override fun getLoadingTargetId() = R.id.cl_org_circle


    override fun loadData() {
        // Reuses the same id-based request as the first load.
        loadOrgDetail()
    }

    private fun setupActions() {
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).setThrottleClick {
            findNavController().popBackStack()
        }
        requireView().findViewById<BLTextView>(R.id.tv_join_circle).setLoginRequiredClick {
            // Ignores taps until the detail has loaded. The joined flag chooses between quitting
            // and joining.
            val current = viewModel.orgCircle.value ?: return@setLoginRequiredClick
            if (current.joined) {
                viewModel.quitCircle(current.id.toString())
            } else {
                viewModel.joinCircle(current.id.toString())
            }
        }
        requireView().findViewById<BLTextView>(R.id.tv_ask_question).setThrottleClick {
            askQuestion()
        }
        requireView().findViewById<BLLinearLayout>(R.id.tv_say).setThrottleClick {
            checkLoginThen()
        }
        // The share icon toggles the popup: it opens at the bottom when hidden and closes when
        // showing.
        requireView().findViewById<ImageView>(R.id.iv_share).setThrottleClick { view ->
            if (!moreWindow.isShowing) {
                moreWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            } else moreWindow.dismiss()
        }
    }


    private fun loadOrgDetail() {
        // Does nothing when the argument bean or its id is null.
        orgDetail?.id?.let { viewModel.getOrgCircleDetail(it) }
    }

    private fun initMorePopWindow() {
        moreWindow = UserHomeMorePopWindow(
            requireContext(),
            onWechatFriendClick = { shareToWeChat(0) },
            onMomentsClick = { shareToWeChat(1) },
            onCopyLinkClick = {
                // 复制链接到剪贴板
                copyToClipboard(requireContext(), shareUrl)
                ToastUtils.showToast("复制成功")
            }
        )
    }

    private fun bindOrgCircle(bean: OrgCircleBean) {
        orgCircle = bean
        // Built once per view. Later emissions, such as the reload after login, only refresh orgCircle
        // above and keep the existing three pages.
        if (tabAdapter?.fragments?.size == 3 &&
            requireView().findViewById<ViewPager2>(R.id.vp_org_circle).adapter === tabAdapter
        ) return
        // A new adapter is created on the first bind for this view, with the child fragment
        // manager, so its pages belong to this fragment.
        tabAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        // All three pages get the same arguments: the circle bean, a circle flag and the org id.
        val circleBundle = Bundle().apply {
            putParcelable("BUNDLE_KEY_ORG_CIRCLE_BEAN", bean)
            putBoolean("BUNDLE_KEY_IS_CIRCLE", true)
            putString("BUNDLE_ORG_ID", bean.id)
        }
        // Empties the page list before the three pages are added, so the list holds exactly three
        // and the guard above matches later.
        tabAdapter?.fragments?.clear()
        hotDiscussionFragment = HotDiscussionFragment.createFragment()
        tabAdapter?.addFragment(OrgNoticeFragment.newInstance(), circleBundle)
        tabAdapter?.addFragment(hotDiscussionFragment!!, circleBundle)
        tabAdapter?.addFragment(OrgCircleQuestionFragment.newInstance(), circleBundle)
        requireView().findViewById<ViewPager2>(R.id.vp_org_circle).adapter = tabAdapter
        // Keeps all three pages alive, so hotDiscussionFragment stays created for currentSelectedType
        // even when it is off screen.
        requireView().findViewById<ViewPager2>(R.id.vp_org_circle).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.vp_org_circle).setPagerMode()
        requireView().findViewById<TabLayout>(R.id.tab_top).let {
            TabLayoutMediator(it, requireView().findViewById(R.id.vp_org_circle)) { tab, position ->
                tab.customView = createTabView(requireContext(), position, tabTitles)
                // Styles only position 0 as selected at creation. The listener below then restyles
                // each tab as the selection changes.
                styleTab(tab, position == 0)
            }.attach()
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { styleTab(it, true) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { styleTab(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        // When the screen opens on the hot-discussion tab outside vote mode, discussion and
        // question data are also requested for the org id.
        if (tabIndex == 1 && !isVote) {
            orgDetail?.id?.let { viewModel.getDiscussAndQuestion(it) }
        }
        // Jumps to the starting page without a scroll animation.
        requireView().findViewById<ViewPager2>(R.id.vp_org_circle).setCurrentItem(tabIndex, false)
    }

    private fun navigateToPublish() {
        // invoke returns Unit, which is never null, so run only executes when no callback is
        // stored.
        onJoinAction?.invoke() ?: run {
            // Copies the type selected in the hot-discussion page onto the bean passed to the
            // publish page. It is null when that page was never created.
            orgCircle?.choseBlock = hotDiscussionFragment?.currentSelectedType()
            navController.navigate(
                R.id.action_orgCircleFragment_to_orgCirclePublishFragment,
                Bundle().apply {
                    putParcelable("BUNDLE_KEY_ORG_CIRCLE_BEAN", orgCircle)
                })
        }
    }

    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        updateTabStyle(
            tab,
            selected,
            textSizeSelected = 14f,
            textSizeUnselected = 12f,
            colorUnselected = "#999999"
        )
    }

    /**
     * The type comes from the popup callbacks: 0 for the friend option, 1 for the moments option.
     */
    private fun shareToWeChat(type: Int) {
        val ctx = requireContext()
        // Shows a toast and stops when the app is not installed. Nothing is shared in that case.
        if (!WeChatShare.getInstance(ctx)!!.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val helper = WeChatShare.getInstance(context!!)!!
        helper.shareWebpage(
            shareUrl,
            orgCircle?.name,
            ctx,
            MediaUtils.getPreviewUrl(orgCircle?.logo),
            "加入机构圈，与更多同行一起，交流更多真实信息",
            type
        )
    }

    /**
     * On confirm, joins with the held circle id and passes true as an extra flag to joinCircle.
     */
    private fun showJoinDialog() {
        DialogHelper.showConfirm(
            requireContext(),
            title = "加入圈子，参与讨论",
            message = "加入后，您将可以发布圈子内容，与圈子成员进行互动。",
            positiveText = "立即加入",
            onConfirm = {
                viewModel.joinCircle(viewModel.orgCircle.value?.id.toString(), true)
            }
        )
    }

    /**
     * Rebuilds the button each time: a filled grey background for joined, or an orange 0.5dp
     * outline for not joined. It also writes the flag into the held bean.
     */
    private fun updateJoinButton(joined: Boolean) {
        if (joined) {
            val joinButtonBackground = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 10F).toFloat())
                .setSolidColor(Color.parseColor("#484848"))
                .build()
            requireView().findViewById<BLTextView>(R.id.tv_join_circle).background = joinButtonBackground
            requireView().findViewById<BLTextView>(R.id.tv_join_circle).text = "已加入"
            requireView().findViewById<BLTextView>(R.id.tv_join_circle)
                .setTextColor(Color.parseColor("#999999"))
            viewModel.orgCircle.value?.joined = true
        } else {
            val joinButtonBackground = DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 10F).toFloat())
                .setStrokeColor(Color.parseColor("#FF9C00"))
                .setStrokeWidth(CommonUtils.dpToPx(requireContext(), 0.5f))
                .build()
            requireView().findViewById<BLTextView>(R.id.tv_join_circle).background = joinButtonBackground
            requireView().findViewById<BLTextView>(R.id.tv_join_circle).text = "+加入"
            requireView().findViewById<BLTextView>(R.id.tv_join_circle)
                .setTextColor(Color.parseColor("#FF9C00"))
            viewModel.orgCircle.value?.joined = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: MinePublishRefreshEvent) {
        // Maps event type 1 to the question tab (2) and type 4 to the hot-discussion tab (1). Any
        // other type is ignored.
        if (event.type == 1 || event.type == 4) {
            val targetTabIndex = when (event.type) {
                1 -> 2 // 问答
                else -> 1 // 热议
            }
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_top)
            tabLayout?.run {
                val tab = getTabAt(targetTabIndex)
                selectTab(tab)
            }
        }
    }

    fun askQuestion() {
        // With no stored token this opens login; with one it opens the question page with the
        // argument org bean.
        val token = SharedPrefs.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            navController.navigate(R.id.loginFragment)
        } else {
            val bundle = Bundle().apply { putParcelable("BUNDLE_KEY_ORG_BEAN", orgDetail) }
            navController.navigate(R.id.questionPublishFragment, bundle)
        }
    }

    override fun initViewModel(): OrgCircleViewModel {
        return ViewModelProvider(this).get(OrgCircleViewModel::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // A login reloads the detail. The new emission refreshes the header and button, and
        // bindOrgCircle keeps the existing pages.
        loadOrgDetail()
    }

    override fun onDestroyView() {
        // Ends the subscription started in initData, so events stop reaching a fragment without a
        // view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 未登录时跳转登录；未加入圈子时先弹出加入提示，否则执行 onJoin 或进入发布页
     */
    fun checkLoginThen(onJoin: (() -> Unit)? = null) {
        // Stored before the login check, so the callback is still held after a login detour.
        this.onJoinAction = onJoin
        val token = SharedPrefs.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            navController.navigate(R.id.loginFragment)
        } else {
            val curState = viewModel.orgCircle.value
            // When the detail has not loaded yet, curState is null and the code goes straight to
            // navigateToPublish. The join dialog appears only for a loaded, unjoined circle.
            if (curState != null && !curState.joined) {
                showJoinDialog()
            } else {
                navigateToPublish()
            }
        }
    }

}
