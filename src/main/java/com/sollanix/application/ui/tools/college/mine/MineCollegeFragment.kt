/*
 * Hosts a two-tab pager holding the study list and the browsing history, fills the learning-time
 * header, and opens a share poster from it. User info is fetched through this fragment's own view
 * model and stored by an observer. The learning summary only arrives when the study tab calls
 * showLearningSummary with data from its own response. The poster needs both values, so tapping
 * share before they have arrived shows nothing.
 */
package com.sollanix.application.ui.tools.college.mine

import androidx.fragment.app.Fragment
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserLearningSummaryBean
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.common.onSingleClick
import app.popup.SharePosterPopup
import app.span.buildSpannableString

/**
 * 我的学习角
 */
class MineCollegeFragment : BaseTabLayoutFragment<MineCollegeViewModel>() {
    /**
     * Set only by the userInfoResult observer and read by showSummaryPopup, which needs it to
     * build the poster.
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Filled only through showLearningSummary, which the study tab calls, and kept so the share
     * poster can use it.
     */
    private var userLearningSummary: UserLearningSummaryBean? = null

    override fun getLayoutId() = R.layout.fragment_mine_college

    override fun getTitles() = mutableListOf("我的学习", "浏览历史")

    override fun getFragments2(): List<Fragment> {
        return mutableListOf(MineCollegeStudyFragment.newInstance(), MineCollegeHistoryFragment.newInstance())
    }

    /**
     * Runs once the tabs exist. requireView() requires the fragment's view to have been created by
     * this point.
     */
    override fun onTabsReady() {
        observeUserInfo()
        loadUserInfo()
        requireView().findViewById<ImageView>(R.id.iv_share).onSingleClick {
            showSummaryPopup()
        }
    }

    override fun initViewModel() = ViewModelProvider(this).get(MineCollegeViewModel::class.java)

    private fun loadUserInfo() {
        viewModel.fetchUserInfo()
    }

    private fun observeUserInfo() {
        viewModel.userInfoResult.observe(this) {
            setUserInfo(it)
        }
    }

    fun setUserInfo(userInfoBean: UserInfoBean?) {
        userInfo = userInfoBean
    }

    /**
     * Called with each study page result. It keeps the bean and writes three counters. When this
     * week's time is 0, a start prompt is shown. Otherwise the header reads as a sentence with the
     * percentage coloured, using "0%" if the text is null.
     */
    fun showLearningSummary(learningSummaryBean: UserLearningSummaryBean) {
        userLearningSummary = learningSummaryBean
        requireView().findViewById<TextView>(R.id.tv_studyMin_thisWeek).text = learningSummaryBean.currentWeekLearningTime.toString()
        requireView().findViewById<TextView>(R.id.tv_studyMin_total).text = learningSummaryBean.totalLearningTime.toString()
        requireView().findViewById<TextView>(R.id.tv_studyDay).text = learningSummaryBean.totalLearningDay.toString()
        if (learningSummaryBean.currentWeekLearningTime == 0) {
            requireView().findViewById<TextView>(R.id.tv_top_exceed).text = "开始本周的学习吧~"
        } else {
            requireView().findViewById<TextView>(R.id.tv_top_exceed).buildSpannableString {
                addText("本周学习超过")
                addText(learningSummaryBean.greaterThenOtherLearnerRateText ?: "0%") {
                    setColor("#E0701B")
                }
                addText("的同学")
            }
        }
    }

    /**
     * If user info is missing, a tap only requests it again and shows nothing, so the user must
     * tap again. If user info is present but the summary has not arrived, the tap does nothing.
     */
    private fun showSummaryPopup() {
        if (userInfo == null) {
            loadUserInfo()
        } else if (userLearningSummary != null) {
            SharePosterPopup(requireContext(), userInfo!!, userLearningSummary!!)
                .showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun isSelectedTextBold(): Boolean {
        return true
    }

    override fun isCustomTabView(): Boolean {
        return true
    }

    override fun isTabScrollable(): Boolean {
        return true
    }

    override fun getOffscreenPageLimit(): Int {
        return 2
    }
}
