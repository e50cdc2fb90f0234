/*
 * Loads one group-buy by the id in the arguments and fills the course, countdown and member slots
 * from inviteResult. The join button joins through the view model, or, with no token, stores the
 * id and opens login first. A successful join and each failure published on viewModel.error open
 * ZenvoRixStateDialogFragment, in success or failure state. The countdown timer is replaced on
 * each result and cancelled with the view.
 */
package com.sollanix.application.ui.tools.college.invite

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import app.binding.loadImage
import app.file.MediaUtils
import app.util2.DateUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.GroupJoinerBean
import com.sollanix.application.databinding.FragmentZenvoRixWebBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.view.dialog.ZenvoRixStateDialogFragment
import com.sollanix.lylib.common.clickThrottle

/**
 * 被邀请人打开的拼团页（来自拼团分享链接）：课程、剩余时间、已参团的人和还差几人，
 * 可参与拼团；未登录时先登录，登录后 MobileLoginFragment 会按保存的拼团id再次打开本页。
 */
class ZenvoRixWebFragment : BaseLoadBindingFragment<FragmentZenvoRixWebBinding, ZenvoRixViewModel>() {

    /**
     * A missing id makes both loading and joining do nothing.
     */
    private val groupId: String? by lazy {
        arguments?.getString("bundle_college_invite_group_id")
    }
    /**
     * Created with the fragment rather than the view, so the same adapter is attached again when
     * the view is rebuilt.
     */
    private val adapter = ZenvoRixFriendAdapter(ArrayList())
    private var countdown: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.fragment_college_invite_web

    override fun getLoadingTargetId(): Int = R.id.nsl_content

    override fun initViewModel(): ZenvoRixViewModel =
        ViewModelProvider(this)[ZenvoRixViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.ibtBack.clickThrottle { getNavController().popBackStack() }
        adapter.setEmptyLayoutId(null)
        binding.layoutTimeAndPerson.friendList.adapter = adapter
        //参与拼团，需要登录
        binding.tvInviteStudy.clickThrottle {
            val id = groupId ?: return@clickThrottle
            // A missing or empty token is treated as not logged in.
            if (SharedPrefs.getStringOrInt("token").isNullOrEmpty()) {
                SharedPrefs.putString2("bundle_college_invite_group_id", id)
                getNavController().navigate(R.id.loginFragment)
            } else {
                viewModel.joinCollegeGroup(id)
            }
        }
        viewModel.inviteResult.observe(viewLifecycleOwner) { data ->
            binding.tvCollegeName.text = data.courseName
            binding.ivCollege.loadImage(requireContext(), MediaUtils.buildImageUrl(data.courseCoverImage))
            // The old timer is cancelled first, so a repeated result never leaves two timers
            // ticking.
            countdown?.cancel()
            countdown = InviteCountdownTimer(DateUtils.getTimeDifference(data.endTime, DateUtils.now()), this)
            countdown?.start()
            // The creator plus at most five joiners; empty places show as placeholders.
            val needInvite = (5 - (data.groupJoiners?.size ?: 0)).coerceAtLeast(0)
            val joiners = ArrayList<GroupJoinerBean>()
            joiners.add(GroupJoinerBean(data.creatorId, data.creatorNickName, data.creatorAvatar))
            data.groupJoiners?.let { joiners.addAll(it) }
            repeat(needInvite) { joiners.add(GroupJoinerBean()) }
            adapter.setSource(joiners)
            binding.tvNeedInviteCount.text = "还差" + needInvite + "人成团"
        }
        // The outcome of joining shows in the group-buy result dialog.
        viewModel.joinResult.observe(viewLifecycleOwner) {
            ZenvoRixStateDialogFragment(this, true).showAtLocation(this)
        }
        // Load failures reported through getZenvoRix's callback use showError instead of this
        // dialog.
        viewModel.error.observe(viewLifecycleOwner) {
            ZenvoRixStateDialogFragment(this, false, it.errorMessage).showAtLocation(this)
        }
        loadData()
    }

    override fun loadData() {
        val id = groupId ?: return
        viewModel.getZenvoRix(id) { showError(it.errorMessage) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it does not keep ticking after the view is gone.
        countdown?.cancel()
    }
}
