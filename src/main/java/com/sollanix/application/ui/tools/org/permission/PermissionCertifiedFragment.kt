/*
 * Lists an organization's certified users in a pull-to-refresh RecyclerView and lets the user edit
 * each one's permissions. initData wires an adapter whose click handler shows a fixed dialog for
 * managers or a permission popup for everyone else. It also observes two view-model results: the
 * user list, which feeds the adapter and the caller's count and managerName holders, and the save
 * result, which reloads the list. selectedUserId is set when a save starts and read when its
 * result arrives. EventBus registration from onAttach to onDetach lets a RefreshPermission event
 * trigger a reload.
 */
package com.sollanix.application.ui.tools.org.permission

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.event.RefreshPermission
import com.sollanix.application.bean.event.RefreshToolsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.PermissionManagePopupWindow
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setColorSpan
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import app.popup.OrgPhonePopup
import app.popup2.BasePopupWindow as AppPopupWindow
import app.util.ToastUtils
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * count and managerName are holders supplied by the caller, and this fragment writes into them on
 * every list result. type 0 selects the "Studysite" module and any other value selects "Company".
 */
class PermissionCertifiedFragment(
    val organizationId: String?,
    val count: MutableResult<Int>,
    val type: Int,
    var managerName: MutableResult<String>,
) : BaseLoadFragment<PermissionManageViewModel>(
) {
    /**
     * The same list instance is handed to the adapter, and the click handlers read beans from it
     * by position, so it must match what the adapter shows.
     */
    private var identities: MutableList<IdentityInfoBean> = ArrayList()
    /**
     * Created on the first showCallMenu call and then reused, so its phone number is the one from
     * that first call.
     */
    private var callPhoneDialog: AppPopupWindow? = null
    /**
     * Holds the user whose permissions were last submitted. The submitResult observer compares it
     * with the signed-in user id.
     */
    private var selectedUserId: String? = null
    override val targetViewId: Int? get() {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_permission_list
    }

    override fun initData(bundle: Bundle?) {

        // Set before any loadCertificationUsers call, so every request carries the module.
        viewModel.module = if (type == 0) "Studysite" else "Company"

        requireView().findViewById<RecyclerView>(R.id.rv_permission).apply {
            layoutManager = LinearLayoutManager(activity)
            val adapter = PermissionCertifiedAdapter(type, this@PermissionCertifiedFragment, identities) { position ->
                val bean = identities[position]
                // Managers always have every permission and cannot be edited, so they get an
                // explanatory dialog with the hotline instead of the editor.
                if (bean.isManager == true) {
                    val msg = SpannableStringBuilder()
                    msg.append("管理员固定拥有所有权限，不可修改哦。若您希望重新设置管理员，可联系人工客服 400-000-0000")
                    // 将客服热线标为蓝色
                    msg.setColorSpan(msg.length - "400-000-0000".length, msg.length, "#007EFF") {}
                    // Confirm opens the call menu anchored at this RecyclerView. Cancel copies the
                    // hotline to the clipboard and toasts.
                    DialogHelper.showConfirmSpannable(
                        requireContext(),
                        "提示",
                        msg,
                        "拨打电话",
                        "复制电话",
                        Color.parseColor("#666666"),
                        cancelable = true,
                        onConfirm = { showCallMenu(this, "400-000-0000") },
                        onCancel = {
                            requireContext().copyToClipboard("400-000-0000")
                            ToastUtils.showToast("复制成功")
                        })
                } else {
                    val pop = PermissionManagePopupWindow(this@PermissionCertifiedFragment, identities[position], type, {
                        // 保存
                        DialogHelper.showLoading(requireContext(), "保存中...")
                        // Recorded before the request, so the submitResult observer can tell
                        // whether users changed their own permissions.
                        selectedUserId = identities[position].identityUserId!!
                        // This callback only dismisses the loading dialog and toasts the error
                        // message. The submitResult observer also dismisses it.
                        viewModel.setOrgPermissions(
                            identities[position].identityUserId!!,
                            identities[position].organizationId!!,
                            it
                        ) {
                            DialogHelper.dismiss()
                            ToastUtils.showToast(it.errorMessage)
                        }
                    }, {
                        viewModel.loadCertificationUsers(organizationId!!)
                    })
                    pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
            }
            this.adapter = adapter
            viewModel.certificationUsersResult.observe(viewLifecycleOwner) {
                // The isLoadMore flag lets the adapter tell a following page from a fresh first
                // load.
                adapter.appendData(it.items, it.isLoadMore == true)
                managerName.value = it.managerName
                count.value = it.totalCount
                // Both finishers are called because one observer serves pull-to-refresh and
                // load-more alike.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
            viewModel.submitResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                val selfUserId = SharedPrefs.getStringOrInt("userId")
                if (selfUserId != null) {
                    // Only when the edited user is the signed-in user is RefreshToolsEvent posted,
                    // so tool lists that depend on one's own permissions reload.
                    if (selectedUserId != null && selectedUserId!!.isNotEmpty() && selfUserId == selectedUserId) {
                        // 修改权限的为自己
                        EventBus.getDefault().post(RefreshToolsEvent())
                    }
                }
                // Reloads after every submit result, whoever was edited.
                viewModel.loadCertificationUsers(organizationId!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                // With a null organizationId, refreshing and loading more do nothing.
                organizationId?.let { viewModel.loadCertificationUsers(it) }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
                organizationId?.let { viewModel.loadCertificationUsers(it, isLoadMore = true) }
            }
            organizationId?.let { viewModel.loadCertificationUsers(it) }
        }
    }

    override fun loadData() {
        organizationId?.let { viewModel.loadCertificationUsers(it) }
    }

    /**
     * Delivered on the main thread, so it can call into the view model directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshPermission) {
        loadData()

    }

    override fun initViewModel(): PermissionManageViewModel {
        return ViewModelProvider(this)[PermissionManageViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun showCallMenu(view: View, phoneNum: String) {
        // A second call while the popup is showing dismisses it instead, so the method toggles the
        // popup.
        if (callPhoneDialog == null)
            callPhoneDialog = OrgPhonePopup(requireContext(), phoneNum, {
                // The copy button copies the number and confirms with a toast.
                context!!.copyToClipboard(phoneNum)
                ToastUtils.showToast("复制成功")
            })
        callPhoneDialog?.apply {
            if (!isShowing)
                showAtLocation(view.rootView, Gravity.BOTTOM, 0, 0)
            else
                dismiss()
        }
    }
}
