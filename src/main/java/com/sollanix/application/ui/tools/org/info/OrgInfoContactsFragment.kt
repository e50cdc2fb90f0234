/*
 * Edits an organization's contacts: phone, email and office address lists plus a reception time.
 * Loaded data arrives through viewModel.contactsResult, and bindContacts fills the three adapters
 * with copies of it. bindContacts also keeps the loaded bean as the baseline for detecting edits.
 * The save button validates through scrollToInvalidField, then calls saveOrgInfoContacts, whose
 * status observer closes the loading dialog, posts a refresh event and leaves the page. onRefresh
 * runs the exit check instead, offering to save when anything changed. Listeners handed to each
 * adapter keep that list's add button in step with its row count.
 */
package com.sollanix.application.ui.tools.org.info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.FieldAlias
import app.util2.JsonUtils
import app.listener.RefreshListener
import org.greenrobot.eventbus.EventBus
import com.sollanix.application.R
import com.sollanix.application.bean.Email
import com.sollanix.application.bean.OfficeAddress
import com.sollanix.application.bean.OrgInfoContactsBean
import com.sollanix.application.bean.Tel
import com.sollanix.application.bean.event.RefreshOrgInfoPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.org.info.adapter.OrgInfoContactsAddressAdapter
import com.sollanix.application.ui.tools.org.info.adapter.OrgInfoContactsEmailAdapter
import com.sollanix.application.ui.tools.org.info.adapter.OrgInfoContactsTelAdapter
import com.sollanix.lylib.common.setOnDebounceClick
import com.sollanix.lylib.view.CustomDividerItemDecoration
import network.ApiError
import kotlinx.android.synthetic.main.fragment_tools_org_contacts.*

class OrgInfoContactsFragment : BaseLoadFragment<OrgInfoViewModel>(), RefreshListener {

    // When this stays null, loadData sends no request.
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null
    // The contacts as loaded, used only as the comparison baseline in isContactsChanged; while
    // null, no change is ever reported.
    private var contactsBean: OrgInfoContactsBean? = null

    // Built on first access in initContactViews, holding one blank Tel row so an input shows
    // before data arrives; the listener gets the fragment so it can refresh the add button.
    private val telAdapter: OrgInfoContactsTelAdapter by lazy {
        OrgInfoContactsTelAdapter(mutableListOf(Tel()), TelCountListener(this))
    }

    private val emailAdapter: OrgInfoContactsEmailAdapter by lazy {
        OrgInfoContactsEmailAdapter(mutableListOf(Email()), EmailCountListener(this))
    }

    private val addressAdapter: OrgInfoContactsAddressAdapter by lazy {
        OrgInfoContactsAddressAdapter(this, mutableListOf(OfficeAddress()), AddressCountListener(this))
    }

    override fun getLayoutId(): Int = R.layout.fragment_tools_org_contacts

    override val targetViewId: Int? get() = R.id.nsl_info

    // Views and adapters are attached before the observers so bindContacts has lists to fill, and
    // loadData runs last so the observers are already registered when a result comes back.
    override fun initData(bundle: Bundle?) {
        initContactViews()
        viewModel.contactsResult.observe(viewLifecycleOwner) {
            bindContacts(it)
        }
        // Any emission is treated as a completed save: it closes the dialog opened in
        // saveContacts, posts a RefreshOrgInfoPercentEvent on the default EventBus and leaves the
        // page.
        viewModel.saveContactsStatus.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshOrgInfoPercentEvent())
            navController.popBackStack()
        }
        loadData()
    }

    override fun loadData() {
        orgId?.let {
            viewModel.getOrgInfoContacts(it)
        }
    }

    override fun initViewModel(): OrgInfoViewModel {
        return ViewModelProvider(this).get(OrgInfoViewModel::class.java)
    }

    // A refresh does not reload data; it goes through the unsaved-changes check.
    override fun onRefresh() {
        handleExit()
    }

    // Each list is copied item by item, so the adapters get new objects rather than the ones in
    // contactsBean; a null or empty list becomes one blank row, e.g. telList null gives [Tel()],
    // size 1, so the add button stays visible.
    private fun bindContacts(bean: OrgInfoContactsBean) {
        contactsBean = bean
        // telAdapter
        telAdapter.setSource(
            bean.telList?.map { it.copy() }?.takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf(Tel())
        )
        tv_tel_add.updateAddButton(telAdapter.getItems()!!.size)
        // emailAdapter
        emailAdapter.setSource(
            bean.emailList?.map { it.copy() }?.takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf(Email())
        )
        tv_email_add.updateAddButton(emailAdapter.getItems()!!.size)
        // addressAdapter
        addressAdapter.setSource(
            bean.officeAddressList?.map { it.copy() }?.takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf(
                OfficeAddress()
            )
        )
        tv_address_add.updateAddButton(addressAdapter.getItems()!!.size)
        // time
        et_time.setText1(bean.receptionTime)
    }

    private fun initContactViews() {
        // saveContacts
        bt_title_right.setOnDebounceClick {
            saveContacts()
        }
        // adapter
        rv_org_tel.adapter = telAdapter
        rv_org_tel.setupRecycler()
        // Each tap appends a blank row and rechecks the count; when the fifth row is added the
        // button turns GONE, so this button never adds a sixth.
        tv_tel_add.setOnDebounceClick {
            telAdapter.addData(Tel())
            tv_tel_add.updateAddButton(telAdapter.getItems()?.size ?: 0)
        }

        rv_org_email.adapter = emailAdapter
        rv_org_email.setupRecycler()

        tv_email_add.setOnDebounceClick {
            emailAdapter.addData(Email())
            tv_email_add.updateAddButton(emailAdapter.getItems()?.size ?: 0)
        }

        rv_org_address.adapter = addressAdapter
        rv_org_address.setupRecycler()
        tv_address_add.setOnDebounceClick {
            addressAdapter.addData(OfficeAddress())
            tv_address_add.updateAddButton(addressAdapter.getItems()?.size ?: 0)
        }
    }

    // Gives each list a vertical LinearLayoutManager and a CustomDividerItemDecoration.
    private fun RecyclerView.setupRecycler() {
        this.layoutManager = LinearLayoutManager(requireContext())
        val shape = CustomDividerItemDecoration(
            requireContext(),
            12f,
            -1
        )
        this.addItemDecoration(shape)
    }

    // Only a fully valid form is sent, and only the filtered entries are sent; the loading dialog
    // is closed by the saveContactsStatus observer on success or by handleErrorMessage on failure.
    private fun saveContacts() {
        if (scrollToInvalidField()) {
            DialogHelper.showLoading(requireContext(), "保存中")
            viewModel.saveOrgInfoContacts(
                orgId!!,
                telAdapter.getTelsWithNumber(),
                emailAdapter.getFilledEmails(),
                addressAdapter.getFilledAddresses(),
                et_time.text,
                ::handleErrorMessage
            )
        }
    }

    // Hides the add button once a list holds five entries
    private fun View.updateAddButton(count: Int) {
        this.visibility = if (count >= 5) View.GONE else View.VISIBLE
    }

    // Closes the loading dialog and shows the API message; the page stays open so the user can
    // retry.
    private fun handleErrorMessage(it: ApiError) {
        DialogHelper.dismiss()
        ToastUtils.showToast(it.errorMessage)
    }

    // Confirming calls saveContacts, which may keep the user on the page if validation fails;
    // cancelling leaves without saving.
    private fun handleExit() {
        //检测数据是否改变，给用户提示
        if (isContactsChanged()) {
            DialogHelper.showSimpleConfirm(
                context = context!!,
                title = "是否保存",
                message = "您正在退出本页，是否保存本次修改内容？",
                confirmButtonText = "保存",
                cancelButtonText = "直接退出",
                confirmAction = { saveContacts() },
                cancelAction = { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }

    // Before any data has loaded, this returns false and exit is immediate. Example: emailList was
    // null and the only email row is blank, so both sides serialize an empty list and email counts
    // as unchanged.
    private fun isContactsChanged(): Boolean {
        contactsBean?.let {
            val originEmail = JsonUtils.toJson2(it.emailList.orEmpty())
            val originTel = JsonUtils.toJson2(it.telList.orEmpty())
            val originAddress = JsonUtils.toJson2(it.officeAddressList.orEmpty())

            val nowEmail = JsonUtils.toJson2(emailAdapter.getNonEmptyEmails())
            val nowTel = JsonUtils.toJson2(telAdapter.getNonEmptyTels())
            val nowAddress = JsonUtils.toJson2(addressAdapter.getNonEmptyAddresses())
            // The stored lists are serialized as loaded, with a null list treated as empty, but the
            // current lists only keep non-empty entries, so blank placeholder rows do not count as a
            // change. A null receptionTime is compared as an empty string.
            return !(originEmail == nowEmail
                    && originTel == nowTel
                    && originAddress == nowAddress
                    && et_time.text == (it.receptionTime ?: ""))
        }
        return false
    }

    // Returns true when every field is valid; otherwise scrolls to the first invalid list
    private fun scrollToInvalidField(): Boolean {
        // All three checks run first; tel, then email, then address decides which list gets
        // scrolled to.
        val telError = telAdapter.hasErrorItem()
        val emailError = emailAdapter.findIncompleteEmail()
        val addressError = addressAdapter.findIncompleteAddress()
        if (telError) {
            // The target is the list's top plus the row index times an estimated 72dp row height,
            // e.g. index 2 scrolls to top + 144dp in pixels; address rows use 166dp.
            nsl_info.smoothScrollTo(
                0, rv_org_tel.top
                        + telAdapter.selectedIndex * CommonUtils.dp2px(requireContext(), 72f)
            )
            return false
        }
        if (emailError) {
            nsl_info.smoothScrollTo(
                0, rv_org_email.top
                        + emailAdapter.getEmptyIndex() * CommonUtils.dp2px(requireContext(), 72f)
            )
            return false
        }
        if (addressError) {
            nsl_info.smoothScrollTo(
                0, rv_org_address.top
                        + addressAdapter.getEmptyIndex() * CommonUtils.dp2px(requireContext(), 166f)
            )
            return false
        }
        return true
    }

    // Function-typed callback that ignores the position it is given and re-reads the email list
    // size to show or hide the add button.
    private class EmailCountListener(private val fragment: OrgInfoContactsFragment) :
        (Int) -> Unit {
        override fun invoke(position: Int) {
            with(fragment) {
                tv_email_add.updateAddButton(emailAdapter.getItems()!!.size)
            }
        }
    }

    // Same as the email listener, for the phone list and its add button.
    private class TelCountListener(private val fragment: OrgInfoContactsFragment) :
        (Int) -> Unit {
        override fun invoke(position: Int) {
            with(fragment) {
                tv_tel_add.updateAddButton(telAdapter.getItems()!!.size)
            }
        }
    }

    // Same as the email listener, for the address list and its add button.
    private class AddressCountListener(private val fragment: OrgInfoContactsFragment) :
        (Int) -> Unit {
        override fun invoke(position: Int) {
            with(fragment) {
                tv_address_add.updateAddButton(addressAdapter.getItems()!!.size)
            }
        }
    }

}
