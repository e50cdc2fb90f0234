/*
 * Shows one college course: it fetches the detail through the view model by the course id from the
 * arguments, then fills the header, a three-tab pager, the bottom action button and the video
 * player from each emitted CollegeBean. The player observer starts and stops a one-second Timer
 * that counts watched seconds, saves progress every sixty counted seconds and when a clip ends,
 * then moves on to the next video. Back presses, hiding and lifecycle pauses go through the
 * player, so progress can be saved before leaving. initData must run once the view exists, since
 * every setup step looks up views through requireView. It also registers EventBus and a network
 * receiver, and onDestroyView undoes both.
 */
package com.sollanix.application.ui.tools.college.detail

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.event.RefreshCollegeDetailEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.databinding.FragmentCollegeDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.utils.NetWorkReceiver
import com.sollanix.application.view.FocusOnView
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.lylib.common.configurePager
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.common.singleClickViews
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.SuperPlayerObserver
import com.tencent.liteav.demo.superplayer.model.VipWatchModel
import app.file.BlurTransformation
import app.file.MediaUtils
import app.file.WeChatShare
import app.api.RetrofitClient
import app.binding.createBottomTabView
import app.binding.setTabStyle
import app.popup.UserHomeMorePopWindow
import app.popup2.BasePopupWindow
import app.util2.NetworkUtils
import app.util2.SharedPrefs
import app.util.CommonUtils
import app.util.ToastUtils
import app.util.loadUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * viewModel, getLoadStateController and getNavController are not declared here, so they come from
 * the base loading fragment.
 */
class CollegeDetailFragment : BaseLoadBindingFragment<FragmentCollegeDetailBinding, CollegeDetailViewModel>() {

    /**
     * Latest detail from the view model; it is null until the first emission, so every read goes
     * through safe calls.
     */
    private var college: CollegeBean? = null
    private lateinit var shareWindow: BasePopupWindow
    private var isFullScreen: Boolean = false
    private var navigationHeight: Int = 0
    /**
     * Both child fragments are kept so the catalog can be marked playing or finished and the
     * appraise list reloaded; only setupTabs assigns them.
     */
    private var appraiseListFragment: CollegeAppraiseListFragment? = null
    private var catalogFragment: CollegeCatalogFragment? = null
    /**
     * Index into college.courseVideos of the clip loaded in the player; playVideo sets it and
     * playNextVideo advances it.
     */
    private var currentIndex = 0
    /**
     * Becomes true in onPlayProgress only once the reported position has reached the duration;
     * onPlayStop reads it to tell a finished clip from any other stop.
     */
    private var playing = false
    /**
     * Timer and task are created together in startTimer and cleared together in stopTimer;
     * PlayTimeTask compares itself with timerTask to drop stale ticks.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Ticks counted by PlayTimeTask while the player position is above zero; it is sent with each
     * progress save and then cleared.
     */
    private var playTimeCount: Int = 0
    /**
     * Read once from the arguments; every request, share link and child bundle uses this value.
     */
    private val courseId by lazy { arguments?.getString("bundle_college_course_id") }
    private val networkReceiver = NetWorkReceiver()
    /**
     * Built from the H5 base URL plus the course id; the share actions and the copy-link action
     * all use it.
     */
    private val detailUrl by lazy { RetrofitClient.getH5Url() + "/layout/collegeDeatil?id=" + courseId } // 分享出去的详情url
    override fun getLayoutId(): Int = R.layout.fragment_college_detail

    /**
     * The loading state covers only cl_content, so showSuccess in the observers reveals that
     * container.
     */
    override fun getLoadingTargetId(): Int? = R.id.cl_content

    override fun initViewModel(): CollegeDetailViewModel {
        return ViewModelProvider(this).get(CollegeDetailViewModel::class.java)
    }

    /**
     * Runs the setup in order: player observer first, then the share window, then the click
     * handlers, which read shareWindow, then the observers, and last the first detail request.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // With no id nothing else is set up, so the network receiver stays unregistered;
        // onDestroyView applies the same check before unregistering.
        if (courseId.isNullOrEmpty()) {
            ToastUtils.showToast("课程Id为空")
            return
        }

        // Keeps the screen awake while the course page is shown; onHiddenChanged and onDestroyView
        // clear the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupPlayer()
        initShareDialog()
        setupBackNavigation()
        observeViewModel()
        // The first request passes updateWatch as false; later refreshes caused by user actions
        // pass true.
        refreshCourse()

        // 动态注册网络变化监听器
        val filter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Registered on the context with this filter, so it must be unregistered with the same
        // context in onDestroyView.
        context?.registerReceiver(networkReceiver, filter)
    }

    private fun prepareShare() {
        // Sends a record with the course id and the company id, name and course type; it runs on
        // each full detail render, so each full refresh sends one.
        viewModel.collegeAddRecord(courseId, college?.createCompany?.id, college?.name, college?.courseTypeName)
    }

    @SuppressLint("SetTextI18n")
    private fun updateLearningButton(it: CollegeBean) {
        // Maps the learning state to colors and a label: 1 and 2 are the group-buy invite states,
        // 3 joins, 4 evaluates, and 5 shows the grey joined look; any other value leaves the
        // button unchanged.
        when (it.courseLearningState) {
            1 -> setBottomButton("#E0701B", "#E0701B", "#FEFEFE", "邀请好友拼团获取完整课程")
            // With groupLeftUserCount 2, the label asks the user to invite 2 more people.
            2 -> setBottomButton("#E0701B", "#E0701B", "#FEFEFE", "再邀请${college?.groupLeftUserCount}人即可拼团成功")
            3 -> setBottomButton("#E0701B", "#E0701B", "#FEFEFE", "加入学习")
            // State 4 swaps the colors to a white fill with an orange border and orange text.
            4 -> setBottomButton("#FFFFFF","#E0701B", "#E0701B", "评价课程")
            5 -> setBottomButton("#D7D7D7", "#D7D7D7", "#FFFFFF", "已加入学习")
        }
    }

    /**
     * The colors are #RRGGBB strings given to Color.parseColor, which throws
     * IllegalArgumentException on a malformed value.
     */
    private fun setBottomButton(bg: String, border: String, textColor: String, text: String) {
        // Builds a pill shape with a 20dp corner radius and a 0.5dp stroke; AutoSizeUtils converts
        // dp to pixels.
        val bottomDrawable = DrawableCreator.Builder()
            .setCornersRadius(AutoSizeUtils.dp2px(requireContext(), 20f).toFloat())
            .setSolidColor(Color.parseColor(bg))
            .setStrokeWidth(AutoSizeUtils.dp2px(requireContext(), 0.5f).toFloat())
            .setStrokeColor(Color.parseColor(border))
            .build()
        requireView().findViewById<BLTextView>(R.id.tv_bottom).background = bottomDrawable
        requireView().findViewById<BLTextView>(R.id.tv_bottom).setTextColor(Color.parseColor(textColor))
        requireView().findViewById<BLTextView>(R.id.tv_bottom).text = text
    }

    /**
     * Offline returns early and shows a toast only when asked. On Wi-Fi it hides the tip and
     * plays. On mobile data it shows the data warning with a continue button over the blurred
     * cover and does not play.
     */
    private fun checkNetworkAndPlay(isFullScreenShow: Boolean = false, showToast: Boolean = false) {
        if (!NetworkUtils.isConnected()) {
            if (showToast) {
                ToastUtils.showToast("网络异常")
            }
            return
        }

        if (NetworkUtils.isWifi(requireContext())) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_playTip).visibility = View.GONE
            playVideo(isFullScreenShow)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ll_playTip).visibility = View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.tv_tryPlay).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_wifiTip).visibility = View.VISIBLE
            requireView().findViewById<BLTextView>(R.id.tv_play).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_wifiTip).text = "当前处于非WI-FI环境，播放将使用流量"
            requireView().findViewById<BLTextView>(R.id.tv_play).text = "继续播放"
            loadCoverImage()
        }
    }

    /**
     * Does nothing when courseId is null; updateWatch is passed through to the view model
     * unchanged.
     */
    private fun refreshCourse(updateWatch: Boolean = false) {
        courseId?.let { viewModel.getCollegeCourseDetail(it, updateWatch) }
    }

    /**
     * A disabled or deleted course pops at once; otherwise the player state decides whether
     * progress is saved first.
     */
    private fun handleBack() {
        if (requireView().findViewById<ConstraintLayout>(R.id.cl_disable_course).visibility == View.VISIBLE) {
            getNavController().popBackStack()
        } else {
            // Only a player that is playing, paused or loading has a position worth saving; any
            // other state pops straight away.
            if (requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.playerState != SuperPlayerDef.PlayerState.PLAYING
                && requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.playerState != SuperPlayerDef.PlayerState.PAUSE
                && requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.playerState != SuperPlayerDef.PlayerState.LOADING
            ) {
                getNavController().popBackStack()
                return
            }
            // 正在播放时先保存进度再返回
            savePlayProgress(false) {
                // Navigation is passed as the onComplete callback: updateLearningState receives it
                // when the current video has an id, and otherwise savePlayProgress invokes it
                // directly.
                getNavController().popBackStack()
            }
        }
    }

    private fun setupBackNavigation() {
        // Enabled from the start; in full screen the first back press only returns the player to
        // window mode.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val superPlayerView = requireView().findViewById<SuperPlayerView>(R.id.superPlayer)
                if (superPlayerView?.visibility == View.VISIBLE && isFullScreen) {
                    requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.switchPlayModeToWindow()
                } else {
                    handleBack()
                }
            }
        }

        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).singleClick {
            handleBack()
        }

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        requireView().findViewById<ConstraintLayout>(R.id.ll_playTip).singleClick { }
        requireView().findViewById<ImageView>(R.id.iv_more).singleClick {
            // The same button toggles the share window: it opens it at the bottom when hidden and
            // dismisses it when shown.
            if (!shareWindow.isShowing) {
                shareWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                shareWindow.dismiss()
            }
        }

        // Try-play passes showToast true, so an offline tap gets feedback, and on mobile data the
        // tap turns into the data warning.
        requireView().findViewById<BLTextView>(R.id.tv_tryPlay).singleClick {
            checkNetworkAndPlay(true, true)
        }

        // The continue button skips the Wi-Fi check, because the user has already been warned
        // about mobile data.
        requireView().findViewById<BLTextView>(R.id.tv_play).singleClick {
            if (NetworkUtils.isConnected()) {
                playVideo(true)
            } else {
                ToastUtils.showToast("网络异常")
            }
        }

        // The publisher icon and name share one handler that opens the company page with the
        // company id.
        singleClickViews(
            requireView().findViewById<ImageFilterView>(R.id.iv_publisher_icon),
            requireView().findViewById<TextView>(R.id.tv_publisher_name)
        ) {
            getNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", college?.createCompany?.id)
            })
        }

        requireView().findViewById<FocusOnView>(R.id.tv_publisher_focus).singleClick {
            // 点击关注
            requireView().findViewById<FocusOnView>(R.id.tv_publisher_focus).toggleAttention()
        }

        // 底部按钮(立即学习、邀请好友拼团获取完整课程、邀请好友 去评价)
        requireView().findViewById<BLTextView>(R.id.tv_bottom).singleClick {
            // States 1 and 2 open the same invite screen with an identical bundle, 3 joins, 4
            // opens the evaluation form, and 5 or null does nothing.
            when (college?.courseLearningState) {
                1->{
                    getNavController().navigate(R.id.zenvoRixFriendFragment, Bundle().apply {
                        // The branch has matched state 1, so the value is non-null here.
                        putInt("bundle_college_course_state", college?.courseLearningState!!)
                        putString("bundle_college_course_id", courseId)
                        putString("bundle_college_course_img", college?.coverImage)
                        putString("bundle_college_invite_group_id", college?.courseGroupBuyingId)
                    })
                }
                2->{
                    getNavController().navigate(R.id.zenvoRixFriendFragment, Bundle().apply {
                        putInt("bundle_college_course_state", college?.courseLearningState!!)
                        putString("bundle_college_course_id", courseId)
                        putString("bundle_college_course_img", college?.coverImage)
                        putString("bundle_college_invite_group_id", college?.courseGroupBuyingId)
                    })
                }
                3->{
                    // 入学学习
                    startLearning()
                }
                4->{
                    //评价课程
                    getNavController().navigate(R.id.collegeAppraiseFragment, Bundle().apply {
                        putString("bundle_college_course_id", courseId)
                    })
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each emission replaces college before anything else reads it, and the disabled overlay
        // is updated first.
        viewModel.collegeDetail.observe(viewLifecycleOwner) {
            college = it
            // Hides the loading state for any emission, including a disabled course.
            getLoadStateController()?.showSuccess()
            // 是否禁用过
            setDisabledState(it.isDisabled == true, "课程已禁用")

            // 是否仅改变课程状态
            if (it.isOnlyChangeView == false) {
                // The full render runs only when isOnlyChangeView is exactly false; null is
                // handled like true by the state-only branch below.
                requireView().findViewById<TextView>(R.id.tv_college_name).text = it.name
                // Only the exact string "0" shows the free label; any other cost is shown as it
                // stands.
                requireView().findViewById<TextView>(R.id.tv_college_free).text =
                    if (it.cost == "0") "免费" else it.cost.toString()
                requireView().findViewById<ImageFilterView>(R.id.iv_publisher_icon).loadUrl(
                    context = requireContext(),
                    url = MediaUtils.previewUrl(it.createCompany?.logo),
                    placeholder = R.mipmap.ic_default_company_logo,
                )
                requireView().findViewById<TextView>(R.id.tv_publisher_name).text =
                    it.createCompany?.name
                // Binds the follow button to this company id and its current attention flag, with
                // automatic update and toast enabled.
                requireView().findViewById<FocusOnView>(R.id.tv_publisher_focus).updateState(
                    "Companys",
                    it.createCompany?.id!!,
                    it.createCompany.isAttention,
                    autoUpdate = true,
                    showToast = true
                )
                // setupTabs returns early after the first build, so later full renders keep the
                // existing pager and child fragments.
                setupTabs(it)
                updateLearningButton(it)
                prepareShare()
                // A trial course does not autoplay: the tip shows only the try-play button, whose
                // label includes trySeeType, for example 5 minutes, over the blurred cover.
                if (isPurchaseRequired()) {
                    requireView().findViewById<ConstraintLayout>(R.id.ll_playTip).visibility = View.VISIBLE
                    requireView().findViewById<BLTextView>(R.id.tv_tryPlay).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_wifiTip).visibility = View.GONE
                    requireView().findViewById<BLTextView>(R.id.tv_play).visibility = View.GONE
                    requireView().findViewById<BLTextView>(R.id.tv_tryPlay).text =
                        "免费试播${college?.trySeeType}分钟"
                    loadCoverImage()
                } else {
                    // Default arguments: no toast when offline, and on Wi-Fi playVideo(false)
                    // starts at index 0.
                    checkNetworkAndPlay()
                }
            }else{
                updateLearningButton(it)
                // Re-enables the button that startLearning disabled before sending the join
                // request.
                requireView().findViewById<BLTextView>(R.id.tv_bottom)?.setClickable(true)
            }
        }

        viewModel.evaluationError.observe(viewLifecycleOwner) {
            // Error code 555 shows the deleted message; any other code shows the server message on
            // the same overlay.
            getLoadStateController()?.showSuccess()
            if(it.errorCode == 555){
                setDisabledState(true, "课程已删除")
            }else{
                setDisabledState(true, it.errorMessage)
            }
        }

        viewModel.evaluationSubmitResult.observe(viewLifecycleOwner) {
            // A submitted evaluation refreshes the detail with updateWatch true, so the button
            // state and counts are fetched again.
            refreshCourse(true)
        }

        // Joined: a state-only refresh turns the bottom button to "已加入学习" and unlocks it.
        viewModel.joinCourseResult.observe(viewLifecycleOwner) {
            refreshCourse(true)
        }
        viewModel.joinCourseError.observe(viewLifecycleOwner) {
            ToastUtils.showToast(it.errorMessage)
            // A failed join only unlocks the button so the user can try again; the state stays as
            // it was.
            requireView().findViewById<BLTextView>(R.id.tv_bottom)?.setClickable(true)
        }
    }

    private fun initShareDialog() {
        // The first two callbacks share with direction 0 and 1, the third copies detailUrl, and
        // the complaint callback opens the report page with type "Course".
        shareWindow = UserHomeMorePopWindow(requireContext(), {
            shareCollege(0)
        }, {
            shareCollege(1)
        }, {
            this.requireContext().copyToClipboard(detailUrl)
            ToastUtils.showToast("复制成功")
        },onComplaintClick = {
            getNavController().navigate(R.id.docReportFragment, Bundle().apply {
                putString("BUNDLE_KEY_DOC_ID", courseId)
                putString("BUNDLE_KEY_DOC_AUTHOR_ID", college?.createCompany?.id)
                putString("BUNDLE_KEY_TYPE", "Course")
            })
        })
    }

    private fun setupPlayer() {
        // The stored height is halved when above 200, so 240 becomes 120 and 180 stays 180;
        // applyFullScreen uses it as bottom padding.
        navigationHeight = SharedPrefs.getInt2("SP_NAVIGATION_HEIGHT", 0)
        if (navigationHeight > 200) {
            navigationHeight /= 2
        }

        requireView().findViewById<SuperPlayerView>(R.id.superPlayer).apply {
            // The player reports full-screen changes here, which hides or restores the surrounding
            // bars.
            setFullScreenListener { applyFullScreen(it) }
            setDetailPlayObserve(object : SuperPlayerObserver() {
                // On error the count is cleared and the clip is not treated as finished.
                override fun onError(code: Int, message: String) {
                    stopTimer()
                    playing = false
                    CommonUtils.logInfo("=======onError::code::$code---message::$message")
                }

                // Each start runs the timer, tries to join when the state is 3 and marks the
                // catalog row at currentIndex.
                override fun onPlayBegin(url: String) {
                    startTimer()
                    startLearning()
                    catalogFragment?.markPlaying(currentIndex)
                    // A fresh start clears the finished flag, so a stop before the end does not
                    // count as completion.
                    playing = false
                    CommonUtils.logInfo("=======onPlayBegin")
                }

                // A pause keeps playTimeCount, so seconds counted before the pause still go into
                // the next save.
                override fun onPlayPause() {
                    stopTimer(false)
                    CommonUtils.logInfo("=======onPlayPause")
                }

                override fun onPlayProgress(current: Long, duration: Long, playable: Long) {
                    // With duration 300 and current 300 the flag is true; current 299 or duration
                    // 0 gives false.
                    playing = 1 <= duration && duration <= current
                    // Stores the position on the video bean, so savePlayProgress and a later
                    // playVideo can resume from it.
                    college?.courseVideos?.get(currentIndex)?.apply {
                        this.playProgress = current.toDouble()
                    }
                    CommonUtils.logInfo("=======onPlayProgress::current::$current---duration::$duration---playable::$playable")
                }

                // Only a stop after the clip reached its end saves completion, marks the catalog
                // row and tries the next clip.
                override fun onPlayStop() {
                    stopTimer()
                    if (playing) {
                        playing = false
                        // The complete save resets the stored position to zero and reports the
                        // full duration.
                        savePlayProgress(true)
                        catalogFragment?.markFinished(currentIndex)
                        playNextVideo()
                    }
                    CommonUtils.logInfo("=======onPlayStop")
                }
            })
        }
    }

    /**
     * True when trial minutes are set and the state is 1 or 2; trySeeType 3 with state 2 gives
     * true, and trySeeType 0 gives false.
     */
    private fun isPurchaseRequired() =
        (college?.trySeeType ?: 0) > 0 && (college?.courseLearningState == 1 || college?.courseLearningState == 2)

    /**
     * Acts only in state 3. The bottom button's clickable flag serves as a lock: it is cleared
     * here and set again by the join error observer or the state-only render, so repeated taps or
     * play starts send one request.
     */
    private fun startLearning() {
        val isPurchaseRequired = college?.courseLearningState == 3
        if (isPurchaseRequired && courseId != null) {
            val tvBottom = requireView().findViewById<BLTextView>(R.id.tv_bottom)
            if (tvBottom?.isClickable == true) {
                tvBottom?.isClickable = false
                viewModel.joinCourseLearning(courseId!!)
            }
        }

    }

    /**
     * Loads the course cover into the tip background with a blur, using the bundled cover image
     * when loading fails.
     */
    private fun loadCoverImage() {
        Glide.with(this).asBitmap()
            .load(MediaUtils.previewUrl(college?.coverImage))
            .transform(BlurTransformation(requireContext()))
            .error(R.mipmap.ic_college_cover_bg)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(R.id.iv_cover_tip))
    }

    /**
     * Works on the first child of android.R.id.content: full screen hides the top and bottom bars
     * and removes the bottom padding, and window mode restores them with navigationHeight as
     * padding.
     */
    private fun applyFullScreen(fullscreen: Boolean) {
        isFullScreen = fullscreen
        val contentView = activity?.findViewById<View>(android.R.id.content)
        val contentLayout = (contentView as ViewGroup).getChildAt(0)
        CommonUtils.logInfo("==========isFullScreen:$fullscreen---navigationHeight:$navigationHeight")
        if (fullscreen) {
            requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            contentLayout.setPadding(0, 0, 0, 0)
        } else {
            requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
            contentLayout.setPadding(0, 0, 0, navigationHeight)
        }
    }

    /**
     * Builds the info, catalog and evaluation tabs once, from the first full detail.
     */
    private fun setupTabs(it: CollegeBean) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_collegeDetail)

        // A count of 3 means the pager was already built by an earlier emission.
        if (tabLayout.tabCount == 3) return // 防止重复创建

        // An evaluation count of 12 gives the title with 12; zero or null gives the plain
        // evaluation title.
        val tabTitles = arrayOf(
            "课程信息",
            "课程目录",
            if ((it.courseEvaluationCount ?: 0) > 0) "评价 ${it.courseEvaluationCount}" else "评价"
        )

        // All three fragments get the same bundle: the course id and the whole bean serialized
        // with Gson.
        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle).apply {
            val bundle = Bundle().apply {
                putString("bundle_college_course_id", courseId)
                putString("bundle_college_course_bean", Gson().toJson(it))
            }
            appraiseListFragment = CollegeAppraiseListFragment.newInstance()
            catalogFragment = CollegeCatalogFragment.createInstance()
            addFragment(CollegeInfoFragment.newInstance(), bundle)
            addFragment(catalogFragment!!, bundle)
            addFragment(appraiseListFragment!!, bundle)
        }

        // A limit of 3 with three pages keeps every tab page alive while swiping.
        requireView().findViewById<ViewPager2>(R.id.vp_collegeDetail).apply {
            // 设置适配器，为ViewPager2提供Fragment数据源
            this.adapter = adapter
            // 设置预加载的页数
            offscreenPageLimit = 3
            configurePager()
        }

        // The mediator calls configureTab for each position when it is attached.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tab_collegeDetail),
            requireView().findViewById<ViewPager2>(R.id.vp_collegeDetail)
        ) { tab, position ->
            configureTab(tabTitles.toList(), tab, position)
        }.attach()

        // 设置Tab选中/未选中状态的样式变化
        requireView().findViewById<TabLayout>(R.id.tab_collegeDetail).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection changes restyle both the newly selected and the previous tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isSelected = true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, isSelected = false)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 重复选中无需处理
            }
        })
    }

    /**
     * 配置Tab
     *
     * @param tabTitleList Tab标题列表
     * @param tab TabLayout的Tab
     * @param position Tab位置
     */
    private fun configureTab(tabTitleList: List<String>, tab: TabLayout.Tab, position: Int) {
        // Position 0 starts styled as selected, which matches the pager's first page.
        tab.customView = requireContext().createBottomTabView(position, tabTitleList)
        updateTabStyle(tab = tab, isSelected = position == 0)
    }

    /**
     * 更新Tab样式
     *
     * @param tab TabLayout的Tab
     * @param isSelected 是否选中
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // Both states use a 14sp bold text; only the unselected color is given here.
        setTabStyle(
            tab = tab,
            isSelected = isSelected,
            selectedTextSize = 14f,
            unselectedTextSize = 14f,
            unselectedTextColor = "#999999",
            isBold = true
        )
    }

    /**
     * 更新评价Tab标题
     *
     * @param commentCount 评价数量
     */
    fun updateEvaluationTabTitle(commentCount: Int?) {
        // Public so a child can update the count; it changes nothing until the tabs exist, because
        // getTabAt(2) returns null.
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_collegeDetail)
        val commentsTabCustomView = tabLayout.getTabAt(2)?.customView
        val contentTextView = commentsTabCustomView?.findViewById<TextView>(R.id.tv_content)
        // A count of 4 shows the title with 4; zero or null shows the plain title.
        contentTextView?.text = if ((commentCount ?: 0) > 0) "评价 $commentCount" else "评价"
    }

    /**
     * Reports the position of the current video to updateLearningState with the counted seconds;
     * onComplete is passed on or invoked directly.
     */
    private fun savePlayProgress(isComplete: Boolean, onComplete: (() -> Unit)? = null) {
        val video = college?.courseVideos?.get(currentIndex)
        // A complete save reports the video duration and rewinds the start time to zero; otherwise
        // it reports the player's current time.
        val progressTime = if (isComplete) {
            video?.playProgress = 0.0
            requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.setStartTime(0.0)
            video?.duration
        } else {
            requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.getCurrentPlayTime()
                ?.toDouble()
        }
        // A video without an id skips the request and keeps playTimeCount.
        if (!video?.id.isNullOrEmpty()) {
            // The count is cleared right after being handed over, so the next save carries only
            // newly counted seconds.
            viewModel.updateLearningState(video?.id!!, progressTime ?: 0.0, playTimeCount, onComplete)
            playTimeCount = 0
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Advances only when no purchase is required and a next clip exists; with 3 videos, index 1
     * moves to 2 and index 2 stops.
     */
    private fun playNextVideo() {
        if (!isPurchaseRequired() && college?.courseVideos?.size ?: 0 > currentIndex + 1) {
            ++currentIndex
            playVideo(true, currentIndex)
        }
    }

    /**
     * Checks the network, then the transcode URL, then the trial limit, before changing
     * currentIndex or the player.
     */
    fun playVideo(reset: Boolean = false, index: Int = 0) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToast("网络异常")
            return
        }

        val video = college?.courseVideos?.getOrNull(index)
        if (video?.transcodeUrl.isNullOrEmpty()) {
            ToastUtils.showToast("播放地址为空")
            return
        }

        // In trial mode only the first video may play.
        if (isPurchaseRequired() && index > 0) {
            ToastUtils.showToast("拼团后可完整学习课程")
            return
        }

        // The index is stored only after every check passes, so a rejected call keeps the old
        // index.
        currentIndex = index
        requireView().findViewById<ConstraintLayout>(R.id.ll_playTip).visibility = View.GONE
        requireView().findViewById<SuperPlayerView>(R.id.superPlayer).apply {
            // Portrait is chosen when height exceeds width, for example 1920 by 1080; missing
            // sizes fall back to landscape.
            if(video?.height != null && video.width != null){
                setIsPortrait(video.height!! > video.width!!)
            }else{
                requireView().findViewById<SuperPlayerView>(R.id.superPlayer).setIsPortrait(false)
            }
            hideDetailPlayUI()
            val model = SuperPlayerModel().apply {
                url = video?.transcodeUrl
                // The reset flag becomes playAction 0, otherwise 1, for the player model.
                playAction = if (reset) 0 else 1
                coverPictureUrl = MediaUtils.previewUrl(college?.coverImage)
                placeholderImage  = R.mipmap.ic_college_cover_bg
                val tryPlayTime = college?.trySeeType ?: 0
                if (isPurchaseRequired()) {
                    // The trial limit is given in seconds: trySeeType 5 becomes 300, and trial
                    // playback always starts at zero.
                    vipWatchMode = VipWatchModel("可试看${tryPlayTime}分钟，邀请好友拼团后可获取完整课程", tryPlayTime * 60L)
                    requireView().findViewById<SuperPlayerView>(R.id.superPlayer).setStartTime(0.0)
                } else {
                    // A saved position resumes only when it is below the duration and not equal in
                    // whole seconds: 120 of 300 resumes at 120, while 300.4 of 300.9 starts at
                    // zero.
                    val playProgressFloat =
                        if (video?.playProgress != null && video.duration != null && video.playProgress!!.toInt() != video.duration!!.toInt()) {
                            if (video.playProgress!! < video.duration!!) video.playProgress!! else 0.0
                        } else 0.0
                    requireView().findViewById<SuperPlayerView>(R.id.superPlayer).setStartTime(playProgressFloat)
                }
            }
            playWithModelNeedLicence(model)
        }
    }

    /**
     * Pause and resume reach the player only while it is visible.
     */
    private fun pausePlayer() {
        requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.apply {
            if (visibility == View.VISIBLE) onPause()
        }
    }

    private fun resumePlayer() {
        requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.apply {
            if (visibility == View.VISIBLE) onResume()
        }
    }

    /**
     * The popup's direction value, 0 or 1, is passed unchanged to shareWebpage together with
     * detailUrl, the course name and the cover.
     */
    private fun shareCollege(direction: Int) {
        val isWeChatInstalled = WeChatShare.create(requireContext())!!.isWeChatInstalled()
        if (!isWeChatInstalled) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        WeChatShare.create(requireContext())!!
            .shareWebpage(detailUrl,
                college?.name,
                requireContext(),
                MediaUtils.previewUrl(college?.coverImage),
                "分享一个临研课程",
                direction)
    }

    /**
     * Disabling shows the overlay with msg, hides the more button and resets the player; enabling
     * brings both back.
     */
    @SuppressLint("SetTextI18n")
    private fun setDisabledState(disable: Boolean, msg: String?) {
        if (disable) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_disable_course).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_college_disable).text = msg
            requireView().findViewById<ConstraintLayout>(R.id.cl_disable_course).singleClick { }
            requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.resetPlayer()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_disable_course).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while a timer runs; the daemon timer first fires after one second and then
     * every second.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer(true)
            val task = PlayTimeTask()
            timerTask = task
            timer?.schedule(task, 1000L, 1000L)
        }
    }

    /**
     * Both are cancelled and cleared together; isComplete false keeps playTimeCount, as
     * onPlayPause needs.
     */
    private fun stopTimer(isComplete: Boolean = true) {
        if (timer != null) {
            timerTask?.cancel()
            timerTask = null
            timer?.cancel()
            timer = null
        }

        if (isComplete) playTimeCount = 0
    }

    /**
     * Requests the detail again with updateWatch false.
     */
    override fun loadData() {
        refreshCourse()
    }

    /**
     * Releases everything initData and the player acquired: the event subscription, the player,
     * the timer, the receiver and the screen flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.resetPlayer()
        stopTimer()
        // 课程Id为空时未注册接收器
        if (!courseId.isNullOrEmpty()) {
            context?.unregisterReceiver(networkReceiver)
        }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * While hidden the player pauses and the screen may sleep; showing it again reverses both.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pausePlayer()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            resumePlayer()
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    /**
     * Every event refreshes the detail; type 3 also reloads the appraise list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshEvent: RefreshCollegeDetailEvent) {
        refreshCourse(true)
        if (refreshEvent.type == 3) appraiseListFragment?.reload()
    }

    /**
     * An inner class, so each tick reads the fragment's timerTask, playTimeCount and views
     * directly.
     */
    inner class PlayTimeTask : TimerTask() {
        /**
         * The Timer fires on its own thread every second, and the work is posted to the main thread.
         */
        override fun run() {
            activity?.runOnUiThread {
                // A tick posted before stopTimer or a restart finds timerTask changed and does
                // nothing.
                if (timerTask !== this@PlayTimeTask) return@runOnUiThread
                // 一分钟更新一次，记录进度条的播放时长
                val progress = requireView().findViewById<SuperPlayerView>(R.id.superPlayer)?.getCurrentPlayTime() ?: 0L
                // Only ticks with the player position above zero are counted.
                if (progress > 0) playTimeCount++
                if (playTimeCount > 0 && (playTimeCount % 60 == 0)) {
                    // Saves every 60 counted ticks, at 60, 120 and so on, without clearing the
                    // stored position.
                    savePlayProgress(false)
                }
                CommonUtils.logWarning("===============mTime::$playTimeCount")
            }
        }
    }

}
