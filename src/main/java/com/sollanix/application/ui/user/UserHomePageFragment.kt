/*
 * Shows a user's profile page: a collapsing header with avatar, identity, counts and introduction,
 * and below it a paged, filterable list of that user's content. initData wires the views and
 * listeners, reads the user id from the arguments, and starts the detail and content requests.
 * Results come back through the view model's LiveData observers, which render the page. Follow,
 * like, complaint and remark actions go through the view model, and their results feed back into
 * those observers. EventBus events and the follow flow call loadData, which reloads only the user
 * details; the content list reloads only through pull-to-refresh, load-more, the filter and the
 * reload listener.
 */
package com.sollanix.application.ui.user

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshActivityEvent
import com.sollanix.application.bean.event.RefreshFocusOnViewEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.bean.event.RefreshRemarkViewEvent
import com.sollanix.application.databinding.FragmentUserHomePageBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import com.sollanix.application.view.MyRefreshHeader
import com.sollanix.application.view.dialog.SelfNameInputDialogFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.im.chat.ChatViewModel
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setDebouncedOnClickListener
import com.sollanix.lylib.common.setMultiDebouncedClickListener
import com.sollanix.lylib.navigation.NavHostFragment
import com.tencent.imsdk.v2.V2TIMManager
import app.file.DateUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.UserChecks
import app.file.WeChatShare
import app.popup.FilterPopup
import app.popup.UserHomeMorePopWindow
import app.util2.FileUtils
import app.util2.SharedPrefs
import app.util.ToastUtils
import app.api.RetrofitClient
import com.sollanix.lylib.common.click
import app.popup2.BasePopupWindow
import app.binding.AppState
import loadstate.LoadService
import loadstate.OnReloadListener
import kotlinx.android.synthetic.main.fragment_user_home_page.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
  * 用户主页
 */
class UserHomePageFragment : BaseLoadBindingFragment<FragmentUserHomePageBinding, UserHomePageViewModel>() {
    /**首页推荐列表*/
    private lateinit var recommendList: MutableList<Any>
    /** 首页推荐列表适配器*/
    private lateinit var recommendAdapter: RecommendAdapter
    /**用户id*/
    internal var userId: String? = null
    /**过滤类型*/
    internal var filterType: Int? = null
    /**
     * Wraps cl_content and shows its loading state until the content observer calls showSuccess.
     * Its reload listener refetches content with the current filterType.
     */
    internal lateinit var contentLoadService: LoadService
    /**
     * Built by showShareDialog at the end of initData and rebuilt after a login that makes the
     * page the viewer's own. The iv_right click relies on initData having already assigned it.
     */
    private lateinit var moreWindow : BasePopupWindow
    /**
     * A new window is created on each publish click. The option handlers inside it dismiss
     * whichever window this field holds at that moment.
     */
    internal var publishWindow : BasePopupWindow? = null
    /**
     * After each user-detail result this holds exactly one entry: the built avatar URL, or a file
     * URI to the copied default head image. The avatar click passes it to the gallery.
     */
    internal val mediaList = mutableListOf<MediaBean>()  //图片预览列表
    /**
     * Assigned by the IO coroutine in initData. The detail observer copies the asset synchronously
     * if the coroutine has not assigned it yet.
     */
    private lateinit var headPath: String
    /**
     * Never assigned in this class. It is only read by the second focusOnResult observer, which
     * passes it as the remark text.
     */
    internal var fromPage = ""
    /**
     * Created directly rather than obtained from a provider. It is used only after a remark
     * result, to call checkFriend2.
     */
    internal val chatViewModel = ChatViewModel()

    override fun getLayoutId() = R.layout.fragment_user_home_page

    /**
     * Reloads only the user details, never the content list. Every EventBus handler here calls
     * this method, so those events refresh the header and counts but keep the list. Does nothing
     * while userId is null.
     */
    override fun loadData() {
        userId?.let {
            viewModel.getUserInfo(it)
        }
    }

    override fun getLoadingTargetId(): Int {
        return R.id.cl
    }

    override fun initViewModel(): UserHomePageViewModel {
        return obtainViewModel(UserHomePageViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        //订阅观察者
        binding.setViewModel(viewModel)
        // Registered here and unregistered in onDestroyView, which ties subscriptions to the
        // view's lifetime. EventBus throws if the same object is registered twice without an
        // unregister in between.
        EventBus.getDefault().register(this)
        val loadService = LoadService(cl_content)
        loadService.showLoading()
        loadService.setOnReloadListener(object : OnReloadListener {
            override fun onReload() {
                // userId is assigned later in this method, but a reload can only fire after
                // initData has returned.
                viewModel.getUserContents(userId!!, filterType)
            }
        })
        contentLoadService = loadService
        // 拷贝默认头像
        val appContext = requireContext().applicationContext
        // Copies the asset off the main thread. The resulting path is the avatar shown when the
        // user has none.
        GlobalScope.launch(Dispatchers.IO) {
            headPath = FileUtils.copyAssetAndWrite("ic_user_default_head.png", appContext)
        }
        //监听滚动
        bl_org_top.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        // Adds the status bar height stored in preferences (0 if unset) to the top padding. For
        // example, padding 12 plus height 75 gives 87, so the content clears the status bar.
        for (layout in listOf(ml)) {
            val paddingLeft = layout.paddingLeft
            val paddingTop = layout.paddingTop+SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
            val paddingRight = layout.paddingRight
            val paddingBottom = layout.paddingBottom
            layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        cl_top_title.let {layout ->
            val paddingLeft = layout.paddingLeft
            val paddingTop = layout.paddingTop+SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
            val paddingRight = layout.paddingRight
            val paddingBottom = layout.paddingBottom
            layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        ctl1.let{ layout ->
            val minHeight = layout.minimumHeight + SharedPrefs.getInt("SP_STATUS_HEIGHT", 0)
            layout.minimumHeight = minHeight
        }
        refreshLayout.apply {
            setRefreshHeader(MyRefreshHeader(requireContext(), null, Color.parseColor("#FFFFFF"), true))
            // 监听下拉刷新操作
            setOnRefreshListener {
                // Pull-to-refresh reloads the details and restarts the list from the first page.
                viewModel.getUserInfo(userId!!)
                viewModel.getUserContents(userId!!, filterType, isLoadMore = false)
            }
            // 监听上拉加载更多操作
            setOnLoadMoreListener {
                viewModel.getUserContents(userId!!, filterType, isLoadMore = true)
            }
        }
        rv_content.apply {
            layoutManager = LinearLayoutManager(activity)
            recommendList = ArrayList<Any>()
            // onListClickListener records the clicked position in pendingPosition. The next
            // content result then patches that one item instead of replacing the list (see
            // updateRecommendList).
            recommendAdapter = RecommendAdapter(
                this@UserHomePageFragment,
                items = recommendList,
                onListClickListener = {
                    viewModel.pendingPosition.set(it)
            })
            // Only the like and follow buttons are handled; taps on any other view id are ignored.
            recommendAdapter.clickListener = {position, id, followData, view ->
                when(view.id){
                    R.id.tv_like ->{
                        viewModel.thumbsUpOrNot2(position, id, followData)
                    }
                    R.id.bt_follow ->{
                        viewModel.focusOnOrNot2(position, id, followData)
                    }
                }
            }
            refreshLayout.requestLayout()
            adapter = recommendAdapter
        }
        observeViewModel()
        bindClickListeners()
        // Read only after the listeners are wired. The listeners dereference userId when they
        // fire, not when they are created.
        userId = arguments?.getString("BUNDLE_KEY_USER_ID")
        viewModel.isSelf.set(UserChecks.isSelf(userId))
        // The publish bar is only ever made visible here, never hidden, so for other users it
        // keeps the visibility from the layout.
        if(viewModel.isSelf.get() == true){
            cl_publish.visibility = View.VISIBLE
            tv_editInfo.visibility = View.VISIBLE
        } else {
            tv_editInfo.visibility = View.GONE
        }
        userId?.let {
            viewModel.getUserInfo(it)
            // filterType is still null at this point, so the first request goes out without a
            // chosen filter value.
            viewModel.getUserContents(userId!!, filterType, isLoadMore = false)
        }
        // Must run after isSelf is set, because it decides which callbacks to pass from isSelf at
        // construction time.
        showShareDialog()
    }

    private fun bindClickListeners() {

        // The filter popup dims ll_content_bg with translucent black while it is open, and its
        // dismiss listener restores transparency. A chosen type replaces filterType and reloads
        // from the first page.
        tv_filter.setDebouncedOnClickListener { view ->
            FilterPopup(context!!, filterType) { type, _ ->
                filterType = type
                viewModel.getUserContents(userId!!, filterType, isLoadMore = false)
            }.run {
                setOnDismissListener {
                    ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
                }
                showAsDropDown(view, -60, -30)
            }
            ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
        }

        // The follow list opens only when the loaded user has disableType 0. If details are not
        // loaded yet the comparison is false and nothing happens. Type 1 is passed along with the
        // user id.
        setMultiDebouncedClickListener(tv_follow_num, tv_follow){
            if(viewModel.userDetailResult.value?.user?.disableType == 0){
                NavHostFragment.findNavController(this@UserHomePageFragment).navigate(
                    R.id.action_userHomePageFragment_to_followListFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", userId)
                        putInt("BUNDLE_KEY_TYPE", 1)
                    }
                )
            }
        }
        setMultiDebouncedClickListener(tv_fan_num, tv_fan){
            if(viewModel.userDetailResult.value?.user?.disableType == 0){
                NavHostFragment.findNavController(this@UserHomePageFragment).navigate(
                    R.id.action_userHomePageFragment_to_fanListFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", userId)
                    }
                )
            }
        }
        // An organization-linked user opens the organization page when certificationType is
        // "Studysite", otherwise the company page, and the bundle key is chosen the same way.
        // Without an organization, only the owner is sent to the identity selector with the
        // current label. Other viewers get no action.
        tv_identity_info.setDebouncedOnClickListener{
            viewModel.userDetailResult.value?.apply {
                if(!this.user.organizationId.isNullOrEmpty()){
                    val nav = NavHostFragment.findNavController(this@UserHomePageFragment)
                    nav.navigate(
                        if(this.user.certificationType == "Studysite") R.id.orgDetailHomeFragment  else R.id.companyDetailFragment,
                        Bundle().apply {
                            putString(if(user.certificationType == "Studysite") "BUNDLE_ORG_ID" else "BUNDLE_COMPANY_ID", user.organizationId)
                        }
                    )
                } else if(viewModel.isSelf.get() == true){
                    //修改个人信息时选择的身份
                    findNavController().navigate(R.id.uncertifiedIdentitySelectFragment,
                        Bundle().apply {
                            putString("BUNDLE_KEY_IDENTITY_VALUE", user.occupationLabelValue)
                            putString("BUNDLE_KEY_IDENTITY_NAME", user.occupationLabelText)
                        })
                }
            }
        }
        bcl_contact.click {
            NavHostFragment.findNavController(this@UserHomePageFragment).navigate(
                R.id.action_userHomePageFragment_to_chatFragment,Bundle().apply {
                    // Sends the viewed user's id as the chat id and the locally stored userId as
                    // the IM id.
                    putString("BUNDLE_KEY_CHAT_ID", viewModel.userDetailResult.value!!.user.id)
                    putString("BUNDLE_KEY_IM_ID", SharedPrefs.getString("userId"))
                }
            )
        }
        // Toggles the more window, but only for enabled users.
        iv_right.setDebouncedOnClickListener{
            if(viewModel.userDetailResult.value?.user?.disableType == 0){
                if(!moreWindow.isShowing){
                    moreWindow.showAtLocation(it, Gravity.BOTTOM, 0,0)
                } else {
                    moreWindow.dismiss()
                }
            }
        }

        iv_head.setDebouncedOnClickListener{
            // Opens the gallery at index 0 of mediaList. The photo click does nothing.
            val photoWindow = PhotoGalleryPopWindow(requireContext(), 0, photos = mediaList, onPhotoClick = { })
            photoWindow.showAtLocation(it, Gravity.BOTTOM, 0,0)
        }

        bt_publish.setDebouncedOnClickListener{ view ->
            publishWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val popupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_publish, null)
            // The popup view sits outside the fragment's view hierarchy. Attaching the nav
            // controller lets Navigation.findNavController resolve from views inside it.
            Navigation.setViewNavController(popupView, findNavController())
            val v_dynamic = popupView.findViewById<View>(R.id.v_dynamic)//动态
            // Every option shown here only dismisses the window; any other handling lives inside
            // the click extension.
            v_dynamic.click { publishWindow?.dismiss() }
            val v_list = popupView.findViewById<View>(R.id.v_list)
            v_list.click { publishWindow?.dismiss() }
            val v_answer = popupView.findViewById<View>(R.id.v_answer)
            v_answer.click { publishWindow?.dismiss() }
            val tv_article_publish = popupView.findViewById<View>(R.id.tv_article_publish)
            tv_article_publish.click({ publishWindow?.dismiss() }, { publishWindow?.dismiss() })
            val tv_activity_publish = popupView.findViewById<View>(R.id.tv_activity_publish)
            tv_activity_publish.click({ publishWindow?.dismiss() }, { publishWindow?.dismiss() })
            val tv_cancel = popupView.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.setDebouncedOnClickListener { publishWindow?.dismiss() }
            publishWindow?.contentView = popupView
            publishWindow?.showAtLocation(bt_publish.rootView, Gravity.BOTTOM, 0, 0)
        }

        // The empty listener makes the disabled overlay clickable, so taps on it do not reach the
        // views beneath it.
        cl_disable.setDebouncedOnClickListener { }
        tv_editInfo.setDebouncedOnClickListener {
            openSelfInfoFromEdit()
        }
    }
    private fun showShareDialog(){
        // The remark, complaint and more callbacks are passed as null when the page is the
        // viewer's own. Only the share and copy-link callbacks are always supplied.
        moreWindow = UserHomeMorePopWindow(requireContext(),
            onWechatFriendClick = {
                // 微信好友
                shareWithScene(0)
            },
            onMomentsClick = {
                // 微信朋友圈
                shareWithScene(1)
            },
            onCopyLinkClick = {
                requireContext().copyToClipboard(RetrofitClient.getH5Url() + "/layout/userDetail?id=$userId")
                ToastUtils.showToast("复制成功")
            },
            // 当前 IM 登录账号与本地账号不一致时不提供备注
            onRemarkClick = if (viewModel.isSelf.get() != true
                && (SharedPrefs.getString("userId").isNullOrEmpty()
                        || V2TIMManager.getInstance().loginUser.isNullOrEmpty()
                        || V2TIMManager.getInstance().loginUser == SharedPrefs.getString("userId"))) {
                {
                    // Remarks need a stored token; without one the login page opens instead.
                    // RemarkTextCallback receives the entered text.
                    val token = SharedPrefs.getString("token")
                    if (token.isNullOrEmpty()){
                        findNavController().navigate(R.id.loginFragment)
                    } else {
                        // isFollow receives the negation of rl_follow.attention, and the current
                        // remark prefills the dialog.
                        SelfNameInputDialogFragment(
                            viewModel = this@UserHomePageFragment,
                            title = "设置备注",
                            name = viewModel.userDetailResult.value?.user?.userRemark,
                            isShowFollow = true,
                            isFollow = !rl_follow.attention,
                            hint = "请输入备注",
                            bottomEndText = "确定",
                            callback = RemarkTextCallback(this@UserHomePageFragment)
                        ).let { dlg ->
                            dlg.showDialog(this)
                        }
                    }
                }
            } else null,
            onComplaintClick = if (viewModel.isSelf.get() != true) {
                {
                    // Also requires a token. The state request's answer is handled by the
                    // complaintStateResult observer.
                    val token = SharedPrefs.getString("token")
                    if (token.isNullOrEmpty()){
                        findNavController().navigate(R.id.loginFragment)
                    } else {
                        viewModel.getUserComplaintState(userId!!)
                    }
                }
            } else null,
            onMoreClick = if(viewModel.isSelf.get() != true){
                {
                    openSelfInfoFromEdit()
                }
            } else null
        )
    }

    /**
     * Every observer uses viewLifecycleOwner, so the observers stop with the view and are attached
     * again on the next initData.
     */
    private fun observeViewModel() {
        viewModel.userDetailResult.observe(viewLifecycleOwner){
            // Cleared first so that repeated detail results never stack avatars.
            mediaList.clear()
            if(!it?.user?.avatar.isNullOrEmpty()){
                mediaList.add(MediaBean(MediaUtils.buildImageUrl(viewModel.userDetailResult.value?.user?.avatar)))
            } else {
                // Covers the case where the detail result arrives before the IO copy in initData
                // has finished.
                if (!::headPath.isInitialized) {
                    headPath = FileUtils.copyAssetAndWrite("ic_user_default_head.png", requireContext().applicationContext)
                }
                mediaList.add(MediaBean(Uri.fromFile(File(headPath)).toString()))
            }

            // disableType 0 shows the normal profile. Any other value, including null, hides the
            // list, the filter bar, the identity and the menu, shows the disabled overlay, and
            // replaces each count with "-".
            if(it.user.disableType == 0){
                cl_screen.visibility = View.VISIBLE
                rv_content.visibility = View.VISIBLE
                cl_disable.visibility = View.GONE
                iv_certificated.visibility = View.VISIBLE
                tv_identity_info.visibility = View.VISIBLE
                iv_right_1.visibility = View.VISIBLE
                iv_right.visibility = View.VISIBLE
                // The owner gets share icons; other viewers get "more" icons.
                if(viewModel.isSelf.get() == true){
                    iv_right_1.setImageResource(R.mipmap.ic_share_white)
                    iv_right.setImageResource(R.mipmap.ic_share_black)
                } else {
                    iv_right_1.setImageResource(R.mipmap.icon_more_white)
                    iv_right.setImageResource(R.mipmap.ic_more_black)
                }
                tv_identity_info.run {
                    // A certified user shows the latest certification text and an organization or
                    // company badge. Otherwise the occupation label is shown, or the identity view
                    // is hidden when that label is empty.
                    if(it.user.isCertificated == true){
                        text = it.user.latestCertificationInfo
                        iv_certificated.setImageResource(if(it.user.certificationType == "Studysite") R.mipmap.ic_identity_org_home else R.mipmap.ic_identity_company_home)
                    } else {
                        if (!it.user.occupationLabelText.isNullOrEmpty()){
                            text = it.user.occupationLabelText
                        } else {
                            visibility = View.GONE
                        }
                        iv_certificated.setImageResource(R.mipmap.ic_identity_home)
                    }
                }
                // The safe call is needed because, after the one-second delay, the synthetic view
                // lookup can return null if the view has been destroyed.
                if(tv_identity_info.visibility == View.VISIBLE) tv_identity_info.postDelayed({
                    tv_identity_info?.isSelected = true
                }, 1000)
                // Counts above 10000 go through formatDecimalOnePlace with a 万 suffix. For
                // example, 12345 is passed as "12345". Exactly 10000 is shown plainly as "10000".
                val followCount = viewModel.userDetailResult.value?.attentionsCount ?: 0
                if (followCount > 10000) {
                    tv_follow_num.text = "${DateUtils.formatDecimalOnePlace(followCount.toString())}万"
                } else tv_follow_num.text = followCount.toString()
                val fansCount = viewModel.userDetailResult.value?.fansCount ?: 0
                if(fansCount > 10000){
                    tv_fan_num.text =  "${DateUtils.formatDecimalOnePlace(fansCount.toString())}万"
                } else tv_fan_num.text =  fansCount.toString()
                val praiseCount = viewModel.userDetailResult.value?.thumbsUpCount ?: 0
                if(praiseCount > 10000){
                    tv_praise_num.text =  "${DateUtils.formatDecimalOnePlace(praiseCount.toString())}万"
                } else tv_praise_num.text =  praiseCount.toString()
                if(it.user.description.isNullOrEmpty()){
                    tv_introduction.visibility = View.GONE
                } else {
                    tv_introduction.visibility = View.VISIBLE
                    tv_introduction.setContent(it.user.description)
                }
            } else {
                cl_screen.visibility = View.GONE
                rv_content.visibility = View.GONE
                cl_disable.visibility = View.VISIBLE
                iv_certificated.visibility = View.GONE
                tv_identity_info.visibility = View.GONE
                tv_introduction.visibility = View.GONE
                iv_right_1.visibility = View.GONE
                iv_right.visibility = View.GONE
                tv_follow_num.text = "-"
                tv_fan_num.text = "-"
                tv_praise_num.text = "-"
            }
        }

        // showSuccess hides the loading state, and both refresh indicators are finished whichever
        // request ran.
        viewModel.userContentsResult.observe(viewLifecycleOwner){
            updateRecommendList(it)
            contentLoadService.showSuccess()
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // Only a load-more page with fewer than 20 items marks the end. For example, 7 items
            // stop further loading, while a short first page does not.
            if(it.isLoadMore == true && it.items.size < 20){
                refreshLayout.finishLoadMoreWithNoMoreData()  //加载到底
            }
            contentLoadService.showSuccess()
        }

        // A successful follow or unfollow reloads the details so that the counts and the follow
        // state update.
        viewModel.focusOnResult.observe(viewLifecycleOwner){
            viewModel.getUserInfo(userId!!)
        }

        viewModel.cancelFocusOnResult.observe(viewLifecycleOwner){
            viewModel.getUserInfo(userId!!)
        }

        // true means a complaint is already pending, so only the toast is shown. Otherwise the
        // complaint page opens with the user's name and id.
        viewModel.complaintStateResult.observe(viewLifecycleOwner){
            if(it == true) ToastUtils.showToast("您对该用户的投诉我们正在处理中，无需重复投诉哦")
            else{
                findNavController().navigate(R.id.complaintFragment,Bundle().apply {
                    putString("BUNDLE_KEY_USER_NAME", viewModel.userDetailResult.value?.user?.nickName)
                    putString("BUNDLE_KEY_USER_ID", viewModel.userDetailResult.value?.user?.id)
                })
            }
        }

        // This is a second observer on the same LiveData, so both run on each result. The posted
        // event also reaches this fragment's onFollow, which calls loadData again.
        viewModel.focusOnResult.observe(viewLifecycleOwner){
            if(it != null){
                // Other pages are told about the new follow, and the remark typed before following
                // (held in fromPage) is saved.
                EventBus.getDefault().post(RefreshFocusOnViewEvent(it.entityType, it.entityId, true))
                viewModel.remarkNickName(it.entityId, "User", fromPage)
            }
        }
        // The remark is written into the cached detail object in place, without a new LiveData
        // emission.
        viewModel.remarkResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            viewModel.userDetailResult.value?.user?.userRemark = it.remark
            val entityId = it.entityId
            // A non-empty remark is stored under the entity id. An empty remark replaces an
            // existing entry with the displayed name. An empty remark with no existing entry
            // leaves the map unchanged.
            if(it.remark.isNotEmpty()){
                AppState.extras[entityId] = it.remark
            } else if(AppState.extras.keys.contains(entityId)) {
                AppState.extras[entityId] = tv_name.text.toString()
            }
            EventBus.getDefault().post(RefreshRemarkViewEvent(it.entityId, it.entityType, it.remark))
            // Broadcasts the remark change, then hands the result to the friend check together
            // with this fragment.
            chatViewModel.checkFriend2(it.entityId, RemarkChoiceHandler(this, it))
        }

    }
    /**
     * Stops with a toast when WeChat is not installed. For the owner the title uses "我" in place
     * of the nickname.
     */
    private fun shareWithScene(scene: Int) {
        //微信分享功能SDK
        if (!WeChatShare.create(requireContext())!!.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val userName = if(viewModel.isSelf.get() == true) "我" else viewModel.userDetailResult.value?.user?.nickName
        //微信网页分享
        WeChatShare.create(requireContext())!!.shareWebpage(
            webpageUrl = RetrofitClient.getH5Url() + "/layout/userDetail?id=$userId",
            title = "快来看看${userName}发布的精彩内容吧",
            context = requireContext(),
            thumbPath = MediaUtils.buildImageUrl(viewModel.userDetailResult.value?.user?.avatar),
            description = "加入示例平台，与更多临研人一起交流",
            scene = scene
        )
    }

    /**
     * Crossfades the two headers by scroll fraction. At offset 0, ml is transparent and
     * cl_top_title is opaque. At offset -150 with a scroll range of 300, both are at 0.5. Fully
     * collapsed, the values are reversed.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            ml?.run {
                alpha = (-verticalOffset.toFloat()) / (appBarLayout.totalScrollRange.toFloat())
            }
            cl_top_title?.run {
                alpha = 1-(-verticalOffset.toFloat()) / (appBarLayout.totalScrollRange.toFloat())
            }
            // For users who are not enabled, the right icon is hidden again whenever the bar
            // scrolls.
            if(viewModel.userDetailResult.value?.user?.disableType != 0){
                iv_right?.run {
                    if(visibility == View.VISIBLE) {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * After a login, ownership is recomputed. If the page is now the viewer's own, the more window
     * is rebuilt with the owner's callbacks and the publish bar is shown, then the details reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        viewModel.isSelf.set(UserChecks.isSelf(userId))
        if(viewModel.isSelf.get() == true) {
            showShareDialog()
            cl_publish.visibility = View.VISIBLE
        }
        loadData()
    }
    /**
     * Each of these handlers runs on the main thread and only reloads the user details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refresh: RefreshActivityEvent) {
        loadData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshSelfInfo: SelfIdentityBean) {
        loadData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refresh: RefreshHomeEvent) {
        loadData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refresh: ArticleItem) {
        loadData()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(event: RefreshFocusOnViewEvent) {
        loadData()
    }

    /**
     * A pending position means a like or follow result: the new items go to updateItemAt at that
     * index, and the position is reset to -1. Otherwise setData appends when isLoadMore is true,
     * and a first page also sets the empty-state text.
     */
    private fun updateRecommendList(result: BaseListBean<RecommendListBeanItem>) {
        // The !! assumes pendingPosition always holds a value, with -1 meaning no pending item.
        if (viewModel.pendingPosition.get()!! != -1) {
            recommendAdapter.updateItemAt(result.items.toMutableList(), viewModel.pendingPosition.get()!!)
            viewModel.pendingPosition.set(-1)
        } else {
            recommendAdapter.setData(result.items.toMutableList(), result.isLoadMore == true)
            if(result.isLoadMore == false) recommendAdapter.updateEmptyState(content = "暂无内容哦")
        }
    }
    override fun onDestroyView() {
        // Unregistering before super stops events from arriving while the synthetic views are
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    /**
     * Returns without navigating until the user details have loaded.
     */
    private fun openSelfInfoFromEdit() {
        // 检查用户详情是否已加载
        viewModel.userDetailResult.value ?: return
        // 跳转到个人信息页面
        showSelfInfo()
    }
    //信息完善界面
    private fun showSelfInfo(){
        // Passes a snapshot of the current details. isCertification is false when the details or
        // the flag are null.
        findNavController().navigate(R.id.selfInfoFragment,Bundle().apply {
            putString("BUNDLE_KEY_USER_AVATAR", viewModel.userDetailResult.value?.user?.avatar)
            putString("BUNDLE_KEY_USER_NAME", viewModel.userDetailResult.value?.user?.nickName)
            putString("BUNDLE_KEY_USER_ID", viewModel.userDetailResult.value?.user?.id)
            putString("BUNDLE_KEY_USER_IP", viewModel.userDetailResult.value?.user?.ipRegion)
            putString("BUNDLE_KEY_USER_INTRODUCTION", viewModel.userDetailResult.value?.user?.description)
            putString("BUNDLE_KEY_USER_OCCUPATION_TEXT", viewModel.userDetailResult.value?.user?.occupationLabelText)
            putString("BUNDLE_KEY_USER_OCCUPATION_VALUE", viewModel.userDetailResult.value?.user?.occupationLabelValue)
            putBoolean("isCertification", (viewModel.userDetailResult.value?.user?.isCertificated == true))
        })
    }

    companion object
}
