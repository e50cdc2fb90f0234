/*
 * Lists the users waiting for a permission audit under sourceId in a list that supports
 * pull-to-refresh and load-more. Tapping a row opens an AuditPopup, and the pass/reject choice and
 * selected permissions from that popup go to the view model as an audit request. Each audit result
 * reloads the list. Each loaded page updates the adapter, publishes the total to count and posts
 * RefreshPermission on the EventBus.
 */
package com.sollanix.application.ui.tools.org.permission

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.bean.event.RefreshPermission
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_permission_list.*
import app.popup.AuditPopup
import org.greenrobot.eventbus.EventBus

class PermissionAuditFragment(
    val sourceId: String?,
    val count: MutableResult<Int>,
    val roleType: Int,
    val permissions: MutableList<OrgCompanyPermissionBean>,
    val queryType: Int?
) : BaseAppVmNoBindingFragment<PermissionManageViewModel>() {

    /**
     * Handed to the adapter as its backing list, so the row index the adapter reports is looked up
     * here to find the identity id being audited.
     */
    private var identities = mutableListOf<IdentityInfoBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_permission_list
    }

    /**
     * Replaced by a new popup on every row tap, so it holds only the most recent one.
     */
    private var popupWindow: AuditPopup? = null

    override fun initData(savedInstanceState: Bundle?) {
        rv_permission.layoutManager = LinearLayoutManager(activity)
        val adapter = PermissionAuditAdapter(
            this,
            identities,
            roleType
        ) {
            // Organization message permissions are not offered in the audit popup
            permissions.removeIf {
                it.name == "Membership.AppStudysiteTools.OrganizationMessages"
                        || it.name == "Membership.AppCompanyTools.OrganizationMessages"
            }
            popupWindow = AuditPopup(
                requireContext(),
                permissions,
                roleType
            ) { pass, selectedPermission ->
                DialogHelper.showLoading(context!!, "操作中...")
                // The index the adapter supplies selects the identity, and the popup's choices are
                // passed through together with queryType.
                viewModel.auditCertification(identities[it].id, pass, selectedPermission, queryType)
            }
            popupWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        rv_permission.adapter = adapter
        // After an audit completes, the loading dialog is closed and the list is reloaded without
        // the load-more flag, so the changed user's state is fetched again.
        viewModel.auditResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            viewModel.loadAuditUsers(sourceId!!)
        }
        viewModel.auditUsersResult.observe(viewLifecycleOwner) {
            adapter.updateData(it.items, it.isLoadMore == true)
            count.value = it.totalCount
            // Both finish calls run because the same result arrives for refresh and for load-more,
            // and only one of the two will be in progress.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            EventBus.getDefault().post(RefreshPermission())
        }
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        refreshLayout.setOnLoadMoreListener {
            refreshData(true)
        }
        refreshData()
    }

    override fun initViewModel(): PermissionManageViewModel {
        return ViewModelProvider(this).get(PermissionManageViewModel::class.java)
    }

    /**
     * Does nothing when sourceId is null, so no load request is made.
     */
    fun refreshData(isLoadMore: Boolean? = false) {
        sourceId?.let {
            viewModel.loadAuditUsers(
                it, isLoadMore = isLoadMore
            )
        }
    }
}
