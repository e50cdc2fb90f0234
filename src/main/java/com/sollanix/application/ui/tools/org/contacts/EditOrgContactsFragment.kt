/*
 * Provides the screen for creating or editing an organization contact, whose layout and data
 * loading depend on the `type` and `businessType` arguments. `initData` registers on EventBus,
 * wires the views, reads the arguments, prepares the variant-specific sections and fills in any
 * existing contact. The confirm button validates the form and calls `addContacts` or
 * `updateContacts` on the shared `OrgContactsViewModel`. Observers on that view model dismiss the
 * loading dialog, post refresh events and pop the back stack. A `MembersBean` received over
 * EventBus binds a user to the contact through `viewModel.tenantId`.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.MembersBean
import com.sollanix.application.bean.PermissionBean
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshVelneRexDetailContactEvent
import com.sollanix.application.bean.event.RefreshOrgToolsContactsEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.company.goodsservices.AddEditServicesFragmentAdapter
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.CountEditText
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import com.noober.background.view.BLImageView
import app.file.DateUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.span.buildSpannableString
import org.greenrobot.eventbus.ThreadMode
import app.util.dpToPx
import app.util.loadUri
import app.util.loadUrlWithAuth
import app.util.showToast
import app.util2.InputValidators
import app.util2.NavigationUtils
import app.popup2.PhoneNumberInputFilter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EditOrgContactsFragment : BaseLoadFragment<OrgContactsViewModel>() {
    private var headUri: Uri? = null
    private var hasAvatar = false
    /**
     * Also selects the layout variant: type 1 hides the department group and uses company texts
     * and default heads. Type 2 hides the department group and loads permissions. Type 0 keeps the
     * department radio group.
     */
    private var type = 0 //0为研究机构新增成员 1为企业库新增成员 2为项目联系人新增成员
    private var servicesAdapter: AddEditServicesFragmentAdapter? = null
    private var orgId: String? = null
    private var businessType = 0
    private var contact: ContactsBean? = null
    /**
     * Index 0 is always the synthetic all-services entry added by the goods-services observer;
     * real services follow it in server order.
     */
    private val allServices: MutableList<GoodsServicesTypeBean> = mutableListOf()
    /**
     * Filled only for type 1 just before submission; for other types it stays empty and is sent
     * empty.
     */
    private val selectedServices: MutableList<GoodsServicesTypeBean> = mutableListOf()
    /**
     * Sent with add and update and posted in `RefreshOrgToolsContactsEvent`; it starts as
     * "Studysite" unless the radio group or an edited contact sets "Ethics".
     */
    private var department = "Studysite"

    override fun getLayoutId(): Int = R.layout.fragment_edit_org_contacts

    /**
     * Any other checked id leaves `department` unchanged.
     */
    private fun onDepartmentChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_department_org -> department = "Studysite"
            R.id.rb_department_ethics -> department = "Ethics"
        }
    }

    private fun showLoadSuccess() {
        // The view may already be gone when the delayed call runs
        val nscrl = view?.findViewById<NestedScrollView>(R.id.nscrl)
        if (nscrl != null) {
            loadingStateView?.showSuccess()
        }
    }

    /**
     * Only attaches listeners; none of the handlers read `orgId` or `type` until the user acts.
     */
    private fun initContactViews() {
        requireView().findViewById<TextView>(R.id.tv_contacts_choose).onClick {
            // The member picker gets the same org id and type this screen was opened with.
            navController.navigate(R.id.action_editOrgContactsFragment_to_orgMemberListFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", orgId)
                putInt("BUNDLE_KEY_TYPE", type)
            })
        }
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).onClick { closePage() }
        // Bound to `viewLifecycleOwner`, so the callback is removed with the view. It runs
        // `closePage` only when this fragment is on top, so the type-2 close event is not posted
        // for a fragment stacked above it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (NavigationUtils.helper.isTopFragmentOfType(requireActivity(), EditOrgContactsFragment::class.java)) {
                    closePage()
                } else {
                    findNavController().popBackStack()
                }
            }
        })

        // Opens a single-image picker; an empty result changes nothing, otherwise the picked uri
        // is kept for upload and shown circle-cropped.
        requireView().findViewById<ImageFilterView>(R.id.iv_head).onClick {
            MediaUtils.helper.selectMedia(
                fragment = this@EditOrgContactsFragment,
                isImage = true,
                maxSelectNum = 1,
                enablePreview = true
            ) { path: List<Uri> ->
                if (path.isNotEmpty()) {
                    headUri = path[0]
                    requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUri(
                        requireContext(),
                        path[0],
                        circleCrop = true,
                    )
                    requireView().findViewById<BLImageView>(R.id.iv_delete).visibility = View.VISIBLE
                    hasAvatar = true
                }
            }
        }
        // Restores the placeholder image and clears `hasAvatar`, so submitting is blocked until a
        // new image is picked.
        requireView().findViewById<BLImageView>(R.id.iv_delete).onClick {
            requireView().findViewById<ImageFilterView>(R.id.iv_head).apply {
                setImageResource(R.mipmap.ic_take_pic_round)
            }
            hasAvatar = false
            requireView().findViewById<BLImageView>(R.id.iv_delete).visibility = View.GONE
        }
        // Hides the bound-user row and clears `tenantId` on the view model, dropping the binding
        // chosen earlier.
        requireView().findViewById<ImageView>(R.id.iv_contacts_delete).onClick {
            requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.GONE
            viewModel.tenantId = null
        }
        // Checks run in order: avatar, name, title, phone present, phone dash placement, email
        // present, email format. The first failure shows a toast and returns before any request.
        requireView().findViewById<BLButton>(R.id.bt_comfirm).onClick {
            // `fillContact` always sets `hasAvatar` to true, so this check fails only after the
            // delete icon was tapped without picking a new image.
            if (!hasAvatar) {
                showToast("请选择头像")
                return@onClick
            }
            if (requireView().findViewById<CountEditText>(R.id.et_name).text.isNullOrEmpty()) {
                showToast("请输入姓名")
                return@onClick
            }

            if (requireView().findViewById<CountEditText>(R.id.et_identity).text.isNullOrEmpty()) {
                showToast("请输入职务")
                return@onClick
            }
            // The phone field is trimmed before checking, so input made only of whitespace counts
            // as empty.
            if (requireView()
                    .findViewById<CountEditText>(R.id.et_phone).text.trim().toString().isEmpty()
            ) {
                showToast("请输入电话")
                return@onClick
            }
            if (PhoneNumberInputFilter.hasMisplacedDash(
                    requireView()
                        .findViewById<CountEditText>(R.id.et_phone).text.trim().toString()
                )
            ) {
                showToast("请输入正确的电话号码")
                return@onClick
            }
            if (requireView().findViewById<CountEditText>(R.id.et_email).text.isNullOrEmpty()) {
                showToast("请输入邮箱")
                return@onClick
            }
            if (!InputValidators.isEmail(requireView()
                    .findViewById<CountEditText>(R.id.et_email).text?.trim()?.toString())) {
                showToast("请输入正确的邮箱地址")
                return@onClick
            }
            // Dismissed by either the `contactResult` observer or the `errorResult` observer.
            DialogHelper.showLoading(requireContext(), if (contact != null) "修改中..." else "新建中...")
            // 获取服务
            if (type == 1) {
                selectedServices.clear()
                // Index 0 is skipped so the all-services entry is never sent. For example, with
                // [all, A selected, B unselected], only A is sent.
                allServices.forEachIndexed { index, item ->  if (index != 0 && item.isSelect) selectedServices.add(item) }
            }
            // A contact passed in the arguments means edit, using its id; otherwise a new contact
            // is added. Both calls send the phone with all spaces removed and the email trimmed.
            contact?.let { item ->
                viewModel.updateContacts(
                    item.id,
                    orgId!!,
                    requireView().findViewById<CountEditText>(R.id.et_name).text,
                    requireView().findViewById<CountEditText>(R.id.et_identity).text,
                    requireView().findViewById<CountEditText>(R.id.et_phone)
                        .text.trim().toString().replace(" ", ""),
                    requireView().findViewById<CountEditText>(R.id.et_email).text.trim().toString(),
                    MediaUtils.helper.resolveFilePath(requireContext(), headUri),
                    selectedServices,
                    department,
                    requireView().findViewById<CountEditText>(R.id.et_responsibility).text,
                )
            } ?: viewModel.addContacts(
                orgId!!,
                requireView().findViewById<CountEditText>(R.id.et_name).text,
                requireView().findViewById<CountEditText>(R.id.et_identity).text,
                requireView().findViewById<CountEditText>(R.id.et_phone)
                    .text.trim().toString().replace(" ", ""),
                requireView().findViewById<CountEditText>(R.id.et_email).text.trim().toString(),
                MediaUtils.helper.resolveFilePath(requireContext(), headUri),
                selectedServices,
                department,
                requireView().findViewById<CountEditText>(R.id.et_responsibility).text
            )
        }

    }

    override fun initData(bundle: Bundle?) {
        // Paired with the unregister in `onDestroyView`; it must happen before `showBindUser` can
        // receive events.
        EventBus.getDefault().register(this)
        initContactViews()
        observeViewModel()
        // Arguments are read after initContactViews() because its click handlers read orgId and type only
        // when clicked.
        contact = arguments?.getParcelable("BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO")
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        // `Bundle.getInt` already returns 0 for a missing key; the elvis operator only covers
        // missing arguments.
        type = arguments?.getInt("BUNDLE_KEY_TYPE") ?: 0
        if (type != 0 && type != 2) {
            businessType = arguments?.getInt("BUNDLE_KEY_BUSINESSTYPE") ?: 0
            requireView().findViewById<Group>(R.id.gp_department).visibility = View.GONE
            // Type 1 uses "Company" on the view model, and types 0 and 2 use "Studysite".
            viewModel.studysiteId = "Company"
            requireView().findViewById<TextView>(R.id.tv_content).text = "绑定用户后,该用户可使用该企业联系人身份对外回复交流消息"
            // With businessType 1, the responsibility field stays visible and is prefilled, and no
            // services are requested. With any other businessType, the field is hidden and the
            // company's goods and services are fetched for the services grid.
            if (businessType != 1) {
                requireView().findViewById<Group>(R.id.gp_responsibility).visibility = View.GONE
                orgId?.let {
                    viewModel.getCompanyGoodsServices(it)
                }
            } else {
                contact?.let {
                    requireView().findViewById<CountEditText>(R.id.et_responsibility).setText1(it.responsibility)
                }
            }

        } else {
            // Only type 0 uses this value, to preselect a department.
            val tabIndex = arguments?.getInt("BUNDLE_KEY_TAB_INDEX") ?: 0
            viewModel.studysiteId = "Studysite"
            if (type == 2) {
                requireView().findViewById<Group>(R.id.gp_department).visibility = View.GONE
                orgId?.let {
                    // The permissions observer either shows the no-permission panel or just clears
                    // the loading state.
                    viewModel.getOrganizationListByPermission("Membership.AppStudysiteTools.StudysiteContacts", studysiteId = it)
                }
            } else {
                // Set department radio group listener
                requireView().findViewById<RadioGroup>(R.id.rg_department)
                    .setOnCheckedChangeListener { group, checkedId ->
                        onDepartmentChecked(group, checkedId)
                    }

                // Tab index 1 preselects the ethics department
                if (tabIndex == 1) {
                    requireView().findViewById<RadioGroup>(R.id.rg_department).check(R.id.rb_department_ethics)
                }
            }
            // An existing contact's department cannot be changed, so both radio buttons are
            // disabled and greyed out, with hollow button drawables.
            contact?.let {
                requireView().findViewById<RadioButton>(R.id.rb_department_org).isEnabled = false
                requireView().findViewById<RadioButton>(R.id.rb_department_ethics).isEnabled = false
                requireView().findViewById<RadioButton>(R.id.rb_department_org).setTextColor(requireContext().getColor(R.color.c999999))
                requireView().findViewById<RadioButton>(R.id.rb_department_ethics).setTextColor(requireContext().getColor(R.color.c999999))
                requireView().findViewById<RadioButton>(R.id.rb_department_org)
                    .setButtonDrawable(R.drawable.selector_radio_hollow)
                requireView().findViewById<RadioButton>(R.id.rb_department_ethics)
                    .setButtonDrawable(R.drawable.selector_radio_hollow)
                // Only type 0 has the department listener, so department is also set here directly
                // for type 2.
                if (it.department == "Ethics") {
                    department = "Ethics"
                    requireView().findViewById<RadioGroup>(R.id.rg_department).check(R.id.rb_department_ethics)
                }
                requireView().findViewById<CountEditText>(R.id.et_responsibility).setText1(it.responsibility)
            }

        }
        // Runs for every type, including new contacts, which receive the default avatar.
        fillContact(contact)
    }

    /**
     * Always sets the type-specific default head and marks an avatar as present. With a contact,
     * it also sets the edit title, avatar, text fields and bound user.
     */
    private fun fillContact(contact: ContactsBean?) {
        requireView()
            .findViewById<ImageFilterView>(R.id.iv_head)
            .setImageResource(if (type == 1) R.mipmap.ic_company_default_head else R.mipmap.ic_org_contacts_default_head)
        hasAvatar = true
        requireView().findViewById<BLImageView>(R.id.iv_delete).visibility = View.VISIBLE
        contact?.let { contactData ->
            requireView().findViewById<TextView>(R.id.tv_title).apply {
                text = "编辑联系人"
            }
            if (!contactData.avatar.isNullOrEmpty()) {
                requireView().findViewById<ImageFilterView>(R.id.iv_head).apply {
                    // A padding of 0 dp clears any layout padding so the loaded avatar fills the
                    // view.
                    val padding = dpToPx(requireContext(), 0f)
                    setPadding(padding, padding, padding, padding)
                }
                requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithAuth(
                    requireContext(),
                    MediaUtils.helper.getPreviewUrl(contactData.avatar),
                    errorResId = if (type == 1) R.mipmap.ic_company_default_head else R.mipmap.ic_org_contacts_default_head,
                )
            }
            requireView().findViewById<CountEditText>(R.id.et_name).setText1(contactData.name)
            requireView().findViewById<CountEditText>(R.id.et_email).setText1(contactData.email)
            requireView().findViewById<CountEditText>(R.id.et_identity).setText1(contactData.jobTitle)
            requireView().findViewById<CountEditText>(R.id.et_phone).setText1(contactData.phoneNumber)
            // A non-empty `organizationUserId` means a user is already bound. It is copied to
            // `tenantId` and shown as nickname followed by the phone in parentheses.
            if (!contactData.organizationUserId.isNullOrEmpty()) {
                viewModel.tenantId = contactData.organizationUserId
                requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.VISIBLE
                requireView().findViewById<ImageFilterView>(R.id.iv_contacts_head).loadUrlWithAuth(
                    requireContext(),
                    MediaUtils.helper.getPreviewUrl(contactData.organizationUserAvatar),
                    errorResId = if (type == 1) R.mipmap.ic_company_default_head else R.mipmap.ic_org_contacts_default_head,
                )
                requireView().findViewById<TextView>(R.id.tv_contacts_info).text =
                    contactData.organizationUserNickName + "(" + contactData.organizationUserPhoneNumber + ")"

            }
        }
    }

    private fun observeViewModel() {
        // A null or empty list hides the confirm button and replaces the title and body with the
        // no-permission panel. The loading state is cleared either way.
        viewModel.permissionsResult.observe(viewLifecycleOwner) { permissions: List<PermissionBean>? ->
            if (permissions.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_no_permission).visibility = View.VISIBLE
                requireView().findViewById<BLButton>(R.id.bt_comfirm).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_title).apply {
                    text = "提示"
                }
                requireView()
                    .findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_project)
                requireView().findViewById<TextView>(R.id.tv_empty_content).buildSpannableString {
                    addText("暂无权限") { color("#333333") }
                    addText("\n\n您可联系机构管理员为您分配权限") { color("#A9AFB8") }
                }
                requireView().findViewById<BLButton>(R.id.bbt_back).onClick {
                    closePage()
                }
            }
            loadingStateView?.showSuccess()
        }
        // Fires after a successful add or update. It dismisses the loading dialog, posts the three
        // refresh events with the saved item and current department, and leaves the screen.
        viewModel.contactResult.observe(viewLifecycleOwner) { item ->
            DialogHelper.dismiss()
            EventBus.getDefault()
                .post(RefreshVelneRexDetailContactEvent(item))
            EventBus.getDefault()
                .post(RefreshOrgToolsContactsEvent(department))
            EventBus.getDefault()
                .post(RefreshIMCountEvent())
            // Type 2 leaves without the success tips dialog.
            if (type != 2)
                DialogHelper.showTips(
                    requireContext(),
                    if (contact != null) "修改联系人成功" else "新建联系人成功"
                )
            navController.popBackStack()
        }
        // Only the loading dialog is dismissed; the form keeps its input so the user can submit
        // again.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }
        viewModel.goodsServicesResult.observe(viewLifecycleOwner) {
            val services = it?.services
            // When `services` is null, the services section is left as it is, and only the loading
            // state is cleared.
            if (services != null) {
                requireView().findViewById<TextView>(R.id.tv_service).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rcv_services).visibility = View.VISIBLE
                requireView()
                    .findViewById<RecyclerView>(R.id.rcv_services).apply {
                        layoutManager = GridLayoutManager(activity, 3)
                    }
                allServices.clear()
                // The all-services entry starts as selected; the check after the loop decides its
                // final value.
                allServices.add(GoodsServicesTypeBean("", "", "全部服务", true, false))

                services.forEach { item ->
                    allServices.add(
                        GoodsServicesTypeBean(
                            item.id,
                            item.serviceType!!,
                            item.serviceName!!,
                            false,
                            false
                        )
                    )
                }
                contact?.let { contactData ->
                    contactData.chargeServices?.forEach { charge ->
                        // 当前联系人的服务
                        for (goods in allServices) {
                            // Matching is by service name, and only the first service with that
                            // name is marked.
                            if (charge.serviceName == goods.serviceName) {
                                goods.isSelect = true
                                break
                            }
                        }
                    }
                }
                // The first entry stays selected only when every entry is selected. For example,
                // with services A and B and a contact charging both, the result is true. With only
                // A charged, B is false, so the result is false.
                allServices[0].isSelect = allServices.all { service -> service.isSelect }
                servicesAdapter = AddEditServicesFragmentAdapter(
                    1,
                    false,
                    requireContext(),
                    allServices
                )
                requireView().findViewById<RecyclerView>(R.id.rcv_services).adapter = servicesAdapter
            }
            loadingStateView?.showSuccess()
        }
    }

    override val targetViewId: Int? get() = R.id.cl

    override fun onViewReady() {
        // This delayed call clears the loading state only for type 0 or businessType 1, which have
        // no request whose observer would clear it. It relies on `type` and `businessType` already
        // holding the argument values. Other variants are cleared by the permissions or
        // goods-services observer.
        if (type == 0 || businessType == 1)
            requireView().findViewById<NestedScrollView>(R.id.nscrl).postDelayed({
                showLoadSuccess()
            }, 500L)
    }

    /**
     * Requests goods and services whenever an org id is present, whatever the type; nothing is
     * requested without one.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.getCompanyGoodsServices(it)
        }
    }

    override fun initViewModel(): OrgContactsViewModel =
        ViewModelProvider(this).get(OrgContactsViewModel::class.java)

    /**
     * Used by the back arrow, the back press when this fragment is on top, and the no-permission
     * back button. It hides the keyboard before popping.
     */
    private fun closePage() {
        DateUtils.helper.hideKeyboard(requireActivity())
        // Type 2 posts a RefreshVelneRexDetailContactEvent on close too, carrying a ContactsBean
        // built with "-1" instead of a saved contact.
        if (type == 2) {
            // The "-1" id lets receivers tell a close apart from a saved contact, which the
            // success path posts with the real item.
            EventBus.getDefault()
                .post(
                    RefreshVelneRexDetailContactEvent(
                        ContactsBean(
                            null, null, "-1", false, null, null, null, null, null, null, null, 0,
                        )
                    )
                )
        }
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered when the view is destroyed, since `showBindUser` touches views through
        // `requireView`.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives any `MembersBean` posted on the default EventBus while registered, delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBindUser(data: MembersBean) {
        // Replaces any earlier binding, including one loaded from the edited contact.
        viewModel.tenantId = data.id
        requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.VISIBLE
        // An empty or missing avatar shows the default user head without loading anything.
        if (data.avatar.isNullOrEmpty()) {
            requireView().findViewById<ImageFilterView>(R.id.iv_contacts_head)
                .setImageResource(R.mipmap.ic_user_default_head)
        } else
            requireView().findViewById<ImageFilterView>(R.id.iv_contacts_head).loadUrlWithAuth(
                requireContext(),
                MediaUtils.helper.getPreviewUrl(data.avatar),
                errorResId = R.mipmap.ic_user_default_head,
            )
        requireView().findViewById<TextView>(R.id.tv_contacts_info).text =
            data.identityUserNickName + "(" + data.phoneNumber + ")"
    }
}
