/*
 * Shows the requirement answers of a project's intention survey questionnaire together with the
 * project contact's name and phone. The host passes data in through setProjectInfo and
 * setQuestionnaire. A questionnaire set before the view exists is kept and drawn in initData, and
 * one set later is drawn at once. When maskContact is true the contact fields are blurred, the
 * phone and message icons are hidden, and tapping the fields only shows a toast. Otherwise the
 * message icon opens chat with the project creator and the phone icon opens a popup that copies
 * the contact card.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.popup.OrgPhonePopup
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyQuestionnaireBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.onViewsSingleClick
import kotlinx.android.synthetic.main.fragment_intention_survey_requirement.*

class IntentionSurveyRequirementFragment(private val projectId: String?,
                                         private val ll_content_bg: LinearLayout,
                                         private val maskContact: Boolean? = null,
) : BaseVmNoBindingFragment<MyProjectViewModel>() {

    // Read only when the message icon is tapped, so it may be set at any time before that; while
    // it is null the tap does nothing.
    private var projectInfo: MyProjectInfoBean? = null
    // Kept so that initData can draw a questionnaire that was set before the view was created.
    private var questionnaire: IntentionSurveyQuestionnaireBean? = null
    // Replaced with a new popup on every showCopyPopup call.
    private var popup: BasePopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_intention_survey_requirement
    }

    override fun initData(savedInstanceState: Bundle?) {
        bindClickListeners()

        questionnaire?.let {
            showQuestionnaire(it)
        }
    }

    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this)[MyProjectViewModel::class.java]
    }

    private fun bindClickListeners() {
        iv_message.onSingleClick {
            projectInfo?.let {
                // Passes the creator id under BUNDLE_KEY_CHAT_ID so the chat screen opens with the
                // project creator.
                findNavController().navigate(
                    R.id.chatFragment,
                    Bundle().apply { putString("BUNDLE_KEY_CHAT_ID", it.creatorId) }
                )
            }
        }
        iv_phone.onSingleClick {
            // Uses the phone as it is currently displayed in the text view, not the value from the
            // bean.
            showCopyPopup(iv_phone, bet_project_contact_phone.text.toString(), "复制名片")
        }
    }

    fun setProjectInfo(info: MyProjectInfoBean?) {
        projectInfo = info
    }

    fun setQuestionnaire(info: IntentionSurveyQuestionnaireBean?) {
        questionnaire = info
        // Without a view the widgets are not inflated yet, so drawing waits for initData; a null
        // info leaves the current display unchanged.
        view?.let {
            info?.let { bean -> showQuestionnaire(bean) }
        }
    }

    private fun showQuestionnaire(info: IntentionSurveyQuestionnaireBean?) {
        info?.let {
            // Numeric fields are shown with toString, and the free-text remark goes through
            // LinkSpanFactory to become a spannable.
            bet_studysite_num.text = it.studysiteNum.toString()
            et_pathogenic_requirement.text = it.pathogenicRequirement
            et_studysite_requirement.text = it.studysiteRequirement
            et_ethics_requirement.text = it.ethicsRequirement
            et_department_requirement.text = it.departmentRequirement
            et_device_requirement.text = it.deviceRequirement
            et_pi_requirement.text = it.piRequirement
            et_project_experience.text = it.projectExpRequirement
            et_remark.text = LinkSpanFactory.buildSpannable(it.remark)

            bet_sub_center_planned_grouping_num.text = it.subCenterPlannedGroupingNum.toString()

            // Only an explicit true masks the contact; null or false shows the real name and
            // phone.
            if (maskContact == true) {
                bet_project_contact_name.text = "示例公司"
                bet_project_contact_phone.text = "示例公司"
                iv_phone.visibility = View.GONE
                iv_message.visibility = View.GONE
                // A normal blur of radius 25 set on each text paint makes the shown text
                // unreadable, and postInvalidate redraws the views with the filter.
                val blurMaskFilter =
                    BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)//设置模糊效果
                bet_project_contact_name.paint.maskFilter = blurMaskFilter//模糊文本
                bet_project_contact_name.postInvalidate()
                bet_project_contact_phone.paint.maskFilter = blurMaskFilter//模糊文本
                bet_project_contact_phone.postInvalidate()
                // Tapping either masked field shows a toast saying the details can be seen after
                // signing up.
                onViewsSingleClick(bet_project_contact_name, bet_project_contact_phone) {
                    ToastUtils.showToast("报名后可查看具体信息哦")
                }
            } else {
                bet_project_contact_name.text = it.projectContactName
                bet_project_contact_phone.text = it.projectContactPhone
            }
        }
    }

    /**
     * 展示复制弹框
     */
    private fun showCopyPopup(v: View, phone: String, title: String) {
        // The copy action writes the contact name and phone to the clipboard as two labelled
        // lines, then shows a success tip; it does nothing if the fragment has no context by then.
        popup = OrgPhonePopup(requireContext(), phone, {
            context?.let { ctx ->
                copyToClipboard(
                    ctx, "联系人：${bet_project_contact_name.text}" +
                            "\n联系电话：$phone"
                )
                DialogHelper.showTips(ctx, "复制成功")
            }
        }, title)
        // Shows the popup anchored to the bottom of the root view when it is not showing,
        // otherwise dismisses it.
        if (popup?.isShowing == false) {
            popup?.showAtLocation(v.rootView, Gravity.BOTTOM, 0, 0)
        } else {
            popup?.dismiss()
        }
    }
}
