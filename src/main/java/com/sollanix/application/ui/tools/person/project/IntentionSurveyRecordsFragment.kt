/*
 * Shows one project's intention-survey records in two tabs: applications the user sent to
 * organisations, and organisations that signed up themselves. initData parses the passed project
 * JSON, builds both lists, the filter and action buttons and the popups, subscribes to the view
 * model, and only then creates the tabs and picks the starting one. Every tab change goes through
 * showTab, which swaps the visible pane and calls reloadList; reloadList reads the selected tab to
 * choose the filter state and list type. Counts arrive through the recordsNum observer, which
 * updates titles, badges and both header sections. Each successful action posts EventBus refresh
 * events, some of which this fragment also receives between onAttach and onDetach.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.createTabView
import app.binding.updateTabStyle
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsChangeLevelEvent
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsChangeTabEvent
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsEvent
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshOrgRegistrationEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.setClickSpan
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import app.file.GsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.PrivacyLevelPopup
import app.popup.SelectOrgPopWindow
import app.span.buildSpannable
import app.util.ToastUtils
import app.util2.FieldAlias
import app.util2.JsonUtils
import app.util2.SharedPrefs
import app.popup2.BasePopupWindow as BasePopWindow

/**
 * The fragment keeps recordsNum, projectInfo and the two id lists as shared state between the
 * click handlers and the LiveData observers, so an observer can act on a row that a handler chose
 * earlier.
 */
class IntentionSurveyRecordsFragment : BaseLoadFragment<MyProjectViewModel>() {

    /**
     * The trailing space lets the observer append a count directly, giving a title such as "我申请的
     * 3"; the list's size also drives how many tabs initData creates.
     */
    private val tabTitles = listOf("我申请的 ", "机构报名 ")

    /**
     * Every load and action needs this id: reloadList and loadRecordsNum return early when it is
     * null, and the handlers that use projectId!! throw instead.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    internal var projectId: String? = null

    /**
     * A JSON form of the project, parsed once in initData into projectInfo.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_DATA")
    private var projectData: String? = null

    /**
     * Start tab: 0 shows the first pane at once, 1 selects the second tab so its listener shows
     * it, and -1 leaves the choice to updateTabSelection once the first counts arrive.
     */
    @FieldAlias("BUNDLE_KEY_TAB_INDEX")
    private var tabIndex: Int? = 0

    /**
     * Latest counts from the view model; it stays null until the first response, and the edit,
     * audit and tab-choice logic treats null as "no records yet".
     */
    private var recordsNum: IntentionSurveyRecordsNumBean? = null

    /**
     * Local copy of the project that is changed in place when the survey is opened
     * (intentionStatus) or the privacy level changes, so the buttons react without a reload.
     */
    private var projectInfo: MyProjectInfoBean? = null

    /**
     * Rebuilt whenever the level changes, so the popup always opens with the current level
     * preselected.
     */
    private var privacyPopWindow: BasePopWindow? = null

    private lateinit var voluntaryApplyAdapter: VoluntaryApplyAdapter

    /**
     * Filter sent when tab 0 is selected; null means no state filter.
     */
    internal var applyFilterState: Int? = null

    internal var applyFilterOptions: ArrayList<String> = arrayListOf("全部", "已回复", "待回复")

    internal var applyFilterValue: String = "全部"

    /**
     * Holds at most one id, the application row last opened while unread; the
     * initialFilterFlagResult observer uses it to mark that row read.
     */
    private val selectedApplyIds = mutableListOf<String>()

    private var userInfo: UserInfoBean? = null
    private lateinit var popWindow: SelectOrgPopWindow

    /**
     * The number of organisations chosen before the 100 cap, used to pick the result message.
     */
    private var selectedCount: Int = 0

    private var orgRegistrationAdapter: OrgRegistrationAdapter? = null

    /**
     * Filter sent when tab 1 is selected; null means no state filter.
     */
    internal var signUpFilterState: Int? = null

    /**
     * Makes the tabIndex == -1 auto-selection run only on the first counts response, so later
     * refreshes don't move the user's tab.
     */
    private var isInitialLoad = true

    /**
     * Level chosen in the open-survey confirm dialog, reported in the change-level event once
     * opening succeeds.
     */
    internal var intentionLevel = 1

    /**
     * Makes the candidate-organisation list for the selection popup load only the first time tab 0
     * is shown.
     */
    private var needsInitialRefresh = true

    internal var orgFilterOptions: ArrayList<String> = arrayListOf("全部", "已审核", "待审核")

    internal var orgFilterValue: String = "全部"

    /**
     * Holds at most one id, the sign-up row last opened while unread, for the same read-marking as
     * selectedApplyIds.
     */
    private val unreadOrgIds = mutableListOf<String>()

    /**
     * Last level sent to setPrivacyLevel, posted in the change-level event when the request
     * succeeds.
     */
    private var privacyLevel = 1

    private var openIcon: Drawable? = null
    private var hideIcon: Drawable? = null

    /**
     * reload is false for a fresh first page (both lists scroll to the top and the loading view
     * shows), null from pull-to-refresh and true from load-more, and is forwarded unchanged. Tab 0
     * sends applyFilterState with list type 1, tab 1 sends signUpFilterState with type 2; for
     * example tab 1 with signUpFilterState 1 calls loadSurveyRecords(id, 1, 2, reload).
     */
    internal fun reloadList(reload: Boolean? = null) {
        val id = projectId ?: return
        if (reload == false) {
            requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply).scrollToPosition(0)
            requireView().findViewById<RecyclerView>(R.id.rcv_org_registration).scrollToPosition(0)
            loadingStateView?.showLoading()
        }
        viewModel.loadSurveyRecords(
            id,
            if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) applyFilterState else signUpFilterState,
            if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) 1 else 2,
            reload
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_intention_survey_records
    }

    /**
     * The answer arrives through the recordsNum observer, which updates titles, badges and both
     * sections.
     */
    private fun loadRecordsNum() {
        viewModel.getStatisticsByType(projectId ?: return)
    }

    /**
     * Lists, buttons and observers are set up before the tabs exist. The tab listener is attached
     * only after the tabs are added, so adding them fires no selection, and tab 0's selected style
     * has to be applied by hand.
     */
    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "意向调研记录"
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        // Gson returns null for a null string, so projectInfo stays null when no project data was
        // passed, and every later use is null-safe.
        projectInfo =
            GsonUtil.getGson().fromJson<MyProjectInfoBean>(projectData, object : TypeToken<MyProjectInfoBean>() {}.type)
        initVoluntaryApplyList()
        initOrgRegistrationList()
        initFilterAndActions()
        observeViewModel()
        // Each tab gets a custom view from createTabView; the observer later finds the title and
        // badge views inside it by id.
        tabTitles.forEachIndexed { index, _ ->
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(index)?.customView = createTabView(
                requireView().findViewById<TabLayout>(R.id.tabLayout).context,
                index,
                tabTitles
            )
            updateTabStyle(
                tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index),
                isSelected = false,
                selectedTextSize = 14f,
                unselectedTextSize = 12f
            )
        }
        // The listener isn't attached yet, so the default first tab needs its bold selected style
        // set directly.
        updateTabStyle(
            tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0),
            isSelected = true,
            selectedTextSize = 14f,
            unselectedTextSize = 12f,
            isBold = true
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(
                    tab = tab,
                    isSelected = true,
                    selectedTextSize = 14f,
                    unselectedTextSize = 12f,
                    isBold = true
                )
                // The selected position drives which pane shows and which list type reloadList
                // requests.
                showTab(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(
                    tab = tab,
                    isSelected = false,
                    selectedTextSize = 14f,
                    unselectedTextSize = 12f
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Selecting tab 1 fires the listener, which calls showTab(1). tabIndex -1 falls through
        // here and is handled in the recordsNum observer.
        when (tabIndex) {
            0 -> showTab(0)

            1 -> requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.select()
        }
        // Counts load apart from the list, so the titles, badges and sections fill in when they
        // arrive.
        loadRecordsNum()
    }

    /**
     * The result reaches the noApplyFilterStudysiteList observer, which refills the organisation
     * selection popup.
     */
    private fun reloadOrgRegistrations() {
        viewModel.getNoApplyInitialFilterStudysiteList(
            projectId ?: return
        )
    }

    /**
     * Picks the start tab from counts: no applications but some sign-ups selects tab 1, otherwise
     * tab 0. For example applyNum 0 and signUpNum 3 selects tab 1.
     */
    private fun updateTabSelection() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout) ?: return
        val numBean = recordsNum ?: return
        if (numBean.applyNum == 0 && numBean.signUpNum > 0) {
            // Selecting a different tab fires onTabSelected, which calls showTab.
            tabLayout.getTabAt(1)?.select()
        } else if (tabLayout.selectedTabPosition != 0) {
            tabLayout.getTabAt(0)?.select()
        } else {
            // Tab 0 is already selected, and select() on it would only reach the empty
            // onTabReselected, so the pane is shown and loaded directly.
            showTab(0)
        }
    }

    override val targetViewId get() = R.id.cl

    override fun loadData() {
        // A full first-page load with scroll-to-top and the loading view.
        reloadList(false)
    }

    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this).get(MyProjectViewModel::class.java)


    /**
     * privacyLevel 1 counts as hidden, and any other value, including a null project, as public;
     * the icon is drawn above the text.
     */
    private fun updatePrivacyButton() {
        val isHidden = projectInfo?.privacyLevel == 1
        val text = if (isHidden) "已隐藏" else "已公开"
        val drawable = if (isHidden) hideIcon else openIcon
        requireView().findViewById<BLTextView>(R.id.btv_open_org_registration)?.text = text
        requireView().findViewById<BLTextView>(R.id.btv_open_org_registration)
            ?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    /**
     * Driven by the change-level event. It updates the local project, the button and the popup's
     * preselection, then, when counts show no sign-ups, rewrites the sign-up list's empty text the
     * same way updateOrgRegistrationSection does.
     */
    private fun onPrivacyLevelChanged(level: Int) {
        projectInfo?.privacyLevel = level
        updatePrivacyButton()
        initPrivacyPopWindow()

        val numBean = recordsNum
        if (numBean != null && numBean.signUpNum == 0) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_top_org_registration)?.visibility = View.GONE
            requireView().findViewById<BLLinearLayout>(R.id.bll_bottom_org_registration)?.visibility = View.GONE
            projectInfo?.let { info ->
                when {
                    info.privacyLevel == 1 -> {
                        // The last sentence, 立即公开项目，向更多机构推荐您的项目, has 18 characters, so length-18
                        // to length-12 spans exactly its first six characters, 立即公开项目.
                        val privacySpannable = SpannableStringBuilder("项目隐藏中，机构暂不可报名\n\n立即公开项目，向更多机构推荐您的项目")
                        privacySpannable.setClickSpan(
                            privacySpannable.length - 18,
                            privacySpannable.length - 12,
                            "#E0701B",
                            "#E0701B"
                        ) { }
                        orgRegistrationAdapter?.setEmptyText(privacySpannable)
                    }

                    else -> {
                        orgRegistrationAdapter?.setEmptyText(SpannableStringBuilder("项目已公开，正为您精准推荐\n\n请耐心等待或主动向机构申请意向调研"))
                    }
                }
            }
        }
    }

    /**
     * pos 1 shows the sign-up pane and any other value shows the application pane. Both paths end
     * with a fresh first-page load for the now-selected tab.
     */
    private fun showTab(pos: Int) {
        if (pos == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.voluntary_apply).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.org_registration).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.voluntary_apply).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.org_registration).visibility = View.GONE
            // The candidate organisations are needed only by the apply popup opened from tab 0, so
            // they are fetched the first time that pane appears.
            if (needsInitialRefresh) {
                needsInitialRefresh = false
                reloadOrgRegistrations()
            }
        }
        reloadList(false)
    }

    /**
     * Reads the stored user fresh each time. Both the user id and projectId must be present, or
     * the !! throws before any request. The result goes to the intentionSurveyCheck observer,
     * which dismisses the loading dialog.
     */
    private fun loadIntentionSurveyCheck() {
        DialogHelper.showLoading(requireContext())
        userInfo = JsonUtils.fromJson(
            SharedPrefs.instance
                .getString("userInfo"),
            UserInfoBean::class.java
        )
        viewModel.checkIntentionSurvey(
            userInfo?.id!!,
            projectId!!
        ) {}
    }

    /**
     * Remembers the row's id only when it isn't read yet, then navigates and asks the server to
     * mark it read. type 0 is passed for viewing and 1 for auditing; when initialFilterFlagResult
     * fires, the matching row is flagged read locally.
     */
    private fun navigateToOrgAudit(
        bean: VelneRexBean,
        projectId: String?,
        orgId: String?,
        type: Int
    ) {
        unreadOrgIds.clear()
        if (bean.isRead != true) {
            bean.id?.let { unreadOrgIds.add(it) }
        }
        findNavController().navigate(R.id.orgRegistrationAduitFragment, Bundle().apply {
            putString("BUNDLE_KEY_PEOJECT_ID", projectId)
            putString("BUNDLE_ORG_ID", orgId)
            putInt("BUNDLE_KEY_TYPE", type)
            putBoolean("BUNDLE_KEY_PEOJECT_ISREAD", true)
        })
        // Only an unread row triggers a mark-read request; already-read rows navigate without one.
        if (unreadOrgIds.size > 0) {
            viewModel.initialFilterFlagRead(unreadOrgIds)
        }
    }

    private fun initFilterAndActions() {

        // 我申请的筛选
        requireView().findViewById<LinearLayout>(R.id.ll_filter_voluntary_apply).singleClick {
            // "全部" clears the filter (null), "已回复" maps to state 2 and "待回复" to state 1. Any change
            // reloads the current tab from its first page.
            val filterPopupWindow =
                StateFilterPopupWindow(
                    requireContext(),
                    applyFilterValue,
                    applyFilterOptions,
                    onSelect = VoluntaryApplyFilterSelected(this@IntentionSurveyRecordsFragment))
            filterPopupWindow.setOnDismissListener {
                // Dismissing the popup removes the dim overlay set below.
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg_voluntary_apply).setBackgroundColor(resources.getColor(R.color.transparent))
            }
            filterPopupWindow.showFillingBelowAnchorWithOffset(
                it, 0, 0
            )
            // Dims the list behind the popup with translucent black while it is open.
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg_voluntary_apply).setBackgroundColor(Color.parseColor("#33000000"))
        }

        // 编辑调研需求
        requireView().findViewById<BLTextView>(R.id.btv_eidt_voluntary_apply).singleClick {
            // Editing is refused once any record exists in either tab, then while the survey is
            // open. Only with zero records and a closed survey does it navigate to the editor;
            // null counts count as zero.
            if ((recordsNum?.applyNum ?: 0) > 0 || (recordsNum?.signUpNum ?: 0) > 0) {
                DialogHelper.showAlert(
                    requireContext(),
                    "提示",
                    "该项目已产生意向调研记录（包括您申请的和机构报名产生的）。为保障调研有效性，不可再修改调研需求。若您有需要，可新建项目、重新发起调研。",
                    contentColor = Color.parseColor("#666666")
                )
            } else if (projectInfo?.intentionStatus == 1) {
                DialogHelper.showAlert(
                    requireContext(),
                    "提示",
                    "该项目意向调研已开启，为保障调研有效性，请先在【项目管理页】点击页面右上角【设置>关闭意向调研】，再修改信息。",
                    contentColor = Color.parseColor("#666666")
                )
            } else {
                findNavController().navigate(R.id.editIntentionSurveyRequirementFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                })
            }
        }

        // 申请/开启意向调研
        requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply).singleClick {
            // Once the survey is open, this button toggles the organisation selection popup.
            // Before that, it runs the precondition check that leads to the open-survey dialog.
            if (projectInfo?.intentionStatus == 1) {
                if (!popWindow.isShowing) {
                    popWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
                } else {
                    popWindow.dismiss()
                }
            } else {
                loadIntentionSurveyCheck()
            }
        }

        // 机构报名筛选
        requireView().findViewById<LinearLayout>(R.id.ll_filter_org_registration).singleClick {

            // "全部" clears the filter (null), "已审核" maps to state 2 and "待审核" to state 1.
            val filterPopupWindow =
                StateFilterPopupWindow(
                    requireContext(),
                    orgFilterValue,
                    orgFilterOptions,
                    onSelect = OrgRegistrationFilterSelected(this@IntentionSurveyRecordsFragment))
            filterPopupWindow.setOnDismissListener {
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg_org_registration).setBackgroundColor(resources.getColor(R.color.transparent))
            }
            filterPopupWindow.showFillingBelowAnchorWithOffset(
                it, 0, 0
            )
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg_org_registration).setBackgroundColor(Color.parseColor("#33000000"))

        }

        // 隐藏/公开项目按钮
        requireView().findViewById<BLTextView>(R.id.btv_open_org_registration).singleClick { view ->
            privacyPopWindow?.let {
                if (!it.isShowing) {
                    it.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                } else {
                    it.dismiss()
                }
            }
        }

        // 审核机构报名
        requireView().findViewById<BLTextView>(R.id.btv_aduit_org_registration).singleClick {
            // Requires loaded counts with pending approvals. The first unexamined sign-up comes
            // back through the unexamineProject observer, which opens the audit screen.
            if (recordsNum != null && recordsNum!!.unApprovedNum != 0) {
                DialogHelper.showLoading(requireContext())
                viewModel.getUnexamineInfo(projectId!!) {}
            } else {
                ToastUtils.showToast("暂无待审核的机构报名申请哦")
            }
        }

    }

    /**
     * Sends at most 100 organisations per request while keeping the full count. For example, 130
     * selected sends the first 100, and selectedCount 130 makes the result screen say only the
     * first 100 were contacted.
     */
    private fun initOrgPopWindow() {
        popWindow =
            SelectOrgPopWindow(requireContext(),
                ArrayList(),
                onApply = {
                    DialogHelper.showLoading(requireContext(), "加载中...")
                    selectedCount = it.size
                    // 一次最多向前100家机构发送
                    if (it.size > 100) {
                        viewModel.applyIntentionSurveyRecord(projectId!!, it.subList(0, 100).toList()) {
                        }
                    } else {
                        viewModel.applyIntentionSurveyRecord(projectId!!, it.toList()) {
                        }
                    }
                }, onEmptyClick = {
                    findNavController().navigate(R.id.preliminaryScreeningListFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        putString("BUNDLE_KEY_PEOJECT_DATA", GsonUtil.getGson().toJson(projectInfo))
                        putInt("BUNDLE_KEY_TYPE", 1)
                    })
                })
    }

    private fun observeViewModel() {

        // Every counts response refreshes tab titles, unread badges and both header sections; the
        // tab auto-choice for tabIndex -1 runs only once.
        viewModel.recordsNum.observe(viewLifecycleOwner) { data ->
            recordsNum = data
            if (data != null) {
                setTabTitles(listOf("我申请的 " + data.applyNum, "机构报名 " + data.signUpNum))

                requireView().findViewById<TabLayout>(R.id.tabLayout)?.let { tabLayout ->
                    tabLayout.getTabAt(0)?.customView?.findViewById<BLTextView>(R.id.btv_un_read_num)?.apply {
                        // Badges cap their text: 150 shows "99+", 7 shows "7", and 0 hides the
                        // badge.
                        text = if (data.unReadNum > 99) "99+" else data.unReadNum.toString()
                        visibility = if (data.unReadNum > 0) View.VISIBLE else View.GONE
                    }
                    tabLayout.getTabAt(1)?.customView?.findViewById<BLTextView>(R.id.btv_un_read_num)?.apply {
                        text = if (data.unReadSignUpNum > 99) "99+" else data.unReadSignUpNum.toString()
                        visibility = if (data.unReadSignUpNum > 0) View.VISIBLE else View.GONE
                    }
                }

                // Only -1 defers the tab choice to the counts. isInitialLoad keeps it from
                // overriding a tab the user picked later.
                when (tabIndex) {
                    -1 -> {
                        if (isInitialLoad) {
                            isInitialLoad = false
                            updateTabSelection()
                        }
                    }
                }
                updateVoluntaryApplySection(data)
                updateOrgRegistrationSection(data)
            }

        }


        // Routes each page to the adapter of the tab selected when the response arrives.
        // isLoadMore tells setSource to append or replace, and a page shorter than pageSize ends
        // paging (pageSize 10 and 7 items means no more data).
        viewModel.velneRexList.observe(viewLifecycleOwner) {
            if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) {
                voluntaryApplyAdapter.setSource(
                    it!!.items.toList(),
                    it.isLoadMore == true
                )
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_voluntary_apply).apply {
                    finishRefresh()
                    finishLoadMore()
                    setNoMoreData(it.items.size < viewModel.pageSize)
                }
            } else {
                orgRegistrationAdapter?.setSource(
                    it!!.items.toList(),
                    it.isLoadMore == true
                )
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).apply {
                    finishRefresh()
                    finishLoadMore()
                    setNoMoreData(it!!.items.size < viewModel.pageSize)
                }
            }
            loadingStateView?.showSuccess()
        }

        // Posts refresh events for other screens; this fragment receives the counts event itself
        // and reloads its badges. It then flips the remembered row to read in place, so the list
        // updates without a reload.
        viewModel.initialFilterFlagResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshToolCountEvent())
            if (selectedApplyIds.size > 0) {
                // Finds the row by id; a row no longer in the list gives -1 and is skipped.
                val index = voluntaryApplyAdapter.items?.indexOfLast { bean ->
                    bean.id == selectedApplyIds[0]
                } ?: -1
                if (index > -1) {
                    voluntaryApplyAdapter.items?.get(index)?.isRead = true
                    voluntaryApplyAdapter.notifyItemChanged(index)
                }
            }
            if (unreadOrgIds.size > 0) {
                val position = orgRegistrationAdapter?.items?.indexOfLast { bean ->
                    bean.id == unreadOrgIds[0]
                } ?: -1
                if (position > -1) {
                    orgRegistrationAdapter?.items?.get(position)?.isRead = true
                    orgRegistrationAdapter?.notifyItemChanged(position)
                }
            }
        }

        viewModel.noApplyFilterStudysiteList.observe(viewLifecycleOwner) {
            if (it != null) {
                // The popup's list is replaced with the latest candidates.
                popWindow.refreshData(it)
            }
        }

        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            // Opening is offered only when both completeness values are 100 and the identity state
            // is 2; otherwise a tip dialog shows the three values.
            if (it.projectPerfection == 100 && it.intentionalPerfection == 100 && it.certifiedCompanyIdentityState == 2) {
                DialogHelper.showConfirm(requireContext(),
                    "确定开启意向调研吗？",
                    "开启后，您可以添加初筛机构，向机构批量发送意向调研申请",
                    "确定",
                    showPrivacyOption = true,
                    isPublic = projectInfo != null && projectInfo?.intentionStatus == 0 || projectInfo?.privacyLevel == 2,
                    bottomTips1 = "(项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)",
                    bottomTips2 = "(仅有您主动申请的机构可查看项目)",
                    okBlock = { level ->
                        intentionLevel = level
                        DialogHelper.showLoading(requireContext())
                        viewModel.openIntentionSurvey(projectId!!, level) {}
                    })
            } else {
                showIntentionEnableDialog(it, userInfo)
            }
        }

        // Marks the survey open locally, so the apply button now toggles the organisation popup.
        // The level event reaches this fragment too, and onPrivacyLevelChanged applies the chosen
        // level to the privacy button.
        viewModel.openSurveyResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.showToast("意向调研开启成功")
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsChangeLevelEvent(intentionLevel))
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            //更新意向调研开启状态
            projectInfo?.intentionStatus = 1
            requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply).text = "申请意向调研"
        }

        // After sending applications it refreshes counts, other screens, this list and the
        // candidate list, which now excludes the contacted organisations. It then shows the result
        // page, worded by selectedCount.
        viewModel.applyRecordResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            onReload()
            reloadOrgRegistrations()
            findNavController().navigate(R.id.applyIntentionSurveyResultFragment, Bundle().apply {
                putString(
                    "BUNDLE_KEY_TITLE",
                    "申请意向调研"
                )
                putString(
                    "BUNDLE_KEY_CONTENT",
                    if (selectedCount > 100) "您选择的机构过多，已为您向前100家机构发送意向调研申请，您可在【意向调研记录】中查看具体记录，实时关注机构回复情况" else {
                        "您已成功向${selectedCount}家机构发送意向调研申请，您可在【意向调研记录】中查看具体记录，并实时关注机构回复情况"
                    }
                )
            })
        }

        // Only a successful result posts events. The level event returns here through
        // onPrivacyLevelChanged, which updates the button and popup; a failure just closes the
        // loading dialog.
        viewModel.privacyLevelResult.observe(viewLifecycleOwner) { result ->
            DialogHelper.dismiss()
            if (result?.success == true) {
                ToastUtils.showToast("操作成功")
                //刷新公开隐藏项目状态
                EventBus.getDefault().post(
                    RefreshIntentionSurveyRecordsChangeLevelEvent(privacyLevel)
                )
                EventBus.getDefault().post(RefreshProjectManagerEvent())
                EventBus.getDefault().post(RefreshMyProjectEvent())
            }
        }

        viewModel.unexamineProject.observe(viewLifecycleOwner) { bean ->
            DialogHelper.dismiss()
            bean?.let {
                // A count of 0 means nothing to audit. A null count still navigates, with type 0.
                if (it.unExamineCount != null && it.unExamineCount == 0) {
                    ToastUtils.showToast("暂无待审核的机构报名申请哦")
                } else {
                    navigateToOrgAudit(it, it.projectId, it.studysiteId, 0)
                }
            }
        }

    }


    /**
     * The subscription lasts from attach to detach, longer than the view, so the handlers check
     * view before touching it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The list reload needs a view. The candidate fetch doesn't touch the view, so it runs anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RefreshIntentionSurveyRecordsEvent) {
        if (view != null) reloadList(false)
        reloadOrgRegistrations()
    }

    //机构报名列表
    fun initOrgRegistrationList() {
        // The icons must be loaded before updatePrivacyButton reads them.
        openIcon = requireContext().getDrawable(R.mipmap.icon_open)
        hideIcon = requireContext().getDrawable(R.mipmap.icon_hide)
        updatePrivacyButton()
        // 初始化机构公开隐藏
        initPrivacyPopWindow()

        orgRegistrationAdapter = OrgRegistrationAdapter(ArrayList(),
            onStudysiteClick = {
                findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", it)
                })
            },
            onLookClick = {
                navigateToOrgAudit(it, it.projectId, it.studysiteId, 0)
            }, onAuditClick = { bean ->
                navigateToOrgAudit(bean, bean.projectId, bean.studysiteId, 1)
            }, onEmptyClick = {
                if (projectInfo?.privacyLevel == 1) {
                    // Tapping the empty state of a hidden project (level 1) makes it public with
                    // level 2; privacyLevel is set first so the success handler posts 2.
                    DialogHelper.showLoading(requireContext())
                    privacyLevel = 2
                    viewModel.setPrivacyLevel(projectId!!, privacyLevel) {}
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rcv_org_registration).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_org_registration).adapter =
            orgRegistrationAdapter
        // Pull-to-refresh reloads counts through the event and the list with reload null;
        // load-more passes true.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration)
            .apply {
                setOnRefreshListener {
                    EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                    reloadList()
                }
                setOnLoadMoreListener { reloadList(true) }
            }
    }


    // 初始化隐藏、公开项目弹窗
    fun initPrivacyPopWindow() {
        // Starts from the project's level, or 1 when unknown. A chosen level is stored in
        // privacyLevel before the request so the success observer can report it.
        val popupWindow = PrivacyLevelPopup(
            requireContext(),
            projectInfo?.privacyLevel ?: 1,
            onChangeLevel = { level ->
                DialogHelper.showLoading(requireContext())
                privacyLevel = level
                viewModel.setPrivacyLevel(projectId!!, level) {}
            }
        )
        privacyPopWindow = popupWindow
    }

    private fun initVoluntaryApplyList() {
        // Creates popWindow first: it is lateinit, and the apply button and candidate observer
        // both use it.
        initOrgPopWindow()
        requireView().findViewById<BLTextView>(R.id.btv_apply_voluntary_apply).text =
            if (projectInfo?.intentionStatus == 1) "申请意向调研" else "开启意向调研"

        voluntaryApplyAdapter = VoluntaryApplyAdapter(ArrayList(),
            onStudysiteClick = {
                findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", it)
                })
            }, onProjectClick = { it ->
                selectedApplyIds.clear()
                if (it.isRead != true) {
                    // Only an unread row in state 2 is queued for mark-read; other states navigate
                    // without a request.
                    if (it.state == 2) {
                        selectedApplyIds.add(it.id!!)
                    }
                }
                if (selectedApplyIds.isNotEmpty()) {
                    viewModel.initialFilterFlagRead(selectedApplyIds)
                }
                findNavController().navigate(R.id.intentionSurveyDetailFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                    putString("BUNDLE_ORG_ID", it.studysiteId)
                    // Type 1 is passed only for state 2 rows; other rows open the detail with no
                    // type.
                    if (it.state == 2) {
                        putInt("BUNDLE_KEY_TYPE", 1)
                    }
                    putBoolean("BUNDLE_KEY_PEOJECT_ISREAD", true)
                })
            })
        requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv_voluntary_apply).adapter =
            voluntaryApplyAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_voluntary_apply).apply {
            setOnRefreshListener {
                EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
                reloadList()
            }
            setOnLoadMoreListener { reloadList(true) }
        }
    }


    /**
     * Reloads whichever tab is selected from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RefreshOrgRegistrationEvent) {
        if (view == null) return
        reloadList(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RefreshIntentionSurveyRecordsNumEvent) {
        // Needs no view, since loadRecordsNum only issues a request.
        loadRecordsNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RefreshIntentionSurveyRecordsChangeTabEvent) {
        if (view == null) return
        // Re-runs the count-based tab choice with the counts already held; it does nothing until
        // the first counts arrive.
        updateTabSelection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RefreshIntentionSurveyRecordsChangeLevelEvent) {
        if (view == null) return
        onPrivacyLevelChanged(bean.level)
    }

    /**
     * Writes list[i] into the tv_content view of tab i's custom view; a missing tab or custom view
     * is skipped by the safe calls.
     */
    fun setTabTitles(list: List<String>) {
        for (i in 0..tabTitles.size) {
            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
                ?.customView?.findViewById<TextView>(R.id.tv_content)?.text = list[i]
        }
    }

    /**
     * Passes the three check values to the tip dialog; its callbacks do nothing.
     */
    private fun showIntentionEnableDialog(
        data: IntentionSurveyCheckBean,
        userInfo: UserInfoBean?
    ) {
        DialogHelper.showSubmitTip(requireContext(), data.projectPerfection, data.intentionalPerfection, data.certifiedCompanyIdentityState, okBlock = {
        }, cancelBlock = {}) {}
    }

    /**
     * With sign-ups, the header and bottom bar show and the empty text is generic. Without, both
     * hide and the empty text depends on privacy: hidden projects get a clickable prompt, public
     * ones a waiting message.
     */
    private fun updateOrgRegistrationSection(numBean: IntentionSurveyRecordsNumBean) {
        recordsNum = numBean
        val top = requireView().findViewById<ConstraintLayout>(R.id.cl_top_org_registration)
        val bottom = requireView().findViewById<BLLinearLayout>(R.id.bll_bottom_org_registration)

        if (numBean.signUpNum > 0) {
            top?.visibility = View.VISIBLE
            bottom?.visibility = View.VISIBLE

            orgRegistrationAdapter?.setEmptyText(SpannableStringBuilder("暂无更多内容哦"))

            if (numBean.unApprovedNum > 0) {
                val title = requireView().findViewById<TextView>(R.id.tv_state_title_org_registration)
                title?.buildSpannable { }
            } else {
                val title = requireView().findViewById<TextView>(R.id.tv_state_title_org_registration)
                // Reached when every sign-up is reviewed; signUpNum 4 gives "共4家机构报名，您均已审核".
                title?.text = "共${numBean.signUpNum}家机构报名，您均已审核"
            }

        } else {
            top?.visibility = View.GONE
            bottom?.visibility = View.GONE

            // A null project leaves the previous empty text in place.
            projectInfo?.let { info ->
                when {
                    info.privacyLevel == 1 -> {
                        val privacySpannable = SpannableStringBuilder("项目隐藏中，机构暂不可报名\n\n立即公开项目，向更多机构推荐您的项目")
                        privacySpannable.setClickSpan(
                            privacySpannable.length - 18,
                            privacySpannable.length - 12,
                            "#E0701B",
                            "#E0701B"
                        ) { }
                        orgRegistrationAdapter?.setEmptyText(privacySpannable)
                    }

                    else -> {
                        orgRegistrationAdapter?.setEmptyText(SpannableStringBuilder("项目已公开，正为您精准推荐\n\n请耐心等待或主动向机构申请意向调研"))
                    }
                }
            }
        }
    }

    /**
     * With at least one application, the header shows and the title reflects whether replies are
     * pending. With none, the header hides and the empty content invites the user to open a
     * survey.
     */
    private fun updateVoluntaryApplySection(numBean: IntentionSurveyRecordsNumBean) {
        recordsNum = numBean
        val top = requireView().findViewById<ConstraintLayout>(R.id.cl_top_voluntary_apply)
        val totalApply = numBean.applyNum
        if (totalApply > 0) {
            top.visibility = View.VISIBLE
            voluntaryApplyAdapter.setEmptyContent("暂无更多内容哦")

            if (numBean.unRecoveryNum > 0) {
                val title =
                    requireView().findViewById<TextView>(R.id.tv_state_title_voluntary_apply)
                title.buildSpannable { }
            } else {
                // Shown when unRecoveryNum is 0 or below while applications exist.
                requireView().findViewById<TextView>(R.id.tv_state_title_voluntary_apply).text =
                    "所有机构均已回复哦"
            }
        } else {
            top.visibility = View.GONE
            voluntaryApplyAdapter.setEmptyContent("暂无意向调研申请记录\n\n开启意向调研，向机构发送调研申请吧")
        }
    }
}
