/*
 * Runs the group-buy invite screen. It loads the group by id, or starts a group for the course
 * when no id is known. It then shows a countdown, the member slots and a share popup. initData
 * reads the group id, builds the views, subscribes to inviteResult and then loads. Each result
 * replaces groupId, restarts the countdown and rebuilds the slot list. Pull-to-refresh and
 * loadData repeat the same load.
 */
package com.sollanix.application.ui.tools.college.invite

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GroupJoinerBean
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.view.MyRefreshHeader
import com.sollanix.lylib.common.clickThrottle
import com.sollanix.lylib.common.copyToClipboard
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.MediaUtils
import app.file.WeChatShare as WeChatShareHelper
import app.popup.UserHomeMorePopWindow
import app.util.showToast
import app.config.AppConfig
import app.util2.DateUtils
import app.popup2.BasePopupWindow as BasePopWindow
import com.sollanix.application.databinding.FragmentZenvoRixFriendBinding

class ZenvoRixFriendFragment :
    BaseLoadBindingFragment<FragmentZenvoRixFriendBinding, ZenvoRixViewModel>() {
    /**
     * Starts as the argument value and is overwritten by each loaded result's id. While it is null
     * or empty, loadInviteInfo starts a group instead of fetching one.
     */
    private var groupId: String? = null
    private val courseState: Int? by lazy {
        arguments?.getInt("bundle_college_course_state")
    }
    private val courseId: String? by lazy {
        arguments?.getString("bundle_college_course_id")
    }
    /**
     * Used only as the share thumbnail, through MediaUtils.getPreviewUrl.
     */
    private val courseImg: String? by lazy {
        arguments?.getString("bundle_college_course_img")
    }
    private val adapter = ZenvoRixFriendAdapter(ArrayList())
    private lateinit var shareWindow: BasePopWindow
    private var countdown: CountDownTimer? = null
    /**
     * Built on first access from the groupId held at that moment and not rebuilt afterwards. It is
     * first read by copy-link or by a WeChat share.
     */
    private val inviteUrl by lazy {
        AppConfig.getH5Url() + "/layout/inviteGroup?id=$groupId"
    }

    override fun getLayoutId(): Int = R.layout.fragment_college_invite_friend

    override fun getLoadingTargetId(): Int = R.id.srf_content

    override fun initViewModel(): ZenvoRixViewModel =
        ViewModelProvider(this)[ZenvoRixViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        groupId = arguments?.getString("bundle_college_invite_group_id")
        initView()
        observeInviteData()
        loadInviteInfo()
    }

    override fun loadData() {
        loadInviteInfo()
    }

    private fun observeInviteData() {
        viewModel.inviteResult.observe(this) { data ->
            groupId = data.id
            // Cancels the previous timer so that two timers never write the same three text views.
            countdown?.cancel()
            // The countdown length is the time from now until data.endTime, as computed by
            // DateUtils.
            val delay = DateUtils.getTimeDifference(
            data.endTime,
            DateUtils.now()
            )
            countdown = InviteCountdownTimer(delay, this)
            countdown?.start()
            // Fills up to five joiners. With 3 joiners, 5 − 3 = 2 empty slots are added. With 7
            // joiners, −2 is clamped to 0. With five or fewer joiners the list holds 1 + joiners +
            // needInvite = 6 rows.
            var needInvite = 5 - (data.groupJoiners?.size ?: 0)
            needInvite = if (needInvite >= 0) {
                needInvite
            } else {
                0
            }
            val result = ArrayList<GroupJoinerBean>()
            // The creator goes first because the adapter shows the leader badge at position 0.
            result.add(GroupJoinerBean(data.creatorId, data.creatorNickName, data.creatorAvatar))
            data.groupJoiners?.let {
                result.addAll(it)
            }
            repeat(needInvite) {
                result.add(GroupJoinerBean())
            }
            adapter.setSource(result)
            requireView().findViewById<TextView>(R.id.tv_needInvite_count).text =
                "还差" + needInvite + "人成团"
            // Ends the pull-to-refresh animation once data has arrived, whether the load came from
            // a refresh or not.
            requireView()
                .findViewById<SmartRefreshLayout>(R.id.srf_content)?.finishRefresh()
        }
    }

    private fun initView() {
        requireView().findViewById<BLTextView>(R.id.tv_invite).text = "邀请好友拼团"
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_content).apply {
            setOnRefreshListener {
                //刷新
                loadInviteInfo()
            }
            setRefreshHeader(
                MyRefreshHeader(
                    requireContext(),
                    textColor = Color.parseColor("#FFFFFF"),
                    isWhite = true
                )
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_friend).adapter = adapter
        adapter.setEmptyLayoutId(null)
        //分享弹窗
        initShareWindow()
        // Each throttled click shows the popup at the bottom if it is hidden, and dismisses it if
        // it is showing.
        requireView().findViewById<BLTextView>(R.id.tv_invite).clickThrottle {
            if (!shareWindow.isShowing) {
                shareWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                shareWindow.dismiss()
            }
        }
    }

    private fun initShareWindow() {
        shareWindow = UserHomeMorePopWindow(
            requireContext(),
            onWechatFriendClick = {
                shareToWeChat(0)
            },
            onMomentsClick = {
                shareToWeChat(1)
            },
            onCopyLinkClick = {
                requireContext().copyToClipboard(inviteUrl)
                showToast("复制成功")
            },
        )
    }

    /**
     * The type is passed as the share scene. The friend option sends 0 and the moments option
     * sends 1.
     */
    private fun shareToWeChat(type: Int) {
        if (!WeChatShareHelper.create(requireContext())!!.isWeChatInstalled()) {
            showToast("您还未安装微信客户端")
            return
        }
        WeChatShareHelper.create(context!!)!!.shareWebpage(
            url = inviteUrl,
            title = "邀好友，来拼团",
            context = requireContext(),
            thumbUrl = MediaUtils.getPreviewUrl(courseImg),
            description = "分享一个课程拼团",
            scene = type,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so that onTick and onFinish do not call requireView after the view is
        // gone, because requireView throws when there is no view.
        countdown?.cancel()
    }

    private fun loadInviteInfo() {
        // With no group id, a course id is needed to start a group. If courseId is also null,
        // nothing is requested and no refresh is finished.
        if (groupId.isNullOrEmpty()) {
            courseId?.let { id ->
                viewModel.zenvoRixStart(
                    courseId = id,
                    onError = { apiException -> showError(apiException.errorMessage) }
                )
            }
        } else {
            viewModel.getZenvoRix(
                groupId = groupId!!,
                onError = { apiException -> showError(apiException.errorMessage) }
            )
        }
    }

}
