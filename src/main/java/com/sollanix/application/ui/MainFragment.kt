/*
 * Hosts the app's main screen: a non-swipeable ViewPager2 with five tab pages driven by a bottom
 * navigation bar, plus red-dot badges, IM login and message banners, double-back exit and
 * banner-image caching. A tap on a bottom item goes through onNavItemSelected, which moves the
 * pager. The pager's page callback then sets the checked icon and asks the view model for user
 * statistics. That result is posted back over EventBus as RefreshMessageCountEvent and lands in
 * refreshMessageCount, which draws the message badge. EventBus is registered in initData and must
 * be unregistered in onDestroyView, because a second registration of the same subscriber is
 * rejected by EventBus.
 */
package com.sollanix.application.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.ToolUnReadCountResBean
import com.sollanix.application.bean.UserDisableBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.AppBannerEvent
import com.sollanix.application.bean.event.AppSchemeEvent
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.JpushActivityIdEvent
import com.sollanix.application.bean.event.LoginIMEvent
import com.sollanix.application.bean.event.NavigationChangedEvent
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.RefreshIMMsgEvent
import com.sollanix.application.bean.event.RefreshMessageCountEvent
import com.sollanix.application.bean.event.SelectFindEvent
import com.sollanix.application.bean.event.SelectMessageEvent
import com.sollanix.application.bean.event.SelectToolsEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.databinding.FragmentMainBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.application.ui.find.FindFragment
import com.sollanix.application.ui.home.HomeFragment
import com.sollanix.application.ui.login.LoginFragment
import com.sollanix.application.ui.login.MobileLoginFragment
import com.sollanix.application.ui.mine.MineFragment
import com.sollanix.application.ui.mine.message.MessageHomeFragment
import com.sollanix.application.ui.tools.ToolsFragment
import com.sollanix.application.ui.tools.ToolsViewModel
import com.sollanix.im.bean.SelfSignatureBean
import com.sollanix.im.chat.ChatFragment
import com.sollanix.im.chat.ChatViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.sollanix.lylib.common.onPageSelected
import com.sollanix.lylib.common.viewPager2
import com.sollanix.lylib.navigation.NavHostFragment
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.NavigationHelper
import app.file.NotifyHelper
import app.file.SpKeys
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.DateUtils
import app.util2.JsonUtils
import app.util2.NavigationUtils
import app.file.PermissionUtils
import app.util2.ScreenUtils
import app.util2.SharedPrefs
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import app.im.MessageFormatter as MessageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.system.exitProcess

/**
 * binding, viewModel and navController are not declared here, so they come from BaseAppVmFragment;
 * initData runs with the view already bound.
 */
class MainFragment : BaseAppVmFragment<FragmentMainBinding, MainViewModel>() {

    //lazy加载，只有在需要用到时才加载，节约资源
    private val homeFragment: HomeFragment by lazy { HomeFragment() }
    private val findFragment: FindFragment by lazy { FindFragment() }
    private val messageHomeFragment: MessageHomeFragment by lazy { MessageHomeFragment() }
    /**
     * The tools page is given the pager itself, so it can read or move the pager directly.
     */
    private val toolsFragment: ToolsFragment by lazy { ToolsFragment(binding.vpHome) }
    private val mineFragment: MineFragment by lazy { MineFragment() }

    /**
     * Pager index (0 to 4) last chosen through onNavItemSelected. It decides whether a home tap is
     * a repeat tap and whether leaving home must restore the home icon.
     */
    private var currentTab: Int = 0
    /**
     * Time in milliseconds of the previous tap on home while home was shown. 0 means there has
     * been no such tap yet.
     */
    private var lastHomeClickTime: Long = 0
    /**
     * Back presses counted on the main screen. A timer resets it to 0 three seconds after the
     * first press.
     */
    private var backPressCount = 0                                                  //退出计数

    //viewPager的fragments
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun initViewModel(): MainViewModel {
        return ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Built directly rather than through ViewModelProvider, so it belongs to this fragment
     * instance only. Its message listener is removed by hand in onDestroyView.
     */
    private val chatViewModel = ChatViewModel()

    /**
     * Its loadProjectMessageCount is triggered from here on page changes and after login, feeding
     * the tool badge.
     */
    private val toolsViewModel = ToolsViewModel()

    @SuppressLint("RestrictedApi")
    override fun initData(savedInstanceState: Bundle?) {
        //注册EventBus
        EventBus.getDefault().register(this)

        //初始化IM
        chatViewModel.initIM(requireContext()) {
        }

        // Called without a bean: it logs the stored user into IM but does not update the profile
        // or add the conversation listener.
        initChat()

        //获取广告横幅
        viewModel.loadBanners(3)
        // Gives the data-binding layout access to the view model.
        binding.viewModel = viewModel

        //fragments
        fragments.add(homeFragment)
        fragments.add(findFragment)
        fragments.add(messageHomeFragment)
        fragments.add(toolsFragment)
        fragments.add(mineFragment)

        //viewPager
        binding.vpHome.isUserInputEnabled = false
        // An offscreen limit equal to the page count (5) keeps every tab page alive once created,
        // so switching tabs does not rebuild them.
        viewPager2(binding.vpHome, this@MainFragment, fragments)
            .setOffscreenPageLimit(fragments.count())
        // "it" is the new page index, and the menu item at that same position is checked to keep
        // the bar in sync.
        binding.vpHome.onPageSelected {
            //底部导航栏选中状态监听
            val item = binding.btnNav.menu.getItem(it)
            item.run {
                isChecked = true
                // Only the four non-home items get their checked icon here; the home icon is
                // handled by setAdminIcon and updateHomeTabIcon.
                when (itemId) {
                    R.id.menu_find -> {
                        setIcon(R.mipmap.icon_find_checked)
                    }

                    R.id.menu_message -> {
                        setIcon(R.mipmap.icon_message_checked)
                    }

                    R.id.menu_tools -> {
                        setIcon(R.mipmap.icon_tool_checked)
                    }

                    R.id.menu_mine -> {
                        setIcon(R.mipmap.icon_mine_checked)
                    }
                }
            }

            //刷新消息数量
            viewModel.getUserStatistics()

            //非工具tab时刷新工具红点数据
            if (item.itemId != R.id.menu_tools) {
                // Tool red-dot data is reloaded whenever a page other than tools is shown.
                toolsViewModel.loadProjectMessageCount()
            }
        }

        //底部导航栏的点击事件
        binding.btnNav.setOnItemSelectedListener { onNavItemSelected(it) }

        //不使用图标着色
        binding.btnNav.itemIconTintList = null

        //首页tab的图标大小
        val bottomNav = binding.btnNav.get(0) as BottomNavigationMenuView
        (bottomNav.getChildAt(0) as BottomNavigationItemView).setIconSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                34F, resources.displayMetrics
            ).toInt()
        )

        //收到结果后退出应用
        viewModel.enableUserResult.observe(viewLifecycleOwner) {
            // Any value emitted by enableUserResult ends the process at once. The observer is
            // attached before enableUser is called so no result is missed.
            exitProcess(0)
        }
        viewModel.enableUser()

        //返回键的监听
        viewLifecycleOwner.also { lco ->
            activity?.onBackPressedDispatcher?.addCallback(lco, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (NavigationUtils.isCurrentFragment(activity!!, MainFragment::class.java)) {
                        //主页的情况下，按两次退出
                        ++backPressCount
                        when (backPressCount) {
                            1 -> {
                                ToastUtils.showToast("再按一次退出")
                                Timer().schedule(timerTask { backPressCount = 0 }, 3000)
                            }

                            2 -> {
                                activity?.finish()
                            }
                        }
                    } else {
                        // Off the main screen, Back just pops the navigation stack.
                        findNavController().popBackStack()
                    }
                }
            })
        }

        //获取messageCount的结果
        viewModel.userStatisticsResult.observe(viewLifecycleOwner) {
            // With no stored userId (logged out) the result is dropped, so badges are not
            // refreshed from stale data.
            val userId = SharedPrefs.getStringOrInt("userId")
            if (userId.isNullOrEmpty()) {
                return@observe
            }
            //消息红点
            EventBus.getDefault().post(RefreshMessageCountEvent(it.messageCount,it.isHasMessageButBlocked))
            // The whole statistics object is also re-posted, for subscribers that need more than
            // the count.
            EventBus.getDefault().post(it)
        }

        //获取messageCountByUser
        val userId = SharedPrefs.getStringOrInt("userId")
        // Initial statistics load happens only for a logged-in user.
        if (!userId.isNullOrEmpty()) {
            viewModel.getUserStatistics()
        }

        //判断底部导航栏在屏幕最下
        if (PermissionUtils.hasNavigationBar(requireContext())) {
            // Posted so the check runs after layout, when btnNav.y and height hold real values.
            binding.btnNav.post {
                checkNavigationHeight()
            }
        }

        //获取广告，保存
        viewModel.getBanners().observe(viewLifecycleOwner) { list ->
            val json = Gson().toJson(list)
            // Compares the new list, as JSON, with the cached JSON. Only a changed list overwrites
            // the cache and resets the saved display index to -1.
            if (json != SharedPrefs.getStringOrInt("SP_ADVERTISEMENT")) {
                //广告内容变化，清除上次显示广告的位置
                SharedPrefs.putString2("SP_ADVERTISEMENT", json)
                SharedPrefs.putInt2("SP_ADVERTISEMENT_INDEX", -1)
            }

            // Runs on every emission, even when the list is unchanged; downloadBanners skips
            // images already on disk.
            downloadBanners(list)
        }
    }

    // 提取公共抽象函数：处理 BottomNavigationView 的 badge
    private fun setBadge(
        badgeIndex: Int,
        badge: Int,
        isRedDotVisible: Boolean
    ) {
        // Relies on the view existing (requireView). Child 0 of the bar is the menu view, and
        // badgeIndex picks the item inside it.
        val bottomNav = requireView().findViewById<BottomNavigationView>(R.id.btnNav).getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomNav.getChildAt(badgeIndex) as BottomNavigationItemView

        // 查找 badge 视图，如果没有就创建它
        var badgeView = itemView.findViewById<TextView>(R.id.tv_badge)
        var redCircle = itemView.findViewById<TextView>(R.id.tv_redCircle)

        // Both views are created together, so a missing tv_badge means tv_redCircle is missing
        // too.
        if (badgeView == null) {
            val badgeLayout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_badge_view, bottomNav, false)
            itemView.addView(badgeLayout)

            badgeView = badgeLayout.findViewById(R.id.tv_badge)
            redCircle = badgeLayout.findViewById(R.id.tv_redCircle)
        }

        // `isRedDotVisible` 为 true 时显示具体的数字，否则只显示红点
        if (isRedDotVisible) {
            badgeView.visibility = View.VISIBLE
            redCircle.visibility = View.GONE  // 隐藏红点
            badgeView.text = if (badge > 99) "99+" else badge.toString()
        } else {
            badgeView.visibility = View.GONE
            redCircle.visibility = View.VISIBLE  // 显示红点
        }

        // 如果 badge 数量为 0，隐藏数字和红点
        if (badge == 0) {
            badgeView.visibility = View.GONE
            redCircle.visibility = View.GONE
        }
    }

    // 设置消息 badge
    private fun setMessageBadge(badge: Int, isRedDotVisible: Boolean = true) {
        // The message tab shows a number by default.
        setBadge(2, badge, isRedDotVisible)  // 索引 2 为消息 tab
    }

    // 设置工具 badge
    private fun setToolBadge(badge: Int, isRedDotVisible: Boolean = false) {
        // The tools tab shows only a dot by default, whatever the count.
        setBadge(3, badge, isRedDotVisible)  // 索引 3 为工具 tab
    }

    /**
     * 首页的tab
     * @param isShowBadge Boolean? true时恢复首页tab的图标和文字 null时只重置其他tab的图标
     */
    @SuppressLint("RestrictedApi")
    private fun updateHomeTabIcon(isShowBadge: Boolean? = null) {
        if (isShowBadge == true) {
            //纠正大小
            val bottomNav = binding.btnNav.get(0) as BottomNavigationMenuView
            (bottomNav.getChildAt(0) as BottomNavigationItemView).run {
                setIconSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24F, resources.displayMetrics
                    ).toInt()
                )
                // The item view's title is set as well as the menu title, because setAdminIcon
                // blanked it.
                setTitle("首页") //由于更改tab时，没有加文字，所以此处需要设置一次
            }

            //恢复首页图标
            binding.btnNav.menu.findItem(R.id.menu_home).run {
                setIcon(R.mipmap.icon_home_uncheck)
                title = "首页"
            }
        }

        //其他tab的图标，需要设置为默认的
        binding.btnNav.menu.findItem(R.id.menu_find).setIcon(R.mipmap.icon_find_uncheck)
        binding.btnNav.menu.findItem(R.id.menu_message).setIcon(R.mipmap.icon_message_uncheck)
        binding.btnNav.menu.findItem(R.id.menu_tools).setIcon(R.mipmap.icon_tool_uncheck)
        binding.btnNav.menu.findItem(R.id.menu_mine).setIcon(R.mipmap.icon_mine_uncheck)
    }

    /**
     * Returns true to accept the selection, and false for message or tools when there is no token.
     */
    private fun onNavItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_home -> true.also {
            if (currentTab == 0) {
                //当前正在0，点击了0
                val time = System.currentTimeMillis()
                // Home tapped again while on home reloads it at most once per second. With taps at
                // 5000 and 5600 ms, the gap is 600, so there is no reload, and lastHomeClickTime
                // still moves to 5600. Rapid taps therefore keep reloads suppressed.
                if (lastHomeClickTime == 0L || time - lastHomeClickTime >= 1000) {
                    homeFragment.reloadData(true)
                }
                lastHomeClickTime = time
            } else {
                //从其他tab点击首页时，首页显示管理员图标
                setAdminIcon(item)
            }
            updateHomeTabIcon()
            binding.vpHome.setCurrentItem(0, false)
            currentTab = 0

        }

        R.id.menu_find -> true.also {
            // currentTab == 0 means home is being left, so its normal icon and title are restored.
            updateHomeTabIcon(currentTab == 0)
            binding.vpHome.setCurrentItem(1, false)
            item.setIcon(R.mipmap.icon_find_checked)
            currentTab = 1
        }

        R.id.menu_message -> run {
            //未登录不可点击
            val token = SharedPrefs.getStringOrInt("token")
            // With no stored token, the user is sent to login and the tab is not selected.
            if (token.isNullOrEmpty()) {
                navController.navigate(R.id.action_mainFragment_to_loginFragment)
                return@run false
            }
            updateHomeTabIcon(currentTab == 0)
            binding.vpHome.setCurrentItem(2, false)
            item.setIcon(R.mipmap.icon_message_checked)
            currentTab = 2
            true
        }

        R.id.menu_tools -> run {
            //未登录不可点击
            val token = SharedPrefs.getStringOrInt("token")
            if (token.isNullOrEmpty()) {
                navController.navigate(R.id.action_mainFragment_to_loginFragment)
                return@run false
            }
            updateHomeTabIcon(currentTab == 0)
            binding.vpHome.setCurrentItem(3, false)
            item.setIcon(R.mipmap.icon_tool_checked)
            currentTab = 3
            true
        }

        // The "mine" tab needs no login, unlike message and tools.
        R.id.menu_mine -> true.also {
            updateHomeTabIcon(currentTab == 0)
            binding.vpHome.setCurrentItem(4, false)
            item.setIcon(R.mipmap.icon_mine_checked)
            currentTab = 4
        }

        else -> true
    }

    /**
     * 设置管理员图标
     */
    @SuppressLint("RestrictedApi")
    private fun setAdminIcon(item: MenuItem) {
        // Enlarges the home item icon to 34dp, the same size set in initData.
        val bottomNav = binding.btnNav.get(0) as BottomNavigationMenuView
        (bottomNav.getChildAt(0) as BottomNavigationItemView).run {
            setIconSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    34F, resources.displayMetrics
                ).toInt()
            )
        }
        item.setIcon(R.mipmap.icon_admin)
        // The title becomes two full-width spaces, which shows no visible label while keeping the
        // label's space.
        item.title = "　　"
    }

    /**
     * 检测底部导航栏是否在屏幕最下
     */
    private fun checkNavigationHeight() {
        //屏幕高度加上导航栏高度
        val screenHeight =
            ScreenUtils.getScreenHeight(requireContext()) + SharedPrefs.getInt2(
                "SP_NAVIGATION_HEIGHT", 0
            )
        //底部导航栏的底边位置
        val navigationBottom = binding.btnNav.y + binding.btnNav.height

        // For example, with a screen of 2200 + 0 and a bar at y 2100 with height 150, the bottom
        // is 2250. 2200 - 2250 is negative, so the event is posted.
        if ((screenHeight - navigationBottom) < 0) {
            //通知修改底部导航栏
            EventBus.getDefault().post(NavigationChangedEvent())
        }
    }

    /*start=========================EventBus===================*/
    /**
     * 账号被禁用，弹出提示并回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disable(event: UserDisableBean) {
        // Both badges are cleared before the dialog appears.
        setMessageBadge(0)
        setToolBadge(0)
        DialogHelper.showDisableDialog(this, "禁用提示", event.disableLockTime) {
            // Message and tools require login, so a disabled user on either is moved back to home
            // with the admin icon shown.
            if (binding.vpHome.currentItem == 3 || binding.vpHome.currentItem == 2) {
                binding.vpHome.currentItem = 0
                val item = binding.btnNav.menu.getItem(0)
                setAdminIcon(item)
                updateHomeTabIcon(false)
            }
            // Login is opened only if a login screen is not already showing. The stack is popped
            // back to mainFragment, kept, before navigating to loginFragment.
            if (!NavigationUtils.isCurrentFragment(requireActivity(), MobileLoginFragment::class.java) &&
                !NavigationUtils.isCurrentFragment(requireActivity(), LoginFragment::class.java)
            ) {
                EventBus.getDefault().post(UnbindJpushEvent())
                EventBus.getDefault().post(BaseCloseEvent())
                EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                navController.popBackStack(R.id.mainFragment, false)
                navController.navigate(R.id.loginFragment)
            }
        }
    }

    /**
     * 跳转到对应首页的tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goHomeAndSelectQuestion(event: GoHomeAndSelectTabEvent) {
        // Setting selectedItemId runs through onNavItemSelected, so the login check for message
        // and tools still applies. Indexes outside 0 to 4 are ignored.
        when (event.mainTabIndex) {
            0 -> {
                binding.btnNav.selectedItemId = R.id.menu_home
                // homeTopTableIndex is passed to the home page to choose its own inner tab.
                homeFragment.selectTab(event.homeTopTableIndex)
            }

            1 -> binding.btnNav.selectedItemId =
                R.id.menu_find

            2 -> binding.btnNav.selectedItemId =
                R.id.menu_message

            3 -> binding.btnNav.selectedItemId =
                R.id.menu_tools

            4 -> binding.btnNav.selectedItemId =
                R.id.menu_mine
        }
    }

    /**
     * 消息跳转活动详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoActivityDetail(event: ActivityBean) {
        // The activity id travels under BUNDLE_KEY_ACTIVITY_ID, as it does for the offline-push
        // path below.
        navController.navigate(
            R.id.activityDetailFragment,
            bundleOf("BUNDLE_KEY_ACTIVITY_ID" to event.eventId)
        )
    }

    /**
     * 离线推送跳转活动详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoActivityDetailWithOffline(event: JpushActivityIdEvent) {
        navController.navigate(R.id.activityDetailFragment,
            bundleOf("BUNDLE_KEY_ACTIVITY_ID" to event.id))
    }

    /**
     * 跳转到广告内链接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoBanner(event: AppBannerEvent) {
        // Wraps the event's link fields in a BannerBean so banner taps and this event share one
        // navigation path.
        NavigationHelper.navigateToBanner(this, BannerBean(linkType = event.linkType, linkContent = event.linkContent))
    }

    /**
     * 跳转到对应详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoDetail(event: AppSchemeEvent) {
        NavigationHelper.navigateByType(navController, event.id, event.type, event.companyId)
    }

    /**
     * 登录IM
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginIMEvent(loginIMEvent: LoginIMEvent) {
        // Same as the startup call: a login without profile update.
        initChat()
    }

    /**
     * 退出登录，清空红点数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: UnbindJpushEvent) {
        setMessageBadge(0)
        setToolBadge(0)
    }

    /**
     * 登录成功，初始化IM并刷新工具红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginResult(event: TokenResultBean) {
        // The user info saved at login is parsed and passed on, so initChat also updates the IM
        // profile and adds the conversation listener.
        val userInfo = SharedPrefs.getStringOrInt("userInfo")
        val bean = JsonUtils.fromJson(userInfo, UserInfoBean::class.java)
        initChat(bean)

        // Tool counts are loaded only when toolsFragment.isLoaded() reports false.
        if (!toolsFragment.isLoaded()) {
            toolsViewModel.loadProjectMessageCount()
        }
    }

    /**
     * 初始化IM
     */
    fun initChat(bean: UserInfoBean? = null) {
        val userId = SharedPrefs.getStringOrInt("userId")

        userId?.let {
            // The profile update and conversation listener run inside the callback given to
            // singleLogin, and only when a bean was supplied.
            chatViewModel.singleLogin(it) {
                bean?.let {
                    chatViewModel.updateSelfInfo(bean)

                    chatViewModel.addConvListener({
                        //刷新会话列表
                        chatViewModel.loadConversationList()
                    })
                }
            }
            chatViewModel.messageListener = { msg, isMeSend ->
                if (!isMeSend) {
                    //自己发的不提醒
                    val body = MessageUtils.getContent(msg)

                    // A banner appears only for messages from others, and only when
                    // NavigationUtils reports no ChatFragment present.
                    if (!NavigationUtils.containsFragment(requireActivity(), ChatFragment::class.java)) {
                        //不在聊天页时弹出提示
                        NotifyHelper.showBanner(
                            activity,
                            msg.faceUrl,
                            msg.nickName,
                            msg.cloudCustomData,
                            body,
                        ) {
                            // Tapping the banner opens the chat with the sender's nickname and
                            // user id.
                            NavHostFragment.findNavController(this@MainFragment).navigate(
                                R.id.chatFragment,
                                bundleOf(
                                    "name" to msg.nickName,
                                    "BUNDLE_KEY_CHAT_ID" to msg.userID,
                                ).also { bundle ->
                                    msg.cloudCustomData?.let { cloudCustomData ->
                                        val selfBean =
                                            JsonUtils.fromJson(
                                                cloudCustomData,
                                                SelfSignatureBean::class.java
                                            )

                                        // CHAT_TYPE is added only for senders whose identityType
                                        // is not "Users". Company and Studysite organisations map
                                        // to their own chat types.
                                        if (selfBean?.identityType != "Users") {
                                            bundle.putString(
                                                "CHAT_TYPE",
                                                when (selfBean?.organizationType) {
                                                    "Company" -> "CHAT_TYPE_COMPANY_CONTACT"
                                                    "Studysite" -> "CHAT_TYPE_ORG_CONTACT"

                                                    else -> ""
                                                }
                                            )
                                        }
                                    }

                                })
                        }
                    }
                }
                EventBus.getDefault().post(RefreshIMMsgEvent(msg))
            }
        }
    }

    override fun onDestroyView() {
        // Both are undone before super, matching initData. This lets the next view's initData
        // register again without EventBus rejecting a duplicate.
        chatViewModel.unregisterMessageListener()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 刷新消息内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgRead(event: RefreshIMMsgEvent) {
        // Any IM message leads to a statistics reload and therefore a badge refresh.
        viewModel.getUserStatistics()
    }

    /**
     * 下载广告内的横幅
     */
    private fun downloadBanners(list: List<BannerBean>) {
        if (list.isEmpty()) {
            return
        }

        // Images are cached in the app's external files directory.
        val folder = context?.getExternalFilesDir("")!!

        //需要下载保存的图片
        val needDownloadList = ArrayList<BannerBean>()
        list.forEachIndexed { i, item ->
            if (!File("${folder.absolutePath}/${item.imgPath.replace("/", ".")}").exists()) {
                needDownloadList.add(item)
            }
        }

        if (needDownloadList.isEmpty()) {
            return
        }
        // setup must run before getImpl is used.
        FileDownloader.setup(context)

        //下载图片
        needDownloadList.forEachIndexed { index, bean ->
            FileDownloader.getImpl()
                .create(MediaUtils.getImageUrl(bean.imgPath))
                .setPath("${folder.absolutePath}/${bean.imgPath.replace("/", ".")}")
                .setCallbackProgressTimes(0)
                .setListener(loadListener)
                .asInQueueTask()
                .enqueue()
        }
        // Starts every queued task bound to loadListener; the false argument means the queue is
        // not run serially.
        FileDownloader.getImpl().start(loadListener, false)
    }

    /**
     * Only logs. Nothing is retried here, but an image still missing is downloaded again on the
     * next banner emission.
     */
    private val loadListener: FileDownloadListener = object : FileDownloadListener() {
        override fun blockComplete(task: BaseDownloadTask?) {
        }

        override fun connected(
            task: BaseDownloadTask?,
            etag: String?,
            isContinue: Boolean,
            soFar: Int,
            total: Int,
        ) {
        }

        override fun paused(task: BaseDownloadTask?, soFar: Int, total: Int) {
        }

        override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFar: Int) {
        }

        override fun warn(task: BaseDownloadTask?) {
            CommonUtils.log("===========warn:::" + task?.url)
        }

        override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int) {
        }

        override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
        }

        override fun completed(task: BaseDownloadTask?) {
            CommonUtils.log("==========completed:::" + task?.url)
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            CommonUtils.log("===========error:::" + task?.url + "---" + e?.toString())
        }
    }

    /**
     * 消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessageCount(event: RefreshMessageCountEvent) {
        // The number is shown unless isHasMessageButBlocked is true; in that case only a dot
        // appears. A null flag shows the number.
        setMessageBadge(event.count, event.isHasMessageButBlocked != true)
    }

    /**
     * 刷新消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdmin(event: RefreshAdminMessageEvent) {
        // An admin-message refresh reloads the same statistics that feed the message badge.
        viewModel.getUserStatistics()
    }

    /**
     * 工具红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshToolCount(event: ToolUnReadCountResBean) {
        //依次计算各站点的数量，遇到数量大于0的站点即停止
        for (bean in event.studysiteUntreateds) {

            //信息待维护
            var infoCount = bean.infoCompletion
            // A site's info count is ignored when DateUtils.isToday holds for its stored
            // timestamp.
            if (DateUtils.isToday(
                    SharedPrefs.getLong2(
                        SpKeys.infoUncompleteTimeKey(bean.studysiteId),
                        0L
                    )
                )
            ) {
                infoCount = 0
            }
            //ssu待维护
            var ssuCount = bean.ssuCompletion
            // The same rule applies to the ssu count, using that site's own key.
            if (DateUtils.isToday(
                    SharedPrefs.getLong2(
                        SpKeys.ssuUncompleteTimeKey(bean.studysiteId),
                        0L
                    )
                )
            ) {
                ssuCount = 0
            }

            // myProjectUnReadCount is added to every site's total, not counted once.
            var totalCount =
                event.myProjectUnReadCount + bean.studysiteUntreatedCount + infoCount + ssuCount

            setToolBadge(totalCount)
            if (totalCount > 0) {
                break
            }
        }
    }

    /**
     * 选中消息tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectMessage(event: SelectMessageEvent) {
        // Goes through onNavItemSelected, so a logged-out user is sent to login instead.
        binding.btnNav.selectedItemId = R.id.menu_message
    }

    /**
     * 选中工具栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTools(event: SelectToolsEvent) {
        // The same login check applies through onNavItemSelected.
        binding.btnNav.selectedItemId = R.id.menu_tools
    }

    /**
     * 选中发现栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTools(event: SelectFindEvent) {
        // Shares its name with the SelectToolsEvent handler; EventBus picks the method by its
        // parameter type, so the two do not clash.
        binding.btnNav.selectedItemId = R.id.menu_find
    }
    /*end=========================EventBus===================*/
}
