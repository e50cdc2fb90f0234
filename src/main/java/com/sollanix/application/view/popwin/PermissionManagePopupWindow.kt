/*
 * A full-screen popup that shows a user's permission states in a two-column grid and either saves
 * the edited grants or cancels the user's certification. It works on a Gson deep copy of the user,
 * so edits never touch the caller's object. The save button passes the adapter's granted list to
 * onSave and closes the popup. The cancel-certification button asks for confirmation, shows a
 * loading dialog and calls the view model. The outcome then arrives through the LiveData observers
 * registered in init, which close the loading dialog, show a toast and, on success, close the
 * popup before calling onCancelSuccess.
 */
package com.sollanix.application.view.popwin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.google.gson.Gson
import com.lljjcoder.widget.RecycleViewDividerForList
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.ui.mine.selfInfo.SelfInfoViewModel
import com.sollanix.lylib.common.onDebouncedClick

/**
 * onSave receives only the items the adapter reports as granted. onCancelSuccess runs after the
 * popup has already been dismissed.
 */
class PermissionManagePopupWindow(
    val fragment: Fragment,
    private val originUser: IdentityInfoBean,
    val type: Int, //0:机构，1：企业
    private val onSave: (List<OrgCompanyPermissionBean>) -> Unit,
    private val onCancelSuccess: () -> Unit
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
) {

    /**
     * A JSON round-trip gives an independent copy, so toggling grant flags here cannot change
     * originUser if the user closes without saving.
     */
    private val userCopy: IdentityInfoBean by lazy {
        val json = Gson().toJson(originUser)
        Gson().fromJson(json, IdentityInfoBean::class.java)
    }
    /**
     * Lazy, so it is first built inside applyGrantedStates, which runs before the adapter is
     * attached to the list.
     */
    private val adapter: PermissionAdapter by lazy{
        PermissionAdapter(type, userCopy.permissionStates?.toMutableList())
    }

    init {
        val viewModel = SelfInfoViewModel()
        // Observers are bound to the fragment's view lifecycle, so the popup must be built while
        // the fragment has a view; otherwise viewLifecycleOwner throws.
        viewModel.errorResult.observe(fragment.viewLifecycleOwner){
            DialogHelper.dismiss()
            ToastUtils.showToast(it.errorMessage)
        }
        // The loading dialog closes first and the popup is dismissed before the caller's callback
        // runs.
        viewModel.cancelResult.observe(fragment.viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.showToast("取消认证成功")
            dismiss()
            onCancelSuccess.invoke()
        }
        val view =
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.popwindow_permission_manage, null)
        val tvSave = view.findViewById<TextView>(R.id.tv_save)
        val tvCancelApprove = view.findViewById<TextView>(R.id.tv_cancel_approve)
        val rvPermissionManage = view.findViewById<RecyclerView>(R.id.rv_permission_manage)
        val gridLayoutManager = GridLayoutManager(fragment.context, 2)
        rvPermissionManage.layoutManager = gridLayoutManager
        // Position 0 is a header item that fills both columns; every other permission takes one
        // column.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
        rvPermissionManage.addItemDecoration(
            RecycleViewDividerForList(
                fragment.context,
                LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#F7F7F7")
            )
        )
        // This must run before the adapter is set, so the first layout already shows the restored
        // grant flags.
        applyGrantedStates(userCopy.permissionStates)
        rvPermissionManage.adapter = adapter
        tvSave.onDebouncedClick {
            onSave.invoke(adapter.getGrantedList())
            dismiss()
        }
        tvCancelApprove.onDebouncedClick {
            val message = if (type == 0){
                "您正在取消【${userCopy.identityUserNickName}】的认证，取消后该用户将不属于本机构，不可进行任何机构相关操作。"+
                        " 确定取消认证吗？"
            }else{
                "您正在取消【${userCopy.identityUserNickName}】的认证，取消后该用户将不属于本企业，不可进行任何企业相关操作。"+
                        " 确定取消认证吗？"
            }
            // Confirming only starts the request. Success or failure is handled by the observers
            // registered at the top of init.
            DialogHelper.showConfirm(
                fragment.requireContext(),
                null,
                message,
                cancelText = "暂不操作",
                onConfirm = {
                    DialogHelper.showLoading(fragment.requireContext(), "取消认证中...")
                    viewModel.cancelCertification(userCopy.organizationUserRegisterId!!)
                }
            )
        }
        contentView = view
    }


    /**
     * Each entry in the list that has granted set is matched by name against the adapter items
     * from index 1 onward. The matching item is marked granted and added to the adapter's granted
     * collection.
     */
    private fun applyGrantedStates(list: List<OrgCompanyPermissionBean>?) {
        list?.toMutableList()?.removeIf{
            it.name == "Membership.AppStudysiteTools.OrganizationMessages" ||
                    it.name == "Membership.AppCompanyTools.OrganizationMessages"
        }
        list?.takeIf { it.isNotEmpty() }?.let {
            var count = 0
            it.forEach { granted ->
                adapter.getItems().forEachIndexed { index, permission ->
                    if (index != 0 && granted.granted && granted.name == permission.name) {
                        count++
                        adapter.getItems()[index].granted = true
                        adapter.getGrantedItems().add(adapter.getItems()[index])
                        // This label belongs to the outer forEach, so only the first matching item
                        // counts and the loop moves on to the next entry.
                        return@forEach
                    }
                }
            }
            // 除首项外全部已授权时，首项也标记为已授权
            if (count == adapter.getItems().size - 1){
                adapter.getItems()[0].granted = true
            }
        }
    }
}
