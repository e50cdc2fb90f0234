/*
 * Shows a company's contacts in a pull-to-refresh list and lets the user add, edit, delete, bind,
 * unbind and reorder them. initData reads the company id and business type from the arguments. It
 * wires each adapter callback to a dialog, navigation or view model call, and observes the view
 * model's LiveData results. Each success observer closes the loading dialog, reloads the list and
 * shows a success message. EventBus registration in initData is paired with unregistration in
 * onDestroyView, and bind requests and external refreshes arrive through the two subscriber
 * methods.
 */
package com.sollanix.application.ui.tools.company.contacts

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.event.BindContactsEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshOrgToolsContactsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.org.contacts.ToolsOrgContactsAdapter
import com.sollanix.lylib.common.clickWithInterval
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_company_contacts.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils

class CompanyContactsFragment : BaseLoadFragment<CompanyContactsViewModel>() {

    override fun getLayoutId() = R.layout.fragment_company_contacts

    override fun initData(savedInstanceState: Bundle?) {
        // Registration must stay paired with the unregister in onDestroyView, because EventBus
        // rejects registering the same subscriber twice if initData runs again for a new view.
        EventBus.getDefault().register(this)

        viewModel.apply {
            // May be null when the argument is absent; it is forwarded as-is to the edit and
            // member-list screens.
            companyId = arguments?.getString("BUNDLE_ORG_ID")

            rv_contacts.layoutManager = LinearLayoutManager(activity)
            val list = mutableListOf<ContactsBean>()
            // Bundle.getInt returns 0 for a missing key, so this is null only when arguments
            // itself is null.
            val businessType: Int? = arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE")
            // The same list object is passed as the initial source; later data replaces it through
            // setSource in the contactsList observer.
            val contactsAdapter = ToolsOrgContactsAdapter(1, list,
                    responsibilityMode= businessType,onDelete = { id ->
                DialogHelper.showConfirm(context!!,
                        "确定删除吗？",
                        "删除后，该联系人将不再对外公开展示。",
                        confirm = {
                            DialogHelper.showLoading(context!!, "加载中...")
                            viewModel.deleteContacts(id) {
                                // This lambda receives an object carrying errorMessage, so it
                                // closes the loading dialog and shows that message; success is
                                // handled separately by the deleteResult observer.
                                DialogHelper.dismiss()
                                ToastUtils.showToast(it.errorMessage)
                            }
                        })
            },
                    onEdit = {
                        val bundle = bundleOf("BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO" to it, "BUNDLE_ORG_ID" to viewModel.companyId, "BUNDLE_KEY_TYPE" to 1,
                                "BUNDLE_KEY_BUSINESSTYPE" to arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE"))
                        getNavController().navigate(R.id.editOrgContactsFragment, bundle)
                    },
                    onBind = {
                        getNavController().navigate(R.id.orgMemberListFragment, Bundle().apply {
                            putString("BUNDLE_ORG_ID", viewModel.companyId)
                            putString("BUNDLE_KEY_CONTACT_ID", it)
                            putInt("BUNDLE_KEY_TYPE", 1)
                        })
                    },
                    onUnbind = { id ->
                        DialogHelper.showConfirm(context!!,
                                "确定解绑吗？",
                                "解绑后，原绑定用户将不能再使用该联系人身份发送/接收消息。",
                                confirm = {
                                    DialogHelper.showLoading(context!!, "加载中...")
                                    viewModel.unbindContacts(id) {
                                        DialogHelper.dismiss()
                                        ToastUtils.showToast(it.errorMessage)
                                    }
                                })
                    },
                    onUp = {
                        DialogHelper.showLoading(context!!, "加载中...")
                        viewModel.upContacts(it) {
                            DialogHelper.dismiss()
                            ToastUtils.showToast(it.errorMessage)
                        }
                    },
                    onDown = {
                        DialogHelper.showLoading(context!!, "加载中...")
                        viewModel.downContacts(it) {
                            DialogHelper.dismiss()
                            ToastUtils.showToast(it.errorMessage)
                        }
                    })
            rv_contacts.adapter = contactsAdapter

            bt_add_contacts.clickWithInterval {
                val bundle = bundleOf("BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO" to null, "BUNDLE_ORG_ID" to viewModel.companyId, "BUNDLE_KEY_TYPE" to 1,
                        "BUNDLE_KEY_BUSINESSTYPE" to arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE"))
                getNavController().navigate(R.id.editOrgContactsFragment, bundle)
            }

            // Every emission ends the refresh and load-more state, gives the adapter a mutable
            // copy of the list, updates the count notice and switches the loading view to content.
            contactsList.observe(viewLifecycleOwner) {
                contactsAdapter.finishRefreshAndLoadMore(it, refreshLayout)
                contactsAdapter.setSource(it.toMutableList())
                showContactsCount(it)
                loadingStateView?.showContent()
            }

            // Errors only close the dialog; the list is not reloaded, so it keeps its last shown
            // state.
            errorResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
            }

            upResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                // The list is fetched again after each move, so the shown order comes from the
                // fresh load rather than from a local swap.
                viewModel.loadContactsList()
                DialogHelper.showSuccess(context!!, "上移成功")
            }

            downResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                viewModel.loadContactsList()
                DialogHelper.showSuccess(context!!, "下移成功")
            }

            bindResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                viewModel.loadContactsList()
                DialogHelper.showSuccess(context!!, "绑定成功")
                // Only bind, unbind and delete post RefreshIMCountEvent; moving a contact up or
                // down does not.
                EventBus.getDefault().post(RefreshIMCountEvent())
            }

            unbindResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                viewModel.loadContactsList()
                DialogHelper.showSuccess(context!!, "解绑成功")
                EventBus.getDefault().post(RefreshIMCountEvent())
            }

            deleteResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                viewModel.loadContactsList()
                DialogHelper.showSuccess(context!!, "删除成功")
                EventBus.getDefault().post(RefreshIMCountEvent())
            }

            // Initial fetch; later fetches come from pull-to-refresh, success observers and
            // RefreshOrgToolsContactsEvent.
            loadContactsList()

            refreshLayout.setOnRefreshListener { loadData() }
        }
    }

    override val targetViewId: Int? get() {
        return R.id.rv_contacts
    }

    override fun loadData() {
        viewModel.loadContactsList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindContacts(event: BindContactsEvent) {
        // Nothing happens when memberId is null, and a null contactId with a non-null memberId
        // throws at the force unwrap.
        event.memberId?.let {
            DialogHelper.showLoading(context!!, "绑定中...")
            viewModel.bindContacts(event.contactId!!, event.memberId) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)
            }
        }
    }

    override fun initViewModel(): CompanyContactsViewModel {
        return ViewModelProvider(this).get(CompanyContactsViewModel::class.java)
    }

    override fun onDestroyView() {
        // Unregistering here stops events from reaching handlers that touch views after they are
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshOrgToolsContactsEvent) {
        // Lets other screens force a reload, for example after saving a contact on the edit
        // screen.
        viewModel.loadContactsList()
    }

    // Shows how many contacts exist and how many of them are bound
    private fun showContactsCount(it: List<ContactsBean>?) {
        // A null or empty list hides the notice entirely instead of showing a zero count.
        if (it.isNullOrEmpty()) {
            tv_notice.visibility = View.GONE
        } else {
            tv_notice.visibility = View.VISIBLE
            // For example, with 5 contacts of which 3 are bound, counts is 3, so the partial
            // message shows 5 and 3; if all 5 were bound, the all-bound message shows only 5.
            val counts = it.count { it.isBound }
            if (it.size == counts) {
                tv_notice.text = "企业联系人共${it.size}人,均已入驻"
            } else {
                tv_notice.text = "企业联系人共${it.size}人," + "$counts" + "人已入驻"
            }
        }
    }
}
