/*
 * Shows the signed-in user's projects in a paged, pull-to-refresh list and sends each row action
 * to the right screen. initData wires the header, bottom bar, adapter callbacks and refresh
 * listeners, attaches observers to MyProjectViewModel's LiveData, then asks for the first page.
 * Requests go out through the ViewModel, and their results come back only through those observers.
 * currentProject, newProject, userInfo and privacyLevel are written just before a request and read
 * in the observer when the answer arrives, so they must be set before the ViewModel call. An
 * EventBus subscription, held from onAttach to onDetach, reloads the list whenever a
 * RefreshMyProjectEvent is posted.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyCheckBean
import com.sollanix.application.bean.MyProjectListBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.dialog.CreateNewProjectDialogFragment
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLButton
import com.noober.background.view.BLLinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.span.buildSpannableString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fills in the BaseLoadFragment hooks for layout, data setup, reload, target view and ViewModel
 * creation; viewModel comes from initViewModel.
 */
class MyProjectFragment : BaseLoadFragment<MyProjectViewModel>() {

    /** 弹窗 */
    private var createDialog: CreateNewProjectDialogFragment? = null

    /** 适配器 */
    private lateinit var adapter: MyProjectAdapter

    /** 当前项目 */
    private var currentProject: MyProjectListBean? = null
    /**
     * Read again from SharedPrefs on each completeness check and kept, so the certificate action
     * of the progress dialog can pass its fields to the next screen.
     */
    private var userInfo: UserInfoBean? = null

    /** 新建 or 编辑 */
    private var newProject = false

    /** 第一个有未读消息的项目 */
    private var firstUnreadProjectId: String? = null
    /**
     * Level picked in the survey confirm dialog, 2 when its box is checked and 1 otherwise; it is
     * kept in a field because the openSurveyResult observer copies it into the project after the
     * request returns.
     */
    private var privacyLevel = 1

    override fun getLayoutId(): Int = R.layout.fragment_my_project

    /**
     * Observers are attached before reloadProjects asks for the first page.
     */
    override fun initData(bundle: Bundle?) {
        // 标题
        requireView().findViewById<TextView>(R.id.tv_title).text = "我的项目"
        // 右侧按钮
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        // 新建项目
        bindBottomViews()
        // 监听数据
        observeViewModel()
        // 适配器
        adapter = MyProjectAdapter(
            ArrayList(),
            { project, viewType ->
                currentProject = project
                // viewType -1 runs the completeness check as a new item, so newProject is true and
                // the observer opens the manager directly; any other value is used as the tab
                // index, so viewType 2 opens the manager on tab 2.
                if (viewType == -1) {
                    loadProjectDetail(true, project)
                } else {
                    findNavController().navigate(R.id.projectManagerFragment, Bundle().apply {
                        putInt("BUNDLE_KEY_TAB_INDEX", viewType)
                        putString("BUNDLE_KEY_PEOJECT_ID", project.id)
                    })
                }

            },
            {
                // Runs the same check with newProject false, so the observer may show the progress
                // dialog or the survey confirm.
                currentProject = it
                loadProjectDetail(false, it)
            },
            {
                // The loading shown here is dismissed by the projectInfo observer, which also
                // reads currentProject's id, so the project must be stored first.
                DialogHelper.showLoading(requireContext())
                currentProject = it
                viewModel.getProjectInfo(it.id)
            },
            {  // 新建项目
                // Opens the same create dialog as the bottom bar.
                openCreateDialog()
            }
        )
        // 设置空布局
        adapter.setEmptyLayoutId(R.layout.base_empty_my_project)
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = adapter
        // Pull-down and pull-up both go through the ViewModel, which keeps the paging state.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(::onRefresh)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(::onLoadMore)
        // 加载列表
        reloadProjects()
    }

    /** UI相关 */
    private fun bindBottomViews() {
        // 新建项目
        requireView().findViewById<BLLinearLayout>(R.id.bll_bottom).clickWithInterval {
            openCreateDialog()
        }
        // 未读信息
        requireView().findViewById<TextView>(R.id.tv_top_look).clickWithInterval {
            // Does nothing until a first page has set firstUnreadProjectId; otherwise it opens
            // that project's manager on tab 1.
            firstUnreadProjectId?.let { id ->
                findNavController().navigate(R.id.projectManagerFragment, Bundle().apply {
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                    putString("BUNDLE_KEY_PEOJECT_ID", id)
                })
            }
        }
    }

    /** 监听项目数据 */
    private fun observeViewModel() {

        // 加载项目info
        viewModel.projectInfo.observe(viewLifecycleOwner) { response ->
            DialogHelper.dismiss()
            // A null response only closes the loading; the project travels to the screening list
            // as a Gson JSON string beside its id.
            response?.let { project ->
                // 导航到初筛列表
                findNavController().navigate(R.id.preliminaryScreeningListFragment, Bundle().apply {
                    putString("BUNDLE_KEY_PEOJECT_ID", currentProject?.id)
                    putString("BUNDLE_KEY_PEOJECT_DATA", GsonUtil.getGson().toJson(project))
                })
            }
        }

        // 列表数据
        viewModel.myProjectList.observe(viewLifecycleOwner) { response ->
            adapter.setSource(response.items as MutableList<MyProjectListBean>, response.isLoadMore == true)
            adapter.finishRefreshAndLoadMore(
                response.items,
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            )
            // 首次加载时
            if (viewModel.pageNum == 0) {
                // 第一个有未读
                firstUnreadProjectId = response.firstUnreadProjectId
                // The header is rebuilt only while pageNum is 0, so later pages leave it as it is;
                // an empty list hides the header.
                if (adapter.getItems().isNullOrEmpty()) {
                    // 顶部信息
                    requireView().findViewById<TextView>(R.id.tv_top_content).visibility = View.GONE
                } else {
                    // 顶部信息
                    requireView().findViewById<TextView>(R.id.tv_top_content).visibility = View.VISIBLE
                    // A null unread count counts as 0. With totalCount 5 and unread 2 the header
                    // reads 共5个项目，您有2个项目有新消息，快去查看吧, with only the 2 coloured.
                    if ((response.allUnreadStudysiteMessageCount ?: 0) > 0) {
                        // 查看信息
                        requireView().findViewById<TextView>(R.id.tv_top_look).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_top_content).buildSpannableString {
                            addText("共${response.totalCount}个项目，您有")
                            addText(response.allUnreadStudysiteMessageCount.toString()) {
                                color("#E0701B")
                            }
                            addText("个项目有新消息，快去查看吧")
                        }
                    } else {
                        // No unread messages: the plain total is shown and the look link is
                        // hidden.
                        requireView().findViewById<TextView>(R.id.tv_top_content).text = "共${response.totalCount}个项目"
                        // 查看信息
                        requireView().findViewById<TextView>(R.id.tv_top_look).visibility = View.GONE
                    }
                }
            }
        }

        // 意向调研响应
        viewModel.intentionSurveyCheck.observe(viewLifecycleOwner) {
            // New items get no dialog: tab 0 unless projectPerfection is exactly 100, in which
            // case tab 1.
            if (newProject) { // 新建无弹窗
                DialogHelper.dismiss()
                findNavController().navigate(R.id.projectManagerFragment, Bundle().apply {
                    // 项目信息未完善时进入第一个tab
                    putInt("BUNDLE_KEY_TAB_INDEX", if (it!!.projectPerfection != 100) 0 else 1)
                    putString("BUNDLE_KEY_PEOJECT_ID", currentProject!!.id)
                })
            } else {
                // The confirm is reached only when projectPerfection and intentionalPerfection are
                // both 100 and certifiedCompanyIdentityState is 2; any other value shows the
                // progress dialog with the userInfo loaded in loadProjectInfo.
                DialogHelper.dismiss()
                // 未完善时显示完善进度弹窗
                if (it!!.projectPerfection != 100 ||
                    it.intentionalPerfection != 100 || it.certifiedCompanyIdentityState != 2) {
                    DialogHelper.dismiss()
                    showIntentionDialog(it, userInfo)
                } else {
                    // 开启调研确认
                    DialogHelper.showFullConfirm(requireContext(),
                        "确定开启意向调研吗？",
                        "开启后，您可以添加初筛机构，向机构批量发送意向调研申请",
                        confirmText = "确定",
                        tips1 = " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)",
                        tips2 = " (仅有您主动申请的机构可查看项目)",
                        isDefaultCheck = true,
                        isPublic = currentProject?.intentionStatus == 0 || currentProject!!.privacyLevel == 2,
                        onEvent = {
                            DialogHelper.showLoading(requireContext())
                            this.privacyLevel = if (it) 2 else 1
                            viewModel.openIntentionSurvey(currentProject!!.id, privacyLevel) { msg ->
                                DialogHelper.dismiss()
                                // The box starts checked when intentionStatus is 0 or privacyLevel
                                // is 2. The choice is stored in the field before the request, and
                                // on failure the loading is closed and the message is shown as a
                                // toast.
                                ToastUtils.showToast(msg)
                            }
                        }
                    )
                }
            }
        }

        // 开启调研
        viewModel.openSurveyResult.observe(viewLifecycleOwner) {
            // Marks the current project as having an open survey with the chosen level, then
            // mirrors this onto the matching list row.
            DialogHelper.dismiss()
            ToastUtils.showToast("意向调研开启成功")
            currentProject!!.intentionStatus = 1
            currentProject!!.privacyLevel = privacyLevel
            // The item is looked up by id, since the list may have been reloaded meanwhile. When
            // the adapter holds no list or no such item, the whole list is redrawn.
            val index = adapter.getItems()?.indexOfFirst { it.id == currentProject!!.id }
            if (index != null && index >= 0) {
                adapter.getItems()!![index].intentionStatus = 1
                adapter.getItems()!![index].privacyLevel = privacyLevel
                adapter.notifyItemChanged(index)
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        // 创建新项目
        viewModel.createProjectResult.observe(viewLifecycleOwner) { response ->
            DialogHelper.dismiss()
            // On success the dialog closes and the list reloads from the first page; on failure
            // the server's name and scheme-number remarks are shown under their fields, and both
            // may appear at once.
            if (response!!.success == true) {
                // 刷新列表
                createDialog?.dismiss()
                reloadProjects()
            } else {
                // 名称存在
                response.data?.name?.let { nameRemark ->
                    createDialog?.showNameRemark(nameRemark)
                }
                // 编号存在
                response.data?.schemeNumber?.let { codeRemark ->
                    createDialog?.showCodeRemark(codeRemark)
                }
            }
        }
    }

    /** 获取项目数据 */
    private fun requestProjects(isLoadMore: Boolean) {
        // Paging state such as pageNum lives in the ViewModel; this only says whether to append.
        viewModel.loadMyProjectList(isLoadMore)
    }

    /** 获取项目数据 */
    private fun reloadProjects(isLoadMore: Boolean = false) {
        // Defaults to a first-page load, which the observer treats as the moment to rebuild the
        // header.
        requestProjects(isLoadMore)
    }

    /** 意向调研完善进度弹窗 */
    private fun showIntentionDialog(data: IntentionSurveyCheckBean, userInfo: UserInfoBean?) {
        // 弹窗 显示进度
        DialogHelper.showSurveyProgress(
            requireContext(),
            data.projectPerfection, data.intentionalPerfection, data.certifiedCompanyIdentityState,
            edit1 = {
                // 有意向调研，不可修改
                if (data.intentionalRecordCount == null || data.intentionalRecordCount != 0) {
                    // Editing is allowed only when intentionalRecordCount is exactly 0; a null
                    // count is blocked just like a positive one.
                    DialogHelper.showTipDialog(requireContext(), "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        contentColor = Color.parseColor("#666666"))
                } else {
                    findNavController().navigate(R.id.editProjectInformationFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", currentProject!!.id)
                    })
                }
            },
            edit2 = {
                // 有意向调研，不可修改
                if (data.intentionalRecordCount == null || data.intentionalRecordCount != 0) {
                    DialogHelper.showTipDialog(requireContext(), "提示",
                        "该项目中已有机构意向调研申请记录，为保障调研有效性，不可再修改项目信息。若您有需要，可新建项目、重新发起调研。",
                        contentColor = Color.parseColor("#666666"))
                } else {
                    // Same rule as edit1, but it opens the survey-requirement editor.
                    findNavController().navigate(R.id.editIntentionSurveyRequirementFragment, Bundle().apply {
                        putString("BUNDLE_KEY_PEOJECT_ID", currentProject!!.id)
                    })
                }
            },
            certificate = {
                userInfo?.let {
                    // Does nothing without stored userInfo. States 1 and 2 open the self-info
                    // screen with the user's fields; any other state opens the certificate home on
                    // tab 1.
                    val navController = findNavController()
                    if (data.certifiedCompanyIdentityState == 2 ||
                        data.certifiedCompanyIdentityState == 1) {
                        navController.navigate(R.id.selfInfoFragment, Bundle().apply {
                            putString("BUNDLE_KEY_USER_AVATAR", userInfo.avatar)
                            putString("BUNDLE_KEY_USER_NAME", userInfo.nickName)
                            putString("BUNDLE_KEY_USER_ID", userInfo.id)
                            putString("BUNDLE_KEY_USER_IP", userInfo.ipRegion)
                            putString("BUNDLE_KEY_USER_OCCUPATION_TEXT", userInfo.occupationLabelText)
                            putString("BUNDLE_KEY_USER_OCCUPATION_VALUE", userInfo.occupationLabelValue)
                            putBoolean("isCertification", userInfo.isCertificated)
                        })
                    } else {
                        navController.navigate(R.id.certificateHomeFragment, Bundle().apply {
                            putInt("BUNDLE_KEY_TAB_INDEX", 1)
                        })
                    }
                }
            }
        )
    }

    /**
     * Gives BaseLoadFragment the id R.id.cl.
     */
    override val targetViewId: Int? get() {
        return R.id.cl
    }

    /**
     * Reloads from the first page.
     */
    override fun loadData() {
        reloadProjects()
    }

    /** 注册刷新事件 */
    override fun onAttach(context: Context) {
        // The subscription spans the whole attachment, not only the view's lifetime, and is
        // released in onDetach.
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode runs the handler on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshMyProjectEvent) {
        reloadProjects()
    }

    override fun initViewModel(): MyProjectViewModel {
        // Scoped to this fragment through ViewModelProvider(this).
        return ViewModelProvider(this)[MyProjectViewModel::class.java]
    }

    /** 校验是否完善新建 还是调用编辑界面 */
    private fun loadProjectDetail(isNewItem: Boolean, project: MyProjectListBean) {
        // 检测项目信息、意向调研是否完善
        loadProjectInfo(isNewItem, project)
    }

    /**
     * newProject is set before the request because the intentionSurveyCheck observer branches on
     * it. The check needs a stored user with an id, and request errors close the loading and show
     * a toast.
     */
    private fun loadProjectInfo(isNewItem: Boolean, project: MyProjectListBean) {
        DialogHelper.showLoading(requireContext())
        // 是否为新建状态
        newProject = isNewItem
        // 用户信息
        userInfo = JsonUtils.fromJson(SharedPrefs.getStringOrInt("userInfo"), UserInfoBean::class.java)
        // 意向查询
        viewModel.checkIntentionSurvey(userInfo?.id!!, project.id) {
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }
    }

    /** 添加项目弹窗 */
    private fun openCreateDialog() {
        showCreateDialog()
    }

    /**
     * A new dialog replaces the stored one on each call. Before any request, the name and scheme
     * number are compared with the rows loaded so far; for each row the name is checked first, and
     * the first match shows its remark and stops. So a repeated name gives the name remark and no
     * server call.
     */
    private fun showCreateDialog() {
        // 弹出创建项目的对话框
        createDialog = CreateNewProjectDialogFragment(this) { name, schemeNumber ->
            // 显示加载
            DialogHelper.showLoading(requireContext())
            adapter.getItems()?.takeIf {
                it.isNotEmpty()
            }?.let {
                it.forEach { projectData ->
                    if (projectData.name == name) {
                        DialogHelper.dismiss()
                        createDialog?.showNameRemark("该项目名称已存在，请检查并修改")
                        return@CreateNewProjectDialogFragment
                    }
                    if (projectData.schemeNumber == schemeNumber) {
                        DialogHelper.dismiss()
                        createDialog?.showCodeRemark("该方案编号已存在，请检查并修改")
                        return@CreateNewProjectDialogFragment
                    }
                }
            }
            // 创建新的项目
            viewModel.createProject(name, schemeNumber) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
        // The dialog is shown anchored to this fragment.
        createDialog?.showAtLocation(this)
    }

    /** 下拉刷新 */
    private fun onRefresh(it: RefreshLayout) {
        // Pull-down reloads from the first page.
        reloadProjects()
    }

    /** 加载更多 */
    private fun onLoadMore(it: RefreshLayout) {
        // Pull-up asks for the next page with isLoadMore true, so the adapter appends.
        requestProjects(true)
    }
}
