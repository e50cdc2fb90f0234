/*
 * Shows the paged list of organization registration records for the id in orgId. The list can be
 * filtered by review state, and the screen also offers a privacy-level switch and an entry into
 * the audit screen. loadData asks the view model for records, and the velneRexList observer feeds
 * each page into the adapter. Opening a record through navigateToAudit stores its id in unreadIds
 * when it is unread and asks the view model to mark it read; the initialFilterFlagResult observer
 * then flags that row as read and posts refresh events. orgId and projectInfo must be set before
 * initData runs, because it reads them to build the privacy controls and make the first request.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.IntentionSurveyRecordsNumBean
import com.sollanix.application.bean.MyProjectInfoBean
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsChangeLevelEvent
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshMyProjectEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.bean.event.RefreshToolCountEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.click
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import app.popup.PrivacyLevelPopup
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

class OrgRegistrationFragment : BaseLoadFragment<MyProjectViewModel>() {
    /**
     * Sent as the project id for record loading, privacy changes and the pending-audit lookup;
     * while it is null, loadData sends no request.
     */
    var orgId: String? = null
    /**
     * Only privacyLevel is read: a value of 1 is treated as hidden, and anything else, including a
     * null bean, as public.
     */
    var projectInfo: MyProjectInfoBean? = null
    /**
     * While this is null, the audit button always asks the server.
     */
    private var recordsNum: IntentionSurveyRecordsNumBean? = null
    private var orgRegistrationAdapter: OrgRegistrationAdapter? = null
    /**
     * Holds at most one id, the record most recently opened while still unread; navigateToAudit
     * clears it on every call.
     */
    private val unreadIds = arrayListOf<String>()
    /**
     * The state passed to loadSurveyRecords; null stands for the first option and applies no state
     * filter.
     */
    private var filterType: Int? = null
    private var filterName: String? = null
    /**
     * Positions matter: the filter callback maps position 1 to state 2 and position 2 to state 1.
     */
    private val filterOptions = arrayListOf("全部", "已审核", "待审核")
    private var openIcon: Drawable? = null
    private var hideIcon: Drawable? = null
    private var privacyPopup: BasePopupWindow? = null
    /**
     * The level last requested, kept so the privacyLevelResult observer can put it into the
     * change-level event.
     */
    private var selectedPrivacy = 0

    override val targetViewId: Int? get() = null

    override fun getLayoutId() = R.layout.fragment_org_registration

    override fun initViewModel(): MyProjectViewModel =
        ViewModelProvider(this)[MyProjectViewModel::class.java]

    override fun initData(bundle: Bundle?) {
        // Observers are registered before any request is made, so the result of the first load
        // below has a listener.
        observeLiveData()
        initFilterAndButtons()
        // The icons must be loaded before updatePrivacyButton picks one of them.
        openIcon = requireContext().getDrawable(R.mipmap.icon_open)
        hideIcon = requireContext().getDrawable(R.mipmap.icon_hide)
        updatePrivacyButton()
        initPrivacyPopup()
        // onLookClick opens the audit screen with type 0 and onAuditClick with type 1, both for
        // the tapped record.
        orgRegistrationAdapter =
            OrgRegistrationAdapter(arrayListOf(), onStudysiteClick = { organizationId ->
                findNavController().navigate(
                    R.id.orgDetailHomeFragment,
                    Bundle().apply {
                        putString("BUNDLE_ORG_ID", organizationId)
                    }
                )
            }, onLookClick = { info ->
                navigateToAudit(info, info.projectId, info.studysiteId, 0)
            }, onAuditClick = { info ->
                navigateToAudit(info, info.projectId, info.studysiteId, 1)
            },onEmptyClick = {
                if (projectInfo?.privacyLevel == 1) {
                    DialogHelper.showLoading(requireContext())
                    selectedPrivacy = 2
                    viewModel.setPrivacyLevel(orgId!!,selectedPrivacy){
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it)
                    }
                }
            })
        findViewById<RecyclerView>(R.id.rcv_org_registration).layoutManager =
            LinearLayoutManager(requireContext())
        findViewById<RecyclerView>(R.id.rcv_org_registration).adapter = orgRegistrationAdapter


        // Pull-to-refresh posts a count refresh and reloads without the scroll or loading view
        // that a filter change gives.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).setOnRefreshListener(
            ::onRefreshEvent
        )
        findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).setOnLoadMoreListener(
            ::onLoadMoreEvent
        )
        // Passing null loads the first page without scrolling to the top or showing the loading
        // state.
        loadData(null)
    }

    private fun initFilterAndButtons() {
        findViewById<LinearLayout>(R.id.ll_filter_org_registration).click {
            val popWin = StateFilterPopupWindow(
                context!!,
                filterName,
                filterOptions
            ) {
                loadingStateView?.showLoading()
                // Map the selected position to the filter type
                filterType = when (it) {
                    // For example, picking position 1 sends state 2, position 2 sends state 1, and
                    // position 0 sends null.
                    1 -> 2
                    2 -> 1
                    else -> null
                }
                filterName = filterOptions[it]
                findViewById<TextView>(R.id.tv_filter_org_registration).text = filterOptions[it]
                loadData(false)
            }
            // The content behind the popup is dimmed while it shows and set back to transparent
            // here once it closes.
            popWin.setOnDismissListener {
                findViewById<LinearLayout>(R.id.ll_content_bg_org_registration).setBackgroundColor(
                    resources.getColor(R.color.transparent)
                )
            }
            popWin.showFillingBelowAnchorWithOffset(
                it,
                0,
                0
            )
            findViewById<LinearLayout>(R.id.ll_content_bg_org_registration).setBackgroundColor(
                Color.parseColor("#33000000")
            )
        }

        findViewById<BLTextView>(R.id.btv_open_org_registration).click {
            // If privacyPopup is null the comparison is false, so the else branch runs, and
            // dismiss on a null popup does nothing.
            if (privacyPopup?.isShowing == false) {
                privacyPopup?.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                privacyPopup?.dismiss()
            }
        }
        findViewById<BLTextView>(R.id.btv_aduit_org_registration).click {
            // Makes a request unless a count is known and is 0. In that case it shows the empty
            // message without calling the server.
            if (recordsNum == null || recordsNum?.unApprovedNum != 0) {
                DialogHelper.showLoading(requireContext())
                viewModel.getUnexamineInfo(orgId!!) {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it)
                }
            } else {
                ToastUtils.showToast("暂无待审核的机构报名申请哦")
            }
        }
    }


    private fun observeLiveData() {
        // Fires after a record has been marked read; the refresh events let other screens update
        // their counts.
        viewModel.initialFilterFlagResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshMyProjectEvent())
            EventBus.getDefault().post(RefreshToolCountEvent())
            // forEachIndexed keeps overwriting index, so if the id appears more than once, the
            // last matching row is the one updated.
            var index = -1
            if (unreadIds.size > 0) {
                orgRegistrationAdapter?.items?.forEachIndexed { i, bean ->
                    if (bean.id == unreadIds[0]) {
                        index = i
                    }
                }
                if (index > -1) {
                    orgRegistrationAdapter?.items?.get(index)?.isRead = true
                    orgRegistrationAdapter?.notifyItemChanged(index)
                }
            }

        }
        viewModel.velneRexList.observe(viewLifecycleOwner) {
            // The second argument tells the adapter whether to append this page or replace the
            // list.
            orgRegistrationAdapter?.setSource(it.items.toList(), it.isLoadMore == true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).finishLoadMore()
            // Load-more stays on only while a full page comes back; if pageSize were 10, a page of
            // 7 items would turn it off.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout_org_registration).setEnableLoadMore(
                it.items.size >= viewModel.pageSize
            )
            loadingStateView?.showSuccess()

        }
        viewModel.privacyLevelResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            // When the call fails, the only effect here is that the loading dialog is dismissed.
            if (it.success == true) {
                ToastUtils.showToast("操作成功")
                EventBus.getDefault().post(RefreshIntentionSurveyRecordsChangeLevelEvent(selectedPrivacy))
                EventBus.getDefault().post(RefreshProjectManagerEvent())
                EventBus.getDefault().post(RefreshMyProjectEvent())
            }
        }
        viewModel.unexamineProject.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it != null) {
                // A nonzero count opens the returned pending record in view mode (type 0).
                if (it.unExamineCount != 0) {
                    navigateToAudit(it, it.projectId, it.studysiteId, 0)
                } else {
                    ToastUtils.showToast("暂无待审核的机构报名申请哦")
                }
            }
        }
    }

    /**
     * Called from initData, so the label and icon reflect projectInfo as it was when the view was
     * set up.
     */
    private fun updatePrivacyButton() {
        val isShowing = projectInfo?.privacyLevel == 1

        if (isShowing) {
            findViewById<BLTextView>(R.id.btv_open_org_registration)?.text = "已隐藏"
            findViewById<BLTextView>(R.id.btv_open_org_registration)?.setCompoundDrawablesWithIntrinsicBounds(
                null, hideIcon, null, null
            )
        } else {
            findViewById<BLTextView>(R.id.btv_open_org_registration)?.text = "已公开"
            findViewById<BLTextView>(R.id.btv_open_org_registration)?.setCompoundDrawablesWithIntrinsicBounds(
                null, openIcon, null, null
            )
        }

    }

    private fun initPrivacyPopup() {
        // When projectInfo is null the popup starts at level 1, the same value the button treats
        // as hidden.
        privacyPopup = PrivacyLevelPopup(
            requireContext(),
            projectInfo?.privacyLevel ?: 1
        ) { level ->
            DialogHelper.showLoading(requireContext())
            selectedPrivacy = level
            viewModel.setPrivacyLevel(orgId!!, level) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
    }

    /**
     * The base class reload enters the same path as pull-to-refresh, without scrolling or the
     * loading view.
     */
    override fun loadData() {
        loadData(null)
    }

    /**
     * isLoadMore false means a filter change, which scrolls to the top and shows loading; true
     * fetches the next page; null reloads the first page quietly.
     */
    fun loadData(isLoadMore: Boolean? = null) {
        orgId?.let {
            if (isLoadMore == false) {
                findViewById<RecyclerView>(R.id.rcv_org_registration).scrollToPosition(0)
                loadingStateView?.showLoading()
            }
            // type 2 is always sent, so only this kind of record is requested here.
            viewModel.loadSurveyRecords(
                projectId = orgId!!,
                state = filterType,
                type = 2,
                isLoadMore = isLoadMore
            )
        }

    }

    private fun onLoadMoreEvent(it: RefreshLayout) {
        loadData(true)
    }

    private fun onRefreshEvent(it: RefreshLayout) {
        EventBus.getDefault().post(RefreshIntentionSurveyRecordsNumEvent())
        loadData(null)
    }

    /**
     * unreadIds is reset first, so it holds at most this one record's id.
     */
    private fun navigateToAudit(info: VelneRexBean, projectId: String?, orgid: String?, type: Int) {
        unreadIds.clear()
        if (info.isRead != true) {
            info.id?.let {
                unreadIds.add(it)
            }
        }
        // Navigation happens before the mark-read request; the read flag is always passed as true
        // to the audit screen.
        findNavController().navigate(
            R.id.orgRegistrationAduitFragment,
            Bundle().apply {
                putString("BUNDLE_KEY_PEOJECT_ID", projectId)
                putString("BUNDLE_ORG_ID", orgid)
                putInt("BUNDLE_KEY_TYPE", type)
                putBoolean("BUNDLE_KEY_PEOJECT_ISREAD", true)
            }
        )
        // Already-read records skip the request, so initialFilterFlagResult fires only for records
        // that were unread.
        if (unreadIds.size > 0) {
            viewModel.initialFilterFlagRead(unreadIds)
        }
    }

}
