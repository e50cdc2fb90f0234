/*
 * Lists a project's intention-survey records in a paged, pull-to-refresh list with a reply-state
 * filter, and handles opening the survey and sending survey applications to organizations.
 * initData registers the LiveData observers first, wires the filter, edit and apply buttons, the
 * organization picker popup and the adapter, and then requests records, the not-yet-applied
 * organization list and statistics from MyProjectViewModel. Each request's result comes back
 * through an observer that updates the list, the popup or a dialog and posts EventBus refresh
 * events so other screens reload. When projectInfo.intentionStatus is 1, the apply button picks
 * organizations to apply to; otherwise it runs a check and then a confirm step that opens the
 * survey.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsChangeLevelEvent
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.clickDebounced
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import app.file.GsonUtil
import org.greenrobot.eventbus.EventBus
import app.popup.SelectOrgPopWindow
import app.util.ToastUtils
import app.util2.JsonUtils as JsonParserHolder
import app.util2.SharedPrefs

class VoluntaryApplyFragment : BaseLoadFragment<MyProjectViewModel>() {
    /**
     * Must be set before the view is created. When it is null, loadIntentionRecords and
     * loadProjectStatus do nothing, while the !! uses in loadProjectCheck, the popup apply and the
     * open-survey confirm throw.
     */
    var projectId: String? = null
    /**
     * Its intentionStatus chooses the apply button's text and its branch, and it is set to 1
     * locally once opening succeeds. The whole bean is serialized to JSON for the screening-list
     * screen.
     */
    var projectInfo: MyProjectInfoBean? = null
    private lateinit var voluntaryApplyAdapter: VoluntaryApplyAdapter
    /**
     * The filter popup's labels, by index: 0 all, 1 replied, 2 awaiting reply. The onSelect
     * handler maps these indices to the state values sent to the view model.
     */
    private var voluntaryApplyStateList: ArrayList<String> = arrayListOf("全部", "已回复", "待回复")
    /**
     * The record state passed to loadSurveyRecords, where null means no state filter. Selecting
     * "已回复" gives 2 and selecting "待回复" gives 1.
     */
    private var state: Int? = null
    /**
     * The label currently chosen, passed back to the popup so it can show the current choice.
     */
    private var stateFilter: String? = null
    /**
     * Filled only in loadProjectCheck, then passed to the certification branch of the check
     * dialog.
     */
    private var userInfo: UserInfoBean? = null
    private lateinit var popWindow: SelectOrgPopWindow
    /**
     * Holds at most one id: that of the tapped record when it is unread and replied. The
     * initialFilterFlagResult observer reads it to find that row.
     */
    private val orgIds: MutableList<String> = mutableListOf<String>()


    /**
     * 隐私模式
     */
    private var intentionMode = 0
    /**
     * The count of organizations picked in the popup, which may be above 100. The success message
     * uses it after the result arrives.
     */
    private var selectedCount = 0
    /**
     * The latest counts from the view model. It is null until the first emission, and the edit
     * check treats null as 0.
     */
    private var recordsNum: IntentionSurveyRecordsNumBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_voluntary_apply
    override fun initViewModel(): MyProjectViewModel {
        return ViewModelProvider(this).get(MyProjectViewModel::class.java)
    }

    override val targetViewId: Int get() = R.id.cl_voluntary_apply
    /**
     * Reloads the record list with loadMore null, so the list neither scrolls to the top nor shows
     * the loading view. It also runs after an application succeeds.
     */
    override fun loadData() {
        loadIntentionRecords()
    }

    /**
     * The error callback dismisses the loading dialog and shows a toast. Success comes back
     * through the intentionSurveyCheck observer, which dismisses the dialog there. userInfo?.id!!
     * throws if no user is stored in SharedPrefs.
     */
    private fun loadProjectCheck() {
        DialogHelper.showLoading(requireContext())
        userInfo = JsonParserHolder.fromJson(
            SharedPrefs.instance.getStringOrInt("userInfo"),
            UserInfoBean::class.java
        )
        viewModel.checkIntentionSurvey(userInfo?.id!!, projectId!!) {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }
    }

    override fun initData(bundle: Bundle?) {
        // Observers are registered before the loads at the end of this method, so the responses
        // reach the list and the popup.
        observeViewModel()
        initFilterViews()
        initPopWindow()
        // Status 1 means the survey is open, so the button offers to apply; any other value, or
        // null, offers to open the survey.
        requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply).text =
            if (projectInfo?.intentionStatus == 1) {
                "申请意向调研"
            } else {
                "开启意向调研"
            }
        val orgClick: (String) -> Unit = {
            findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", it)
            })
        }
        // Marks the record read only when it is unread and in state 2. The list row is updated
        // later by the initialFilterFlagResult observer, not here.
        val itemClick: (VelneRexBean) -> Unit = {
            orgIds.clear()
            if (it.isRead != true && it.state == 2) {
                orgIds.add(it.id!!)
            }
            if (orgIds.size > 0)
                viewModel.initialFilterFlagRead(orgIds)
            findNavController().navigate(R.id.intentionSurveyDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                putString("BUNDLE_ORG_ID", it.studysiteId)
                // The type key is added only for replied records; other records open the detail
                // screen without it.
                if (it.state == 2) {
                    putInt("BUNDLE_KEY_TYPE", 1)
                }
                putBoolean("BUNDLE_KEY_PEOJECT_ISREAD", true)
            })
        }
        // Must be assigned before the loads below, because the velneRexList observer writes into
        // this adapter.
        voluntaryApplyAdapter = VoluntaryApplyAdapter(mutableListOf(), onStudysiteClick = orgClick, onProjectClick = itemClick)
        requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply).adapter = voluntaryApplyAdapter
        //刷新/加载相关
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_voluntary_apply)
            .also { refresh ->
                refresh.setOnRefreshListener {
                    // Pull-to-refresh also asks other listeners to reload the record counts before
                    // the first page is reloaded.
                    EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                    loadIntentionRecords()
                }
                refresh.setOnLoadMoreListener {
                    loadIntentionRecords(true)

                }
            }
        loadIntentionRecords()
        loadProjectStatus()
        projectId?.let { viewModel.getStatisticsByType(it) }
    }

    /**
     * loadMore decides how the list reloads. false scrolls to the top and shows the loading view,
     * as the filter does; null reloads quietly, as refresh and loadData do; true fetches the next
     * page.
     */
    fun loadIntentionRecords(loadMore: Boolean? = null) {
        if (projectId != null) {
            if (loadMore == false) {
                requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply)
                    .scrollToPosition(0)
                loadingStateView?.showLoading()
            }
            // The third argument is always 1. How paging advances on load-more is left to the view
            // model, which receives loadMore.
            viewModel.loadSurveyRecords(projectId!!, state, 1, loadMore)
        }
    }

    fun loadProjectStatus() {
        // Fetches the organizations not yet applied to, and the noApplyFilterStudysiteList
        // observer loads them into popWindow.
        projectId?.let { viewModel.getNoApplyInitialFilterStudysiteList(it) }
    }

    private fun initFilterViews() {

        //点击筛选
        requireView().findViewById<LinearLayout>(R.id.ll_filter_voluntary_apply)
            .clickDebounced {
                // Example: picking index 1 sets state to 2, the label to "已回复" and reloads with
                // false. Picking index 0 clears state to null.
                StateFilterPopupWindow(context!!, stateFilter, voluntaryApplyStateList, onSelect = {
                    loadingStateView?.showLoading()
                    state = when (it) {
                        1 -> 2
                        2 -> 1
                        else -> null
                    }
                    stateFilter = voluntaryApplyStateList[it]
                    requireView().findViewById<TextView>(R.id.tv_filter_voluntary_apply).text =
                        voluntaryApplyStateList[it]
                    loadIntentionRecords(false)
                }).also { popupWindow ->
                    popupWindow.setOnDismissListener {
                        // Dismissing the popup removes the dim added after it was shown.
                        requireView().findViewById<LinearLayout>(R.id.ll_content_bg_voluntary_apply)
                            .setBackgroundColor(
                                resources.getColor(R.color.transparent)
                            )
                    }
                }.showFillingBelowAnchorWithOffset(
                    it, 0, 0
                )

                // Dims the content behind the popup. This runs after the popup is shown and is
                // undone by the dismiss listener.
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg_voluntary_apply)
                    .setBackgroundColor(
                        Color.parseColor("#33000000")
                    )
            }
        //点击编辑
        requireView().findViewById<BLTextView>(R.id.btv_eidt_voluntary_apply)
            .clickDebounced {
                // Editing is blocked once any records exist. For example, applyNum 0 and signUpNum
                // 3 still shows the notice and returns.
                if ((recordsNum?.applyNum ?: 0) > 0 || (recordsNum?.signUpNum ?: 0) > 0) {
                    DialogHelper.showNotice(
                        requireContext(), "提示",
                        "该项目已产生意向调研记录（包括您申请的和机构报名产生的）。为保障调研有效性，不可再修改调研需求。" +
                                "若您有需要，可新建项目、重新发起调研。",
                        textColor = Color.parseColor("#666666")
                    )
                    return@clickDebounced
                }
                // Editing is also blocked while the survey is open, even when there are no
                // records.
                if (projectInfo?.intentionStatus == 1) {
                    DialogHelper.showNotice(
                        requireContext(), "提示",
                        "该项目意向调研已开启，为保障调研有效性，请先在【项目管理页】点击页面右上角【设置>关闭意向调研】，再修改信息。",
                        textColor = Color.parseColor("#666666")
                    )
                    return@clickDebounced
                }
                //修改意向调研
                findNavController().navigate(R.id.editIntentionSurveyRequirementFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                })
            }

        //点击申请意向
        requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply)
            .clickDebounced {
                // When the survey is open, the button toggles the organization popup. Otherwise it
                // starts the check that may lead to opening the survey.
                if (projectInfo?.intentionStatus == 1) {
                    if (!popWindow.isShowing) {
                        popWindow.showAtLocation(
                            requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply),
                            Gravity.BOTTOM, 0, 0
                        )
                    } else {
                        popWindow.dismiss()
                    }
                } else {
                    loadProjectCheck()
                }

            }


    }

    /**
     * The popup starts empty and is filled by the noApplyFilterStudysiteList observer. It must
     * exist before loadProjectStatus runs, since that observer calls refreshData on it.
     */
    private fun initPopWindow() {
        popWindow = SelectOrgPopWindow(
            context = requireContext(),
            dataList = mutableListOf(),
            onApply = {
                DialogHelper.showLoading(requireContext(), "加载中...")
                selectedCount = it.size
                if (it.size > 100) {
                    // At most 100 organizations are sent. With 130 picked, the first 100 are sent
                    // and selectedCount stays 130, so the success message says only the first 100
                    // were sent.
                    viewModel.applyIntentionSurveyRecord(projectId!!, it.subList(0, 100).toMutableList()) {
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it)
                    }
                } else {
                    viewModel.applyIntentionSurveyRecord(projectId!!, it.toMutableList()) {
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it)
                    }
                }
            },
            onEmptyClick = {
                findNavController().navigate(R.id.preliminaryScreeningListFragment, Bundle().apply {
                    // With no organizations to pick, this opens the preliminary screening list
                    // with the project serialized as JSON and type 1.
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_KEY_PEOJECT_DATA", GsonUtil.getGson().toJson(projectInfo))
                    putInt("BUNDLE_KEY_TYPE", 1)
                })
            })
    }

    fun observeViewModel() {
        viewModel.recordsNum.observe(viewLifecycleOwner) {
            recordsNum = it
        }
        // Posts four refresh events, then updates the tapped row locally so it shows as read
        // without reloading the list.
        viewModel.initialFilterFlagResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshToolCountEvent())
            if (orgIds.size > 0) {
                // Searches the adapter for orgIds[0]. If the id appears more than once, the last
                // match wins, and -1 means no match, so nothing is changed.
                var index: Int = -1
                voluntaryApplyAdapter?.getItems()?.forEachIndexed { index1, velneRexBean ->
                    if (velneRexBean.id == orgIds[0]) {
                        index = index1
                    }
                }
                if (index > -1) {
                    voluntaryApplyAdapter.getItems()?.get(index)?.isRead = true
                    voluntaryApplyAdapter?.notifyItemChanged(index)
                }
            }
        }
        viewModel.noApplyFilterStudysiteList.observe(viewLifecycleOwner) {
            // A null list is ignored, which leaves the popup's earlier data in place.
            it?.let { it1 -> popWindow.refreshData(it1.toMutableList()) }
        }
        viewModel.velneRexList.observe(viewLifecycleOwner) {
            // Results are appended when isLoadMore is true and replace the list otherwise.
            voluntaryApplyAdapter.setSource(it.items.toMutableList(), it.isLoadMore == true)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_voluntary_apply)
                .also { refresh ->
                    refresh.finishRefresh()
                    refresh.finishLoadMore()
                    // A short page ends paging. With a pageSize of 10 and 7 items returned,
                    // load-more is turned off.
                    refresh.setNoMoreData(it.items.size < viewModel.pageSize)
                }
            loadingStateView?.showContent()
        }
        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            //验证通过
            if (it.projectPerfection == 100 && it.intentionalPerfection == 100 && it.certifiedCompanyIdentityState == 2) {
                // The privacy choice starts on true when intentionStatus is 0, and otherwise
                // follows whether privacyLevel is 2. The boolean returned by onSure becomes
                // intentionMode 2 when true and 1 when false.
                DialogHelper.showConfirm(
                    context = requireContext(),
                    title = "确定开启意向调研吗？",
                    content = "开启后，您可以添加初筛机构，向机构批量发送意向调研申请",
                    yesText = "确定",
                    showMode = true,
                    privacyLevel = if (projectInfo?.intentionStatus == 0) true else projectInfo?.privacyLevel == 2,
                    desSpanble = "(项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)",
                    disSpanble = "(仅有您主动申请的机构可查看项目)",
                    onSure = {
                        DialogHelper.showLoading(requireContext())
                        intentionMode = if (it) 2 else 1
                        viewModel.openIntentionSurvey(projectId!!, intentionMode) {
                            DialogHelper.dismiss()
                            ToastUtils.showToast(it)
                        }
                    }
                )
            } else {
                showIntentionCheckDialog(it, userInfo)
            }

        }
        // Setting intentionStatus to 1 and changing the button text means the next tap on the
        // button opens the organization popup instead of running the check again. The event
        // carries the intentionMode chosen in the confirm dialog.
        viewModel.openSurveyResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.showToast("意向调研开启成功")
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsChangeLevelEvent(intentionMode))
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            projectInfo?.intentionStatus = 1
            requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply).text = "申请意向调研"
        }
        // Reloads the records and the popup's organization list, then opens the result page with a
        // message built from selectedCount.
        viewModel.applyRecordResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            //刷新机构状态
            loadData()
            //刷新机构列表
            loadProjectStatus()
            //跳转成功页
            val content = if (selectedCount > 100) {
                "您选择的机构过多，已为您向前100家机构发送意向调研申请，您可在【意向调研记录】中查看具体记录，实时关注机构回复情况"
            } else {
                "您已成功向${selectedCount}家机构发送意向调研申请，您可在【意向调研记录】中查看具体记录，并实时关注机构回复情况"
            }
            findNavController().navigate(R.id.applyIntentionSurveyResultFragment, Bundle().apply {
                putString("BUNDLE_KEY_TITLE", "申请意向调研")
                putString("BUNDLE_KEY_CONTENT", content)
            })

        }
    }

    /**
     * The two edit actions only show a notice when intentionalRecordCount is not 0. For
     * certification, states 1 and 2 open the user's own info page and any other state opens the
     * certificate screen at tab index 1. Nothing happens when user is null.
     */
    fun showIntentionCheckDialog(intentionSurveyCheckBean: IntentionSurveyCheckBean, user: UserInfoBean?) {
        DialogHelper.showSurveyProgress(
            context = requireContext(),
            projectProcess = intentionSurveyCheckBean.projectPerfection,
            demandProcess = intentionSurveyCheckBean.intentionalPerfection,
            certificateStatus = intentionSurveyCheckBean.certifiedCompanyIdentityState,
            onEditBasic = {
                if (intentionSurveyCheckBean.intentionalRecordCount != 0) {
                    DialogHelper.showNotice(
                        requireContext(), "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        textColor = Color.parseColor("#666666")
                    )
                } else {
                    findNavController().navigate(R.id.editProjectInformationFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    })
                }
            },
            onEditDemand = {
                if (intentionSurveyCheckBean.intentionalRecordCount != 0) {
                    DialogHelper.showNotice(
                        requireContext(), "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        textColor = Color.parseColor("#666666")
                    )
                } else {
                    findNavController().navigate(
                        R.id.editIntentionSurveyRequirementFragment,
                        Bundle().apply {
                            putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        })
                }
            },
            onCertification = {
                user?.let {
                    if (intentionSurveyCheckBean.certifiedCompanyIdentityState != 2 && intentionSurveyCheckBean.certifiedCompanyIdentityState != 1) {
                        findNavController().navigate(R.id.certificateHomeFragment, Bundle().apply {
                            putInt("BUNDLE_KEY_TAB_INDEX", 1)
                        })
                    } else {
                        findNavController().navigate(R.id.selfInfoFragment, Bundle().apply {
                            putString("BUNDLE_KEY_USER_AVATAR", it.avatar)
                            putString("BUNDLE_KEY_USER_NAME", it.nickName)
                            putString("BUNDLE_KEY_USER_ID", it.id)
                            putString("BUNDLE_KEY_USER_IP", it.ipRegion)
                            putString("BUNDLE_KEY_USER_OCCUPATION_TEXT", it.occupationLabelText)
                            putString("BUNDLE_KEY_USER_OCCUPATION_VALUE", it.occupationLabelValue)
                            putBoolean("isCertification", it.isCertificated)
                        })
                    }
                }
            }
        )
    }
}
