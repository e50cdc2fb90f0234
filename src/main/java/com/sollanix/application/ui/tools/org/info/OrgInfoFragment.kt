/*
 * Edits an organization's profile: it loads the detail for the id passed in the arguments, fills a
 * form with it, checks the input, and posts the form as JSON along with three image paths.
 * initData wires the listeners and then the two view-model observers before it calls loadData. The
 * first observer fills the form and keeps the loaded bean as a baseline, and the second leaves for
 * the detail screen once a save succeeds. Both the system back press and the back button go
 * through confirmExit, which compares the form against that baseline. The three Uri fields are
 * shared by the image rows, saving and that comparison, and the sentinel "暂无" stands for the
 * "none" choice of each radio group.
 */
package com.sollanix.application.ui.tools.org.info

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.singleClick
import app.file.DialogHelper
import app.file.MediaUtils
import kotlinx.android.synthetic.main.fragment_tools_org_info.*
import app.popup2.PhoneNumberInputFilter
import app.util.ifNotEmpty
import app.util.loadUrlWithPlaceholder
import app.util.showToast
import app.util.valueIf
import app.util2.InputValidators
import app.util2.NavigationUtils

/**
 * The view model comes from initViewModel, scoped to this fragment, and every load and save goes
 * through it.
 */
class OrgInfoFragment : BaseLoadFragment<OrgInfoViewModel>() {

    /**
     * Read from the arguments in initData; while it is null, loadData sends no request.
     */
    private var orgId: String? = null
    /**
     * Each Uri is the image now shown in its row: a full URL built from the loaded bean, or
     * whatever was assigned after picking; null means the row shows its add button. They are
     * public, so code outside the class can set them, such as the selection callbacks that get
     * this fragment.
     */
    var logoUri: Uri? = null
    var officeAddressUri: Uri? = null
    var wechatUri: Uri? = null

    /**
     * Baseline for hasUnsavedChanges, set in showOrgInfo; while it is null, back exits without
     * asking.
     */
    private var orgInfo: OrgDetailBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_tools_org_info

    /**
     * Listeners are wired before the observers and the request, so the radio-group listeners are
     * already in place when showOrgInfo checks the loaded choices.
     */
    override fun initData(view: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        initListeners()
        viewModel.orgDetailResult.observe(viewLifecycleOwner){
            showOrgInfo(it)
        }
        // Runs after a successful save: it dismisses the tip shown by saveOrg, pops this form,
        // then opens the org detail home for the same id, so this form does not stay beneath it.
        viewModel.baseInfoResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            navController.popBackStack()
            navController.navigate(
                R.id.orgDetailHomeFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putString("BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME", "机构")
                }
            )
        }
        loadData()
    }

    /**
     * The same scroll container that validateInput scrolls to the failing row.
     */
    override val targetViewId: Int? get() = R.id.nsl_info

    private fun initListeners() {
        // The callback is created enabled and tied to the view lifecycle, so it is removed with
        // the view; it replaces the default pop with the unsaved-changes check.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        ibt_back.singleClick { confirmExit() }//点击返回
        bt_title_right.singleClick { saveOrg() }//点击保存
        // Clearing logoUri means a later save resolves no logo file, and hasUnsavedChanges sees a
        // change if a logo had been loaded.
        iv_delete.singleClick {//点击删除
            rl_head.visibility = View.GONE
            v_photo_add.visibility = View.VISIBLE
            logoUri = null
        }
        iv_address_delete.singleClick {//点击删除
            rl_address_image.visibility = View.GONE
            iv_org_address_add.visibility = View.VISIBLE
            officeAddressUri = null
        }
        // The logo and QR-code pickers ask for cropping, but the office address picker does not.
        v_photo_add.singleClick {
            MediaUtils.selectMedia(this, false, 1, cropImage = true, onSelected = HeadImageCallback(this))
        }//选择图片
        iv_org_address_add.singleClick {
            MediaUtils.selectMedia(this, false, 1, onSelected = AddressImageCallback(this))
        }//选择图片
        // Previews the single address image at index 0; this view is only visible while an address
        // image is shown.
        iv_org_address.singleClick {
            PhotoGalleryPopWindow(
                requireContext(),
                0,
                mutableListOf(MediaBean(officeAddressUri!!.toString()))
            )
                .showAtLocation(
                    it, Gravity.BOTTOM, 0, 0
                )
        }//预览机构地址图片
        // Unlike the other delete buttons, this one re-runs updateWechatError, because that error
        // depends on wechatUri.
        iv_wechat_delete.singleClick {//点击删除
            rl_wechat_image.visibility = View.GONE
            iv_org_wechat_add.visibility = View.VISIBLE
            wechatUri = null
            updateWechatError()
        }
        iv_org_wechat_add.singleClick {
            MediaUtils.selectMedia(this, false, 1, cropImage = true, onSelected = WechatImageCallback(this))
        }//选择图片
        iv_org_wechat.singleClick {
            PhotoGalleryPopWindow(
                requireContext(),
                0,
                mutableListOf(MediaBean(wechatUri!!.toString()))
            )
                .showAtLocation(
                    it, Gravity.BOTTOM, 0, 0
                )
        }//预览机构公众号图片
        // This watcher only hides the URL error once the text becomes a valid address under the
        // second option; the error is only shown by validateInput.
        et_org_url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (rg_web_site.checkedRadioButtonId == R.id.rb_web_site2
                    && NavigationUtils.canOpenUrl(s?.toString())
                ) {
                    tv_url_error.visibility = View.GONE
                }
            }

        })//监听输入文本
        et_ctms_url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (rg_ctms_site.checkedRadioButtonId == R.id.rb_ctms_site2
                    && NavigationUtils.canOpenUrl(s?.toString())
                ) {
                    tv_ctms_error.visibility = View.GONE
                }
            }

        })//监听输入文本
        // Re-evaluates the account error on each edit, so typing any text clears it while a QR
        // code is present.
        et_org_wechat.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateWechatError()
            }

        })//监听输入文本
        rg_web_site.setOnCheckedChangeListener { group, checkedId ->
            onWebSiteChecked(group, checkedId)
        }//选择机构网址类型
        rg_ctms_site.setOnCheckedChangeListener { group, checkedId ->
            onCtmsSiteChecked(group, checkedId)
        }//选择CTMS地址类型
        rg_group.setOnCheckedChangeListener { group, checkedId ->
            onGroupChecked(group, checkedId)
        }//入群方式
        // Hides the group error as soon as any text is entered; validateInput shows it again when
        // the text is empty.
        et_group_content.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    tv_group_error?.visibility = View.GONE
                }
            }

        })//监听输入文本
    }

    /**
     * Scoped to this fragment, so the observed results live as long as it does.
     */
    override fun initViewModel(): OrgInfoViewModel =
        ViewModelProvider(this)[OrgInfoViewModel::class.java]

    override fun loadData() {
        orgId?.let { viewModel.getOrgBaseInfo(it) }
    }

    /**
     * The error shows only when a QR image exists but the account text is empty. For example, with
     * a QR code loaded and the text cleared, the error is visible; deleting the QR code hides it.
     * The image error is hidden in every case.
     */
    fun updateWechatError() {
        val shouldShowError = wechatUri != null && et_org_wechat.text.isNullOrEmpty()
        tv_wechat_error.visibility = shouldShowError.valueIf(View.VISIBLE) ?: View.GONE
        tv_wechat_image_error.visibility = View.GONE
    }

    /**
     * The bean is stored first as the baseline. Each image field that is not empty becomes a full
     * URL through MediaUtils.buildMediaUrl, and its preview replaces the add button.
     */
    private fun showOrgInfo(org: OrgDetailBean) {
        orgInfo = org
        tv_org_name.text = org.name
        org.logo.ifNotEmpty {
            logoUri = Uri.parse(MediaUtils.buildMediaUrl(org.logo))
            rl_head.visibility = View.VISIBLE
            v_photo_add.visibility = View.GONE
            iv_head.loadUrlWithPlaceholder(
                context!!,
                logoUri!!,
                isCorners = true,
                errorResId = R.mipmap.ic_default_org_logo,
            )
        }
        org.officeAddressImages.ifNotEmpty {
            officeAddressUri = Uri.parse(MediaUtils.buildMediaUrl(it))
            rl_address_image.visibility = View.VISIBLE
            iv_org_address_add.visibility = View.GONE
            iv_org_address.loadUrlWithPlaceholder(
                context!!,
                officeAddressUri!!,
                isCorners = true,
            )
        }
        org.officialAccountQRCode.ifNotEmpty {
            wechatUri = Uri.parse(MediaUtils.buildMediaUrl(it))
            rl_wechat_image.visibility = View.VISIBLE
            iv_org_wechat_add.visibility = View.GONE
            iv_org_wechat.loadUrlWithPlaceholder(
                context!!,
                wechatUri!!,
                isCorners = true,
            )
        }
        org.shortName.ifNotEmpty {
            et_org_nickname.setText1(it)
        }
        // "暂无" selects the first option, and any other value, including null or empty, selects the
        // second. RadioGroup.check fires onWebSiteChecked only when the selection changes, and
        // that listener sets the field's visibility.
        rg_web_site.check(
            (org.webSite == "暂无").valueIf(R.id.rb_web_site1) ?: R.id.rb_web_site2
        )
        rg_ctms_site.check(
            (org.ctms == "暂无").valueIf(R.id.rb_ctms_site1) ?: R.id.rb_ctms_site2
        )
        // Repeats the visibility rule from onCtmsSiteChecked, using 0 (View.VISIBLE) otherwise.
        // This covers a check that leaves the selection unchanged and so fires no listener.
        cb.visibility =
            rb_ctms_site1.isChecked.valueIf(View.GONE) ?: 0
        // The sentinel becomes an empty field. For example, a webSite of "暂无" gives the first
        // option and an empty, hidden URL field.
        org.webSite.ifNotEmpty {
            et_org_url.setText((it == "暂无").valueIf("") ?: it)
        }
        org.ctms.ifNotEmpty {
            et_ctms_url.setText((it == "暂无").valueIf("") ?: it)
        }
        org.officePhoneNumber.ifNotEmpty {
            et_org_tel.setText1(it)
        }
        org.officeAddress.ifNotEmpty {
            et_org_address.setText1(it)
        }
        org.officialAccount.ifNotEmpty {
            et_org_wechat.setText1(it)
        }
        org.email.ifNotEmpty {
            et_org_email.setText1(it)
        }
        rg_group.check(
            (org.communicationGroup == "暂无").valueIf(R.id.rb_group_no) ?: R.id.rb_group_hava
        )
        org.communicationGroup.ifNotEmpty {
            et_group_content.setText1((it == "暂无").valueIf("") ?: it)
        }
        // A null isIntranet leaves the box unchecked. The four filing flags below are only ever
        // set to true here; a false flag leaves the box as it is.
        cb_body_cell.isChecked = org.isSomaRecorded
        cb_stem_cell.isChecked = org.isStemCellsRecorded
        cb.isChecked = org.isIntranet == true
        if (org.isDrugRecorded) {
            cb_medicine.isChecked = true
        }
        if (org.isDeviceRecorded) {
            cb_appliance.isChecked = true
        }
        if (org.isPhaseOneFiling) {
            cb_phase_i.isChecked = true
        }
        if (org.isBEFiling) {
            cb_be.isChecked = true
        }
        org.invoiceName.ifNotEmpty {
            et_org_finance_name.setText1(it)
        }
        org.invoiceBankAccount.ifNotEmpty {
            et_org_bank.setText1(it)
        }
        org.invoiceBank.ifNotEmpty {
            et_org_bank_name.setText1(it)
        }
        org.paymentRequirements.ifNotEmpty {
            et_org_withdraw.setText1(it)
        }
    }

    /**
     * Only the second option shows the URL field; picking the first also hides any error left from
     * an earlier check.
     */
    private fun onWebSiteChecked(radioGroup: RadioGroup, checkedId: Int) {
        et_org_url.visibility =
            (checkedId == R.id.rb_web_site2).valueIf(0) ?: View.GONE
        if (checkedId == R.id.rb_web_site1) {
            tv_url_error.visibility = View.GONE
        }
    }

    /**
     * The intranet checkbox cb only applies to a CTMS address, so it is shown and hidden together
     * with the CTMS field.
     */
    private fun onCtmsSiteChecked(radioGroup: RadioGroup, checkedId: Int) {
        et_ctms_url.visibility =
            (checkedId == R.id.rb_ctms_site2).valueIf(0) ?: View.GONE

        cb.visibility =
            (checkedId == R.id.rb_ctms_site2).valueIf(0) ?: View.GONE
        if (checkedId == R.id.rb_ctms_site1) {
            tv_ctms_error.visibility = View.GONE
        }
    }

    /**
     * Choosing "no group" hides both the content field and its error; the other choice shows the
     * field but leaves the error to validateInput.
     */
    private fun onGroupChecked(radioGroup: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_group_no) {
            et_group_content.visibility = View.GONE
            tv_group_error.visibility = View.GONE
        } else {
            et_group_content.visibility = View.VISIBLE
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which scrolls to its row and
     * shows a toast. An empty URL under the second option gets the "enter the address" text, while
     * a non-empty one that NavigationUtils.canOpenUrl rejects gets the https format hint.
     */
    private fun validateInput(): Boolean {
        // 校验机构官网地址，不通过时提示并定位到该行
        if (rb_web_site2.isChecked) {
            if (!NavigationUtils.canOpenUrl(et_org_url.text.toString())) {
                tv_url_error.visibility = View.VISIBLE
                tv_url_error.text = (!TextUtils.isEmpty(
                    et_org_url.text.toString()
                )).valueIf("请输入正确的地址格式，一般为https开头") ?: "请输入机构官网地址"
                nsl_info.smoothScrollTo(0, tr_web_site.top)
                showToast(tv_url_error.text.toString())
                return false
            }
        }
        // 校验CTMS地址，不通过时提示并定位到该行
        if (rb_ctms_site2.isChecked) {
            if (!NavigationUtils.canOpenUrl(et_ctms_url.text.toString())) {
                tv_ctms_error.visibility = View.VISIBLE
                tv_ctms_error.text = (!TextUtils.isEmpty(
                    et_ctms_url.text.toString()
                )).valueIf("请输入正确的地址格式，一般为https开头") ?: "请输入CTMS地址"
                nsl_info.smoothScrollTo(0, tr_ctms.top)
                showToast(tv_ctms_error.text.toString())
                return false
            }
        }
        // 监测编辑后的公众号输入框是否为空，当存在公众号图像地址且公众号输入框为空则提示用户输入公众号号
        if (wechatUri != null && et_org_wechat.text.isNullOrEmpty()) {
            tv_wechat_error.visibility = View.VISIBLE
            nsl_info.smoothScrollTo(0, tr_wechat.top)
            showToast(tv_wechat_error.text.toString())
            return false
        } else {
            tv_wechat_error.visibility = View.GONE
        }
        // 检测邮箱地址输入是否正确
        if (!et_org_email.text.isNullOrEmpty()) {
            if (!InputValidators.isEmail(
                    et_org_email.text
                )
            ) {
                nsl_info.smoothScrollTo(0, tr_email.top)
                showToast("请输入正确的邮箱地址")
                return false
            }
        }
        // 检测入群方式内容是否填写
        if (rb_group_hava.isChecked) {
            if (TextUtils.isEmpty(et_group_content.text)) {
                tv_group_error.visibility = View.VISIBLE
                nsl_info.smoothScrollTo(0, tr_group.top)
                showToast("请输入入群方式")
                return false
            }
        }
        // 检测电话号码输入是否正确
        val phoneText = et_org_tel.text.toString().trim()
        if (phoneText.isNotEmpty() && PhoneNumberInputFilter.hasMisplacedDash(phoneText)) {
            showToast("请输入正确的电话号码")
            return false
        }
        return true
    }

    /**
     * The saving tip shown here is dismissed by the baseInfoResult observer. Each image Uri goes
     * to the view model as a path resolved by MediaUtils.resolveFilePath.
     */
    private fun saveOrg() {
        if (validateInput()) {
            DialogHelper.showSavingTip(requireContext(), "保存中")
            viewModel.postInfo(
                orgId!!,
                collectFormData(),
                MediaUtils.resolveFilePath(requireContext(), logoUri, false),
                MediaUtils.resolveFilePath(requireContext(), officeAddressUri, false),
                MediaUtils.resolveFilePath(requireContext(), wechatUri, false)
            )
        }
    }

    /**
     * Text fields are only added when they are not empty, while the six filing checkboxes are
     * always sent.
     */
    private fun collectFormData(): JsonObject {
        val formData = JsonObject()
        if (!et_org_nickname.text.isNullOrEmpty()) {
            formData.addProperty("shortName", et_org_nickname.text.toString())
        }
        // The first option sends "暂无". The second option with an empty field sends no webSite key
        // at all.
        if (rb_web_site1.isChecked) {
            formData.addProperty("webSite", "暂无")
        } else {
            if (!et_org_url.text.isNullOrEmpty()) {
                formData.addProperty("webSite", et_org_url.text.toString())
            }
        }
        // isIntranet is false with the "none" choice, is taken from cb only when a CTMS address is
        // typed, and is left out otherwise.
        if (rb_ctms_site1.isChecked) {
            formData.addProperty("ctms", "暂无")
            formData.addProperty("isIntranet", false)
        } else {
            if (!et_ctms_url.text.isNullOrEmpty()) {
                formData.addProperty("ctms", et_ctms_url.text.toString())
                formData.addProperty(
                    "isIntranet",
                    cb.isChecked
                )
            }
        }
        // Trimmed, and then inner spaces are removed. For example, " 010 1234 5678 " is sent as
        // "01012345678".
        val phoneNumber = et_org_tel.text.toString().trim()
        if (phoneNumber.isNotEmpty()) {
            formData.addProperty("officePhoneNumber", phoneNumber.replace(" ", ""))
        }
        if (!et_org_address.text.isNullOrEmpty()) {
            formData.addProperty("officeAddress", et_org_address.text.toString())
        }
        if (!et_org_wechat.text.isNullOrEmpty()) {
            formData.addProperty("officialAccount", et_org_wechat.text.toString())
        }
        formData.addProperty("isSomaRecorded", cb_body_cell.isChecked)
        formData.addProperty("isStemCellsRecorded", cb_stem_cell.isChecked)
        formData.addProperty("isDrugRecorded", cb_medicine.isChecked)
        formData.addProperty("isDeviceRecorded", cb_appliance.isChecked)
        formData.addProperty("isPhaseOneFiling", cb_phase_i.isChecked)
        formData.addProperty("isBEFiling", cb_be.isChecked)
        if (!et_org_finance_name.text.isNullOrEmpty()) {
            formData.addProperty("invoiceName", et_org_finance_name.text.toString())
        }
        if (!et_org_bank_name.text.isNullOrEmpty()) {
            formData.addProperty("invoiceBank", et_org_bank_name.text.toString())
        }
        if (!et_org_bank.text.isNullOrEmpty()) {
            formData.addProperty("invoiceBankAccount", et_org_bank.text.toString())
        }
        if (!et_org_withdraw.text.isNullOrEmpty()) {
            formData.addProperty("paymentRequirements", et_org_withdraw.text.toString())
        }
        if (!et_org_email.text.isNullOrEmpty()) {
            formData.addProperty("email", et_org_email.text.toString())
        }
        // If neither group option is checked, no communicationGroup key is sent.
        if (rb_group_no.isChecked) {
            formData.addProperty("communicationGroup", "暂无")
        } else if (rb_group_hava.isChecked) {
            formData.addProperty(
                "communicationGroup",
                et_group_content.text.toString()
            )
        }
        return formData
    }

    /**
     * Returns true at the first field that differs from the loaded bean. Null text in the bean
     * counts as "". Images are compared as URL strings, so a new pick or a delete shows up as a
     * difference. Phone text is compared as typed, without the trimming that collectFormData
     * applies.
     */
    private fun hasUnsavedChanges(): Boolean {
        val org = orgInfo ?: return false
        if ((logoUri?.toString().orEmpty()) != MediaUtils.buildMediaUrl(org.logo)) {
            return true
        }
        if (MediaUtils.buildMediaUrl(org.officeAddressImages) != (officeAddressUri?.toString().orEmpty())) {
            return true
        }
        if (MediaUtils.buildMediaUrl(org.officialAccountQRCode) != (wechatUri?.toString().orEmpty())) {
            return true
        }
        if ((org.shortName ?: "") != et_org_nickname.text.toString()) {
            return true
        }
        // Choosing the first option counts as a change only when the baseline was not "暂无". Under
        // the second option the typed text is compared instead. For example, a baseline of "暂无"
        // with the second option and an empty field compares "暂无" to "" and reports a change.
        if (rg_web_site.checkedRadioButtonId == R.id.rb_web_site1 && org.webSite != "暂无") {
            return true
        }
        if (rg_web_site.checkedRadioButtonId == R.id.rb_web_site2) {
            if ((org.webSite ?: "") != et_org_url.text.toString()) {
                return true
            }
        }
        if (rg_ctms_site.checkedRadioButtonId == R.id.rb_ctms_site1 && org.ctms != "暂无") {
            return true
        }
        if (rg_ctms_site.checkedRadioButtonId == R.id.rb_ctms_site2) {
            if ((org.ctms ?: "") != et_ctms_url.text.toString()) {
                return true
            }
        }
        if ((org.officePhoneNumber ?: "") != et_org_tel.text.toString()) {
            return true
        }
        if ((org.officeAddress ?: "") != et_org_address.text.toString()) {
            return true
        }
        if ((org.officialAccount ?: "") != et_org_wechat.text.toString()) {
            return true
        }
        if ((org.email ?: "") != et_org_email.text.toString()) {
            return true
        }
        // Follows the same radio rule as the website and CTMS groups; for example, if the loaded
        // group text was "暂无" and "none" is chosen, nothing has changed.
        if (rg_group.checkedRadioButtonId == R.id.rb_group_no && org.communicationGroup != "暂无") {
            return true
        }
        if (rg_group.checkedRadioButtonId == R.id.rb_group_hava) {
            if ((org.communicationGroup ?: "") != et_group_content.text.toString()) {
                return true
            }
        }
        if (cb_body_cell.isChecked != org.isSomaRecorded) {
            return true
        }
        if (cb_stem_cell.isChecked != org.isStemCellsRecorded) {
            return true
        }
        // isIntranet is nullable on the bean, and null compares as unchecked.
        if (cb.isChecked != (org.isIntranet == true)) {
            return true
        }
        if (cb_medicine.isChecked != org.isDrugRecorded) {
            return true
        }
        if (cb_appliance.isChecked != org.isDeviceRecorded) {
            return true
        }
        if (cb_phase_i.isChecked != org.isPhaseOneFiling) {
            return true
        }
        if (cb_be.isChecked != org.isBEFiling) {
            return true
        }
        if ((org.invoiceName ?: "") != et_org_finance_name.text.toString()) {
            return true
        }
        if ((org.invoiceBankAccount ?: "") != et_org_bank.text.toString()) {
            return true
        }
        if ((org.invoiceBank ?: "") != et_org_bank_name.text.toString()) {
            return true
        }
        if ((org.paymentRequirements ?: "") != et_org_withdraw.text.toString()) {
            return true
        }
        return false
    }

    /**
     * "Save" goes through saveOrg, so input that fails validation keeps the user on the form;
     * "exit directly" pops without saving.
     */
    private fun confirmExit() {
        if (hasUnsavedChanges()) {
            DialogHelper.showSimpleConfirm(
                context = context!!,
                title = "是否保存",
                content = "您正在退出本页，是否保存本次修改内容？",
                positiveText = "保存",
                negativeText = "直接退出",
                onPositive = { saveOrg() },
                onNegative = { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }
}
