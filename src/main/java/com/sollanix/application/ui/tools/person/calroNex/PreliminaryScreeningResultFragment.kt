/*
 * Shows the result of adding institutions to a project's preliminary screening list, building a
 * title and a summary message from counts passed in by the caller. Both the back arrow and the
 * system back button go through onBackClick. That method posts refresh events and pops back to a
 * screening list or project page already on the stack. If neither page is there, it opens the
 * project manager instead.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.util2.FieldAlias
import app.util2.NavigationUtils
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.ui.tools.person.project.MyProjectFragment
import com.sollanix.application.ui.tools.person.project.PreliminaryScreeningListFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDelay
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus

// 初筛结果
class PreliminaryScreeningResultFragment : BaseVmNoBindingFragment<BaseViewModel>() {

    /**
     * Sent on unchanged under the same key when opening the project manager.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    var projectId: String? = null

    /**
     * Only the value 1 makes the title read "保存"; any other value, null included, gives "添加".
     */
    @FieldAlias("BUNDLE_KEY_TYPE")
    var type: Int? = null

    /**
     * The counts may be null; the checks below treat a null count as 0.
     */
    @FieldAlias("BUNDLE_KEY_PRELIMINARY_COUNT")
    var preliminaryCount: Int? = null

    @FieldAlias("BUNDLE_KEY_PRELIMINARY_SUCCESS_COUNT")
    var preliminarySuccessCount: Int? = null

    @FieldAlias("BUNDLE_KEY_PRELIMINARY_FAILED_COUNT")
    var preliminaryFailedCount: Int? = null

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_preliminary_screening_result
    }

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text =
            "${if (1 == type) "保存" else "添加"}到初筛机构名单"
        val message = StringBuilder().run {
            // The capped message needs both conditions. For example, count 350 with success 300
            // gives the 300-limit text, while count 350 with success 280 falls to the else branch.
            if ((preliminaryCount ?: 0) > 300 && (preliminarySuccessCount ?: 0) == 300) {
                append("您选择的机构数过多，已为您保存前300家机构到【初筛机构名单】，您可在【我的项目】中查看具体名单，并一键发起意向调研")
            } else {
                // The filtered-institutions prefix appears only when the failed count is above 0.
                // Otherwise the message starts directly with the success count.
                append("${if ((preliminaryFailedCount ?: 0) > 0) "过滤本项目中已存在的$preliminaryFailedCount" + "家机构，" else ""}" +
                        "本次成功添加" +
                        "${preliminarySuccessCount}家机构到【初筛机构名单】中，您可在【我的项目】中查看具体名单，并一键发起意向调研")
            }
            this
        }
        requireView().findViewById<TextView>(R.id.tv_message).text = "$message"
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).clickWithDelay {
            onBackClick()
        }
        requireView().findViewById<BLTextView>(R.id.tv_watch).clickWithDelay {
            navigateToProjectManager()
        }
        // 创建自定义的 OnBackPressedCallback 实例
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }
        // 获取 Activity 的 OnBackPressedDispatcher，并将回调添加到其中
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    // 跳转到项目管理
    private fun navigateToProjectManager() {
        val bundle = Bundle().apply {
            // Tab index 1 and type 1 are fixed here, whatever type this page received.
            putInt("BUNDLE_KEY_TAB_INDEX", 1)
            putInt("BUNDLE_KEY_TYPE", 1)
            putString("BUNDLE_KEY_PEOJECT_ID", projectId) // 项目id
        }
        popAndNavigate(
            R.id.mainFragment,
            R.id.projectManagerFragment,
            bundle
        )
    }

    // 跳转回页面
    private fun onBackClick() {
        // The screening list is checked before MyProjectFragment, so when both are on the stack
        // the list wins.
        if (NavigationUtils.containsFragment(
                requireActivity(),
                PreliminaryScreeningListFragment::class.java
            )
        ) {
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            // Passing false keeps the screening list fragment itself and removes only the pages
            // above it.
            getNavController().popBackStack(R.id.preliminaryScreeningListFragment, false)
        } else if (NavigationUtils.containsFragment(
                requireActivity(),
                MyProjectFragment::class.java
            )
        ) {
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            getNavController().popBackStack(R.id.myProjectFragment, false)
        } else {
            // With no known target page on the stack, back behaves the same as the "watch" button.
            navigateToProjectManager()
        }
    }
}
