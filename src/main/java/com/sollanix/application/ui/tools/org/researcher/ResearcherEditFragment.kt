/*
 * Shows one researcher's profile and lets the user change the avatar and department, and open
 * editors for contact details, profile and specialty. initData registers for EventBus events,
 * wires the click handlers and observes two view models: ResearcherViewModel supplies the detail
 * that updateView renders, and ResearcherManageViewModel performs the saves. Each successful save
 * closes the loading dialog and fetches the detail again. updateView also stores the site and
 * department ids that the office popup needs. A RefreshResearcherEvent reruns loadData, and the
 * EventBus registration made in initData is released in onDestroyView.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import app.api.RetrofitClient
import app.util2.FieldAlias
import app.util2.resolvePaths
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.util.loadAuthenticatedUrl
import app.util.showToast
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.ResearcherViewModel
import com.sollanix.application.view.popwin.OfficeManagePopWindow
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResearcherEditFragment : BaseLoadFragment<ResearcherViewModel>() {

    /**
     * Annotated with the same key that the outgoing navigation bundles use. Saves and navigation
     * force-unwrap it, while initData and loadData skip their requests when it is null.
     */
    @FieldAlias(value = "BUNDLE_KEY_RESEARCHER_ID")
    private var researcherId: String? = null

    /**
     * When true, initData retitles the page, hides the binding block and relabels the bottom
     * button. The flag is also forwarded to every destination this fragment opens.
     */
    @FieldAlias(value = "BUNDLE_KEY_RESEARCHER_IS_MINE")
    private var isMine: Boolean = false
    /**
     * Set only by updateView from the latest bean. The office popup force-unwraps it, so that
     * popup depends on a detail having loaded.
     */
    private var studysiteId: String? = null
    private var hospitalDepartmentId: String? = null
    /**
     * Kept as a field so the same popup can be shown again after the office management page sends
     * back a result.
     */
    private var officeManagePopWindow: OfficeManagePopWindow? = null

    override fun initViewModel(): ResearcherViewModel {
        return ViewModelProvider(this)[ResearcherViewModel::class.java]
    }

    /**
     * A separate view model used only for saving. Its saveResult drives the reload in initData.
     */
    private val researcherManageViewModel: ResearcherManageViewModel by lazy {
        ViewModelProvider(this)[ResearcherManageViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_researcher_edit
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        if (isMine) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "我的资料"
            requireView().findViewById<LinearLayout>(R.id.ll_bind_info).visibility = View.GONE
            requireView().findViewById<BLButton>(R.id.bt_office_manager).text = "查看详情"
        }
        // Tapping the avatar picks one image with a 1:1 crop and resolves the chosen URIs to paths
        // before saving them. The loading dialog is closed either by the saveResult observer or by
        // the error callback.
        requireView().findViewById<ImageFilterView>(R.id.tv_researcher_head).singleClick(onClick = {
            MediaUtils.helper.selectMedia(
                fragment = this,
                isImage = true,
                ratioWidth = 1F, cropImage = true,
                onSelected = { uris ->
                    DialogHelper.showLoading(requireContext(), "正在保存")
                    val resUrl = resolvePaths(requireContext(), uris.toList())
                    researcherManageViewModel.saveResearcherInfo(
                        researcherId!!, resUrl,
                        error = {
                            DialogHelper.dismiss()
                            showToast(it.errorMessage)
                        })
                }
            )
        })
        // The button goes to the detail page in both modes; isMine only changes its label and is
        // passed along.
        requireView().findViewById<BLButton>(R.id.bt_office_manager).singleClick(onClick = {
            navController.navigate(R.id.researcherDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_RESEARCHER_ID", researcherId!!)
                putBoolean("BUNDLE_KEY_RESEARCHER_IS_MINE", isMine)
            })
        })
        // Both the avatar and the department updates open the "正在保存" loading dialog; success
        // closes it here and reloads, while failure closes it in the error callbacks.
        researcherManageViewModel.saveResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            // The reload uses getResearcherDetail, so the new avatar or department is shown once
            // the save succeeds.
            viewModel.getResearcherDetail(researcherId!!)
        }
        viewModel.researcherDetailResult.observe(viewLifecycleOwner) { researcherBean ->
            updateView(researcherBean)
        }
        // Initial fetch. With no id, nothing is requested and the view stays unfilled.
        researcherId?.let {
            viewModel.getResearcherDetail(it)
        }
    }

    override val targetViewId: Int? get() {
        return null
    }

    override fun loadData() {
        researcherId?.let {
            // Failures map to two messages. A 404 or 403 error code shows the "researcher missing
            // or deleted" text, and any other code shows a tap-to-retry prompt.
            viewModel.getResearcherDetailAndTrials(it, onError = {
                if (it.errorCode == 404 || it.errorCode == 403) {
                    showError("当前研究者不存在或已被删除，无法访问")
                } else {
                    showError("加载失败，点击重试")
                }
            })
        }
    }

    /**
     * Delivered on the main thread because loadData ends in view updates and showError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(refreshResearcherEvent: RefreshResearcherEvent) {
        loadData()
    }

    private fun updateView(bean: ResearcherBean) {
        // Cached so the office popup opened from this view uses the site and department of the
        // bean currently shown.
        hospitalDepartmentId = bean.hospitalDepartmentId
        studysiteId = bean.studysiteId
        requireView().findViewById<ImageFilterView>(R.id.tv_researcher_head)
            .let { headView ->
                headView.loadAuthenticatedUrl(
                context = context!!,
                url = MediaUtils.helper.buildMediaUrl(bean.avatar),
                token = RetrofitClient.instance.token,
                placeholderRes = R.mipmap.ic_org_contacts_default_head
            )
        }
        requireView().findViewById<TextView>(R.id.tv_researcher_name).text = bean.fullName

        // The enter icon is visible only for settled researchers.
        requireView().findViewById<ImageView>(R.id.tv_enter).visibility =
            if (bean.isSettled) View.VISIBLE else View.GONE

        val tvTrial = requireView().findViewById<TextView>(R.id.tv_researcher_trial)
        tvTrial.text = "参与试验数：${bean.cdeProjectCount}"
        // The trial count text is always set, but it is visible only when the drug record flag is
        // true.
        tvTrial.visibility = if (bean.isDrugRecorded) View.VISIBLE else View.GONE

        // Each record row is switched to visible only when its flag is set, with the department
        // name filled in first.
        if (bean.isDeviceRecorded) {
            requireView().findViewById<TextView>(R.id.tv_appliance_record_content).text =
                bean.deviceRecordedClinicalDepartmentName
            requireView().findViewById<RelativeLayout>(R.id.rl_appliance_record).visibility =
                View.VISIBLE
        }
        if (bean.isDrugRecorded) {
            requireView().findViewById<TextView>(R.id.tv_medicine_record_content).text =
                bean.drugRecordedClinicalDepartmentName
            requireView().findViewById<RelativeLayout>(R.id.rl_medicine_record).visibility =
                View.VISIBLE
        }

        // The same helper supplies the orDash fallback for optional fields and maskPhone for the
        // binding line.
        val helper = LinkSpanFactory.builder

        requireView().findViewById<TextView>(R.id.tv_major).setText(
            helper.orDash(bean.specialty),
            TextView.BufferType.NORMAL
        );

        requireView().findViewById<TextView>(R.id.tv_info).setText(
            helper.orDash(bean.personalProfile),
            TextView.BufferType.NORMAL
        )

        // 职称：仅有值时显示，且格式"（xxx）"
        requireView().findViewById<TextView>(R.id.tv_job).apply {
            // The text is still assigned when jobTitle is empty; it simply stays hidden.
            visibility = if (bean.jobTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = "（${bean.jobTitle}）"
        }

        requireView().findViewById<TextView>(R.id.tv_tel).text = helper.orDash(bean.phone)
        requireView().findViewById<TextView>(R.id.tv_email).text = helper.orDash(bean.email)
        // 绑定信息：姓名+（手机号）；无姓名则显示"——"
        requireView().findViewById<TextView>(R.id.tv_bind_info).text =
            if (bean.identityUserName.isNullOrEmpty()) {
                "——"
            } else {
                // The name is followed by the masked binding phone in full-width parentheses. For
                // example, a name of A gives A followed by （ the masked number ）.
                helper.orDash(
                    bean.identityUserName
                ) + "（${helper.maskPhone(bean.identityUsePhoneNumber)}）"
            }
        requireView().findViewById<TextView>(R.id.tv_office).text =
            helper.orDash(bean.hospitalDepartmentName)
        requireView().findViewById<TextView>(R.id.tv_major).apply {
            text = helper.orDash(bean.specialty)
        }
        requireView().findViewById<TextView>(R.id.tv_info).apply {
            text = helper.orDash(bean.personalProfile)
        }

        requireView().findViewById<ImageView>(R.id.iv_contact_edit)
            .singleClick(onClick = {
                navController.navigate(R.id.researcherContactEditFragment, Bundle().apply {
                    // The bean is passed as a Parcelable, so the editor receives this load's data.
                    // Listeners are rebound on every updateView, so a click uses the most recent
                    // bean.
                    putParcelable("BUNDLE_KEY_RESEARCHER_BEAN", bean)
                    putBoolean("BUNDLE_KEY_RESEARCHER_IS_MINE", isMine)
                })
            })
        requireView().findViewById<ImageView>(R.id.iv_info_edit)
            .singleClick(onClick = {
                navController.navigate(R.id.researcherFullEditFragment, Bundle().apply {
                    // The profile and specialty icons open the same editor. This flag is true for
                    // the personal profile and false for the specialty section.
                    putBoolean("BUNDLE_KEY_IS_RESEARCHER_PROFILE", true)
                    putParcelable("BUNDLE_KEY_RESEARCHER_BEAN", bean)
                    putBoolean("BUNDLE_KEY_RESEARCHER_IS_MINE", isMine)
                })
            })
        requireView().findViewById<ImageView>(R.id.iv_major_edit)
            .singleClick(onClick = {
                navController.navigate(R.id.researcherFullEditFragment, Bundle().apply {
                    putBoolean("BUNDLE_KEY_IS_RESEARCHER_PROFILE", false)
                    putParcelable("BUNDLE_KEY_RESEARCHER_BEAN", bean)
                    putBoolean("BUNDLE_KEY_RESEARCHER_IS_MINE", isMine)
                })
            })
        // A new popup is built on each click from the current site and department. onSave shows
        // the loading dialog and saves only the department id. onManageClick first observes the
        // back stack entry's saved state, then opens office management for this site.
        requireView().findViewById<ImageView>(R.id.iv_office_edit)
            .singleClick(onClick = { view ->
                officeManagePopWindow = OfficeManagePopWindow(
                    this,
                    studysiteId!!,
                    hospitalDepartmentId,
                    isMine,
                    onSave = { departmentId ->
                        DialogHelper.showLoading(requireContext(), "正在保存")
                        researcherManageViewModel.saveResearcherInfo(
                            researcherId!!,
                            hospitalDepartmentId = departmentId,
                            error = {
                                DialogHelper.dismiss()
                                showToast(it.errorMessage)
                            }
                        )
                    },
                    onManageClick = {
                        // 科室管理页回传结果后重新显示弹窗
                        navController.currentBackStackEntry?.savedStateHandle?.let {
                            it.getLiveData<String>("")
                                .observe(viewLifecycleOwner) {
                                    // When a result comes back, the stored popup is shown again
                                    // under the same icon that opened it.
                                    officeManagePopWindow?.showAsDropDown(view)
                                }
                        }
                        navController.navigate(
                            R.id.officeManageFragment,
                            Bundle().apply {
                                putString("BUNDLE_ORG_ID", studysiteId)
                            }
                        )
                    }
                )
                officeManagePopWindow?.showAsDropDown(view)
            })
    }

    override fun onDestroyView() {
        // Unregistering before super mirrors the registration in initData, so no events reach a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
