/*
 * Shows one project's intention survey to an organisation and lets the user answer it as
 * interested or not interested. initData wires LiveData observers and click handlers, then asks
 * VelneRexViewModel for the reply detail, and each detail that arrives rebuilds the tab pages and
 * header. Answering is a two-step round trip: a choice button loads reply and examine info, whose
 * observer opens ReplyAndRegistrationDialogFragment, and the dialog's callbacks submit the reply
 * or edit common phrases through the same view model. EventBus events coming back from the contact
 * editor re-open the dialog, and a submitted reply posts refresh events and reloads the detail.
 */
package com.sollanix.application.ui.tools.org.project

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.createTabView
import app.binding.updateTabStyle
import app.file.DialogHelper
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.FieldAlias
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshVelneRexDetailContactEvent
import com.sollanix.application.bean.event.RefreshVelneRexEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.person.project.ProjectManagerProjectInformationFragment
import com.sollanix.application.view.dialog.ReplyAndRegistrationDialogFragment
import com.sollanix.lylib.common.setOnThrottleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntentionSurveyHandleFragment :
    BaseLoadFragment<VelneRexViewModel>() {

    override fun initViewModel(): VelneRexViewModel =
        ViewModelProvider(this)[VelneRexViewModel::class.java]

    override fun getLayoutId(): Int = R.layout.fragment_intetion_survey_handle

    override val targetViewId: Int? get() {
        return R.id.cl
    }

    @field:FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    private var projectId: String? = null

    @field:FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    /**
     * These four references are replaced by setupTabs on every detail load, so they always point
     * at the pages held by the current adapter.
     */
    private var tabAdapter: TabFragmentAdapter? = null
    private var replyDetailFragment: ProjectOrReplyDetailFragment? = null
    private var projectInfoFragment: ProjectManagerProjectInformationFragment? = null
    private var requirementFragment: IntentionSurveyRequirementFragment? = null

    /**
     * Mutated by setupTabs: the reply-detail title is added at index 0 only while that page
     * exists, so titles stay aligned with adapter positions for createTabView.
     */
    private val tabTitles = mutableListOf("项目信息", "意向调研")
    private var projectInfo: MyProjectInfoBean? = null
    /**
     * Kept so later callbacks and events can re-show the same dialog instance instead of building
     * a new one.
     */
    private var replyDialog: ReplyAndRegistrationDialogFragment? = null
    private var replyExamineInfo: ReplyAndExamineInfoBean? = null
    /**
     * Set only by refresh before its reload, so the next replyAndExamineInfo emission updates the
     * open dialog's contacts rather than opening a fresh dialog.
     */
    private var awaitingContact = false
    /**
     * Read again when the dialog is built, when a reply is submitted and when a phrase is added,
     * so it must be set before loading the examine info.
     */
    private var intentionType: Int = 1 // 1: 有意向，2: 无意向

    /**
     * Must run after the view exists, since every lookup goes through requireView.
     */
    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tv_consult).setOnThrottleClick {
            // Until a detail has been loaded there is no creator to chat with, so the click does
            // nothing.
            val bean = projectInfo ?: return@setOnThrottleClick
            findNavController().navigate(
                R.id.chatFragment,
                Bundle().apply { putString("BUNDLE_KEY_CHAT_ID", bean.creatorId) })
        }
        // Both choice buttons only record the type and fetch examine info; the dialog itself opens
        // from the replyAndExamineInfo observer, and the trailing callback just closes the loading
        // dialog and toasts what it receives.
        requireView().findViewById<BLLinearLayout>(R.id.bcl_has_not).setOnThrottleClick {
            intentionType = 2
            DialogHelper.showLoading(requireContext())
            viewModel.loadReplyAndExamineInfo(projectId!!, orgId!!, intentionType) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
        requireView().findViewById<BLLinearLayout>(R.id.bcl_has).setOnThrottleClick {
            intentionType = 1
            DialogHelper.showLoading(requireContext())
            viewModel.loadReplyAndExamineInfo(projectId!!, orgId!!, intentionType) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
    }

    /**
     * Called from the detail observer with non-null project fields, so it runs once per successful
     * load.
     */
    fun updateHeader(name: String, schemeNumber: String, intentionStatus: Int) {
        requireView().findViewById<TextView>(R.id.tv_name).text =
            (if (projectInfo?.isCompetitiveBidding == true) "【竞标项目】" else "") + name
        requireView().findViewById<TextView>(R.id.tv_num).text = schemeNumber
        // 0: 待开展，1: 已开启，3: 已关闭
        when (intentionStatus) {
            // Each known status sets its own label, text colour and 4dp rounded background; any
            // other value leaves the badge as it was.
            3 -> {
                requireView().findViewById<BLTextView>(R.id.btv_state).run {
                    text = "意向调研已关闭"
                    setTextColor(Color.parseColor("#B3B3B3"))
                    background = DrawableCreator.Builder()
                        .setCornersRadius(CommonUtils.dpToPx(requireContext(), 4f))
                        .setSolidColor(Color.parseColor("#4DCCCCCC"))
                        .build()
                }
            }

            1 -> {
                requireView().findViewById<BLTextView>(R.id.btv_state).run {
                    text = "意向调研已开启"
                    setTextColor(Color.parseColor("#21AE24"))
                    background = DrawableCreator.Builder()
                        .setCornersRadius(CommonUtils.dpToPx(requireContext(), 4f))
                        .setSolidColor(Color.parseColor("#1A21AE24"))
                        .build()
                }
            }

            0 -> {
                requireView().findViewById<BLTextView>(R.id.btv_state).run {
                    text = "待开展"
                    setTextColor(Color.parseColor("#FF9C00"))
                    background = DrawableCreator.Builder()
                        .setCornersRadius(CommonUtils.dpToPx(requireContext(), 4f))
                        .setSolidColor(Color.parseColor("#1AFF9C00"))
                        .build()
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // Hidden before anything loads, so it never shows.
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        observeViewModel()
        bindClickListeners()
        reloadDetail()
    }

    private fun observeViewModel() {
        // A null detail switches the base loading view to its error state; any other detail
        // rebuilds all tabs before the pages are filled, because the page references are only
        // valid after setupTabs.
        viewModel.replyDetail.observe(viewLifecycleOwner) { projectDetail ->
            if (projectDetail == null) {
                loadingStateView?.showError()

            } else {
                // A reply counts as present only when its result text is non-empty, so a reply
                // object with blank text still shows the unanswered layout and keeps the bottom
                // bar.
                val hasReply = !projectDetail.intentionSurveyRecordReply?.recoveryResultText.isNullOrEmpty()
                setupTabs(hasReply)
                if(projectDetail.intentionSurveyRecordReply!=null && hasReply){
                    requireView().findViewById<TextView>(R.id.tv_title).text="意向调研处理详情"
                    requireView().findViewById<BLConstraintLayout>(R.id.bll_bottom).visibility=View.GONE
                    replyDetailFragment?.setProjectDetail(projectDetail)
                }else{
                    requireView().findViewById<TextView>(R.id.tv_title).text="意向调研处理"
                }
                // projectInfo is updated even when project is null, which turns the consult click
                // into a no-op.
                projectInfo = projectDetail.project
                projectDetail.project?.let {
                    updateHeader(it.name!!, it.schemeNumber!!, it.intentionStatus!!)
                    projectInfoFragment!!.setProjectInfo(it)
                    requirementFragment!!.setProjectInfo(it)
                }
                requirementFragment!!.setQuestionnaire(projectDetail.intentionSurveyQuestionnaire)// 始终同步一份
                loadingStateView?.showSuccess()
            }
        }

        // Whatever the outcome, the loader is closed, listeners are told to refresh, and the
        // detail is reloaded so the answered layout and reply tab appear.
        viewModel.replySubmitResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshVelneRexEvent())
            if (it.success == true) ToastUtils.showToast("操作成功") else ToastUtils.showToast("该调研申请已处理，无需重复回复")
            reloadDetail()
        }

        // One observer serves two flows: after a refresh event it feeds contacts into the already
        // open dialog, otherwise it stores the info and builds a new dialog.
        viewModel.replyAndExamineInfo.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (awaitingContact) {
                awaitingContact = false
                replyDialog?.setContacts(it.studysiteContracts)
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor(Color.parseColor("#33000000"))
                replyDialog?.showAtLocation(this)
            } else {
                replyExamineInfo = it
                showReplyDialog()
            }
        }

        // Both phrase observers pass the returned list to the open dialog; if no dialog exists the
        // result is dropped.
        viewModel.addPhraseResult.observe(viewLifecycleOwner) { list ->
            DialogHelper.dismiss()
            replyDialog?.addCommonPhrase(list)
        }

        viewModel.deletePhraseResult.observe(viewLifecycleOwner) { list ->
            DialogHelper.dismiss()
            replyDialog?.removeCommonPhrase(list)
        }
    }

    private fun setupTabs(showReplyTab: Boolean) {
        // Removing first means repeated loads never stack duplicate reply titles; e.g. with a
        // reply the titles become three entries and the adapter gets three pages in the same
        // order.
        tabTitles.remove("回复详情")
        if (showReplyTab) {
            tabTitles.add(0, "回复详情")
            // Without a reply this stays at the previous instance, but it is not added to the
            // adapter, so it is never shown.
            replyDetailFragment = ProjectOrReplyDetailFragment(true)
        }
        projectInfoFragment = ProjectManagerProjectInformationFragment(projectId!!)
        requirementFragment = IntentionSurveyRequirementFragment(projectId,requireView().findViewById<LinearLayout>(R.id.ll_content_bg))

        tabAdapter = TabFragmentAdapter(childFragmentManager, lifecycle).apply {
            if (showReplyTab) addFragment(replyDetailFragment!!)
            addFragment(projectInfoFragment!!)
            addFragment(requirementFragment!!)
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = tabAdapter
        // Keeping every page alive means the project and questionnaire setters called right after
        // setupTabs reach fragments that are not discarded when the user swipes away.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit =
            tabAdapter!!.itemCount

        requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabStyle(
                        tab,
                        true,
                        14f,
                        12f,
                        isSemiBold = true,
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabStyle(tab, false, 14f, 12f)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        // Passing false as autoRefresh means tabs are not rebuilt when adapter data changes; each
        // load instead creates a new adapter and mediator.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
            false
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The custom view takes its text from tabTitles by position, so the list order must match
        // the adapter order.
        tab.customView = (requireContext()).createTabView(position, tabTitles)
        // Position 0 starts out styled as selected because ViewPager2 opens on its first page.
        updateTabStyle(
            tab,
            position == 0,
            14f,
            12f,
            isSemiBold = true,
        )
    }

    /**
     * Quietly does nothing while either id is missing, so no request is made without both.
     */
    private fun reloadDetail() {
        val pId = projectId ?: return
        val oId = orgId ?: return
        viewModel.loadIntentionSurveyReply(pId, oId)
    }

    private fun showReplyDialog() {
        // The label follows intentionType: 1 is interested, anything else not interested.
        val handleTypeText = if (intentionType == 1) "有意向" else "无意向"
        replyDialog = ReplyAndRegistrationDialogFragment(
            this, handleTypeText, replyExamineInfo,
            1,
            { // 跳转机构联系人编辑页
                // The contact editor is opened with the organisation id and type 2; coming back,
                // the editor's RefreshVelneRexDetailContactEvent is handled by refresh.
                findNavController().navigate(R.id.editOrgContactsFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId!!)
                    putInt("BUNDLE_KEY_TYPE", 2)
                })
            },
            { list, contactsBean, remark ->
                DialogHelper.showLoading(requireContext(), "操作中...")
                // Missing contact fields are sent as empty strings; success arrives through
                // replySubmitResult, while this callback only closes the loader and toasts.
                viewModel.replyIntentionSurvey(
                    projectId!!, orgId!!, intentionType,
                    remark,
                    list,
                    contactsBean.name ?: "",
                    contactsBean.phoneNumber ?: "",
                    contactsBean.email ?: "",
                    contactsBean.jobTitle ?: ""
                ) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            },
            {
                // Clears the dim overlay that is set before every showAtLocation call.
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor(resources.getColor(R.color.transparent))
            },
            { phrase ->
                DialogHelper.showLoading(requireContext())
                viewModel.addCommonPhrase(phrase, intentionType) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            },
            { phrase ->
                DialogHelper.showLoading(requireContext())
                viewModel.deleteCommonPhrase(phrase) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            }
        )
        // The content area is dimmed before the dialog appears; the clearing callback above undoes
        // this.
        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
            .setBackgroundColor(Color.parseColor("#33000000"))
        replyDialog?.showAtLocation(this)
    }

    /**
     * The base class's reload hook takes the same path as the first load.
     */
    override fun loadData() {
        reloadDetail()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach and unregistered in onDetach, so contact events are received for
        // as long as the fragment stays attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshVelneRexDetailContactEvent) {
        // An id of "-1" re-shows the existing dialog without a reload; any other contact reloads
        // examine info with type 0 and lets the observer refresh the dialog's contacts.
        if (event.contact.id == "-1") {
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg).setBackgroundColor(
                Color.parseColor(
                    "#33000000"
                )
            ); replyDialog?.showAtLocation(this)
        } else {
            // The trailing callback resets the flag itself, then adds the event's contact and
            // re-shows the dialog, so the dialog reappears in both the observer path and the
            // callback path.
            awaitingContact = true
            DialogHelper.showLoading(requireContext())
            viewModel.loadReplyAndExamineInfo(
                projectId!!,
                orgId!!,
                0
            ) { DialogHelper.dismiss(); awaitingContact = false; replyDialog?.addContact(event.contact); requireView().findViewById<LinearLayout>(R.id.ll_content_bg).setBackgroundColor(
                Color.parseColor(
                    "#33000000"
                )
            ); replyDialog?.showAtLocation(this) }
        }
    }
}
