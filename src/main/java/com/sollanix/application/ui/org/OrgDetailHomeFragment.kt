/*
 * Shows an organization's detail screen: a collapsing header whose motion follows the app bar, a
 * row of action buttons, and a ViewPager2 of tabbed child pages. initData sets the status bar
 * spacing and back handling, reads the organization id, wires the buttons, and then starts loading
 * when an id is present. Each organization result fills the header and builds the tabs. The end of
 * tab setup asks the view model whether to show the SMO tab, and that answer may append one more
 * page. Tab titles, the adapter and the cached detail are shared between observers, so tab setup
 * must run before the SMO answer is handled.
 */
package com.sollanix.application.ui.org

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.RecordContactBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.databinding.FragmentOrgDetailHomeBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.org.ethic.OrgEthicFragment
import com.sollanix.application.ui.org.info.OrgInfoFragment
import com.sollanix.application.ui.org.researcher.OrgResearcherFragment
import com.sollanix.application.ui.org.smo.OrgBetterSMOFragment
import com.sollanix.application.ui.org.ssu.OrgSSUInfoFragment
import com.sollanix.application.ui.org.trial.OrgTrialFragment
import com.sollanix.application.ui.tools.org.contacts.OrgContactsViewModel
import com.sollanix.application.view.FocusOnView
import com.sollanix.application.view.popwin.MyProjectPopWindow
import com.sollanix.application.view.popwin.RecordContactsPopupWindow
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.clickViews
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.initViewPager
import com.noober.background.view.BLTextView
import app.api.RetrofitClient
import app.binding.AppState
import app.binding.createTabView
import app.binding.setLoginRequiredClick
import app.binding.updateTabStyle
import app.file.BusinessCardPopUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.NavigationHelper
import app.file.WeChatShare
import app.listener.RefreshListener
import app.popup.OrgContactsPopup
import app.popup.OrgWebPopup
import app.popup.RichEditPopWindow
import app.popup2.BasePopupWindow
import app.util.loadUrlWithAuth
import app.util.showToast
import app.util2.FieldAlias
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgDetailHomeFragment :
    BaseLoadBindingFragment<FragmentOrgDetailHomeBinding, OrgDetailHomeViewModel>(),
    RefreshListener {
    /**
     * Read from the "BUNDLE_ORG_ID" argument in initData before setupClickListeners runs. While it
     * is null, no data is requested, and callbacks that force-unwrap it must not run.
     */
    private var orgId: String? = null

    /**
     * Title of the tab to select once tabs exist. The loading observer overwrites it from
     * AppState.userId when that is set, and it is matched against tabTitles by exact text.
     */
    @FieldAlias(value = "BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME")
    private var tabName: String? = null
    /**
     * A new adapter is assigned in setupTabs for each organization result. The SMO branch of the
     * loading observer appends to it, so that observer relies on setupTabs having run first.
     */
    private lateinit var homeMainFragmentAdapter: TabFragmentAdapter
    /**
     * Created on the first website click and reused, so later clicks only toggle its visibility.
     */
    private var webSitePopup: BasePopupWindow? = null
    private var recordContactsPopup: RecordContactsPopupWindow? = null
    private var orgDetailPopup: OrgContactsPopup? = null
    private lateinit var contactsViewModel: OrgContactsViewModel
    /**
     * Latest organization result, cached by the observer. The contact button and sharing read it,
     * and it is null until the first result arrives.
     */
    private var orgDetail: OrgDetailBean? = null
    /**
     * Project chosen in the project popup. It is kept so the confirm action of the result dialog
     * can pass it to the project manager screen.
     */
    private var projectId: String? = null
    /**
     * Titles in the same order as the adapter's pages, so an index here is also a page position;
     * tab reselection relies on this.
     */
    private var tabTitles: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int? = R.layout.fragment_org_detail_home

    /**
     * Returning false keeps the base class from loading on view creation. Loading starts from
     * setupClickListeners when orgId is set, and again after a login event.
     */
    override val isLoadOnViewCreated: Boolean get() {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so login events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. A back
        // press simply pops the navigation back stack.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            },
        )
        contactsViewModel = ViewModelProvider(this)[OrgContactsViewModel::class.java]
        // The stored status bar height (0 if never saved) is used three times. It sizes the
        // spacer, is added to the MotionLayout's top padding, and is added to the toolbar's
        // minimum height, so the header clears the status bar both expanded and collapsed.
        requireView().findViewById<View>(R.id.v_top_padding)?.apply {
            val params = layoutParams
            params.height = SharedPrefs.getInt2("SP_STATUS_HEIGHT", 0)
            layoutParams = params
        }
        // 获取 MotionLayout 的引用
        val motionLayout = requireView().findViewById<MotionLayout>(R.id.ml)
        // 动态设置 MotionLayout 的 paddingTop
        motionLayout.run {
            setPadding(
                paddingLeft,
                paddingTop + SharedPrefs.getInt2("SP_STATUS_HEIGHT", 0),
                paddingRight,
                paddingBottom
            )
        }
        val toolbar = requireView().findViewById<CollapsingToolbarLayout>(R.id.ctl)
        toolbar.minimumHeight =
            toolbar.minimumHeight + SharedPrefs.getInt2("SP_STATUS_HEIGHT", 0)
        // Must be read before setupClickListeners, which calls loadData only when this is
        // non-null.
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        binding.setViewModel(viewModel)
        setupClickListeners()
        // 折叠状态监听
        requireView().findViewById<AppBarLayout>(R.id.bl_org_top)?.run {
            // The offset runs from 0 when expanded to minus the total scroll range when collapsed,
            // so the fraction runs from 0 to 1. For a range of 300 and an offset of -150, the
            // fraction is 0.5, and the MotionLayout is set to half its transition and half
            // opacity.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                val scrollRange = appBarLayout.totalScrollRange.toFloat()
                // 计算折叠比例 (0f-1f)
                val fraction = -offset / scrollRange
                requireView().findViewById<MotionLayout>(R.id.ml)?.apply {
                    this.progress = fraction
                }
                requireView().findViewById<MotionLayout>(R.id.ml)?.apply {
                    this.alpha = fraction
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_des_more).apply {
            click {
                // The full description opens in a popup only when it is non-null and non-empty;
                // otherwise the click does nothing.
                viewModel.description.get()?.let {
                    if (it.isNotEmpty()) {
                        RichEditPopWindow(this@OrgDetailHomeFragment, it)
                            .showAsDropDown(this@OrgDetailHomeFragment.view)
                    }
                }
            }
        }
    }

    override fun initViewModel(): OrgDetailHomeViewModel {
        return ViewModelProvider(this)[OrgDetailHomeViewModel::class.java]
    }

    /**
     * Built on first access and reused by the ask-question button; the add-filter observer
     * dismisses it. On save it shows a loading dialog, remembers the project, and asks the view
     * model to add this single organization to that project's initial filter list, so orgId must
     * be non-null here. Errors close the loading dialog and show the message, while success is
     * handled by the addFilterResult observer.
     */
    private val projectPopWindow: MyProjectPopWindow by lazy {
        MyProjectPopWindow(
            fragment = this,
            selectedId = null,
            onSave = {
                DialogHelper.showLoading(requireContext(), "保存中...")
                projectId = it
                viewModel.addInitialFilterStudysite(
                    projectId = it,
                    requestList = mutableListOf(orgId!!),
                    onPostError = { err ->
                        DialogHelper.dismiss()
                        showToast(err)
                    }
                )
            }
        )
    }

    private fun setupClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_address).run {
            click {

            }
        }

        requireView().findViewById<BLTextView>(R.id.tv_apply_settle).run {
            setLoginRequiredClick(this) {
                // Name and id come from the latest organization result, so both are null if it has
                // not arrived yet.
                this@OrgDetailHomeFragment.findNavController().navigate(
                    R.id.settledFragment,
                    Bundle().apply {
                        putString(
                            "BUNDLE_KEY_ORG_NAME",
                            viewModel.orgDetailResult.value?.name
                        )
                        putString(
                            "BUNDLE_ORG_ID",
                            viewModel.orgDetailResult.value?.id
                        )
                    })
            }
        }
        requireView().findViewById<TextView>(R.id.tv_org_web).run {
            click {
                // Without a website only a toast is shown and no popup is created.
                if (viewModel.orgDetailResult.value?.webSite == null) {
                    showToast("官网地址不存在")
                    return@click
                }
                if (webSitePopup == null) {
                    webSitePopup = OrgWebPopup(
                        context = requireContext(),
                        onCopy = {
                            this@OrgDetailHomeFragment.context?.let {
                                copyText(
                                    it.applicationContext,
                                    viewModel.orgDetailResult.value?.webSite.toString()
                                )
                                DialogHelper.showSuccessToast(it, "复制成功")
                            }
                        },
                        onVisit = {
                            val web = viewModel.orgDetailResult.value?.webSite!!
                            val website =
                                if (!web.startsWith("http")) "https://$web" else web
                            //使用 ACTION_VIEW 隐式意图
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(website))
                            startActivity(intent)
                        }
                    )
                }
                // The popup is shown at the bottom of the root view. A click while it is showing
                // dismisses it, so the same button both opens and closes it.
                webSitePopup?.let {
                    if (!it.isShowing) {
                        it.showAtLocation(
                            this.rootView,
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } else {
                        it.dismiss()
                    }
                }
            }
        }
        requireView().findViewById<BLTextView>(R.id.tv_ask_question).run {
            setLoginRequiredClick(this) {
                // The project popup opens only after the organization result has arrived.
                viewModel.orgDetailResult.value?.let {
                    projectPopWindow.showAsDropDown(this@OrgDetailHomeFragment.view)
                }
            }
        }
        requireView().findViewById<FocusOnView>(R.id.tv_focus).run {
            click {
                requireView().findViewById<FocusOnView>(R.id.tv_focus)
                    .toggleAttention()
            }
        }
        clickViews(
            requireView().findViewById<ImageButton>(R.id.tv_share),
            requireView().findViewById<ImageButton>(R.id.tv_share1)
        ) {
            // Both share buttons use this handler. Without WeChat installed, only a toast is
            // shown. Otherwise the share popup is toggled on the first share button: success
            // shares with scene 1, failure shares with scene 0, and cancel copies the H5
            // organization link (the H5 base URL plus orgId) to the clipboard.
            if (!WeChatShare.create(requireContext())!!.isWeChatInstalled()) {
                showToast("您还未安装微信客户端")
                return@clickViews
            }
            WeChatShare.create(context!!, object : WeChatShare.ShareCallback {
                override fun onSuccess() {
                    shareOrg(1)
                }

                override fun onCancel() {
                    copyText(
                        requireContext(),
                        RetrofitClient.getH5Url() + "/layout/organizationDetail?id=$orgId"
                    )
                    showToast("复制成功")
                }

                override fun onFailure() {
                    shareOrg(0)
                }
            })!!.toggleSharePopup(requireView().findViewById<ImageButton>(R.id.tv_share))
        }
        requireView().findViewById<BLTextView>(R.id.tv_contact).run {
            click {
                // Approved organizations open the contacts popup. Any other state, including no
                // result yet, opens the record contacts popup built from whatever detail is
                // cached.
                if (orgDetail?.isApproved == true) {
                    showOrgDetailPopup()
                } else {
                    showRecordContactsPopup()
                }
            }
        }
        // With no organization id nothing is requested, but the observers below are still
        // registered.
        if (orgId != null) {
            loadData()
        }

        viewModel.run {
            errorResult.observe(viewLifecycleOwner) {
                // An error closes any loading dialog and switches the load state to success, so
                // the screen is not left on the loading view.
                DialogHelper.dismiss()
                getLoadStateController()?.showSuccess()
            }
            // Runs for each organization result. It caches the bean and sets the follow button's
            // state for this organization under "Studysites". It then loads the logo with the auth
            // token and a default placeholder, and rebuilds the tabs.
            orgDetailResult.observe(viewLifecycleOwner) { orgDetail ->
                this@OrgDetailHomeFragment.orgDetail = orgDetail
                requireView().findViewById<FocusOnView>(R.id.tv_focus).apply {
                    updateState(
                        "Studysites",
                        orgId!!,
                        orgDetail.isAttention,
                        false,
                        false
                    )
                }
                requireView().findViewById<ImageFilterView>(R.id.iv_org_head).run {
                    loadUrlWithAuth(
                        context = this@OrgDetailHomeFragment.context!!,
                        url = MediaUtils.buildMediaUrl(url = orgDetail.logo),
                        token = RetrofitClient.getToken(),
                        placeholderRes = R.mipmap.ic_default_org_logo
                    )
                }
                // 设置Tab分类
                setupTabs(orgDetail)
            }
            // This observer is tied to the view's lifecycle. A true value
            // appends the SMO tab as the last page. Its title and its page must be added together,
            // or titles and pages fall out of step.
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    // The appended page gets the same arguments as the other tabs, including the
                    // cached organization detail.
                    val arguments = bundleOf(
                        "BUNDLE_ORG_ID" to orgId,
                        "BUNDLE_KEY_ORG_BEAN" to this@OrgDetailHomeFragment.orgDetail
                    )
                    requireView().findViewById<TabLayout>(R.id.tab_top).apply {
                        addTab(newTab())
                    }
                    tabTitles.add("合作SMO")
                    homeMainFragmentAdapter.addFragment(
                        OrgBetterSMOFragment.Factory.create(),
                        arguments
                    )
                    homeMainFragmentAdapter.notifyDataSetChanged()
                }
                // Runs on every emission, true or false. A value in AppState.userId, which the tab
                // listener stores while logged out, replaces tabName. For titles SSU流程, 机构, 伦理,
                // 研究者, 合作SMO and a stored 伦理, index 2 is selected. A title not in the list selects
                // nothing.
                AppState.userId?.let { tabName = it }
                if (tabName != null) {
                    val selectIndex = tabTitles.indexOf(tabName)
                    if (selectIndex >= 0) {
                        requireView().findViewById<TabLayout>(R.id.tab_top).run {
                            selectTab(getTabAt(selectIndex))
                            // 未登录时记住当前栏目，已登录则清除
                            val isLogin = !SharedPrefs.getString("token").isNullOrEmpty()
                            AppState.userId = if (isLogin) null else tabName
                        }
                    }
                }
            }
            // The result closes the project popup and the loading dialog. An addedCount above 0,
            // say 1, gives the success title with the success icon. A count of 0 means the
            // organization was already in the list, so the plain tip title is shown without an
            // icon. Confirm pops to the main screen and opens the project manager on tab index 1
            // with type 1 and the saved projectId.
            addFilterResult.observe(viewLifecycleOwner) { result ->
                projectPopWindow.dismiss()
                DialogHelper.dismiss()
                val isSuccess = result.addedCount > 0
                DialogHelper.showTipDialog(
                    context = requireContext(),
                    title = if (isSuccess) "保存成功" else "提示",
                    content = if (isSuccess) {
                        "您已成功添加该机构到项目初筛名单中，您可查看并一键发起意向调研"
                    } else {
                        "该机构已在项目初筛名单中，无需重复添加，您可查看初筛名单并一键发起意向调研"
                    },
                    confirmText = "去查看",
                    showCancel = true,
                    showIcon = isSuccess,
                    iconRes = if (isSuccess) R.mipmap.ic_dialog_success else null,
                    onConfirm = {
                        popAndNavigate(
                            R.id.mainFragment,
                            R.id.projectManagerFragment,
                            Bundle().apply {
                                putInt("BUNDLE_KEY_TAB_INDEX", 1)
                                putInt("BUNDLE_KEY_TYPE", 1)
                                putString(
                                    "BUNDLE_KEY_PEOJECT_ID",
                                    this@OrgDetailHomeFragment.projectId
                                )
                            }
                        )
                    }
                )
            }
        }

        (AppState.likeStates as MutableMap<String?, Boolean>).remove(orgId)
    }

    /**
     * The sizes 14f and 12f and the gray unselected color are passed straight to updateTabStyle;
     * selected decides which look the tab gets.
     */
    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        updateTabStyle(
            tab,
            selected,
            14f,
            12f,
            unselectedColor = "#999999"
        )
    }

    /**
     * The scene value comes from the share callback. The title falls back to "机构" before the
     * detail is loaded. The thumbnail uses the logo path, and the default logo resource is also
     * passed.
     */
    private fun shareOrg(scene: Int) {
        WeChatShare.create(context!!)!!.apply {
            val orgName = orgDetail?.name ?: "机构"
            shareWebpage(
                webpageUrl = RetrofitClient.getH5Url() + "/layout/organizationDetail?id=$orgId",
                title = orgName,
                context = requireContext(),
                thumbPath = orgDetail?.logo,
                description = "向你分享了一个专业机构",
                scene = scene,
                thumbRes = R.mipmap.ic_default_org_logo
            )
        }
    }

    /**
     * Called only when orgDetail.isApproved is true, which implies the cached detail is non-null.
     * A new popup is created on each call and shown below the fragment's view.
     */
    private fun showOrgDetailPopup() {
        orgDetailPopup = OrgContactsPopup(
            fragment = this,
            orgDetailBean = orgDetail!!,
        ).apply {
            showAsDropDown(view)
        }
    }

    private fun showRecordContactsPopup() {
        // An entry is built only when a contact name is present. A missing contact number is
        // passed as an empty string. Otherwise the popup gets null for that section.
        val drugRecordContacts = if (orgDetail?.drugRecordContacts.isNullOrEmpty()) null
        else {
            RecordContactBean(
                orgDetail!!.name,
                "药物备案",
                orgDetail!!.drugRecordContacts!!,
                orgDetail!!.drugRecordContactNumber ?: ""
            )
        }
        // The same rule as the drug contacts: a name builds an entry, a missing number is empty.
        val deviceRecordContacts = if (orgDetail?.deviceRecordContacts.isNullOrEmpty()) null
        else {
            RecordContactBean(
                orgDetail!!.name,
                "器械备案",
                orgDetail!!.deviceRecordContacts!!,
                orgDetail!!.deviceRecordContactNumber ?: ""
            )
        }
        // A phone number click on either record contact opens the business card popup for that
        // number. An address click opens the address screen with the whole organization result as
        // the parcelable, plus its logo and the default logo placeholder.
        recordContactsPopup = RecordContactsPopupWindow(
            fragment = this,
            drugContact = drugRecordContacts,
            deviceContact = deviceRecordContacts,
            addresses = viewModel.addressInfos,
            onDrugRecordNoClick = {
                BusinessCardPopUtils.showBusinessCardPopUp(
                    this,
                    it.phoneNumber,
                    it.phoneNumber!!
                )
            },
            onDeviceRecordedNoClick = {
                BusinessCardPopUtils.showBusinessCardPopUp(
                    this,
                    it.phoneNumber,
                    it.phoneNumber!!
                )
            },
            onAddressItemClick = {
                findNavController().navigate(
                    R.id.addressInfoFragment,
                    Bundle().apply {
                        putParcelable(
                            AddressInfoFragment.BUNDLE_KEY_ADDRESS,
                            viewModel.orgDetailResult.value
                        )
                        putString(
                            AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR,
                            viewModel.orgDetailResult.value?.logo
                        )
                        putInt(
                            AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER,
                            R.mipmap.ic_default_org_logo
                        )
                    }
                )
            }
        ).apply {
            showAsDropDown(view)
        }
    }

    /**
     * Titles and adapter are rebuilt for each organization result, and pages must be added in the
     * same order as their titles.
     */
    private fun setupTabs(orgDetail: OrgDetailBean) {
        // 1. 定义Tab标题
        tabTitles = mutableListOf(
            "SSU流程",
            "机构",
            "伦理",
            "研究者",
        )

        // 2. 创建Adapter
        homeMainFragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle).apply {
            val arguments = bundleOf(
                "BUNDLE_ORG_ID" to orgId,
                "BUNDLE_KEY_ORG_BEAN" to orgDetail
            )
            addFragment(
                OrgSSUInfoFragment.Factory.create(),
                arguments
            )
            addFragment(
                OrgInfoFragment.newInstance(),
                arguments
            )
            addFragment(
                OrgEthicFragment.newInstance(),
                arguments
            )
            // Title and page land at the same position. The trial page is added right after the
            // ethics page, at index 3, so the titles become SSU流程, 机构, 伦理, 试验, 研究者 and still match
            // the page order.
            if (orgDetail.cdeProjectCount > 0) {
                tabTitles.add(3, "试验")
                addFragment(
                    OrgTrialFragment.create(),
                    arguments
                )
            }
            addFragment(
                OrgResearcherFragment.create(),
                arguments
            )
        }

        // 3. 设置ViewPager
        requireView().findViewById<ViewPager2>(R.id.vp_org_home).apply {
            adapter = homeMainFragmentAdapter
            // Set to one more than the title count, for example 6 for five tabs. This covers every
            // page, including an SMO page appended later, so created pages stay alive while
            // switching tabs.
            offscreenPageLimit = tabTitles.size + 1
            initViewPager()
        }
        // The loading state is shown before the SMO check at the end of this method is requested.
        getLoadStateController()?.showLoading()
        // 4. 关联TabLayout和ViewPager2
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_top),
            requireView().findViewById<ViewPager2>(R.id.vp_org_home)
        ) { tab, position ->
            tab.customView = createTabView(requireContext(), position, tabTitles)
            // Only position 0 starts in the selected style; the listener below restyles tabs as
            // the selection changes.
            styleTab(tab, position == 0)
        }.attach()

        // 添加Tab选择监听器
        requireView().findViewById<TabLayout>(R.id.tab_top).run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { styleTab(it, true) }
                    // While logged out, the selected title is stored in AppState.userId so the
                    // loading observer can reselect this tab later. Selections made while logged
                    // in are not stored.
                    val isLogin = !SharedPrefs.getString("token").isNullOrEmpty()
                    if (!isLogin) {
                        AppState.userId = tabTitles[tab!!.position]
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { styleTab(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        // The answer arrives through the loading observer, which needs the adapter and titles
        // built above.
        viewModel.checkIsShowSMO(orgId!!, orgDetail.isShowNotIdentifiedSMO)
    }


    override fun getLoadingTargetId(): Int? {
        return R.id.cl_org_detail
    }

    override fun loadData() {
        // Nothing is requested without an id. With one, both the base info and the circle data are
        // requested for it.
        orgId?.let {
            viewModel.getOrgBaseInfo(it)
            viewModel.getCircleWithEvent(it)
        }
    }

    override fun onDestroyView() {
        // Unregistering before calling super stops event delivery while the view is still present.
        EventBus.getDefault().unregister(this) // 取消注册
        super.onDestroyView()
    }

    // EventBus接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // Delivered on the main thread, so navigation can be used directly. isWechatLogin is
        // passed as the popToMain flag, then this organization's data is reloaded.
        NavigationHelper.popToMainFragment(
            fragment = this,
            popToMain = loginResult.isWechatLogin
        )
        loadData()
    }

    override fun onRefresh() {
        // A refresh leaves this screen by popping the back stack rather than reloading.
        navController.popBackStack()
    }

    companion object
}
