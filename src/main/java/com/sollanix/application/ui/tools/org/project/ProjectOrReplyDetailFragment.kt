/*
 * Shows the outcome of an intention survey for a project. If a reviewed reply exists, it shows the
 * result, time, remark, an optional question-and-answer list and a contact card. Otherwise it
 * shows a "not yet reviewed" notice with the project contact from the questionnaire.
 * setProjectDetail stores the bean and renders at once if the view exists; otherwise initData
 * renders the stored bean once the view is ready. showReply chooses the branch from the isReply
 * constructor argument and the reply's result text, then showOrgReply and setContactData fill the
 * views. Every view is fetched through requireView, so rendering must only run while the view
 * exists, and section containers are only ever switched to visible.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.BusinessCardPopUtils
import app.file.DialogHelper
import app.file.PhoneFormatter as TextFormatUtils
import shadow.ShadowHelper as ShapeHelper
import app.span.buildSpannableString
import app.util.CommonUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.ProjectDetailBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.sollanix.application.ui.tools.person.project.IntentionSurveyDetailOrgReplyAdapter
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setSingleClickListener
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import com.lxj.xpopup.XPopup

/** 意向调查-审核结果/回复结果 详情 */
class ProjectOrReplyDetailFragment(private val isReply: Boolean? = null) :
    BaseVmNoBindingFragment<MyProjectViewModel>() {
    /**
     * Last bean passed to setProjectDetail; kept so data supplied before the view exists can still
     * be rendered from initData.
     */
    private var projectDetail: ProjectDetailBean? = null
    override fun getLayoutId(): Int = R.layout.fragment_project_detail
    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this)[MyProjectViewModel::class.java]
    }

    /**
     * Covers the case where setProjectDetail ran before the view was created; a null bean renders
     * nothing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        projectDetail?.let {
            showReply(it)
        }

    }

    /**
     * Fills the shared contact card. fromType 1 is the project-contact mode: the copy text has
     * only name and phone, and the email row is hidden. Any other value copies name, site and job
     * title, responsibility when present, phone and email, and shows the email row.
     */
    private fun setContactData(bean: ContactsBean, fromType: Int? = null) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_org_contacts).visibility = View.VISIBLE
        with(requireView().findViewById<ConstraintLayout>(R.id.cl_org_contacts_content)) {
            ShapeHelper.applyShape(
                this, -1, CommonUtils.dpToPx(
                    requireContext(),
                    8f
                ), Color.parseColor("#33999999"), CommonUtils.dpToPx(
                    requireContext(),
                    8f
                ), 0, 0
            )
        }
        // Both callers in this file pass isBound = false, so the chat button stays hidden for the
        // cards built here.
        requireView().findViewById<ImageView>(R.id.bt_contact).visibility = if (bean.isBound) {
            View.VISIBLE
        } else {
            View.GONE
        }
        with(requireView().findViewById<BLTextView>(R.id.bt_copy)) {
            setSingleClickListener {
                // Example: fromType 1, name A and phone 123 copy "项目联系人：A\n电话：123". Otherwise the
                // responsibility line is added only when it is non-empty, and an empty email is
                // replaced through orDash.
                var content = if (fromType == 1) {
                    "项目联系人：${bean.name}\n电话：${bean.phoneNumber}"
                } else {
                    "姓名：${bean.name}" +
                            "\n职务：${bean.studysiteName}-${
                                bean.jobTitle
                            }" +
                            "${if (!bean.responsibility.isNullOrEmpty()) "\n负责：${bean.responsibility}" else ""}" +
                            "\n电话：${bean.phoneNumber}" +
                            "\n邮箱：${TextFormatUtils.orDash(bean.email)}"
                }

                copyToClipboard(
                    requireContext(),
                    content
                )
                DialogHelper.showCopySuccess(requireContext(), "复制成功")
            }
        }

        requireView().findViewById<ImageView>(R.id.bt_contact)?.let {
            it.setSingleClickListener {
                // Chat is refused when the logged-in IM user id equals the contact id; the toast
                // is shown and navigation is skipped.
                if (V2TIMManager.getInstance().loginUser == bean.id) {
                    ToastUtils.showToast("暂不支持和自己聊天")
                    return@setSingleClickListener
                }
                // The contact id becomes the chat id, and the current IM login user is passed
                // alongside it.
                findNavController().navigate(R.id.chatFragment, Bundle().apply {
                    putString(
                        "CHAT_TYPE",
                        "CHAT_TYPE_ORG_CONTACT"
                    )
                    putString("BUNDLE_KEY_CHAT_ID", bean.id)
                    putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                })
            }
        }
        requireView().findViewById<TextView>(R.id.tv_tel).setSingleClickListener {
            BusinessCardPopUtils.showBusinessCardPopUp(
                this,
                bean.phoneNumber,
                bean.phoneNumber!!
            )
        }
        requireView().findViewById<TextView>(R.id.tv_email).setSingleClickListener {
            // An empty or null email copies nothing, even though the row may display the orDash
            // placeholder.
            if (!bean.email.isNullOrEmpty()) {
                copyToClipboard(
                    requireContext(),
                    bean.email
                )
                DialogHelper.showCopySuccess(requireContext(), "复制成功")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_name).text = bean.name
        // The title is wrapped in full-width parentheses only when jobTitle is non-null; the click
        // listener is attached only in that case too.
        requireView().findViewById<TextView>(R.id.tv_identity)
            .let { tvIdentity ->
                bean.jobTitle?.let { job ->
                    tvIdentity.text = "（${job}）"
                    tvIdentity.setSingleClickListener {
                        // 文本是否过长未显示完
                        if (tvIdentity.layout.getEllipsisCount(tvIdentity.lineCount - 1) > 0) {
                            XPopup.Builder(tvIdentity.context)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .backgroundColor(Color.WHITE)
                                .offsetY(1)
                                .isCenterHorizontal(true)
                                .atView(tvIdentity)
                                .isClickThrough(true)
                                .asCustom(
                                    OrgSettledContactsAdapter.CustomAttachPopup2(
                                        requireContext(), job
                                    )
                                )
                                .show()
                        }
                    }
                }
            }

        requireView().findViewById<TextView>(R.id.tv_tel).text = bean.phoneNumber
        requireView().findViewById<TextView>(R.id.tv_email).text = TextFormatUtils.orDash(bean.email)
        // Email and its label are hidden in project-contact mode (fromType 1).
        requireView().findViewById<TextView>(R.id.tv_email).visibility =
            if (fromType == 1) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_email_tag).visibility =
            if (fromType == 1) View.GONE else View.VISIBLE
        // The responsibility row and its label both disappear when responsibility is null or
        // empty.
        requireView().findViewById<TextView>(R.id.tv_job).visibility = if (bean.responsibility.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_job_tag).visibility =  if (bean.responsibility.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_job).text = bean.responsibility
    }

    /**
     * With isReply true, the reply is shown whenever it exists, and nothing is shown when it is
     * null. With isReply false or null, the reply is shown only if its recoveryResultText is
     * non-empty; otherwise the not-reviewed page appears.
     */
    private fun showReply(bean: ProjectDetailBean) {
        if (isReply == true) {
            bean.intentionSurveyRecordReply?.let { org ->
                showOrgReply(org)
            }
        } else {
            bean.intentionSurveyRecordReply?.let {
                if (!it.recoveryResultText.isNullOrEmpty()) {
                    //项目方已审核，显示回复内容
                    bean.intentionSurveyRecordReply?.let { org ->
                        showOrgReply(org)
                    }
                    // Returning here keeps the not-reviewed page and its contact card from also
                    // being shown.
                    return
                }
            }
            //项目方未审核，显示未审核页面
            requireView().findViewById<ConstraintLayout>(R.id.cl_no_reply).visibility = View.VISIBLE
            // Two styled lines: a dark heading sized at 14 × screen density pixels (density 3
            // gives 42), then a grey note.
            with(requireView().findViewById<TextView>(R.id.tv_empty_content)) {
                buildSpannableString {
                    addText("项目方暂未审核") {
                        color("#333333")
                        size((requireContext().resources.displayMetrics.density * 14).toInt())
                    }

                    addText("\n平台正为您飞速跟进中，并为您找到以下联系方式") {
                        color("#999999")
                    }
                }
            }

            // The questionnaire's project contact is shown in project-contact mode, with a fixed
            // job title. A null questionnaire leaves the card unfilled.
            bean.intentionSurveyQuestionnaire?.let { contactDetail->
                setContactData(ContactsBean(id = "",
                    isBound = false,
                    sortOrder = 0,
                    jobTitle = "项目联系人",
                    name = contactDetail.projectContactName,
                    phoneNumber = contactDetail.projectContactPhone,
                    msgType = 1),fromType = 1)
            }
        }
    }

    /** 显示回复内容*/
    private fun showOrgReply(org: VelneRexBean) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_has_reply).visibility = View.VISIBLE
        //回复内容
        showReplyContent(org)
        //回复详情--未指定isReply或回复结果为通过时显示
        val detailVisible = isReply == null || org.recoveryResult  == 1
        // Detail and contact are shown when isReply is null or the result is 1. For example,
        // isReply true with result 2 hides both, while isReply false with result 1 shows both.
        if (detailVisible && !org.questionAndAnswers.isNullOrEmpty()) {
            showReplyDetail(org.questionAndAnswers)
        }

        //联系人--未指定isReply或回复结果为通过时显示
        if (isReply == null || org.recoveryResult == 1) {
            //联系人姓名为空，不显示
            if (!org.contactName.isNullOrEmpty()) {
                // The contact section and card are filled only when a contact name exists.
                requireView().findViewById<ConstraintLayout>(R.id.cl_contact).visibility =
                    View.VISIBLE
                setContactData(ContactsBean(
                    id = "",
                    isBound = false,
                    sortOrder = 0,
                    jobTitle = org.jobTitle,
                    name = org.contactName,
                    email = org.contactEmail,
                    phoneNumber = org.contactPhone,
                    msgType = 1,
                    studysiteName = org.studysiteName
                ))
            }
        }

    }

    /** 回复详情*/
    private fun showReplyDetail(questionAndAnswers: List<QuestionAndAnswer>?) {
        // Repeats the caller's empty check so the method can be called on its own.
        if (questionAndAnswers.isNullOrEmpty()) return
        requireView().findViewById<ConstraintLayout>(R.id.cl_reply_detail).visibility = View.VISIBLE
        // Text tapped in a row is passed back here and copied to the clipboard.
        val adapter =
            IntentionSurveyDetailOrgReplyAdapter(ArrayList()) { text -> //回调回复内容
                copyToClipboard(
                    requireContext(),
                    text
                )
                DialogHelper.showCopySuccess(requireContext(), "复制成功")
            }

        // The adapter starts empty and is then given a mutable copy of the list.
        adapter.setSource(
            questionAndAnswers.toMutableList()
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_reply_detail).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_reply_detail).adapter = adapter
    }

    /**
     * Public entry for supplying data. The bean is always stored, but rendering happens here only
     * if the view already exists and the bean is non-null.
     */
    fun setProjectDetail(projectDetail: ProjectDetailBean?) {
        this.projectDetail = projectDetail
        // Without a view, rendering is deferred to initData. A later call re-renders on top of
        // views already made visible.
        if (view != null && projectDetail != null) {
            showReply(projectDetail)
        }
    }

    private fun showReplyContent(org: VelneRexBean) {
        with(requireView().findViewById<TextView>(R.id.tv_org_reply_content)) {
            buildSpannableString  {
                // Result 1 is drawn in green and 2 in red. Any other value adds no result text, so
                // only the bracketed time appears, e.g. " (T)".
                when (org.recoveryResult) {
                    1 -> {
                        //显示为recoveryResultText
                        addText("${org.recoveryResultText}") {
                            color("#21AE24")
                        }
                    }
                    2 -> {
                        addText("${org.recoveryResultText}") {
                            color("#FA4C4C")
                        }
                    }
                    else -> {

                    }
                }
                // The time suffix is appended whatever the result value.
                addText(" (" + org.recoveryTimeFormate + ")")
            }

        }
        //备注
        requireView().findViewById<TextView>(R.id.tv_remark_content).text = TextFormatUtils.orDash(org.remark)
        // In reply mode the section titles are changed, and the replying user is shown as nickname
        // plus masked phone.
        if (isReply == true) {
            requireView().findViewById<TextView>(R.id.tv_reply_title).text = "回复结果"
            requireView().findViewById<TextView>(R.id.tv_org_reply_title).text = "回复结果"
            requireView().findViewById<TextView>(R.id.tv_reply_detail_title).text = "回复详情"
            requireView().findViewById<Group>(R.id.gp_reply_person).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_reply_person_content).text =
                org.recoveryUserNick + " (" + TextFormatUtils.maskPhone(org.phoneNumber) + ")"
        }
    }

}
