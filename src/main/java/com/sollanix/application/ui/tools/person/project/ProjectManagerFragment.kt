/*
 * Runs the management screen for one project. The screen has a header with the project's name,
 * scheme number and intention-survey status badge, two tab pages backed by child fragments, a
 * bottom edit button, a settings popup and a share button. Data flows one way: the view model's
 * LiveData fills the projectInfo and intentionSurveyInfo fields, and from there it goes to the
 * header, the popup and both child fragments. Each user action shows the loading dialog and calls
 * a view-model method. The matching observer then dismisses the dialog, applies the result locally
 * and posts RefreshMyProjectEvent so the project list reloads. The submitting flag and the
 * privacyLevel field carry what was asked for from the request to the observer that handles the
 * answer.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.IntentionSurveyInfoBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.onViewsClick
import com.noober.background.drawable.DrawableCreator
import app.file.DateUtils
import app.file.DialogHelper
import app.file.WeChatShare
import app.popup.ProjectSettingPopup
import app.popup.UserHomeMorePopWindow
import app.binding.createTabView
import app.binding.updateTabStyle
import app.util.ToastUtils
import app.util.dpToPx
import app.api.RetrofitClient
import app.util2.FieldAlias
import app.util2.NavigationUtils.NavigationHelper as FragmentStackUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import app.popup2.BasePopupWindow
import kotlinx.android.synthetic.main.fragment_project_manager.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Status values used throughout are 0, 1 and 3, the three cases updateHeader styles. Privacy level
 * 1 is treated as hidden by the share button, and level 2 is the level setPrivacyAction requests
 * to make the project public.
 */
class ProjectManagerFragment : BaseLoadFragment<MyProjectViewModel>() {
    /**
     * Tagged with the same key that the edit navigation later uses for the ID. Most actions
     * force-unwrap it, while loadProject simply skips loading when it is null.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    internal var projectId: String? = null

    /// view model ------------------------------------------------------------------------------------------------
    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this).get(MyProjectViewModel::class.java)


    /// view ------------------------------------------------------------------------------------------------

    override val targetViewId: Int? get() = R.id.cl

    override fun getLayoutId(): Int {
        return R.layout.fragment_project_manager
    }

    private lateinit var tabFragmentAdapter: TabFragmentAdapter
    /**
     * Created in initData. The LiveData observers and the survey page's callback both push project
     * data into these two pages.
     */
    private lateinit var projectInformationFragment: ProjectManagerProjectInformationFragment
    private lateinit var intentionSurveyFragment: ProjectManagerIntentionSurveyFragment
    /**
     * Stays null until the first project info arrives. It is rebuilt on every status or privacy
     * change so its options match projectInfo.
     */
    private var operationPopup: BasePopupWindow? = null
    private var userInfo: UserInfoBean? = null
    private var projectInfo: MyProjectInfoBean? = null
    private var intentionSurveyInfo: IntentionSurveyInfoBean? = null
    /**
     * Decides how the next intentionSurveyCheck result is handled. True means the check was for
     * editing project info; false means it was for opening the survey. The observer resets it to
     * false on each edit-path result.
     */
    internal var submitting = false
    @FieldAlias("BUNDLE_KEY_TAB_INDEX")
    private var tabIndex: Int? = 0
    private val tabTitles = listOf("项目信息", "意向调研")
    /**
     * Level that was requested but not yet confirmed. openSurveyResult and privacyLevelResult copy
     * it into projectInfo once the server answers.
     */
    internal var privacyLevel = 1

    /**
     * Base-class hook. It reloads project and survey info through the same loadProject call that
     * initData ends with.
     */
    override fun loadData() {
        loadProject()
    }

    /**
     * Order matters here. Buttons and observers are bound first, then the child fragments are
     * created, setupTabs adds them to the adapter, and only then is the project requested.
     */
    override fun initData(bundle: Bundle?) {
        tv_title.text = "项目管理"
        bt_right.text = "设置"
        bt_right.setTextColor(Color.parseColor("#999999"))
        bt_right.background = null
        iv_right.setImageResource(R.mipmap.ic_share_gray)
        bindBottomButtons()
        observeViewModel()

        // projectId must be set by this point; a missing argument throws here.
        projectInformationFragment = ProjectManagerProjectInformationFragment(projectId!!)
        // The survey page reports status and privacy changes through this callback. The host
        // mirrors them into projectInfo and refreshes the header, the popup and the info tab, but
        // not the survey page, which is the source of the change.
        intentionSurveyFragment = ProjectManagerIntentionSurveyFragment(projectId) { status, privacy ->
            projectInfo?.intentionStatus = status
            projectInfo?.privacyLevel = privacy
            // Assumes projectInfo has already loaded; the force-unwraps throw if it or its name,
            // scheme number or status is null.
            updateHeader(projectInfo?.name!!, projectInfo?.schemeNumber!!, projectInfo?.intentionStatus!!)
            showIntentionOperationPopup(projectInfo?.intentionStatus!!)
            projectInformationFragment.updateIntentionStatus(projectInfo?.intentionStatus!!)
        }

        setupTabs()
        if (tabIndex!! > 0) {
            // The selection is posted 500 ms later instead of made now. For example, tabIndex 1
            // selects the survey page, and onTabSelected then hides the bottom bar.
            tabLayout.postDelayed({ restoreTabSelection() }, 500)
        }

        loadProject()
    }

    /**
     * Starts the open-survey path. Loading is shown here and dismissed by the intentionSurveyCheck
     * observer, which sees submitting false and offers either the open dialog or the perfection
     * dialog.
     */
    private fun fetchProjectDetailAction() {
        DialogHelper.showLoading(requireContext())
        fetchUserProjectInfo()
    }

    private fun fetchUserProjectInfo() {
        // Kept in the field because setSubmittingAction later reads userInfo?.id from it.
        userInfo = JsonUtils.fromJson(
            SharedPrefs.instance.getStringOrInt("userInfo"),
            UserInfoBean::class.java
        )
        // The trailing callback is empty because the answer arrives through the
        // intentionSurveyCheck LiveData.
        viewModel.checkIntentionSurvey(userInfo?.id!!, projectId!!) {}
    }

    private fun closeIntentionSurveyAction() {
        DialogHelper.showLoading(requireContext())
        // On success, the closeSurveyResult observer sets the status to 3.
        viewModel.closeIntentionSurvey(projectId!!, HideLoadingToastCallback(this))
    }

    private fun deleteProjectAction() {
        DialogHelper.showLoading(requireContext())
        // The deleteProjectResult observer handles both success and refusal.
        viewModel.deleteProject(projectId!!, HideLoadingToastCallback(this))
    }

    /**
     * Used by the refused-delete dialog. When the survey is already closed (status 3), confirming
     * attempts the delete again; otherwise it closes the survey, e.g. status 1 leads to
     * closeIntentionSurveyAction.
     */
    private fun statusGuardedAction(intentionStatus: Int) {
        if (intentionStatus == 3) {
            deleteProjectAction()
        } else {
            closeIntentionSurveyAction()
        }
    }

    private fun bindBottomButtons() {
        // Edit path. submitting is set before the check so the observer applies the edit rules.
        // The user is parsed into a local here, so the userInfo field is not touched.
        btv_perfect_project_information.onSingleClick {
            DialogHelper.showLoading(requireContext())
            val userInfo = JsonUtils.fromJson(
                SharedPrefs.instance.getStringOrInt("userInfo"),
                UserInfoBean::class.java
            )
            submitting = true
            viewModel.checkIntentionSurvey(userInfo?.id!!, projectId!!) {}
        }

        // Toggles the settings popup. While operationPopup is still null, isShowing == false
        // evaluates to false, so the else branch runs and dismiss on null does nothing. Taps
        // before the first project load therefore have no effect.
        onViewsClick(cl_top, bt_right) {
            if (operationPopup?.isShowing == false) {
                operationPopup?.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                operationPopup?.dismiss()
            }
        }

        ibt_back.onSingleClick {
            goBack()
        }

        iv_right.onSingleClick {
            // With level 1, sharing first offers to switch the project to level 2 through
            // setPrivacyAction. Otherwise the menu's three entries pass scene 0, 1 or 2 to
            // shareProject.
            val isSelf = projectInfo?.privacyLevel == 1
            if(isSelf) {
                DialogHelper.showConfirmDialog(requireContext(), "请先公开项目", "当前项目为隐藏状态，若您想分享项目、吸引更多机构报名，请先公开项目", "确定公开", clickConfirm = { setPrivacyAction() })
            } else {
                val moreMenu = UserHomeMorePopWindow(
                    requireContext(),
                    { shareProject(0) },
                    { shareProject(1) },
                    { shareProject(2) }
                )
                moreMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }

        // Registered with the view lifecycle owner, so the callback goes away with the view. When
        // this fragment is on top, the keyboard is hidden and goBack picks the destination;
        // otherwise the press just pops the nav back stack.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (FragmentStackUtils.isCurrentFragment(
                            requireActivity(),
                            ProjectManagerFragment::class.java
                        )
                    ) {
                        DateUtils.hideKeyboard(requireActivity())
                        goBack()
                        return
                    }
                    findNavController().popBackStack()
                }
            }
        )
    }

    /**
     * Builds a new popup for the given status and the current privacy level and replaces
     * operationPopup with it. The popup is shown only later, when the header or settings button is
     * tapped.
     */
    private fun buildIntentionOperationPopup(intentionStatus: Int) {
        // onChangeLevel stores the chosen level in privacyLevel before the request is sent, so
        // privacyLevelResult can apply that level once the server confirms it.
        operationPopup = ProjectSettingPopup(
            context = requireContext(),
            state = intentionStatus,
            checkedLevel = projectInfo?.privacyLevel,
            onIntentionSurvey = { fetchProjectDetailAction() },
            onCloseIntentionSurvey = {
                DialogHelper.showDialog(requireContext(), "关闭意向调研", "关闭后：\n① 您不可再向机构提交新的意向调研申请；\n② 已申请的机构，您可正常查看调研结果；\n确定关闭吗？",
                    confirmText = "确定关闭", cancelText = "取消", cancelTextColor = Color.parseColor("#666666"), confirmTextColor = Color.parseColor("#E0701B"),
                    isShowCancel = true, clickConfirm = { closeIntentionSurveyAction() })
            },
            onDelete = {
                val applyNum = intentionSurveyInfo?.applyNum
                if(applyNum != null && applyNum > 0) {
                    // When applications are recorded (applyNum > 0), the delete is refused and
                    // confirming runs statusGuardedAction instead. When applyNum is null or 0,
                    // confirming deletes directly. For example, applyNum 3 with status 1 makes the
                    // confirm close the survey.
                    DialogHelper.showDialog(requireContext(), "删除失败", "该项目中已有机构意向调研申请记录，不可删除。若您不想再添加意向机构，您可直接关闭意向调研。",
                        confirmText = "确定关闭", cancelText = "取消", cancelTextColor = Color.parseColor("#666666"), confirmTextColor = Color.parseColor("#E0701B"),
                        isShowCancel = true, needIcon = true, resourceId = R.mipmap.ic_dialog_error, clickConfirm = { statusGuardedAction(intentionStatus) })
                }  else {
                    DialogHelper.showDialog(requireContext(), "确认删除吗？", "删除后，该项目下的所有信息将全部清空、无法找回。确定删除吗？",
                        confirmText = "确定删除", cancelText = "取消", cancelTextColor = Color.parseColor("#666666"), confirmTextColor = Color.parseColor("#E0701B"),
                        isShowCancel = true, clickConfirm = { deleteProjectAction() })
                }
            },
            onChangeLevel = {
                DialogHelper.showLoading(requireContext())
                privacyLevel = it
                viewModel.setPrivacyLevel(projectId!!, it) {}
            }
        )
    }

    /**
     * Only rebuilds the popup; it stays hidden until tapped.
     */
    private fun showIntentionOperationPopup(intentionStatus: Int) {
        buildIntentionOperationPopup(intentionStatus = intentionStatus)
    }

    private fun setupTabs() {
        tabFragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle).apply {
            addFragment(projectInformationFragment)
            addFragment(intentionSurveyFragment)
        }

        viewPager.adapter = tabFragmentAdapter
        // Equal to the page count (two), so the neighbouring page is kept loaded next to the
        // current one instead of being created on the first swipe.
        viewPager.offscreenPageLimit = tabFragmentAdapter.itemCount
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.updateTabStyle(
                    isSelected = true,
                    textSizeSelected = 14f,
                    textSizeUnselected = 12f,
                    isBold = true
                )
                // The bottom edit bar is visible only on page 0, the project information page.
                cl_bottom.setVisibility(if (tabLayout.selectedTabPosition == 0) View.VISIBLE else View.GONE)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.updateTabStyle(
                    isSelected = false,
                    textSizeSelected = 14f,
                    textSizeUnselected = 12f
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // With autoRefresh false, tabs are built from the adapter once at attach. Each tab gets a
        // custom view titled from tabTitles by position, and its initial style depends only on
        // position, with position 0 drawn as selected.
        TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
            tab.customView = createTabView(requireContext(), position, tabTitles)
            tab.updateTabStyle(
                isSelected = position == 0,
                textSizeSelected = 14f,
                textSizeUnselected = 12f,
                isBold = true
            )
        }.attach()
    }

    private fun observeViewModel() {
        // A null result switches the loading state to error. A non-null one is handed to both
        // pages first, then the header and popup are refreshed. This expects name, schemeNumber
        // and intentionStatus to be non-null.
        viewModel.projectInfo.observe(viewLifecycleOwner) { bean ->
            if (bean != null) {
                projectInfo = bean
                projectInformationFragment.setProjectInfo(projectInfo)
                intentionSurveyFragment.setProjectInfo(projectInfo)
                updateHeader(projectInfo?.name!!, projectInfo?.schemeNumber!!, projectInfo?.intentionStatus!!)
                showIntentionOperationPopup(projectInfo?.intentionStatus!!)
                loadingStateView?.showContent()
            } else {
                loadingStateView?.showError()
            }
        }

        // A null result is ignored and the previous survey info is kept. The applyNum that the
        // delete handler reads comes from this bean.
        viewModel.intentionSurveyInfo.observe(viewLifecycleOwner) { bean ->
            if (bean != null) {
                loadingStateView?.showContent()
                intentionSurveyInfo = bean
                intentionSurveyFragment.setSurveyInfo(intentionSurveyInfo!!)
            }
        }

        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) { bean ->
            DialogHelper.dismiss()
            // Edit path. The flag is cleared first, so a later result without a new request takes
            // the open path.
            if (submitting) {
                submitting = false
                val recordCount = bean.intentionalRecordCount
                // Editing is blocked unless the count is exactly 0, and null is treated like a
                // positive count. For example, a count of 0 with status 1 shows the
                // close-the-survey-first tip, while a count of 0 with status 0 or 3 opens the edit
                // screen.
                if (recordCount == null || recordCount != 0) {
                    DialogHelper.showTipDialog(
                        requireContext(),
                        "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        contentColor = Color.parseColor("#666666")
                    )
                } else {
                    if (projectInfo?.intentionStatus != null && projectInfo?.intentionStatus!! == 1) {
                        DialogHelper.showTipDialog(
                            requireContext(),
                            "提示",
                            "该项目意向调研已开启，为保障调研有效性，请先在【项目管理页】点击页面右上角【设置>关闭意向调研】，再修改信息。",
                            contentColor = Color.parseColor("#666666")
                        )
                        // Ends only this delivery; the edit screen is not opened.
                        return@observe
                    }
                    findNavController().navigate(
                        R.id.editProjectInformationFragment,
                        Bundle().apply {
                            // Same key that projectId is tagged with, so the edit screen receives
                            // the ID the same way.
                            putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                        })
                }
            } else {
                // Opening requires project and intention perfection both at 100 and certification
                // state 2. Anything else, e.g. 100/80/2, falls through to the perfection dialog.
                // In the dialog, isHidden is true when the status is 0 or the level is already 2,
                // because && binds tighter than ||.
                if (bean.projectPerfection == 100 && bean.intentionalPerfection == 100 && bean.certifiedCompanyIdentityState == 2) {
                    DialogHelper.showDialog(
                        requireContext(),
                        "确定开启意向调研吗？",
                        "开启后，您可以添加初筛机构，向机构批量发送意向调研申请",
                        confirmText = "确定",
                        isShowParticipatingIndustry = true,
                        isHidden = projectInfo?.intentionStatus!= null && projectInfo?.intentionStatus!! == 0 || projectInfo?.privacyLevel!= null && projectInfo?.privacyLevel!! == 2,
                        content1 = " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)",
                        content2 = " (仅有您主动申请的机构可查看项目)",
                        onPrivacyConfirm = { level ->
                            DialogHelper.showLoading(requireContext())
                            privacyLevel = level
                            viewModel.openIntentionSurvey(projectId!!, level, HideLoadingToastCallback(this))
                        },
                    )
                } else {
                    // userInfo was filled by fetchUserProjectInfo, the only caller that makes a
                    // check with submitting false.
                    checkIntentionSurveyPermission(
                        bean = bean,
                        currentUserInfo = userInfo
                    )
                }
            }
        }

        // Every emission is handled the same way. The status becomes 1 and the pending
        // privacyLevel is applied, then the header, the popup and both pages are refreshed.
        viewModel.openSurveyResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.show("意向调研开启成功")
            EventBus.getDefault().post(RefreshMyProjectEvent())

            projectInfo?.intentionStatus = 1
            projectInfo?.privacyLevel = privacyLevel

            updateHeader(projectInfo?.name!!, projectInfo?.schemeNumber!!, projectInfo?.intentionStatus!!)
            showIntentionOperationPopup(projectInfo?.intentionStatus!!)
            projectInformationFragment.updateIntentionStatus(projectInfo?.intentionStatus!!)
            intentionSurveyFragment.updateIntentionStatus(projectInfo?.intentionStatus!!)
        }

        // Sets the status to 3 and leaves the privacy level unchanged. The rebuilt popup is given
        // state 3, which statusGuardedAction maps to deletion.
        viewModel.closeSurveyResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.show("关闭成功")
            EventBus.getDefault().post(RefreshMyProjectEvent())

            projectInfo?.intentionStatus = 3
            updateHeader(projectInfo?.name!!, projectInfo?.schemeNumber!!, projectInfo?.intentionStatus!!)
            showIntentionOperationPopup(projectInfo?.intentionStatus!!)
            projectInformationFragment.updateIntentionStatus(projectInfo?.intentionStatus!!)
            intentionSurveyFragment.updateIntentionStatus(projectInfo?.intentionStatus!!)
        }

        viewModel.deleteProjectResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it.success == true) {
                EventBus.getDefault().post(RefreshMyProjectEvent())
                ToastUtils.show("操作成功")
                // Pops back to myProjectFragment and keeps it (inclusive = false), or opens it from
                // mainFragment when it is not on the stack, so the list refreshed by
                // RefreshMyProjectEvent is shown.
                if (!findNavController().popBackStack(R.id.myProjectFragment, false)) {
                    popAndNavigate(
                        popUpDestinationId = R.id.mainFragment,
                        navigationDestinationId = R.id.myProjectFragment
                    )
                }
            } else {
                // Confirming here goes through removeProjectAfterCheck, which sends a close-survey
                // request rather than another delete.
                DialogHelper.showDialog(
                    requireContext(),
                    "删除失败",
                    "该项目中已有机构意向调研申请记录，不可删除。若您不想再添加意向机构，您可直接关闭意向调研。",
                    confirmText = "确定关闭",
                    cancelText = "取消",
                    cancelTextColor = Color.parseColor("#666666"),
                    confirmTextColor = Color.parseColor("#E0701B"),
                    isShowCancel = true,
                    needIcon = true,
                    resourceId = R.mipmap.ic_dialog_error,
                    clickConfirm = { removeProjectAfterCheck() },
                )
            }
        }
        // Only a success copies the pending level into projectInfo and rebuilds the popup. On
        // failure the loading dialog is dismissed and projectInfo keeps its old level.
        viewModel.privacyLevelResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it.success == true) {
                EventBus.getDefault().post(RefreshMyProjectEvent())
                ToastUtils.show("操作成功")
                projectInfo?.privacyLevel = privacyLevel
                showIntentionOperationPopup(projectInfo?.intentionStatus!!)
            }
        }
    }

    /**
     * Reached from the perfection dialog. That dialog appears only on the open path, after
     * fetchUserProjectInfo has set the userInfo field that this force-unwrap relies on.
     */
    private fun setSubmittingAction() {
        DialogHelper.showLoading(requireContext())
        submitting = true
        viewModel.checkIntentionSurvey(userInfo?.id!!, projectId!!) {}
    }

    /**
     * Always requests level 2. privacyLevelResult applies it to projectInfo on success.
     */
    private fun setPrivacyAction() {
        DialogHelper.showLoading(requireContext())
        privacyLevel = 2
        viewModel.setPrivacyLevel(projectId!!, 2) {}
    }

    /**
     * onEditProject sets submitting and sends a new check request. That check result is then
     * routed to the edit flow.
     */
    private fun checkIntentionSurveyPermission(bean: IntentionSurveyCheckBean, currentUserInfo: UserInfoBean?) {
        // The three requirement values decide what the dialog reports. Its public action requests
        // level 2 through setPrivacyAction.
        DialogHelper.showPerfectionDialog(
            context = requireContext(),
            projectPerfection = bean.projectPerfection,
            intentionPerfection = bean.intentionalPerfection,
            certificationState = bean.certifiedCompanyIdentityState,
            onEditProject = ::setSubmittingAction,
            onSetProjectPublic = ::setPrivacyAction,
            onToIdentityAction = {}
        )
    }

    /**
     * Sends the same request as closeIntentionSurveyAction, so its result is handled by the
     * closeSurveyResult observer.
     */
    private fun removeProjectAfterCheck() {
        DialogHelper.showLoading(requireContext())
        viewModel.closeIntentionSurvey(projectId!!, HideLoadingToastCallback(this))
    }

    private fun updateHeader(name: String, schemeNumber: String, status: Int) {
        // The share icon is hidden while the status is 0.
        iv_right.visibility = if(status == 0) View.GONE else View.VISIBLE
        // The name gets a competitive-bidding prefix only when isCompetitiveBidding is exactly
        // true; null counts as false.
        tv_name.text = "${if (projectInfo?.isCompetitiveBidding == true) "【竞标项目】" else ""}$name"
        tv_num.text = schemeNumber
        btv_state.visibility = View.VISIBLE
        // Only 0, 1 and 3 have a badge style. Any other value keeps the previous text, color and
        // background, but the badge is still made visible above.
        when (status) {
            0 -> {
                btv_state.text = "待开展"
                btv_state.setTextColor(Color.parseColor("#FF9C00"))
                val drawableBuilder = DrawableCreator.Builder()
                val drawable = drawableBuilder.setCornersRadius(requireContext().dpToPx(4f))
                    .setSolidColor(Color.parseColor("#1AFF9C00"))
                    .build()
                btv_state.background = drawable
            }

            1 -> {
                btv_state.text = "意向调研已开启"
                btv_state.setTextColor(Color.parseColor("#21AE24"))
                val drawableBuilder = DrawableCreator.Builder()
                val drawable = drawableBuilder.setCornersRadius(requireContext().dpToPx(4f))
                    .setSolidColor(Color.parseColor("#1A21AE24"))
                    .build()
                btv_state.background = drawable
            }

            3 -> {
                btv_state.text = "意向调研已关闭"
                btv_state.setTextColor(Color.parseColor("#B3B3B3"))
                val drawableBuilder = DrawableCreator.Builder()
                val drawable = drawableBuilder.setCornersRadius(requireContext().dpToPx(4f))
                    .setSolidColor(Color.parseColor("#4DCCCCCC"))
                    .build()
                btv_state.background = drawable
            }
        }
    }

    private fun restoreTabSelection() {
        // Picks the tab at tabIndex, e.g. 1 selects the survey page. getTabAt returns null for an
        // index outside the two tabs.
        tabLayout?.selectTab(tabLayout?.getTabAt(tabIndex!!))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration runs from attach to detach, so refresh events arrive whenever the fragment
        // is attached, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; it reloads project and survey info for the current projectId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshProjectManagerEvent) {
        loadProject()
    }

    private fun loadProject() {
        // With a null projectId nothing is requested, and the loading state stays as it was.
        projectId?.let { viewModel.getProjectAndIntentionSurveyInfo(it) }
    }

    /**
     * index is the share scene picked in the menu (0, 1 or 2). Nothing is shared until projectInfo
     * has loaded. The link is the H5 base URL followed by the project detail path with projectId
     * as the id query.
     */
    internal fun shareProject(index: Int) {
        val wechatShare = WeChatShare.create(requireContext())!!
        if (wechatShare.isWeChatInstalled()) {
            projectInfo?.let {
                WeChatShare.create(context!!)!!.shareWebpage(
                    url = "${RetrofitClient.getH5Url()}/layout/projectDetail?id=${projectId}",
                    title = it.name,
                    context = requireContext(),
                    thumbUrl = null,
                    description = "快来看看这个项目吧",
                    scene = index
                )
            }
        } else {
            // Shown when the installation check fails; no share is attempted.
            ToastUtils.show("您还未安装微信客户端")
        }
    }

    private fun goBack() {
        // If MyProjectFragment is already on the stack, popping once returns toward it. Otherwise
        // popAndNavigate uses mainFragment as the pop-up target and opens myProjectFragment.
        if (FragmentStackUtils.containsFragment(requireActivity(), MyProjectFragment::class.java)) {
            navController.popBackStack()
            return
        }
        popAndNavigate(
            popUpDestinationId = R.id.mainFragment,
            navigationDestinationId = R.id.myProjectFragment
        )
    }
}
