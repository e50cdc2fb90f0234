/*
 * Shows an organisation's ethics contacts in a pull-to-refresh list and lets the user delete,
 * edit, bind, unbind and reorder them. Two view models get the same company id and user id.
 * viewModel loads the list, and editViewModel carries out the changes. Each change shows a loading
 * dialog first. On success, the matching observer dismisses the dialog, reloads the list through
 * loadData and shows a tip. On error, the dialog is dismissed and a toast is shown. Binding is
 * completed when an EthicBindContactsEvent arrives, so the fragment registers with EventBus in
 * initData and unregisters in onDestroyView.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.event.EthicBindContactsEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshOrgToolsContactsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_org_contacts.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils

/**
 * countListener receives the list size after every load, and 0 when the result is null.
 */
class EthicsContactsFragment(
    val query: String? = null,
    var countListener: ((Int) -> Unit)? = null
) : BaseLoadFragment<OrgContactsViewModel>() {

    /**
     * Built directly rather than through ViewModelProvider, so it is a separate object from
     * viewModel. initData gives it the same ids before any change call.
     */
    private val editViewModel: OrgContactsViewModel = OrgContactsViewModel()

    init {
        // Kept in the arguments so the value survives when the system recreates the fragment.
        if (query != null) {
            arguments = (arguments ?: Bundle()).apply { putString("BUNDLE_ORG_ID", query) }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_org_contacts

    override val targetViewId: Int?
        get() = R.id.rv_contacts

    override fun initViewModel(): OrgContactsViewModel =
        ViewModelProvider(this).get(OrgContactsViewModel::class.java)

    override fun initData(bundle: Bundle?) {
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // The constructor value comes first. Otherwise the value saved in init is used, which
        // covers a fragment the system recreated with a null query.
        val orgId = query ?: arguments?.getString("BUNDLE_ORG_ID")
        viewModel.companyId = orgId
        editViewModel.companyId = orgId
        viewModel.userId = "Ethics"
        editViewModel.userId = "Ethics"
        rv_contacts.layoutManager = LinearLayoutManager(activity)
        // Delete and unbind ask for confirmation before calling the view model, while up and down
        // call it at once. Every path opens a loading dialog, so each one needs both the success
        // observer and its onError callback to dismiss it.
        val adapter = ToolsOrgContactsAdapter(
            0,
            arrayListOf(),
            onDelete = { id ->
                DialogHelper.showConfirm(
                    context!!,
                    "确定删除吗？",
                    "删除后，该联系人将不再对外公开展示。",
                    onConfirm = {
                        DialogHelper.showLoading(context!!, "加载中...")
                        editViewModel.deleteContacts(id,
                            onError = {
                                DialogHelper.dismiss()
                                ToastUtils.showToast(it.errorMessage)
                            })
                    }
                )
            },
            onEdit = {
                val bundle = bundleOf(
                    "BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO" to it,
                    "BUNDLE_ORG_ID" to viewModel.companyId,
                    "BUNDLE_KEY_TYPE" to 0
                )
                navController.navigate(R.id.editOrgContactsFragment, bundle)
            },
            onBind = { id ->
                navController.navigate(R.id.orgMemberListFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", viewModel.companyId)
                    putString("BUNDLE_KEY_CONTACT_ID", id)
                    putInt("BUNDLE_KEY_TYPE", 0)
                    putInt("BUNDLE_KEY_CONTACT_TYPE", 1)
                })
            },
            onUnbind ={ id->
                DialogHelper.showConfirm(
                    context!!,
                    "确定解绑吗？",
                    "解绑后，原绑定用户将不能再使用该联系人身份发送/接收消息。",
                    onConfirm = {
                        DialogHelper.showLoading(context!!, "加载中...")
                        editViewModel.unbindContacts(id,
                            onError = {
                                DialogHelper.dismiss()
                                ToastUtils.showToast(it.errorMessage)
                            })
                    }
                )
            },
            onUp = {
                DialogHelper.showLoading(context!!, "加载中...")
                editViewModel.upContacts(it,
                    onError = {
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it.errorMessage)
                    })
            },
            onDown = {
                DialogHelper.showLoading(context!!, "加载中...")
                editViewModel.downContacts(it,
                    onError = {
                        DialogHelper.dismiss()
                        ToastUtils.showToast(it.errorMessage)
                    })
            }
        )
        rv_contacts.adapter = adapter
        // On each load, this stops the refresh spinner, reports the count, replaces the adapter's
        // data and updates the notice, all from the same list.
        viewModel.contactsListResult.observe(viewLifecycleOwner) {
            refreshLayout.finishRefresh()
            countListener?.invoke(it?.size ?: 0)
            adapter.setSource(it.toMutableList())
            updateNoticeText(it)
        }
        // Only dismisses the dialog. The per-call onError callbacks are what show the error toast.
        editViewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }
        // A successful move reloads the whole list so the adapter shows the new order as returned
        // by getContactsList.
        editViewModel.upContactResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "上移成功")
        }
        editViewModel.downContactResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "下移成功")
        }
        // Bind, unbind and delete also post RefreshIMCountEvent for other subscribers after
        // reloading.
        editViewModel.bindResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "绑定成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        }
        editViewModel.unbindResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "解绑成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        }
        editViewModel.deleteResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            loadData()
            DialogHelper.showTips(context!!, "删除成功")
            EventBus.getDefault().post(RefreshIMCountEvent())
        }
        // Runs once during setup. Pull-to-refresh and RefreshOrgToolsContactsEvent repeat the same
        // call.
        loadData()
        refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun loadData() {
        viewModel.getContactsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindContacts(event: EthicBindContactsEvent) {
        // Events without a memberId are ignored. When memberId is present, contactId must be
        // non-null, or the force unwrap throws.
        event.memberId?.let {
            DialogHelper.showLoading(context!!, "绑定中...")
            editViewModel.bindContacts(event.contactId!!, event.memberId,
                onError = {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it.errorMessage)
                })
        }
    }


    override fun onDestroyView() {
        // Unregistering before the view is torn down stops later events from reaching handlers
        // that use context and views.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshOrgToolsContactsEvent) {
        // Any poster of RefreshOrgToolsContactsEvent can make this list reload.
        loadData()
    }

    /**
     * The notice is hidden for a null or empty list. Otherwise it shows the total and the number
     * of bound contacts. For example, 5 contacts with 3 bound give 5 and 3 in the text.
     */
    private fun updateNoticeText(it: List<ContactsBean>?) {
        if (it.isNullOrEmpty()) {
            tv_notice.visibility = View.GONE
        } else {
            tv_notice.visibility = View.VISIBLE
            val size = it.count {
                it.isBound
            }
            if (it.size == size) {
                tv_notice.text = "伦理联系人共${it.size}人,${size}人已入驻"
            } else {
                tv_notice.text = "伦理联系人共${it.size}人,${size}人已入驻"
            }
        }
    }
}
