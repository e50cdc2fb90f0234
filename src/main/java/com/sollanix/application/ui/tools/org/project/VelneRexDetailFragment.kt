/*
 * Shows a project's detail screen in one of two modes picked by the type argument. Type 0 is the
 * plain project detail with a bottom registration bar; type 1 is an organisation's registration
 * detail with an extra leading tab. initData sets up the observers, the top actions and the pager,
 * then starts loading, and each detail observer pushes the loaded project into the child pages and
 * the header. Registration runs as a chain: loading permissions, picking one organisation,
 * checking its registration, loading reply info, then opening the registration dialog. A contact
 * event reopens that dialog through the isContactPending flag, which it shares with the reply info
 * observer.
 */
package com.sollanix.application.ui.tools.org.project

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.application.bean.ReplyAndExamineInfoBean
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshVelneRexDetailContactEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.person.project.ProjectManagerProjectInformationFragment
import com.sollanix.application.view.dialog.ReplyAndRegistrationDialogFragment
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.throttleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.file.WeChatShare
import app.popup.OrgSelectPopWindow
import app.popup.UserHomeMorePopWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.createTabView
import app.binding.updateTabStyle
import app.util.CommonUtils
import app.util.ToastUtils
import app.api.RetrofitClient
import app.util2.FieldAlias
import app.util2.SharedPrefs

/**
 * The generic argument types the base class's viewModel, which initViewModel creates scoped to
 * this fragment.
 */
class VelneRexDetailFragment : BaseLoadFragment<VelneRexViewModel>() {
    private lateinit var tabFragmentAdapter: TabFragmentAdapter
    /**
     * Created only when type is 1, so it stays null in project detail mode. Uses go through safe
     * calls, except the addFragment call, which is guarded by the same type check.
     */
    private var projectOrReplyDetailFragment: ProjectOrReplyDetailFragment? = null
    /**
     * Both child pages are assigned in setupViewPager and dereferenced by the detail observers, so
     * they must exist before a detail result is delivered.
     */
    private lateinit var projectManagerProjectInformationFragment: ProjectManagerProjectInformationFragment
    private lateinit var intentionSurveyRequirementFragment: IntentionSurveyRequirementFragment
    /**
     * Holds the last project from either detail observer. It is read for the bidding prefix in the
     * title and guards shareProject, so sharing does nothing until a detail has loaded.
     */
    private var projectInfo: MyProjectInfoBean? = null
    /**
     * Set to true only for type 0 in initData, before setupViewPager passes it into both child
     * page constructors.
     */
    private var isProjectDetailView = false // 是否展示项目详情（否：展示机构项目报名详情界面）
    /**
     * Holds the organisation chosen in the permission observer. Later steps read its
     * organizationId and organizationName with !!, so they depend on that choice having been made
     * first.
     */
    private var orgPermission: VelneRexPermissionBean? = null
    /**
     * Built anew by showReplyRegistrationDialog and reused by the reply info observer and the
     * contact refresh path to reshow it.
     */
    private var replyAndRegistrationDialog: ReplyAndRegistrationDialogFragment? = null
    private var replyAndExamineInfo: ReplyAndExamineInfoBean? = null

    /**
     * projectId is dereferenced with !! in setupViewPager and in every registration step, so a
     * missing value fails there.
     */
    @FieldAlias("BUNDLE_KEY_PEOJECT_ID")
    private var projectId: String? = null

    /**
     * A value of 0 selects project detail mode. Any other value gets the organisation title and
     * the reply loading path, but only 1 adds the leading tab.
     */
    @FieldAlias("BUNDLE_KEY_TYPE")
    var type: Int? = 0

    /**
     * Used only in non-zero type mode, together with projectId; if either is null,
     * loadProjectDetail requests nothing.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    /**
     * Mutable because setupViewPager inserts a leading title for type 1, giving three titles for
     * three pages. The mediator matches titles to pages by position.
     */
    private val tabTitles = mutableListOf("项目信息", "意向调研")
    override fun getLayoutId() = R.layout.fragment_org_project_detail

    /** The fragment's inflated layout; valid between onCreateView and onDestroyView. */
    private val rootView: View get() = requireView()

    override fun initViewModel() = ViewModelProvider(this).get(VelneRexViewModel::class.java)
    /**
     * The bidding prefix depends on the stored projectInfo, so both observers assign it before
     * calling here. Status 1 shows the open badge and, for type 0, swaps the closed bar for the
     * registration bar. Status 3 delegates to showIntentionClosed. Any other status leaves the
     * badge and bars unchanged.
     */
    private fun updateTitleAndStatus(name: String?, schemeNumber: String?, intentionStatus: Int?) {
        rootView.findViewById<TextView>(R.id.tv_name).text =
            "${if (projectInfo?.isCompetitiveBidding==true) "【竞标项目】" else ""}$name"
        rootView.findViewById<TextView>(R.id.tv_num).text = schemeNumber
        when (intentionStatus) {
            1 -> { // 开启
                if (type == 0) {
                    rootView.findViewById<BLLinearLayout>(R.id.bcl_registration_over).visibility =
                        View.GONE
                    rootView.findViewById<BLLinearLayout>(R.id.bcl_registration).visibility =
                        View.VISIBLE
                }
                rootView.findViewById<BLTextView>(R.id.btv_state).apply {
                    text = "意向调研已开启"
                    setTextColor(Color.parseColor("#21AE24"))
                    // Gives the badge 4dp rounded corners filled with the text's green at a low
                    // ARGB alpha, so it reads as a tinted chip.
                    val drawable: Drawable? =
                        DrawableCreator.Builder()
                            .setCornersRadius(CommonUtils.dpToPx(requireContext(), 4f).toFloat())
                            .setSolidColor(Color.parseColor("#1A21AE24")).build()
                    background = drawable
                }
            }

            3 -> { // 关闭
                showIntentionClosed()
            }
        }
    }

    private fun observeViewModel() {
        // Type 0 path. The update is posted to the view's queue and skipped if there is no view.
        // Success is shown even when the detail is null. A hidden project (privacyLevel 1) still
        // reaches the child pages, but it shows the cover, hides the share icon and skips the
        // title update.
        viewModel.projectDetail.observe(viewLifecycleOwner) { projectDetail ->
            view?.post {
                loadingStateView?.showSuccess()
                projectDetail?.let { detail ->
                    // 保存项目信息
                    projectInfo = detail.project
                     // 将项目信息传递给子Fragment
                    projectManagerProjectInformationFragment.setProjectInfo(detail.project)
                    intentionSurveyRequirementFragment.setProjectInfo(detail.project)
                    intentionSurveyRequirementFragment.setQuestionnaire(detail.intentionSurveyQuestionnaire)
                    // 更新UI状态
                    detail.project?.let { project ->
                        if (project.privacyLevel == 1) { // 已隐藏
                            rootView.findViewById<ConstraintLayout>(R.id.cl_hide).visibility =
                                View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                        } else { // 未隐藏
                            rootView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                            updateTitleAndStatus(
                                project.name,
                                project.schemeNumber,
                                project.intentionStatus
                            )

                        }
                    }
                }

            }
        }
        // 监听项目详情变化
        viewModel.replyDetail.observe(viewLifecycleOwner) { projectDetail ->
            projectDetail?.let { detail ->
                projectOrReplyDetailFragment?.setProjectDetail(detail)
                // 保存项目信息并传递给子Fragment
                projectInfo = detail.project
                // 更新UI状态
                detail.project?.let { project ->
                    updateTitleAndStatus(
                        project.name,
                        project.schemeNumber,
                        project.intentionStatus
                    )
                    // Unlike the type 0 observer, this path never checks privacyLevel and updates
                    // the title before feeding the child pages.
                    projectManagerProjectInformationFragment.setProjectInfo(project)
                    intentionSurveyRequirementFragment.setProjectInfo(project)
                }
                intentionSurveyRequirementFragment.setQuestionnaire(detail.intentionSurveyQuestionnaire)
                // Success is shown only for a non-null reply, so a null value leaves the loading
                // state in place.
                loadingStateView?.showSuccess()
            }
        }

        // Closes the loading shown when registration was tapped. With no permissions, a confirm
        // offers the settle-in screen. With exactly one, that organisation is used directly. With
        // more, a popup asks the user to pick one. The last two branches both end in
        // checkOrgRegistration, whose callback dismisses the loading and toasts the message.
        viewModel.permissionList.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it.isNullOrEmpty()) {
                // 机构无权限
                DialogHelper.showConfirm(requireContext(),
                    "提示",
                    "您暂无【机构项目】功能权限，不可代表机构报名，请先申请代表机构入驻或联系机构管理员为您分配权限",
                    "申请入驻",
                    "我知道了", {
                        findNavController().navigate(R.id.settledFragment)
                    })
            } else if (it.size == 1) {
                orgPermission = it[0]
                DialogHelper.showLoading(requireContext())
                viewModel.checkOrgRegistration(projectId!!, orgPermission!!.organizationId) { msg ->
                    DialogHelper.dismiss()
                    ToastUtils.showToast(msg)
                }
            } else {
                var window = OrgSelectPopWindow(
                    requireContext(),
                    it.toMutableList(), "您拥有多家机构的【机构项目】权限，请选择您要代表哪家机构报名本项目",
                    0
                ) { org ->
                    orgPermission = org
                    DialogHelper.showLoading(requireContext())
                    viewModel.checkOrgRegistration(projectId!!, orgPermission!!.organizationId) { msg ->
                        DialogHelper.dismiss()
                        ToastUtils.showToast(msg)
                    }
                }
                // showAtLocation uses the anchor view only to find its window, so the popup sits
                // at the bottom of the window, not under the title bar.
                window.showAtLocation(rootView.findViewById<View>(R.id.layout_title), Gravity.BOTTOM, 0, 0)
            }
        }
        // On success the loading dialog stays up while reply info loads with 0 as the third
        // argument; the reply info observer dismisses it. On failure, the returned data code goes
        // to handleApplyStatus.
        viewModel.registrationCheckResult.observe(viewLifecycleOwner) {
            if (it.success == true) {
                viewModel.loadReplyAndExamineInfo(projectId!!, orgPermission!!.organizationId, 0) { msg ->
                    DialogHelper.dismiss()
                    ToastUtils.showToast(msg)
                }
            } else {
                DialogHelper.dismiss()
                // 需要展示报名状态
                handleApplyStatus(it.data)
            }
        }
        // A successful submit opens the result page, passing title, middle title, content naming
        // the organisation, organisation id and type 1 in the bundle. Otherwise the data code goes
        // to handleApplyStatus.
        viewModel.orgRegistrationResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it.success == true) {
                // 报名成功
                val str =
                    "您已代表【${orgPermission?.organizationName}】申请报名，报名后您可随时在【工具箱>机构项目】中查看进度"
                val bundle = Bundle()
                bundle.putString("BUNDLE_KEY_TITLE", "报名成功")
                bundle.putString("BUNDLE_KEY_MIDDLE_TITLE", "报名成功")
                bundle.putString("BUNDLE_KEY_CONTENT", str)
                bundle.putString("BUNDLE_ORG_ID", orgPermission?.organizationId)
                bundle.putInt("BUNDLE_KEY_TYPE", 1)
                findNavController().navigate(R.id.applyIntentionSurveyResultFragment, bundle)
            } else {
                handleApplyStatus(it.data)
            }
        }
        // 报名信息
        viewModel.replyAndExamineInfo.observe(viewLifecycleOwner) {
            // isContactPending tells a reload triggered by the contact event apart from the first
            // load after a registration check. When pending, only the contacts of the existing
            // dialog are replaced before it is reshown. Otherwise the info is stored and a new
            // dialog is built.
            DialogHelper.dismiss()
            if (isContactPending) {
                isContactPending = false
                replyAndRegistrationDialog?.setContacts(it.studysiteContracts)
                // A translucent black is painted behind the dialog as a dim; the dialog's onDiss
                // callback clears it back to transparent.
                rootView.findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor("#33000000".toColorInt())
                replyAndRegistrationDialog?.showAtLocation(this)
            } else {
                replyAndExamineInfo = it
                showReplyRegistrationDialog()
            }
        }
    }

     /**
      * The order matters. Observers are attached before any load. isProjectDetailView is set
      * before setupViewPager hands it to the child pages. setupViewPager runs before
      * loadProjectDetail, so the lateinit child pages exist when results arrive.
      */
     override fun initData(bundle: Bundle?) {
        rootView.findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.ic_share_black)
        observeViewModel()
        bindTopActions()
        if (type == 0) {
            isProjectDetailView = true
            rootView.findViewById<TextView>(R.id.tv_title).text = "项目详情"
            rootView.findViewById<TextView>(R.id.tv_num).visibility = View.GONE
            rootView.findViewById<BLConstraintLayout>(R.id.bll_bottom).visibility = View.VISIBLE
        } else {
            rootView.findViewById<TextView>(R.id.tv_title).text = "机构报名详情"
            rootView.findViewById<BLConstraintLayout>(R.id.bll_bottom).visibility = View.GONE
        }
        setupViewPager()
        loadProjectDetail()
    }

    /**
     * The share icon opens a popup with three actions: two share variants that pass 0 or 1 to
     * shareProject, and copying the project link.
     */
    private fun bindTopActions() {
        val ivRight = rootView.findViewById<ImageView>(R.id.iv_right)
        ivRight.throttleClick {
            val popupWindow = UserHomeMorePopWindow(
                requireContext(),
                {
                    shareProject(0)
                },  // 分享
                {
                    shareProject(1)
                },  // 分享
                {
                    // The link is the H5 base URL plus /layout/projectDetail?id= and the
                    // projectId; for example, id 42 ends in ?id=42.
                    requireContext().copyText("${RetrofitClient.getH5BaseUrl()}/layout/projectDetail?id=$projectId")
                    ToastUtils.showToast("复制成功")
                }  // 复制项目链接
            )
            // Anchored on the fragment's own view, which serves only to locate the window.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        val bclRegistration = rootView.findViewById<BLLinearLayout>(R.id.bcl_registration)
        bclRegistration.throttleClick {
            // A missing or empty token sends the user to login and skips the permission request
            // entirely.
            val token: String? = SharedPrefs.instance.getStringOrInt("token")
            if (token.isNullOrEmpty()) {
                findNavController().navigate(R.id.loginFragment)
                return@throttleClick
            }
            // 查询报名信息
            DialogHelper.showLoading(requireContext())
            viewModel.loadPermissionList { msg ->
                DialogHelper.dismiss()
                ToastUtils.showToast(msg)
            }
        }
    }

    /**
     * Builds the pages and tabs. For type 1 the registration detail page comes first, then project
     * info, then intention survey, and the titles follow that order.
     */
    private fun setupViewPager() {
        // 创建Fragment列表
        if (type == 1) { // 机构
            // Inserted at index 0 because the registration detail page is also added first to the
            // adapter below.
            tabTitles.add(0, "报名详情")
            projectOrReplyDetailFragment = ProjectOrReplyDetailFragment()
        }
        projectManagerProjectInformationFragment =
            ProjectManagerProjectInformationFragment(projectId!!, isProjectDetailView)
        intentionSurveyRequirementFragment =
            IntentionSurveyRequirementFragment(
                projectId,
                rootView.findViewById<LinearLayout>(R.id.ll_content_bg),
                isProjectDetailView
            )
        tabFragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        if (type == 1) {
            tabFragmentAdapter.addFragment(projectOrReplyDetailFragment!!)
        }
        tabFragmentAdapter.addFragment(projectManagerProjectInformationFragment)
        tabFragmentAdapter.addFragment(intentionSurveyRequirementFragment)
        // 配置ViewPager
        rootView.findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = tabFragmentAdapter
            // Setting the limit to the page count keeps every page alive, so the observers can
            // feed pages that are not visible.
            offscreenPageLimit = tabFragmentAdapter.itemCount
        }
        // 配置TabLayout
        rootView.findViewById<TabLayout>(R.id.tabLayout).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.updateTabStyle(
                        isSelected = true,
                        selectedTextSize = 14f,
                        unselectedTextSize = 12f,
                        centerVertical = true
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.updateTabStyle(
                        isSelected = false,
                        selectedTextSize = 14f,
                        unselectedTextSize = 12f
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // 使用TabLayoutMediator关联标签与页面
            TabLayoutMediator(this, rootView.findViewById<ViewPager2>(R.id.viewPager), false) { tab, position ->
                tab.customView = createTabView(requireContext(), position, tabTitles)
                // Only position 0 starts styled as selected, matching the pager's initial page;
                // later changes go through the listener above.
                tab.updateTabStyle(
                    isSelected = position == 0,
                    selectedTextSize = 14f,
                    unselectedTextSize = 12f,
                    centerVertical = true
                )
            }.attach()
        }
    }

    /**
     * Shared by initData and loadData. Type 0 loads the project detail by id; other types load the
     * organisation's reply and need both ids.
     */
    private fun loadProjectDetail() {
        if (type == 0) {
            projectId?.let {
                viewModel.loadProjectDetail(it)
            }
        } else {
            if (projectId != null && orgId != null) {
                viewModel.loadIntentionSurveyReply(projectId!!, orgId!!)
            }
        }
    }

    /**
     * Codes 2 and 3 handle hidden and closed projects and return. Codes 1, 4 and 5 fall through to
     * the existing-record dialog. Any other value, null included, returns silently.
     */
    private fun handleApplyStatus(data: String?) {
        when (data) {
            "1" -> {
            }

            "2" -> {// 项目已隐藏
                ToastUtils.showToast("报名失败，项目已被隐藏")
                rootView.findViewById<ConstraintLayout>(R.id.cl_hide).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                return
            }

            "3" -> {// 意向调研-关闭
                showIntentionClosed()
                DialogHelper.showClosedNotice(requireContext(),
                    "提示",
                    "该项目已关闭意向调研，暂不可报名",
                    contentColor = "#666666".toColorInt())
                return
            }

            "4", "5" -> {
            }

            else -> {
                return
            }
        }
        val projectStatus = data ?: ""
        DialogHelper.showConfirm(requireContext(),
        "提示",
        "本机构在该项目中已有意向调研记录，您可在【工具箱>机构项目】中查看及处理，无需重复报名。",
        "立即查看", "我知道了", {
            // Posts the event selecting main tab 3, pops back to the main destination while
            // keeping it, then opens the organisation project screen on top.
            EventBus.getDefault()
                .post(GoHomeAndSelectTabEvent(mainTabIndex = 3))
            findNavController().popBackStack(R.id.mainFragment, false)
            val bundle = Bundle().apply {
                putString("BUNDLE_ORG_ID", orgPermission?.organizationId)
                // Code 4 opens tab 0; codes 1 and 5 open tab 1.
                putInt("BUNDLE_KEY_TAB_INDEX", if (projectStatus == "4") 0 else 1)
            }
            findNavController().navigate(R.id.velneRexFragment,bundle)
        })
    }

    /**
     * Reached from status 3 in updateTitleAndStatus and from apply result 3. For type 0 it swaps
     * the registration bar for the closed bar; in every mode it greys out the badge.
     */
    private fun showIntentionClosed() {
        if (type == 0) {
            rootView.findViewById<BLLinearLayout>(R.id.bcl_registration_over).visibility = View.VISIBLE
            rootView.findViewById<BLLinearLayout>(R.id.bcl_registration).visibility = View.GONE
        }
        rootView.findViewById<BLTextView>(R.id.btv_state).apply {
            text = "意向调研已关闭"
            setTextColor(Color.parseColor("#B3B3B3"))
            val drawable: Drawable? =
                DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(requireContext(), 4f).toFloat())
                    .setSolidColor(Color.parseColor("#4DCCCCCC")).build()
            background = drawable
        }
    }


    /**
     * Inside this method, type is the share variant from the popup (0 or 1), not the screen mode
     * field. Nothing is shared until projectInfo has loaded, and a toast appears when the client
     * is not installed.
     */
    private fun shareProject(type:Int) {
        val wechatShare = WeChatShare.getInstance(requireContext())!!
        if (wechatShare.isWeChatInstalled()) {
            // 分享项目详情，构造分享链接
            projectInfo?.let { project ->
                val wechatShare0 = WeChatShare.getInstance(context!!)!!
                wechatShare0.shareWebpage(
                    "${RetrofitClient.getH5BaseUrl()}/layout/projectDetail?id=$projectId",
                    project.name,
                    requireContext(),
                    null,
                    "快来看看这个项目吧",
                    type
                )
            }
        } else {
            ToastUtils.showToast("您还未安装微信客户端")
        }
    }

    /**
     * Builds a fresh dialog each call and needs orgPermission to be set, since its organisation
     * name is read with !!. Finishing opens the contact editor with type 2. Submitting sends empty
     * strings for null contact fields. Dismissing clears the dim.
     */
    private fun showReplyRegistrationDialog() {
        replyAndRegistrationDialog = ReplyAndRegistrationDialogFragment(
            this,
            orgPermission?.organizationName!!,
            replyAndExamineInfo,
            onFinish =  {
                findNavController().navigate(R.id.editOrgContactsFragment,Bundle().apply {
                    putString("BUNDLE_ORG_ID",orgPermission?.organizationId)
                    putInt("BUNDLE_KEY_TYPE", 2)
                })
            },
            onSubmit = { quetionList, contact, str ->
                DialogHelper.showLoading(requireContext())
                viewModel.submitOrgRegistration(projectId!!,
                    orgPermission?.organizationId?:"",
                    quetionList,
                    contact.name?:"",
                    contact.phoneNumber?:"",
                    contact.email?:"",
                    contact.jobTitle?:"") {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            },
            onDiss = {
                rootView.findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor(resources.getColor(R.color.transparent))
            }
        )
        // The dim is applied just before showing, paired with the onDiss reset above.
        rootView.findViewById<LinearLayout>(R.id.ll_content_bg)
            .setBackgroundColor("#33000000".toColorInt())
        replyAndRegistrationDialog?.showAtLocation(this)

    }

    override val targetViewId: Int? = R.id.cl

    /**
     * Retry from the base class reuses the same mode-dependent loading path as initData.
     */
    override fun loadData() {
        loadProjectDetail()
    }

    /**
     * Set by the contact event before a reply info reload and cleared by the reply info observer
     * or by the reload's callback.
     */
    private var isContactPending = false // 添加新联系人/组织联系人变更后待再次拉取状态
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration and unregistration are paired on attach and detach, so contact events are
        // received for the whole time the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A contact id of "-1" only redims and reshows the existing dialog. Any other contact marks a
     * pending reload of the reply info. The reload's callback clears the flag, appends the event's
     * contact to the dialog and reshows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(refreshEvent: RefreshVelneRexDetailContactEvent) {
        if(refreshEvent.contact.id=="-1"){
            rootView.findViewById<LinearLayout>(R.id.ll_content_bg).setBackgroundColor("#33000000".toColorInt())
            replyAndRegistrationDialog?.showAtLocation(this)
        }else{
            isContactPending = true
            DialogHelper.showLoading(requireContext())
            viewModel.loadReplyAndExamineInfo(
                projectId!!,
                orgPermission!!.organizationId,
                0
            ) {
                DialogHelper.dismiss()
                isContactPending = false
                replyAndRegistrationDialog?.addContact(refreshEvent.contact)
                rootView.findViewById<LinearLayout>(R.id.ll_content_bg)
                    .setBackgroundColor("#33000000".toColorInt())
                replyAndRegistrationDialog?.showAtLocation(this)
            }
        }

    }
}
