/*
 * Shows an organization's contacts in a list and routes each row action to either navigation or a
 * separate editing view model. viewModel fetches the list, and its LiveData result drives the
 * adapter, the count listener and the notice text. Each edit request shows a loading dialog first.
 * On success an observer closes the dialog, reloads the list and shows a tip; on failure the
 * callback closes it and toasts the error. EventBus is registered in initData and unregistered in
 * onDestroyView, and its events trigger a reload or a bind request coming from another screen.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.DialogHelper
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.event.BindContactsEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshOrgToolsContactsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import kotlinx.android.synthetic.main.fragment_org_contacts.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//通讯录列表
class OrgContactsFragment(val orgId: String? = null, val countListener: ((count: Int) -> Unit)? = null) :
    BaseLoadFragment<OrgContactsViewModel>() {

    /**
     * Built directly rather than through ViewModelProvider, so it lives only as long as this
     * fragment instance. It carries the delete, move and bind calls, while viewModel only loads
     * the list.
     */
    private val editViewModel = OrgContactsViewModel()

    init {
        // Kept in the arguments so the value survives when the system recreates the fragment.
        if (orgId != null) {
            arguments = (arguments ?: Bundle()).apply { putString("BUNDLE_ORG_ID", orgId) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_org_contacts

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        // The constructor value wins, and the arguments fill in when the fragment is recreated
        // without it. Both view models get the same id, so edits and reloads target the same
        // organization.
        val companyId = orgId ?: arguments?.getString("BUNDLE_ORG_ID")
        viewModel.companyId = companyId
        editViewModel.companyId = companyId
        val layoutManager =
            LinearLayoutManager(activity)
        rv_contacts.layoutManager = layoutManager

        // The six lambdas are, in order: delete, edit, open the member list, unbind, move up and
        // move down. Each one receives the row's contact value.
        val adapter = ToolsOrgContactsAdapter(0, mutableListOf(), null, { id ->
            DialogHelper.showConfirm(
                context!!,
                message = "确定删除吗？",
                tips = "删除后，该联系人将不再对外公开展示。",
                btnSureCallback = {
                    DialogHelper.showLoading(context!!, "加载中...")
                    editViewModel.deleteContacts(id) {
                        // Runs only on failure. Success is handled by the deleteResult observer
                        // below.
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it.errorMessage)
                    }
                })
        }, {
            val bundle = bundleOf(
                "BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO" to it,
                "BUNDLE_ORG_ID" to viewModel.companyId,
                "BUNDLE_KEY_TYPE" to 0
            )
            navController.navigate(
                R.id.editOrgContactsFragment,
                bundle
            )
        }, {
            navController.navigate(
                R.id.orgMemberListFragment,
                bundleOf("BUNDLE_ORG_ID" to viewModel.companyId, "BUNDLE_KEY_CONTACT_ID" to it, "BUNDLE_KEY_TYPE" to 0)
            )
        }, { id ->
            DialogHelper.showConfirm(
                context!!,
                message = "确定解绑吗？",
                tips = "解绑后，原绑定用户将不能再使用该联系人身份发送/接收消息。",
                btnSureCallback = {
                    DialogHelper.showLoading(context!!, "加载中...")
                    editViewModel.unbindContacts(id) {
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it.errorMessage)
                    }
                })
        }, {
            DialogHelper.showLoading(context!!, "加载中...")
            editViewModel.upContacts(it) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)
            }
        }, {
            DialogHelper.showLoading(context!!, "加载中...")
            editViewModel.downContacts(it) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)
            }
        })
        rv_contacts.adapter = adapter

        // Also ends the pull-to-refresh animation when the load was not started by a pull. A null
        // list reports a count of 0.
        viewModel.contactsListResult.observe(viewLifecycleOwner, {
            refreshLayout.finishRefresh()
            countListener?.invoke(it?.size ?: 0)
            adapter.setSource(it.toMutableList())

            updateNoticeText(it)
        })
        // Only closes the dialog, because the error toast comes from the callback passed with each
        // call.
        editViewModel.errorResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
        })
        editViewModel.upContactResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "上移成功")
        })
        editViewModel.downContactResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "下移成功")
        })
        // Bind, unbind and delete also post RefreshIMCountEvent, which the move-up and move-down
        // results do not.
        editViewModel.bindResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "绑定成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        })
        editViewModel.unbindResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "解绑成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        })
        editViewModel.deleteResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "删除成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        })

        // Called after every observer is attached, so the first result reaches the adapter.
        loadData()

        refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override val targetViewId: Int? get() = R.id.rv_contacts

    override fun loadData() {
        viewModel.getContactsList()
    }

    override fun initViewModel(): OrgContactsViewModel {
        // Scoped to this fragment, so the list survives configuration changes, unlike
        // editViewModel.
        return ViewModelProvider(this).get(OrgContactsViewModel::class.java)
    }

    override fun onDestroyView() {
        // Matches the register in initData, so events stop arriving once the views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshOrgToolsContactsEvent) {
        // Posted from elsewhere to reload the list, for example after a contact is edited.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindContacts(event: BindContactsEvent) {
        // Does nothing when no member id is set. contactId is asserted non-null once a member id
        // is present.
        event.memberId?.let {
            DialogHelper.showLoading(context!!, "绑定中...")
            editViewModel.bindContacts(event.contactId!!, it) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)
            }
        }
    }

    /**
     * Counts bound contacts for the summary line. For example, 5 contacts with 3 bound give
     * "机构联系人共5人,3人已入驻". A null or empty list hides the notice.
     */
    private fun updateNoticeText(list: List<ContactsBean>?) {
        if (list.isNullOrEmpty()) {
            tv_notice.visibility = View.GONE
        }else {
            tv_notice.visibility = View.VISIBLE
            var count = 0
            list.forEach {
                if (it.isBound) {
                    count++
                }
            }

            if (list.size == count) {
                tv_notice.setText("机构联系人共${list.size}人,${count}人已入驻")
            } else {
                tv_notice.setText("机构联系人共${list.size}人,${count}人已入驻")
            }
        }
    }
}
