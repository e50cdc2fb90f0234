/*
 * Shows the detail of one intention survey for one organization, inside a list whose header view
 * (topView) is inflated once and holds the organization card, tags, counts and the reply or
 * no-reply area. initData builds the header and the adapter, starts observing the view model, and
 * asks for data with projectId and orgId. The endpoint is chosen by type. Each detail that arrives
 * runs bindDetail. For type 1 it shows the organization's reply and contact and marks the reply
 * read; otherwise it shows fallback contact sources. The mark-read result posts refresh events for
 * other screens.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.FieldAlias
import shadow.ShadowHelper as BackgroundHelper
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.IntentionsurveyDetailBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.sollanix.application.ui.org.info.OrgInfoDetailTelEmailAdapter
import com.sollanix.lylib.common.clickWithTrigger
import com.sollanix.lylib.common.copy
import com.sollanix.lylib.view.WrapLayout
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import app.file.BusinessCardPopUtils
import app.file.MediaUtils
import app.file.PhoneFormatter as TextFormatter
import app.file.AppLoader as TipsHelper
import image.ImageOptions
import app.span.buildSpannableString
import org.greenrobot.eventbus.EventBus
import app.util.CommonUtils
import app.util.ToastUtils
import app.binding.loadImage

/**
 * 意向调研详情
 */
class IntentionSurveyDetailFragment :
    BaseLoadFragment<MyProjectViewModel>() {
    override fun getLayoutId(): Int =
        R.layout.fragment_intention_survey_detail
    /**
     * Id of the root layout, handed to the base class.
     */
    override val targetViewId: Int?
        get() = R.id.cl
    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this)[MyProjectViewModel::class.java]

    /**
     * Needed by loadDetail together with orgId; while either is null, no request is sent.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    private var projectId: String? = null

    /**
     * Also read when the organization card is tapped, so the value at tap time is the one passed
     * on.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    /**
     * A value of 1 selects the reply/registration-audit request in loadDetail and the reply layout
     * in bindDetail. Any other value, including null, selects the plain detail request and the
     * no-reply layout.
     */
    @FieldAlias("BUNDLE_KEY_TYPE")
    private var type: Int? = null

    /**
     * Becomes true once the mark-read result arrives, so a later rebind of the same reply sends no
     * second mark-read request.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ISREAD")
    private var isRead: Boolean? = null

    /**
     * Uses the same branching as initData, so a reload refreshes the observed detail and
     * bindDetail runs again on the same topView.
     */
    override fun loadData() {
        loadDetail()
    }

    /**
     * Every bind method finds its child views here, so it must be inflated before observeViewModel
     * can deliver data.
     */
    private lateinit var topView: View
    /**
     * Main list adapter: topView is its header, and in the approved no-reply case its rows are the
     * organization's contacts.
     */
    private lateinit var adapter: IntentionSurveyDetailAdapter
    override fun initData(bundle: Bundle?) {
        // The right-hand title-bar button is hidden, so this screen has no toolbar action.
        requireView().findViewById<TextView>(R.id.tv_title).text = "意向调研详情"
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        // Inflated with no parent; the view reaches the screen only through setHeaderView below.
        topView = layoutInflater.inflate(R.layout.item_intention_survey_detail_top, null)
        bindOrgCard()
        observeViewModel()

        // The first callback opens the business-card popup with a display text and a copy text.
        // The second opens a chat with the tapped ID, sending the current IM login user as the own
        // ID.
        adapter = IntentionSurveyDetailAdapter(requireContext(), arrayListOf(),
            { text, copyText ->
                BusinessCardPopUtils.showBusinessCardPopUp(this@IntentionSurveyDetailFragment, text, copyText!!)
            }, {
                findNavController().navigate(R.id.chatFragment, Bundle().apply {
                    putString("CHAT_TYPE", "CHAT_TYPE_ORG_CONTACT")
                    putString("BUNDLE_KEY_CHAT_ID", it)
                    putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                })
            })
        // The header is set before the RecyclerView gets the adapter, so the first layout already
        // includes it.
        adapter.setHeaderView(topView)
        requireView().findViewById<RecyclerView>(R.id.rcv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@IntentionSurveyDetailFragment.adapter
        }
        loadDetail()
    }


    /**
     * Joins the hospital level name and each set record flag with " · " in a fixed order; null
     * flags count as false. For example, level "L" with the drug and stem-cell flags set gives "L
     * · 药物备案 · 干细胞备案". No level and only the device flag gives "器械备案". showOrgTags splits on the
     * same separator.
     */
    private fun buildRecordText(bean: IntentionsurveyDetailBean): String {
        // A whitespace-only level passes this check, but the isBlank tests below then replace it
        // with the first flag label; with no flags set it is returned as is.
        var text = bean.hospitalLevelName?.takeIf { it.isNotEmpty() } ?: ""
        if (bean.isDrugRecorded == true) {
            text = if (text.isBlank()) "药物备案" else "$text · 药物备案"
        }
        if (bean.isDeviceRecorded == true) {
            text = if (text.isBlank()) "器械备案" else "$text · 器械备案"
        }
        if (bean.isSomaRecorded == true) {
            text = if (text.isBlank()) "体细胞备案" else "$text · 体细胞备案"
        }
        if (bean.isStemCellsRecorded == true) {
            text = if (text.isBlank()) "干细胞备案" else "$text · 干细胞备案"
        }
        if (bean.isSpecialMedicalRecords == true) {
            text = if (text.isBlank()) "特医备案" else "$text · 特医备案"
        }
        return text
    }

    /**
     * Tapping the top card opens the organization's detail page.
     */
    private fun bindOrgCard() {
        topView.apply {
            findViewById<ConstraintLayout>(R.id.cl_top_content).clickWithTrigger {
                findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                })
            }
        }
    }

    private fun observeViewModel() {
        // Every emission rebinds the whole header through bindDetail.
        viewModel.intentionSurveyDetail.observe(viewLifecycleOwner) { data ->
            bindDetail(data)
        }
        // The result payload is ignored. The fragment records itself as read and posts four
        // refresh events so that counts and lists elsewhere can reload.
        viewModel.initialFilterFlagResult.observe(viewLifecycleOwner) {
            this.isRead = true
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshToolCountEvent())
        }
    }

    private fun loadDetail() {
        if (orgId != null && projectId != null) {
            // Only type 1 uses the reply/registration-audit endpoint. Both calls feed the same
            // observed detail.
            if (type == 1) {
                viewModel.getIntentionSurveyReplyOrOrgRegistrationAduitDetail(projectId!!, orgId!!)
            } else {
                viewModel.getIntentionSurveyDetail(projectId!!, orgId!!)
            }
        }
    }

    /**
     * Fills and shows the contact card in the header. The only caller, bindDetail, passes a
     * ContactsBean with isBound false, so the chat button stays hidden there.
     */
    private fun setContactData(itemData: ContactsBean) {
        topView.apply {
            findViewById<ConstraintLayout>(R.id.cl_contact).visibility = View.VISIBLE
            BackgroundHelper.apply(
                findViewById<ConstraintLayout>(R.id.cl_org_contacts),
                Color.WHITE,
                CommonUtils.dpToPx(requireContext(), 8f),
                Color.parseColor("#33999999"),
                CommonUtils.dpToPx(requireContext(), 8f),
                0,
                0
            )
            // The chat button is shown only for a contact that is bound.
            findViewById<ImageView>(R.id.bt_contact).apply {
                visibility = if (itemData.isBound) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            findViewById<BLTextView>(R.id.bt_copy).clickWithTrigger {
                // Builds a multi-line card with name, site and title, an optional responsibility
                // line, phone and email. String templates print any null field as "null".
                var content = "姓名：${itemData.name}\n职务：${itemData.studysiteName}-${itemData.jobTitle}"
                if (!itemData.responsibility.isNullOrEmpty()) {
                    content += "\n负责：${itemData.responsibility}"
                }
                content += "\n电话：${itemData.phoneNumber}"
                content += "\n邮箱：${TextFormatter.formatPhone(itemData.email)}"
                copy(requireContext(), content)
                TipsHelper.showTips(requireContext(), "复制成功")
            }
            // A chat with oneself is refused by comparing the IM login user with the contact's id.
            findViewById<ImageView>(R.id.bt_contact).clickWithTrigger {
                if (V2TIMManager.getInstance().loginUser == itemData.id) {
                    ToastUtils.showToast("暂不支持和自己聊天")
                }else{
                    findNavController().navigate(
                        R.id.chatFragment,
                        Bundle().apply {
                            putString("CHAT_TYPE", "CHAT_TYPE_ORG_CONTACT")
                            putString("BUNDLE_KEY_CHAT_ID", itemData.id)
                            putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                        })
                }
            }
            findViewById<TextView>(R.id.tv_tel).clickWithTrigger {
                // The popup needs a non-null phone number, so a null number makes the tap do nothing.
                val phone = itemData.phoneNumber ?: return@clickWithTrigger
                BusinessCardPopUtils.showBusinessCardPopUp(this@IntentionSurveyDetailFragment, phone, phone)
            }
            findViewById<TextView>(R.id.tv_email).clickWithTrigger {
                // An empty or null email makes the tap do nothing.
                val email = itemData.email
                if (email.isNullOrEmpty())return@clickWithTrigger
                copy(requireContext(), email)
                TipsHelper.showTips(requireContext(), "复制成功")
            }
            findViewById<TextView>(R.id.tv_name).text = itemData.name
            findViewById<TextView>(R.id.tv_identity).apply {
                val jobTitle = itemData.jobTitle
                // When jobTitle is null, both the text and the click handler keep whatever they
                // had before.
                jobTitle?.run {
                    text = "（$this）"
                    clickWithTrigger {
                        // Show the full title in a popup only when it is cut off
                        if (layout.getEllipsisCount(lineCount - 1) > 0) {
                            // The popup is anchored under this TextView and shows the full title
                            // through CustomAttachPopup2.
                            val builder = com.lxj.xpopup.XPopup.Builder(context)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .backgroundColor(-1)
                                .offsetY(1)
                                .isCenterHorizontal(true)
                                .atView(this@apply)
                                .isClickThrough(true)
                            builder.asCustom(
                                OrgSettledContactsAdapter.CustomAttachPopup2(
                                    context,
                                    this@run
                                )
                            ).show()
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.tv_tel).text = itemData.phoneNumber
            // The email passes through the same formatPhone call as in the copy text above.
            findViewById<TextView>(R.id.tv_email).text = TextFormatter.formatPhone(itemData.email)

            // The duty text and its label appear together, only when responsibility is non-empty.
            // In the type 1 path, responsibility holds the organization name.
            findViewById<TextView>(R.id.tv_job).visibility = if (itemData.responsibility.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_job_tag).visibility = if (itemData.responsibility.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_job).text = itemData.responsibility
        }

    }
    private fun bindDetail(bean: IntentionsurveyDetailBean?) {
        // A null detail is ignored, so the header keeps its previous content.
        bean ?: return
        topView.apply {
            findViewById<ImageFilterView>(R.id.iv_org_head).loadImage(
                requireContext(),
                MediaUtils.buildMediaUrl(bean.logo),
                ImageOptions.defaultOptions(),
                errorResId = R.mipmap.ic_default_org_logo
            )
            findViewById<TextView>(R.id.tv_org_name).text = bean.name
            // Tags are rebuilt from the joined record text on every bind.
            showOrgTags(buildRecordText(bean))
            findViewById<TextView>(R.id.tv_researcher_num).text = bean.investigatorCount.toString()
            findViewById<TextView>(R.id.tv_profession_num).text = bean.clinicalDepartmentCount.toString()
            findViewById<TextView>(R.id.tv_test_num).text = bean.cdeProjectCount.toString()
            // The top card stays hidden until the first detail is bound.
            findViewById<ConstraintLayout>(R.id.cl_top_content).visibility = View.VISIBLE
            if (type == 1){
                val velneRexBean = bean.intentionSurveyRecordReply
                // With no reply object, the reply area stays hidden and nothing else in this
                // branch runs.
                velneRexBean?.let {
                    findViewById<ConstraintLayout>(R.id.cl_has_reply).visibility = View.VISIBLE
                    // A mark-read request is sent only when neither this fragment nor the reply is
                    // already read. readIds is cleared so that only this reply's id is sent.
                    if (isRead != true ){
                        if (it.isRead != true){
                            readIds.clear()
                            readIds.add(it.id!!)
                            if (readIds.size > 0) {
                                viewModel.initialFilterFlagRead(readIds)
                            }
                        }
                    }
                    bindOrgReply(it)
                    // A recoveryResult of 1 also shows the question-and-answer list and the
                    // contact card. Other results show only the result line from bindOrgReply.
                    if (it.recoveryResult == 1){
                        it.questionAndAnswers?.run {
                            showReplyDetail(this)
                        }
                        // The contact card appears only when the reply carries a contact name. The
                        // id is empty, and isBound false hides the chat button.
                        it.contactName?.run {
                            setContactData(ContactsBean(
                                email = it.contactEmail,
                                avatar = "",
                                isBound = false,
                                jobTitle = it.jobTitle,
                                name = it.contactName,
                                phoneNumber = it.contactPhone,
                                id = "", sortOrder = 0, msgType = 1,
                                responsibility = bean.name
                            ))
                        }
                    }
                }
            }else{
                // No-reply path: what it shows depends on whether the organization is approved.
                findViewById<ConstraintLayout>(R.id.cl_no_reply).visibility = View.VISIBLE
                // For an approved organization, contacts come from the organization's own phone
                // list, email list and site contacts.
                if (bean.isApproved == true){
                    val org_tel = bean.telList
                    val org_email = bean.emailList
                    val contact = bean.studysiteContracts
                    // When all three sources are null or empty, only the "settled, following up"
                    // message is shown and binding stops.
                    if (org_tel.isNullOrEmpty() && org_email.isNullOrEmpty() && contact.isNullOrEmpty()){
                        findViewById<TextView>(R.id.tv_empty_content).buildSpannableString {
                            addText("机构暂未回复哦") {
                                color("#333333")
                                // The 14 is scaled by screen density, so the first line's size is
                                // in pixels matching 14dp.
                                size((requireContext().resources.displayMetrics.density * 14).toInt())
                            }
                            addText("\n该机构已入驻，平台正在为您飞速跟进中")
                        }
                        return
                    }
                    findViewById<TextView>(R.id.tv_empty_content).buildSpannableString {
                        addText("机构暂未回复哦") {
                            color("#333333")
                            size((requireContext().resources.displayMetrics.density * 14).toInt())
                        }
                        addText("\n平台正在为您飞速跟进中，并为您找到以下联系方式")
                    }
                    // Each list gets its own card and RecyclerView, shown only when non-empty.
                    org_tel?.run {
                        if (isNotEmpty()){
                            findViewById<ConstraintLayout>(R.id.cl_org_tel).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rv_org_tel_content).apply {
                                layoutManager = LinearLayoutManager(requireContext())
                                adapter = OrgInfoDetailTelEmailAdapter(
                                    this@IntentionSurveyDetailFragment,
                                    this@run.toMutableList()
                                )
                            }
                        }
                    }
                    org_email?.run {
                        if (isNotEmpty()){
                            findViewById<ConstraintLayout>(R.id.cl_org_email).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rv_org_email_content).apply {
                                layoutManager = LinearLayoutManager(requireContext())
                                adapter = OrgInfoDetailTelEmailAdapter(
                                    this@IntentionSurveyDetailFragment,
                                    this@run.toMutableList()
                                )
                            }
                        }
                    }
                    // Site contacts become rows of the main adapter, below the header.
                    contact?.run {
                        if (isNotEmpty()){
                            adapter.updateItems(this)
                        }
                    }
                }else{
                    // For an organization that is not approved, only the drug-record and
                    // device-record contact numbers are offered; when both are empty, the message
                    // alone is shown.
                    if (bean.drugRecordContactNumber.isNullOrEmpty() && bean.deviceRecordContactNumber.isNullOrEmpty()){
                        findViewById<TextView>(R.id.tv_empty_content).buildSpannableString {
                            addText("机构暂未回复哦") {
                                color("#333333")
                                size((requireContext().resources.displayMetrics.density * 14).toInt())
                            }
                            addText("\n该机构已入驻，平台正在为您飞速跟进中")
                        }
                        return
                    }
                    findViewById<TextView>(R.id.tv_empty_content).buildSpannableString {
                        addText("机构暂未回复哦") {
                            color("#333333")
                            size((requireContext().resources.displayMetrics.density * 14).toInt())
                        }
                        addText("\n平台正在为您飞速跟进中，并为您找到以下联系方式")
                    }
                    // Shows each non-empty record contact number in its own card.
                    setNoApprovedContactData(bean)
                }
            }
        }
    }
    /**
     * Reused for each mark-read request; bindDetail clears it before adding the single reply id.
     */
    private val readIds = mutableListOf<String>()
    private fun setNoApprovedContactData(bean: IntentionsurveyDetailBean){
        topView.apply {
            findViewById<ConstraintLayout>(R.id.cl_no_approved_contact).visibility = View.VISIBLE
            BackgroundHelper.apply(
                findViewById<ConstraintLayout>(R.id.cl_no_approved_contact),
                Color.WHITE,
                CommonUtils.dpToPx(requireContext(), 8f),
                Color.parseColor("#33999999"),
                CommonUtils.dpToPx(requireContext(), 8f),
                0,
                0
            )
            // A non-empty number is shown as "number（contacts）", without the parenthesised part
            // when contacts is empty. For example, "123" with "X" gives "123（X）". Tapping opens
            // the business-card popup with the number.
            if (!bean.drugRecordContactNumber.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_drug_contacts).apply {
                    text = bean.drugRecordContactNumber+(if (bean.drugRecordContacts.isNullOrEmpty())"" else "（${bean.drugRecordContacts}）")
                    clickWithTrigger {
                        BusinessCardPopUtils.showBusinessCardPopUp(this@IntentionSurveyDetailFragment, bean.drugRecordContactNumber, bean.drugRecordContactNumber)
                    }
                }
            }else{
                // With no drug-record number, both its label and its value are hidden.
                findViewById<TextView>(R.id.tv_drug_contacts_tag).visibility = View.GONE
                findViewById<TextView>(R.id.tv_drug_contacts).visibility = View.GONE
            }
            if (!bean.deviceRecordContactNumber.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_device_contacts).apply {
                    text = bean.deviceRecordContactNumber+(if (bean.deviceRecordContacts.isNullOrEmpty())"" else "（${bean.deviceRecordContacts}）")
                    clickWithTrigger {
                        BusinessCardPopUtils.showBusinessCardPopUp(this@IntentionSurveyDetailFragment, bean.deviceRecordContactNumber, bean.deviceRecordContactNumber)
                    }
                }
            }else{
                // With no device-record number, both its label and its value are hidden.
                findViewById<TextView>(R.id.tv_device_contacts_tag).visibility = View.GONE
                findViewById<TextView>(R.id.tv_device_contacts).visibility = View.GONE
            }
        }

    }
    /**
     * 显示回复详情
     */
    private fun showReplyDetail(list: List<QuestionAndAnswer>) {
        // An empty list leaves the reply-detail area hidden.
        if (list.isEmpty())return
        topView.apply {
            findViewById<ConstraintLayout>(R.id.cl_reply_detail).visibility = View.VISIBLE

            // This local adapter shadows the fragment's field. Its callback copies the text it is
            // given and shows a confirmation.
            val adapter = IntentionSurveyDetailOrgReplyAdapter(list.toMutableList()) { items ->
                copy(requireContext(), items)
                TipsHelper.showTips(requireContext(), "复制成功")
            }
            findViewById<RecyclerView>(R.id.rcv_reply_detail).apply {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = adapter
            }
        }
    }

    /**
     * 显示机构标签
     */
    private fun showOrgTags(org_tags: String?) {
        topView.apply {
            // Clearing first keeps a rebind from stacking duplicate tags.
            findViewById<WrapLayout>(R.id.wl_org_tag).removeAllViews()
            // One tag view is added per non-empty piece. For example, "L · 器械备案" gives two tags,
            // and null gives none.
            org_tags?.split(" · ")?.forEach {
                if (it.length > 0) {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_org_tag, null)
                    view.findViewById<BLTextView>(R.id.tv_tag).text = it
                    findViewById<WrapLayout>(R.id.wl_org_tag).addView(view)
                }
            }
            // Requests a redraw of the wrap layout after its children change.
            findViewById<WrapLayout>(R.id.wl_org_tag).postInvalidate()
        }
    }

    private fun bindOrgReply(bean: VelneRexBean) {
        topView.apply {
            findViewById<TextView>(R.id.tv_org_reply_content).buildSpannableString {
                // Result 1 and result 2 show the result text, each in its own colour. Any other
                // value shows no result text, only the time.
                if (bean.recoveryResult == 1) {
                    addText(bean.recoveryResultText.toString()) {
                        color("#21AE24")
                    }
                } else if (bean.recoveryResult == 2) {
                    addText(bean.recoveryResultText.toString()) {
                        color("#FA4C4C")
                    }
                }
                // The time is always appended in parentheses; a null time prints as "(null)".
                addText(" " + "(${bean.recoveryTimeFormate})")
            }
            // The remark is passed through the same formatPhone call used for emails.
            findViewById<TextView>(R.id.tv_remark_content).text = TextFormatter.formatPhone(bean.remark)

        }
    }


}
