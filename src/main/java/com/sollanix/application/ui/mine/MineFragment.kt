/*
 * Runs the Mine tab. It reloads the profile and counts whenever the page resumes or an EventBus
 * event reports a login, logout or profile change. When no token is stored, it switches the card
 * to a logged-out look. The view model delivers the profile and the counts through two LiveData
 * observers, which fill the card and the three counters. Clicks either open login or, when a token
 * exists, go to the chosen page.
 */
package com.sollanix.application.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.binding.loadImage
import app.file.MediaUtils
import app.file.NavigationHelper
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.SelfIdentityBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserStatisticsBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.singleClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的（底部第5个tab）：个人资料卡片、关注/粉丝/获赞数，以及创作中心、收藏、圈子、文库、
 * 下载券、设置等入口。未登录时卡片显示登录入口，需要登录的入口先去登录。
 */
class MineFragment : BaseAppVmNoBindingFragment<MineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initViewModel(): MineViewModel = ViewModelProvider(this)[MineViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        // The observers are tied to the view lifecycle, so results that arrive after the view is
        // gone are not delivered.
        viewModel.userInfoResult.observe(viewLifecycleOwner) { showUserInfo(it) }
        viewModel.userStatisticsResult.observe(viewLifecycleOwner) { showStatistics(it) }
        bindClickListeners()
        // Registered here and unregistered in onDestroyView, so each view registers once; without
        // the unregister, the fragment would keep receiving events after its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the page reloads it, so changes made on other screens show.
        refresh()
    }

    /**
     * Login and logout post a token result (an empty one after logout) while this page stays
     * below the login and settings screens, which the nav host hides it under without pausing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        refresh()
    }

    /** A profile change (avatar, nickname, introduction, identity) posts the new profile. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChanged(bean: SelfIdentityBean) {
        refresh()
    }

    /**
     * onResume and both event handlers come through here, so the login check is made fresh each
     * time.
     */
    private fun refresh() {
        if (isLoggedIn()) {
            // The cached profile shows at once; the request then refreshes it and the counts.
            viewModel.loadCachedUserInfo()
            viewModel.getSelfIdentityInfo()
        } else {
            showLoggedOut()
        }
    }

    /**
     * Login is judged only by whether a non-empty token is stored.
     */
    private fun isLoggedIn(): Boolean = !SharedPrefs.getStringOrInt("token").isNullOrEmpty()

    private fun bindClickListeners() {
        // initData has already used viewLifecycleOwner, so a view exists by this point.
        val root = requireView()
        //个人主页，未登录时去登录
        root.findViewById<View>(R.id.v_head_more)?.singleClick {
            val userId = SharedPrefs.getStringOrInt("userId")
            // Both a token and a stored user id are needed; if either is missing, the click opens
            // login.
            if (isLoggedIn() && !userId.isNullOrEmpty()) {
                getNavController().navigate(R.id.userHomePageFragment, bundleOf("BUNDLE_KEY_USER_ID" to userId))
            } else {
                getNavController().navigate(R.id.loginFragment)
            }
        }
        //去认证
        root.findViewById<View>(R.id.tv_certificate)?.singleClick {
            NavigationHelper.navigateIfLoggedIn(this, R.id.certificateHomeFragment, null)
        }
        bindEntry(root, R.id.v_creation_bg, R.id.creationCenterFragment)   //创作中心
        bindEntry(root, R.id.v_collect_bg, R.id.collectListFragment)      //我的收藏
        bindEntry(root, R.id.v_circle_bg, R.id.mineCircleFragment)        //我的圈子
        bindEntry(root, R.id.v_docs, R.id.mineDocFragment)                //我的文库
        bindEntry(root, R.id.cl_mine_coupon, R.id.mineCouponFragment)     //下载券
        //设置，未登录也可进入
        root.findViewById<View>(R.id.bt_setting)?.singleClick {
            // The phone number comes from the last loaded profile and is null before any profile
            // has arrived.
            getNavController().navigate(
                R.id.settingFragment,
                bundleOf("BUNDLE_KEY_USER_PHONE" to viewModel.userInfoResult.value?.phoneNumber)
            )
        }
    }

    /**
     * 需要登录的入口：未登录时打开登录页
     */
    private fun bindEntry(root: View, @IdRes viewId: Int, @IdRes destId: Int) {
        root.findViewById<View>(viewId)?.singleClick {
            NavigationHelper.navigateIfLoggedIn(this, destId, null)
        }
    }

    private fun showUserInfo(bean: UserInfoBean?) {
        // view is null once the view is destroyed, so a late result is dropped.
        val root = view ?: return
        // Checking the token as well keeps a profile that arrives after logout from refilling the
        // card.
        if (bean == null || !isLoggedIn()) {
            showLoggedOut()
            return
        }
        root.findViewById<ImageView>(R.id.iv_head)?.loadImage(
            requireContext(), MediaUtils.buildImageUrl(bean.avatar), defaultResId = R.mipmap.ic_user_default_head
        )
        root.findViewById<TextView>(R.id.tv_name)?.text = bean.nickName
        // Certified users show their certification, the others their occupation label.
        root.findViewById<TextView>(R.id.tv_identity)?.text =
            if (bean.isCertificated) bean.latestCertificationInfo else bean.occupationLabelText
        // The badge and the certify entry are never shown together: certified users see the badge
        // and everyone else sees the entry.
        root.findViewById<View>(R.id.iv_certificate)?.visibility =
            if (bean.isCertificated) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.tv_certificate)?.visibility =
            if (bean.isCertificated) View.GONE else View.VISIBLE
    }

    private fun showStatistics(bean: UserStatisticsBean?) {
        val root = view ?: return
        // A null bean or count shows 0; showLoggedOut relies on this to zero the counters.
        root.findViewById<TextView>(R.id.tv_follow_num)?.text = (bean?.attentionsCount ?: 0).toString()
        root.findViewById<TextView>(R.id.tv_fan_num)?.text = (bean?.fansCount ?: 0).toString()
        root.findViewById<TextView>(R.id.tv_like_count)?.text = (bean?.thumbsUpCount ?: 0).toString()
    }

    private fun showLoggedOut() {
        val root = view ?: return
        // Resets every field that showUserInfo sets, so no earlier user's details remain on the
        // card.
        root.findViewById<ImageView>(R.id.iv_head)?.setImageResource(R.mipmap.ic_user_default_head)
        root.findViewById<TextView>(R.id.tv_name)?.text = "点击登录"
        root.findViewById<TextView>(R.id.tv_identity)?.text = ""
        root.findViewById<View>(R.id.iv_certificate)?.visibility = View.GONE
        root.findViewById<View>(R.id.tv_certificate)?.visibility = View.GONE
        showStatistics(null)
    }
}
