/*
 * Searches an organization's members and edits their permissions. Typed text is debounced into
 * keyword, and requestPage passes orgId and keyword to the view model; certificationUsersResult
 * then feeds the adapter and ends the refresh or load-more spinners. Tapping a manager row opens a
 * dialog that can call or copy a support number. Tapping any other row opens a permission popup
 * whose save calls setOrgPermissions. submitResult reloads the list and posts refresh events,
 * using selectedUserId from that save to tell whether the current user changed.
 */
package com.sollanix.application.ui.tools.org.permission

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.DialogHelper
import app.popup.OrgPhonePopup
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.bean.event.RefreshPermission
import com.sollanix.application.bean.event.RefreshToolsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.PermissionManagePopupWindow
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setSpanColor
import kotlinx.android.synthetic.main.fragment_permission_manage_search.*
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PermissionManageSearchFragment : BaseLoadFragment<PermissionManageViewModel>() {

    private var searchDisposable: Disposable? = null
    private var keyword: String? = null
    private var orgId: String? = null
    /**
     * Picks the view model's module string at initData: 0 gives Studysite, any other value gives
     * Company; 1 also changes the search hint.
     */
    private var type: Int = 0// 0 工作站，1公司
    private var phonePopup: BasePopupWindow? = null // 电话弹窗

    /**
     * Set just before a save so the submitResult observer can check whether the saved user is the
     * logged-in user.
     */
    private var selectedUserId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_permission_manage_search

    override fun initData(savedInstanceState: Bundle?) {
        // orgId has no default; requestPage uses orgId!!, so a missing BUNDLE_ORG_ID argument
        // throws on the first load.
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        type = arguments?.getInt("BUNDLE_KEY_TYPE", 0) ?: 0
        viewModel.module = if (type == 0) "Studysite" else "Company"
        // 初始化 RecyclerView
        rv_permission_manage.layoutManager = LinearLayoutManager(activity)
        val adapter =
            PermissionCertifiedAdapter(type, this, identities) {
                val isManager = identities[it].isManager
                // A null isManager counts as not a manager, so that row gets the permission popup.
                if (isManager == true) {
                    val msg = SpannableStringBuilder()
                    msg.append("管理员固定拥有所有权限，不可修改哦。若您希望重新设置管理员，可联系人工客服 400-123-4567")
                    // Colors the trailing 12 characters, the exact length of the phone number at
                    // the end of the message.
                    msg.setSpanColor(
                        msg.length - 12,
                        msg.length,
                        "#007EFF"
                    ) {

                    }
                    DialogHelper.showConfirmSpannable(
                        requireContext(),
                        "提示",
                        msg,
                        "拨打电话",
                        "复制电话",
                        Color.parseColor("#666666"),
                        null, true, 0,
                        {
                            showPhonePopup(rv_permission, "400-123-4567")
                        },
                        {
                            copyToClipboard(requireContext(), "400-123-4567")
                            ToastUtils.showToast("复制成功")
                        })
                } else {
                    // Save records the user, shows a saving tip and submits; the error callback
                    // only hides the tip and shows the message. Cancel posts RefreshPermission and
                    // reloads the first page with the current keyword.
                    PermissionManagePopupWindow(
                        fragment = this@PermissionManageSearchFragment,
                        originUser = identities[it],
                        ///0 工作站，1公司
                        type = type, onSave = { permissions ->
                            // 添加加载动画
                            DialogHelper.showSavingTip(requireContext(), "保存中...")
                            selectedUserId = identities[it].identityUserId!!
                            viewModel.setOrgPermissions(
                                identityUserId =  identities[it].identityUserId!!,
                                organizationId =  identities[it].organizationId!!,
                                permissions = permissions
                            ){
                                DialogHelper.dismiss()
                                ToastUtils.showToast(it.errorMessage)
                            }
                        }, onCancelSuccess = {
                            // 这边调接口
                            EventBus.getDefault().post(RefreshPermission())
                            viewModel.loadCertificationUsers(orgId!!, keyword)
                        })
                            .showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
            }
        rv_permission_manage.adapter = adapter

        if(type==1){
            et_search.hint = "请输入用户昵称或手机号"
        }
        // 设置搜索
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                keyword = s?.toString()
                // 设置延迟搜索
                searchDisposable?.dispose()
                // Disposing the previous timer on each edit means only the last change within 1000
                // ms runs a search; typing "ab" quickly starts one request, not two.
                searchDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        requestPage()
                    }
            }
        })
        refreshLayout.setOnRefreshListener {
            requestPage()
        }
        refreshLayout.setOnLoadMoreListener {
            requestPage(true)
        }
        viewModel.certificationUsersResult.observe(viewLifecycleOwner){
            // A null isLoadMore counts as false. Both spinners are stopped because the result does
            // not say which gesture started the load.
            adapter.appendData(it.items, it.isLoadMore==true)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // Runs only after a successful save: it hides the saving tip, reloads the first page and
        // notifies other screens.
        viewModel.submitResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            requestPage()
            EventBus.getDefault().post(RefreshPermission())
            //更新当前用户的身份信息
            val userId=SharedPrefs.instance.getStringOrInt("userId")
            userId?.let {
                // An empty or null selectedUserId never matches, so RefreshToolsEvent is posted
                // only when the logged-in user edited their own permissions.
                if (selectedUserId?.isNotEmpty() == true && it==selectedUserId){
                    EventBus.getDefault().post(RefreshToolsEvent())
                }
            }

        }
        // Loads the first page with a null keyword before any text is typed.
        requestPage()
    }

    override val targetViewId: Int? get() = R.id.refreshLayout

    /**
     * Also reloads only the first page, with whatever keyword was last typed.
     */
    override fun loadData() {
        requestPage()
    }

    override fun initViewModel(): PermissionManageViewModel =
        ViewModelProvider(this).get(PermissionManageViewModel::class.java)

    /**
     * Declared after initData but filled in at construction, so it exists when the adapter
     * receives it. The click callback indexes this same list by position.
     */
    private val identities = mutableListOf<IdentityInfoBean>()
    /**
     * A default false starts from the first page; true requests the next page and keeps the
     * current keyword.
     */
    fun requestPage(isLoadMore: Boolean = false) {
        viewModel.loadCertificationUsers(orgId!!, keyword, isLoadMore)
    }

    // 电话弹窗相关函数
    private fun showPhonePopup(view: View, phone: String?) {
        // The popup is built once, so its phone number is fixed by the first call.
        if (phonePopup == null) {
            phonePopup = OrgPhonePopup(requireContext(), phone, onCopy = {
                // 处理复制电话的逻辑
                copyToClipboard(context!!, phone.toString())
                ToastUtils.showToast("复制成功")
            })
        }
        phonePopup?.let {
            // Repeated calls toggle the popup: a call while it is showing dismisses it instead of
            // showing a second one.
            if (!it.isShowing) {
                it.showAtLocation(view.rootView, Gravity.BOTTOM, 0, 0)
            } else {
                it.dismiss()
            }
        }
    }
}
