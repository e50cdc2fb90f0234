/*
 * Shows one organization's registration application for a project, either as an audit screen with
 * pass and reject buttons (type 0) or as a read-only detail screen. initData sets up the title and
 * bottom bar and registers clicks and observers, then fetchDetail picks one of two ViewModel
 * requests by type. The examineInfo result goes to bindOrgDetail and the intentionSurveyDetail
 * result goes to bindIntentionDetail. Each one fills the shared header, tags and reply sections,
 * and marks the record read once, guarded by the isRead field. Submitting the audit dialog leads
 * to the examineProject observer, which posts refresh events and then either loads the next
 * pending application in place or leaves the screen.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.bean.IntentionsurveyDetailBean
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.OrgRegistrationDetailBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshOrgRegistrationEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.sollanix.application.view.FluidLayout
import com.sollanix.application.view.dialog.OrgRegistrationAuditDialogFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.view.WrapLayout
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import app.util.dpToPx
import app.util.ext_loadImgWithAuth
import app.util.showToast
import app.util2.FieldAlias
import app.api.RetrofitClient
import org.greenrobot.eventbus.EventBus
import app.popup.OrgSelectPopup2
import app.popup.TipsPopup
import shadow.ShadowHelper as ViewBackgroundHelper
import app.span.buildSpannableString
import app.file.BusinessCardPopUtils
import app.file.DialogHelper
import app.file.PhoneFormatter as DisplayTextUtils
import app.file.MediaUtils
import java.util.ArrayList

/**
 * The ViewModel type comes from initViewModel, which scopes MyProjectViewModel to this fragment,
 * so a fresh instance and its LiveData exist per fragment.
 */
class OrgRegistrationAduitFragment : BaseLoadFragment<MyProjectViewModel>() {
    /**
     * Needed together with orgId by fetchDetail and by the audit submission. The continue-auditing
     * path overwrites it with the next pending application's project.
     */
    @JvmField
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    var projectId: String? = null

    /**
     * Identifies the organization being shown. It is sent to the org detail page, and the
     * continue-auditing path replaces it with bean.studysiteId.
     */
    @JvmField
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    /**
     * 0 gives the audit title and shows the bottom action bar. Any other value, null included,
     * hides the bar. Only 1 switches fetchDetail to the intention-survey request; 0, null and
     * anything else use getExamineInfo.
     */
    @JvmField
    @FieldAlias("BUNDLE_KEY_TYPE")
    var type: Int? = null

    /**
     * When true, the binders skip the mark-read request. It becomes true once the read result
     * arrives, and goes back to null before the next pending application is loaded, so that one is
     * marked read too.
     */
    @JvmField
    @FieldAlias("BUNDLE_KEY_PEOJECT_ISREAD")
    var isRead: Boolean? = null

    /**
     * Assigned only inside bindDemandMatching, which builds a new adapter on every call, so it
     * belongs to the latest org detail bind only.
     */
    private lateinit var demandMatchingAdapter: ProjectManagerProjectInformationSubjectAdapter
    /**
     * Created on the first tap of iv_ssu and then reused, so later taps toggle the same tip popup.
     */
    private var popupWindow: TipsPopup? = null
    /**
     * Rows for the demand-matching list. They are cleared before rebuilding so that a refetch does
     * not duplicate rows.
     */
    private var items = mutableListOf<MyProjectBaseItemBean>()

    /**
     * Reused buffer for the mark-read call. It is cleared before each use and holds at most one
     * id.
     */
    private val selectedIds = mutableListOf<String>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_org_registration_aduit
    }

    /**
     * The title and bottom bar depend on type, so type must already be set here. Observers are
     * registered before the first request is issued.
     */
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<BLButton>(R.id.bt_right).visibility =
            View.GONE
        if (type == 0) {
            requireView().findViewById<TextView>(R.id.tv_title)
                .text = "审核机构报名申请"
            requireView().findViewById<BLConstraintLayout>(R.id.bll_bottom).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)
                .text = "机构报名审核详情"
            requireView().findViewById<BLConstraintLayout>(R.id.bll_bottom).visibility = View.GONE
        }
        bindClicks()
        observeViewModel()
        fetchDetail()
    }

    /**
     * projectId and orgId are mutable properties, so copying them into locals lets the null check
     * smart-cast them for the calls below.
     */
    private fun fetchDetail() {
        val projectId = projectId
        val orgId = orgId
        // With either id missing, no request is made and nothing here changes the loading state.
        if (orgId == null || projectId == null) {
            return
        }
        // Example: type 0 or null calls getExamineInfo, while type 1 calls the intention-survey
        // detail request.
        if (type != 1) {
            viewModel.getExamineInfo(projectId, orgId)
        } else {
            viewModel.getIntentionSurveyReplyOrOrgRegistrationAduitDetail(projectId, orgId)
        }
    }

    override val targetViewId: Int get() {
        return R.id.cl
    }

    /**
     * Reloads from the base class take the same type-based branch as the first load.
     */
    override fun loadData() {
        fetchDetail()
    }

    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this).get(MyProjectViewModel::class.java)
    }

    /**
     * authType is 1 for pass and 2 for reject, as wired in bindClicks. The submit callback shows a
     * loading dialog and forwards the chosen status and remark with both ids. The result is
     * handled in the examineProject observer, which also dismisses the loading dialog.
     */
    private fun showAuditDialog(authType: Int) {
        val alertPop = OrgRegistrationAuditDialogFragment(this,
            authType,
            { status, remark ->
                DialogHelper.showLoading(requireContext(), "操作中...")
                // The trailing callback dismisses the loading dialog and toasts the text it
                // receives.
                viewModel.examineSurveyRecords(projectId!!, orgId!!, status, remark) {
                    DialogHelper.dismiss()
                    showToast(it)
                }
            },
            {
                // The dialog's second callback undoes the dimming applied just below.
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor(resources.getColor(R.color.transparent))
            })
        // The content area is dimmed before the dialog is shown, and the second callback restores
        // it.
        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
            .setBackgroundColor(Color.parseColor("#33000000"))
        alertPop.showAtLocation(this)
    }

    private fun observeViewModel() {
        // Fires after a mark-read request. Setting isRead stops later rebinds from sending it
        // again, and the posted events let other screens refresh their counts.
        viewModel.initialFilterFlagResult.observe(viewLifecycleOwner) {
            isRead = true
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshToolCountEvent())
        }
        // A null detail still ends the loading state, so the page does not stay on the loader and
        // simply shows unfilled content.
        viewModel.examineInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                loadingStateView?.showSuccess()
                return@observe
            }
            bindOrgDetail(it)
            loadingStateView?.showSuccess()
        }
        viewModel.intentionSurveyDetail.observe(viewLifecycleOwner) {
            if (it == null) {
                loadingStateView?.showSuccess()
                return@observe
            }
            bindIntentionDetail(it)
            loadingStateView?.showSuccess()
        }
        // Result of an audit submission. Refresh events are posted for every non-null result,
        // before the branches below.
        viewModel.examineProject.observe(viewLifecycleOwner) { res ->
            DialogHelper.dismiss()
            res?.let { bean ->
                EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                EventBus.getDefault().post(RefreshOrgRegistrationEvent())
                EventBus.getDefault().post(RefreshProjectManagerEvent())
                EventBus.getDefault().post(RefreshMyProjectEvent())
                EventBus.getDefault().post(RefreshToolCountEvent())
                // flag 1 gets the already-reviewed toast; every other value gets the success
                // toast.
                if (bean.flag == 1) {
                    showToast("该机构报名已审核，无需重复操作")
                } else {
                    showToast("操作成功")
                }
                // A null count counts as 0. Example: unExamineCount 3 opens a non-cancelable
                // dialog that mentions 3. Continuing swaps in bean.studysiteId and bean.projectId,
                // shows the loading callback, clears isRead and refetches on this same screen.
                // Exiting pops back.
                if ((bean.unExamineCount ?: 0) > 0) {
                    DialogHelper.showFullConfirm(
                        requireContext(),
                        "是否继续审核？",
                        "您在该项目下还存在${bean.unExamineCount}条待审核的机构报名申请，是否继续审核？",
                        "继续审核",
                        "直接退出",
                        onConfirm = {
                            orgId = bean.studysiteId
                            projectId = bean.projectId
                            loadingStateView?.showCallback()
                            isRead = null
                            fetchDetail()
                        },
                        onCancel = {
                            findNavController().popBackStack()
                        },
                        cancelable = false
                    )
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * The header is bound even when there is no reply record. Everything after it needs
     * intentionSurveyRecordReply and is skipped when that is null.
     */
    private fun bindIntentionDetail(bean: IntentionsurveyDetailBean?) {
        bean?.let {
            bindIntentionHeader(it)
            val reply = it.intentionSurveyRecordReply ?: return
            // The request is sent only when neither the local flag nor the server's reply.isRead
            // is true.
            if (isRead != true && reply.isRead != true) {
                // 需要调用已读接口的情况：isRead 不等于 true 且 reply.isRead 也不等于 true
                selectedIds.clear()
                reply.id?.let { id ->
                    selectedIds.add(id)
                }
                // The list is empty when reply.id is null, and then no request is sent.
                if (selectedIds.size > 0) {
                    viewModel.initialFilterFlagRead(selectedIds)
                }
            }
            // The audit result section appears only on this intention-survey path.
            bindAuditInfo(reply)
            reply.questionAndAnswers?.let { replies ->
                bindReplies(replies)
            }

            //联系人信息
            if (reply.contactName == null) {
                return
            }
            // Built only when contactName is non-null. isBound is false here, so bindContacts
            // hides the chat button, and the empty id never reaches navigation.
            val contactsBean = ContactsBean(
                email = reply.contactEmail,
                avatar = "",
                isBound = false,
                jobTitle = reply.jobTitle,
                name = reply.contactName,
                phoneNumber = reply.contactPhone,
                id = "", sortOrder = 0, msgType = 1,
                studysiteName = it.name
            )
            bindContacts(contactsBean)
        }
    }

    /**
     * Marks the record read first, then fills the header, the look-more link, demand matching,
     * replies and the portrait. The portrait section appears only on this path.
     */
    private fun bindOrgDetail(bean: OrgRegistrationDetailBean?) {
        bean?.let {
            if (isRead != true && bean.isRead != true) {
                // 需要调用已读接口的情况：isRead 不等于 true 且 bean.isRead 也不等于 true
                selectedIds.clear()
                bean.id?.let { id ->
                    selectedIds.add(id)
                }
                if (selectedIds.size > 0) {
                    viewModel.initialFilterFlagRead(selectedIds)
                }
            }
            bindOrgHeader(bean)
            // The contact fields decide whether the link opens the org detail page or a contact
            // popup.
            bindLookMore(
                it.contactName,
                jobTitle = it.jobTitle,
                contactEmail = it.contactEmail,
                contactPhone = it.contactPhone,
                studysiteName = it.studysiteName
            )
            bindDemandMatching(bean)
            it.questionAndAnswers?.let { replies ->
                bindReplies(replies)
            }
            bindOrgPortrait(it)

        }
    }

    /**
     * A null or empty contactName gives a link to the org detail page. Otherwise the link opens
     * OrgSelectPopup2 with a single contact built from the arguments. Each call sets a new click
     * listener on tv_look_more.
     */
    private fun bindLookMore(
        contactName: String?,
        jobTitle: String?,
        contactEmail: String?,
        contactPhone: String?,
        studysiteName: String?,
    ) {
        if (contactName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_look_more).text = "查看更多机构信息"
            requireView().findViewById<TextView>(R.id.tv_look_more).singleClick {
                findNavController().navigate(
                    R.id.orgDetailHomeFragment,
                    bundleOf(
                        "BUNDLE_ORG_ID" to orgId
                    )
                )
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_look_more).text = "联系机构，咨询更多"
            requireView().findViewById<TextView>(R.id.tv_look_more).singleClick {
                val selectedList = mutableListOf<ContactsBean>()

                selectedList.add(ContactsBean(
                    email = contactEmail,
                    avatar = "",
                    isBound = false,
                    jobTitle = jobTitle,
                    name = contactName,
                    phoneNumber = contactPhone,
                    id = "", sortOrder = 0, msgType = 1,
                    studysiteName = studysiteName
                ))
                val alertPop = OrgSelectPopup2(this, "联系机构", selectedList)
                alertPop.showAsDropDown(requireView().findViewById<TextView>(R.id.tv_look_more))
            }
        }
    }

    /**
     * Shows the contact card and wires copy, chat, phone and email actions for one contact.
     */
    private fun bindContacts(bean: ContactsBean) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_contact).visibility = View.VISIBLE
        ViewBackgroundHelper.setRoundedStroke(
            requireView().findViewById<ConstraintLayout>(R.id.cl_contact_content),
            Color.WHITE, dpToPx(requireContext(), 8f), Color.parseColor("#33999999"), dpToPx(requireContext(), 8f), 0, 0
        )
        // The chat button is visible only for bound contacts.
        requireView().findViewById<ImageView>(R.id.bt_contact).isVisible = bean.isBound
        requireView().findViewById<BLTextView>(R.id.bt_copy).singleClick {
            // Example: name A, site S, job J and no responsibility give four lines: 姓名 A, 职务 S-J,
            // 电话, and 邮箱 with the placeholder when the email is empty. The responsibility line is
            // added only when it is non-empty.
            var content = "姓名：${bean.name}\n职务：${bean.studysiteName}-${bean.jobTitle}"
            if (!bean.responsibility.isNullOrEmpty()) {
                content += "\n负责：${bean.responsibility}"
            }
            content += "\n电话：${bean.phoneNumber}\n邮箱：${DisplayTextUtils.orPlaceholder(bean.email)}"
            requireContext().copyToClipboard(content)
            DialogHelper.showTips(requireContext(), "复制成功")
        }
        requireView().findViewById<ImageView>(R.id.bt_contact).singleClick {
            // Compares the IM login user with the contact id to block chatting with oneself.
            if (V2TIMManager.getInstance().loginUser == bean.id) {
                showToast("暂不支持和自己聊天")
                return@singleClick
            }
            findNavController().navigate(
                R.id.chatFragment,
                bundleOf(
                    "CHAT_TYPE" to "CHAT_TYPE_ORG_CONTACT",
                    "BUNDLE_KEY_CHAT_ID" to bean.id,
                    "BUNDLE_KEY_IM_ID" to V2TIMManager.getInstance().loginUser
                )
            )
        }
        // A null phone returns before the popup is shown. The same number is passed as both
        // arguments.
        requireView().findViewById<TextView>(R.id.tv_tel).singleClick {
            BusinessCardPopUtils.showBusinessCardPopUp(
                this,
                bean.phoneNumber,
                bean.phoneNumber ?: return@singleClick
            )
        }
        // An empty or null email copies nothing.
        requireView().findViewById<TextView>(R.id.tv_email).singleClick {
            if (bean.email.isNullOrEmpty()) {
                return@singleClick
            }
            requireContext().copyToClipboard(bean.email)
            DialogHelper.showTips(requireContext(), "复制成功")
        }
        requireView().findViewById<TextView>(R.id.tv_name).text = bean.name
        val view = requireView().findViewById<TextView>(R.id.tv_identity)
        // With a null jobTitle, tv_identity keeps its previous text and gets no click handler.
        bean.jobTitle?.let {
            view.text = "（${it}）"
            view.singleClick { _ ->
                // 职务文字被省略时弹出完整内容
                if (view.layout.getEllipsisCount(view.lineCount - 1) > 0) {
                    com.lxj.xpopup.XPopup.Builder(view.context).hasShadowBg(false).isDestroyOnDismiss(true).backgroundColor(-1).offsetY(1).isCenterHorizontal(true).atView(view).isClickThrough(true)
                        .asCustom(
                            OrgSettledContactsAdapter.CustomAttachPopup2(
                                this.requireContext(),
                                it
                            )
                        ).show()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_tel).text = bean.phoneNumber
        requireView().findViewById<TextView>(R.id.tv_email).text = DisplayTextUtils.orPlaceholder(bean.email)
        // tv_job and its tag label are shown or hidden together, based on whether responsibility
        // is empty.
        requireView().findViewById<TextView>(R.id.tv_job).visibility =
            if (bean.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_job_tag).visibility =
            if (bean.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_job).text = bean.responsibility
    }

    /**
     * Splits on the same " · " separator that the tag builders join with. Old chips are removed
     * first so rebinding does not stack them. Empty pieces are skipped, so an empty string leaves
     * no chips. Example: "L · 药物备案" gives two chips.
     */
    private fun bindOrgTags(tagText: String?) {
        requireView().findViewById<WrapLayout>(R.id.wl_org_tag).removeAllViews()
        tagText?.split(" · ")?.forEach { tag ->
            if (tag.isNotEmpty()) {
                var tagView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_org_tag, null)
                tagView.findViewById<BLTextView>(R.id.tv_tag).text = tag

                requireView().findViewById<WrapLayout>(R.id.wl_org_tag).addView(tagView)
            }
        }
        requireView().findViewById<WrapLayout>(R.id.wl_org_tag).postInvalidate()
    }

    /**
     * recoveryResult 1 shows the result text in green and 2 shows it in red. Any other value omits
     * the result text. The formatted time is always appended in parentheses.
     */
    private fun bindAuditInfo(bean: VelneRexBean) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_audit).isVisible = true
        requireView().findViewById<TextView>(R.id.tv_org_audit_content).apply {
            buildSpannableString {
                if (bean.recoveryResult == 1) {
                    addText(bean.recoveryResultText.toString()) {
                        // 设置文字颜色
                        setColor("#21AE24")
                    }
                } else if (bean.recoveryResult == 2) {
                    addText(bean.recoveryResultText.toString()) {
                        // 设置文字颜色
                        setColor("#FA4C4C")
                    }
                }
                // 添加普通文字
                addText(
                    " (${bean.recoveryTimeFormate})"
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tv_remark_content).text =
            DisplayTextUtils.orPlaceholder(bean.remark)
    }

    /**
     * Loads the logo through the authenticated loader with the current token, falling back to the
     * default org logo.
     */
    private fun bindOrgHeader(bean: OrgRegistrationDetailBean) {
        requireView().findViewById<ImageFilterView>(R.id.iv_org_head).ext_loadImgWithAuth(
            this@OrgRegistrationAduitFragment.requireContext(),
            MediaUtils.buildMediaUrl(bean.logo),
            RetrofitClient.getToken(),
            defaultImage = R.mipmap.ic_default_org_logo
        )
        requireView().findViewById<TextView>(R.id.tv_org_name).text = bean.studysiteName
        bindOrgTags(buildOrgTags(bean))
        requireView().findViewById<TextView>(R.id.tv_researcher_num).text =
            bean.investigatorCount.toString()
        requireView().findViewById<TextView>(R.id.tv_profession_num).text =
            bean.clinicalDepartmentCount.toString()
        requireView().findViewById<TextView>(R.id.tv_test_num).text =
            bean.cdeProjectCount.toString()
    }

    /**
     * Starts with the hospital level and then appends each recorded type in a fixed order. The
     * isNotBlank check keeps a separator from leading the string. Example: no level, with drug and
     * device recorded, gives "药物备案 · 器械备案".
     */
    private fun buildOrgTags(bean: OrgRegistrationDetailBean): String {
        var text = ""
        if (!bean.hospitalLevelName.isNullOrEmpty()) {
            text = bean.hospitalLevelName!!
        }
        if (bean.isDrugRecorded == true) {
            text = if (text.isNotBlank()) "$text · 药物备案" else "药物备案"
        }
        if (bean.isDeviceRecorded == true) {
            text = if (text.isNotBlank()) "$text · 器械备案" else "器械备案"
        }
        if (bean.isSomaRecorded == true) {
            text = if (text.isNotBlank()) "$text · 体细胞备案" else "体细胞备案"
        }
        if (bean.isStemCellsRecorded == true) {
            text = if (text.isNotBlank()) "$text · 干细胞备案" else "干细胞备案"
        }
        if (bean.isSpecialMedicalRecords == true) {
            text = if (text.isNotBlank()) "$text · 特医备案" else "特医备案"
        }
        return text
    }

    /**
     * Same layout as bindOrgHeader, except the name comes from bean.name rather than
     * studysiteName.
     */
    private fun bindIntentionHeader(bean: IntentionsurveyDetailBean) {
        requireView().findViewById<ImageFilterView>(R.id.iv_org_head).ext_loadImgWithAuth(
            this@OrgRegistrationAduitFragment.requireContext(),
            MediaUtils.buildMediaUrl(bean.logo),
            RetrofitClient.getToken(),
            defaultImage = R.mipmap.ic_default_org_logo
        )
        requireView().findViewById<TextView>(R.id.tv_org_name).text = bean.name
        bindOrgTags(buildIntentionTags(bean))
        requireView().findViewById<TextView>(R.id.tv_researcher_num).text =
            bean.investigatorCount.toString()
        requireView().findViewById<TextView>(R.id.tv_profession_num).text =
            bean.clinicalDepartmentCount.toString()
        requireView().findViewById<TextView>(R.id.tv_test_num).text =
            bean.cdeProjectCount.toString()
    }

    /**
     * Same rules and order as buildOrgTags, applied to the intention-survey bean.
     */
    private fun buildIntentionTags(bean: IntentionsurveyDetailBean): String {
        var text = ""
        if (!bean.hospitalLevelName.isNullOrEmpty()) {
            text = bean.hospitalLevelName!!
        }
        if (bean.isDrugRecorded == true) {
            text = if (text.isNotBlank()) "$text · 药物备案" else "药物备案"
        }
        if (bean.isDeviceRecorded == true) {
            text = if (text.isNotBlank()) "$text · 器械备案" else "器械备案"
        }
        if (bean.isSomaRecorded == true) {
            text = if (text.isNotBlank()) "$text · 体细胞备案" else "体细胞备案"
        }
        if (bean.isStemCellsRecorded == true) {
            text = if (text.isNotBlank()) "$text · 干细胞备案" else "干细胞备案"
        }
        if (bean.isSpecialMedicalRecords == true) {
            text = if (text.isNotBlank()) "$text · 特医备案" else "特医备案"
        }
        return text
    }

    /**
     * A row tap opens the org detail page on its researcher tab, unless the row's canClick is
     * false. A null canClick still navigates.
     */
    private fun bindDemandMatching(bean: OrgRegistrationDetailBean) {
        demandMatchingAdapter = ProjectManagerProjectInformationSubjectAdapter(mutableListOf(), 1) {
            if (it.canClick != false) {
                findNavController().navigate(
                    R.id.orgDetailHomeFragment,
                    bundleOf(
                        "BUNDLE_ORG_ID" to orgId,
                        "BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME" to "研究者"
                    )
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_demand_matching).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_demand_matching).adapter = demandMatchingAdapter
        requireView().findViewById<ConstraintLayout>(R.id.cl_demand_matching).visibility = View.VISIBLE
        items.clear()
        // Header row, row type 0.
        items.add(
            MyProjectBaseItemBean(
                "", "项目需求", 0,
                content1 = "机构情况"
            )
        )
        // Row type 1 marks a match. Anything else, a null match included, gives 2.
        items.add(
            MyProjectBaseItemBean(
                "备案类型", bean.studyTypeText, if (bean.studyTypeIsMatch == true) 1 else 2
            )
        )
        // studyType 1 is the drug branch and 2 is the device branch. Any other value adds no
        // profession row.
        when (bean.studyType) {
            1 -> {
                //药物
                if (bean.filingProfessions.isNullOrEmpty()) {
                    items.add(
                        MyProjectBaseItemBean(
                            "备案专业",
                            "您暂未在项目信息中设置",
                            3,
                            content1 = "药物专业${bean.studysiteDrugCount}",
                            canClick = bean.studysiteDrugCount != 0
                        )
                    )
                } else {
                    // With professions present, a type 4 row carries a mutable copy of the list.
                    items.add(
                        MyProjectBaseItemBean(
                            "备案专业", type = 4,
                            filingProfessions = bean.filingProfessions?.toMutableList()
                        )
                    )
                }
            }

            // Same rule as the drug branch, using the device count instead.
            2 -> {
                //医疗器械
                if (bean.filingProfessions.isNullOrEmpty()) {
                    items.add(
                        MyProjectBaseItemBean(
                            "备案专业",
                            "您暂未在项目信息中设置",
                            3,
                            content1 = "器械专业${bean.studysiteDeviceCount}",
                            canClick = bean.studysiteDeviceCount != 0
                        )
                    )
                } else {
                    items.add(
                        MyProjectBaseItemBean(
                            "备案专业", type = 4,
                            filingProfessions = bean.filingProfessions?.toMutableList()
                        )
                    )
                }
            }
        }
        demandMatchingAdapter.setSource(items)
    }

    /**
     * The voting detail and its info icon appear only for a positive ssuPercent. Example: 40 gives
     * " (40%用户投票：…)". Hiding iv_ssu also hides the way to open its tip popup.
     */
    private fun bindOrgPortrait(bean: OrgRegistrationDetailBean) {
        requireView().findViewById<ConstraintLayout>(R.id.cl_org_portrait).isVisible = true
        requireView().findViewById<TextView>(R.id.tv_province).text = bean.provinceName
        requireView().findViewById<TextView>(R.id.tv_ssu).text = DisplayTextUtils.orPlaceholder(bean.ssuDuration)
        if (bean.ssuPercent != null && bean.ssuPercent!! > 0) {
            requireView().findViewById<TextView>(R.id.tv_ssu_content).text =
                " (${bean.ssuPercent}%用户投票：${bean.ssuOption})"
            requireView().findViewById<TextView>(R.id.tv_ssu_content).isVisible = true
            requireView().findViewById<ImageView>(R.id.iv_ssu).isVisible = true
        } else {
            requireView().findViewById<TextView>(R.id.tv_ssu_content).isVisible = false
            requireView().findViewById<ImageView>(R.id.iv_ssu).isVisible = false
        }
        // The title and the FluidLayout are shown or hidden together. Tags are bound only when the
        // list is non-empty.
        if (bean.hotTags.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_hot_tag_title).isVisible = false
            requireView().findViewById<FluidLayout>(R.id.fl).isVisible = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_hot_tag_title).isVisible = true
            requireView().findViewById<FluidLayout>(R.id.fl).isVisible = true
            bindHotTags(bean.hotTags)
        }
    }

    /**
     * Rebuilds the tag views from scratch. Type 1 tags get orange text on a light orange fill;
     * every other type gets blue on light blue.
     */
    private fun bindHotTags(hotTags: List<HotRecordBean>?) {
        requireView().findViewById<FluidLayout>(R.id.fl).removeAllViews()
        hotTags?.forEach {
            val view = layoutInflater.inflate(R.layout.item_fl_text, null)
            view.findViewById<BLTextView>(R.id.btv_item).isVisible = false
            view.findViewById<BLTextView>(R.id.btv_item_3).isVisible = true
            view.findViewById<BLTextView>(R.id.btv_item_3).text = it.name
            view.findViewById<BLTextView>(R.id.btv_item_3).textSize = 12f
            if (it.type == 1) {
                view.findViewById<BLTextView>(R.id.btv_item_3).setTextColor(Color.parseColor("#E0701B"))
                view.findViewById<BLTextView>(R.id.btv_item_3).background =
                    DrawableCreator.Builder()
                        .setCornersRadius(dpToPx(requireContext(), 4f).toFloat())
                        .setSolidColor(Color.parseColor("#FBF0E8"))
                        .build()
            } else {
                view.findViewById<BLTextView>(R.id.btv_item_3).setTextColor(Color.parseColor("#56A0F8"))
                view.findViewById<BLTextView>(R.id.btv_item_3).background =
                    DrawableCreator.Builder()
                        .setCornersRadius(dpToPx(requireContext(), 4f).toFloat())
                        .setSolidColor(Color.parseColor("#E9F3FF"))
                        .build()
            }

            var laypoutParams =
                FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // setMargins takes pixels, so the 7 is a right gap in px, not dp.
            laypoutParams.setMargins(0, 0, 7, 0)
            requireView().findViewById<FluidLayout>(R.id.fl).addView(view, laypoutParams)
        }
    }

    /**
     * Reject opens the dialog with 2 and pass opens it with 1. Tapping the top card opens the org
     * detail page.
     */
    private fun bindClicks() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_top_content).singleClick {
            findNavController().navigate(
                R.id.orgDetailHomeFragment,
                bundleOf(
                    "BUNDLE_ORG_ID" to orgId
                )
            )
        }
        requireView().findViewById<BLLinearLayout>(R.id.bcl_pass_not).singleClick {
            showAuditDialog(2)
        }
        requireView().findViewById<BLLinearLayout>(R.id.bcl_pass).singleClick {
            showAuditDialog(1)
        }
        // Each tap toggles the shared tip popup: it is shown when hidden and dismissed when
        // showing.
        requireView().findViewById<ImageView>(R.id.iv_ssu).singleClick {
            if (popupWindow == null) {
                popupWindow = TipsPopup(
                    requireContext(), "投票数据来源于其他用户，仅供参考",
                    2
                )
                // On dismiss, the content background is reset to transparent.
                popupWindow!!.setOnDismissListener { // 弹窗关闭时恢复背景色
                    requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                        .setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }
            popupWindow?.let {
                if (!it.isShowing) {
                    // Anchored below tv_org_portrait and shifted by 80 and 50 px.
                    it.showAsDropDown(
                        requireView().findViewById<TextView>(R.id.tv_org_portrait),
                        80,
                        50
                    )
                } else {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * An empty list returns early and does not touch the section's visibility. A non-empty list
     * shows the section with a fresh adapter over a copy of the list, and each item's callback
     * copies the text it is given.
     */
    private fun bindReplies(replies: List<QuestionAndAnswer>) {
        if (replies.isEmpty()) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_reply_detail).visibility = View.VISIBLE
        val adapter =
            IntentionSurveyDetailOrgReplyAdapter(ArrayList(replies)) {
                requireContext().copyToClipboard(it)
                DialogHelper.showTips(requireContext(), "复制成功")
            }
        adapter.setEmptyLayoutId(null)
        requireView().findViewById<RecyclerView>(R.id.rcv_reply_detail).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_reply_detail).adapter = adapter
    }


}
