/*
 * Edits a company's introduction. It loads the company's detail by the id passed in the arguments,
 * fills the logo, text fields, count fields, HTML description and a list of address rows, and
 * submits a checked form through the view model. initData wires the listeners and observers before
 * calling loadData, so the companyDetail observer binds the result whenever it arrives. A
 * saveResult emission pops this screen and opens the company detail page on tab index 1. The
 * description is edited on a separate rich editor screen and comes back as a RefreshHtmlEvent over
 * EventBus. The fields companyDetail, logoUri and description hold the baseline and current values
 * that hasUnsavedChanges compares before the user leaves.
 */
package com.sollanix.application.ui.tools.company.introduction

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.gson.JsonArray
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.event.RefreshHtmlEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.setThrottleClickListener
import com.sollanix.lylib.common.setThrottleClickListeners
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.richeditor.RichEditor
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText

import app.file.DialogHelper
import app.file.MediaUtils

import app.popup2.PhoneNumberInputFilter

import app.util.ToastUtils
import app.util.loadUrl
import app.util.loadUrlWithError

import app.util2.InputValidators

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable

class CompanyIntroductionFragment : BaseLoadFragment<CompanyIntroductionViewModel>(),
    ActivityResultObservable {

    /**
     * Holds a single listener slot. Each set call replaces the previous listener, and
     * onActivityResult forwards results only to the current one.
     */
    private var resultObserver: ActivityResultListener? = null
    /**
     * Holds either a Uri picked from local media or one parsed from the server logo path. Null
     * means there is no logo, and validateAndSubmit then refuses to save.
     */
    private var logoUri: Uri? = null
    private var companyId: String? = null
    /**
     * Holds the last detail emitted by the view model and serves as the baseline for
     * hasUnsavedChanges. It stays null when the load gave no detail.
     */
    private var companyDetail: CompanyDetailBean? = null
    /**
     * Holds the HTML that setDescriptionHtml keeps. It is an empty string when the HTML holds only
     * div and br markup, so the "——" placeholder shown in the editor is never saved.
     */
    private var description: String = ""  //简介

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_introduction
    }

    override fun initViewModel(): CompanyIntroductionViewModel {
        return ViewModelProvider(this).get(CompanyIntroductionViewModel::class.java)
    }

    /**
     * companyId must be read before loadData runs, because loadData sends no request when the
     * argument is missing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        initListeners()
        observeViewModel()
        // The watchers below only update a length label such as "3/8" for "abc". They never
        // shorten the text themselves.
        val tv_num_nickname: TextView = requireView().findViewById(R.id.tv_num_nickname)
        val et_org_nickname: BLEditText = requireView().findViewById(R.id.et_org_nickname)
        et_org_nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


            override fun afterTextChanged(s: Editable?) {
                tv_num_nickname.text = "${et_org_nickname.text.toString().length}/8"
            }
        })
        val tv_num_bank_name: TextView = requireView().findViewById(R.id.tv_num_bank_name)
        val et_bank_name: BLEditText = requireView().findViewById(R.id.et_bank_name)
        et_bank_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


            override fun afterTextChanged(s: Editable?) {
                tv_num_bank_name.text = "${et_bank_name.text.toString().length}/30"
            }
        })

        val tv_num_bank_account: TextView = requireView().findViewById(R.id.tv_num_bank_account)
        val et_bank_account: BLEditText = requireView().findViewById(R.id.et_bank_account)
        et_bank_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tv_num_bank_account.text = "${et_bank_account.text.toString().length}/40"
            }

        })

        var tv_num_phone: TextView = requireView().findViewById(R.id.tv_num_phone)
        var et_phone: BLEditText = requireView().findViewById(R.id.et_phone)
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tv_num_phone.text = "${et_phone.text.toString().length}/20"
            }
        })


        // Assigning the array replaces any filters the view already had, so PhoneNumberInputFilter
        // is the only filter left on this field.
        et_phone.filters = arrayOf<InputFilter>(PhoneNumberInputFilter()) // 添加输入过滤器
        // Loading runs last, so the observers registered in observeViewModel are already in place
        // when the detail arrives.
        loadData()
    }

    override fun setActivityResultObserver(activityResultObserver: ActivityResultListener) {
        this.resultObserver = activityResultObserver
    }

    /**
     * Ignores its argument and clears whichever listener is currently set.
     */
    override fun clearActivityResultObserver(activityResultObserver: ActivityResultListener) {
        resultObserver = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultObserver?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The EventBus subscription lasts from attach to detach. refreshHtml works on the view, so
     * events are expected while the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override val targetViewId: Int? get() {
        return R.id.rl
    }

    /**
     * The result arrives through the companyDetail LiveData rather than as a return value. A null
     * companyId sends nothing.
     */
    override fun loadData() {
        companyId?.let { viewModel.getCompanyDetail(it) }
    }

    private fun initListeners() {
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view.
        // System back and the toolbar arrow both go through confirmExit.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }

            })
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).setThrottleClickListener {
            confirmExit()
        }
        requireView().findViewById<View>(R.id.v_photo_add).setThrottleClickListener {

            // Only one image is picked, with a 1:1 crop, so it[0] is the only entry used.
            MediaUtils.selectMedia(this, false, 1, cropImage = true) {
                // A picked local Uri replaces the server logo Uri, so hasUnsavedChanges now
                // reports a change.
                logoUri = it[0]
                requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.VISIBLE
                requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUrl(
                    requireContext(),
                    it[0],
                    false,
                    true
                )
                requireView().findViewById<View>(R.id.v_photo_add).visibility = View.GONE
            }
        }
        // Setting logoUri to null restores the add placeholder and makes validateAndSubmit ask for
        // a logo again.
        requireView().findViewById<ImageView>(R.id.iv_delete).setThrottleClickListener {
            requireView().findViewById<RichEditor>(R.id.ret_content).clearFocus()
            requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_photo_add).visibility = View.VISIBLE
            logoUri = null
        }
        requireView().findViewById<BLButton>(R.id.bt_right).setThrottleClickListener {
            validateAndSubmit()
        }
        requireView().findViewById<TextView>(R.id.tv_add_address).setThrottleClickListener {
            requireView().findViewById<RichEditor>(R.id.ret_content).clearFocus()
            addAddressView(null)
        }
        // Both the edit icon and the click area open the rich editor with the current description.
        // The edited HTML returns through refreshHtml.
        setThrottleClickListeners(
            requireView().findViewById<ImageView>(R.id.iv_des_edit),
            requireView().findViewById<View>(R.id.ret_click)
        ) {
            val bundle = Bundle().apply {
                putString("BUNDLE_KEY_TITLE", "企业简介")
                putString("BUNDLE_KEY_HTML", description)
                putString("bundle_key_hint", "请输入企业介绍，不超过20000字")
            }
            getNavController().navigate(
                R.id.richEditorFragment,
                bundle
            )
        }
    }

    /**
     * Fills the form from a loaded detail. The address rows are rebuilt at the end, and
     * observeViewModel clears the old rows before calling this.
     */
    private fun bindCompanyDetail(detail: CompanyDetailBean) {
        requireView().findViewById<TextView>(R.id.tv_name).text = detail.name
        detail.logo?.let {
            // logoUri is parsed from the same buildMediaUrl result that hasUnsavedChanges uses, so
            // an untouched logo compares equal.
            logoUri = Uri.parse(MediaUtils.buildMediaUrl(it))
            requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_photo_add).visibility = View.GONE
            requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithError(
                requireContext(),
                MediaUtils.buildMediaUrl(it),
                error = R.mipmap.icon_company
            )
        }
        // setText fires the watchers added in initData, so the length counters update without
        // extra code.
        requireView().findViewById<BLEditText>(R.id.et_org_nickname)
            .setText(detail.shortName)
        requireView().findViewById<BLEditText>(R.id.et_url).setText(detail.webSite)
        requireView().findViewById<BLEditText>(R.id.et_phone)
            .setText(detail.contactNumber)
        detail.basicInformation?.let {
            requireView().findViewById<BLEditText>(R.id.et_bank_name)
                .setText(it.invoiceBank)
            requireView().findViewById<BLEditText>(R.id.et_bank_account)
                .setText(it.invoiceBankAccount)
            setDescriptionHtml(it.description)
            val etCustomerCount = requireView().findViewById<BLEditText>(R.id.tv_customer_count)
            etCustomerCount.setText(it.customerCount)
            val etCooperationInstitutionCount =
                requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count)
            etCooperationInstitutionCount.setText(it.cooperationStudysiteCount)
            val etCdeCount = requireView().findViewById<BLEditText>(R.id.tv_cde_project_count)
            etCdeCount.setText(it.cdeProjectCount)
            // These counters are set directly because the watchers for these three fields are
            // added only after their setText calls.
            requireView().findViewById<TextView>(R.id.tv_customer_count_num).text =
                "${etCustomerCount.text.toString().length}/8"
            requireView().findViewById<TextView>(R.id.tv_cooperation_studysite_count_num).text =
                "${etCooperationInstitutionCount.text.toString().length}/8"
            requireView().findViewById<TextView>(R.id.tv_cde_project_count_num).text =
                "${etCdeCount.text.toString().length}/8"
            etCustomerCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Drops one leading "0" or "+". The setText call runs this watcher again, so "007"
                // becomes "07" and then "7", and the counter updates on the final pass. A single
                // "0" becomes "".
                override fun afterTextChanged(s: Editable?) {
                    val numStr = etCustomerCount.text.toString()
                    if (numStr.startsWith("0") || numStr.startsWith("+")) {
                        val removedFirst = numStr.substring(1)
                        etCustomerCount.setText(removedFirst)
                        // 重置光标位置到末尾
                        etCustomerCount.setSelection(etCustomerCount.text.toString().length)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_customer_count_num).text =
                            "${etCustomerCount.text.toString().length}/8"
                    }
                }

            })
            // Uses the same leading "0" or "+" rule as the customer count field.
            etCooperationInstitutionCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val numStr = etCooperationInstitutionCount.text.toString()
                    if (numStr.startsWith("0") || numStr.startsWith("+")) {
                        val removedFirst = numStr.substring(1)
                        etCooperationInstitutionCount.setText(removedFirst)
                        // 重置光标位置到末尾
                        etCooperationInstitutionCount.setSelection(etCooperationInstitutionCount.text.toString().length)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_cooperation_studysite_count_num).text =
                            "${etCooperationInstitutionCount.text.toString().length}/8"
                    }
                }

            })
            // Uses the same leading "0" or "+" rule as the customer count field.
            etCdeCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val numStr = etCdeCount.text.toString()
                    if (numStr.startsWith("0") || numStr.startsWith("+")) {
                        val removedFirst = numStr.substring(1)
                        etCdeCount.setText(removedFirst)
                        // 重置光标位置到末尾
                        etCdeCount.setSelection(etCdeCount.text.toString().length)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_cde_project_count_num).text =
                            "${etCdeCount.text.toString().length}/8"
                    }
                }

            })
        }
        // A null or empty address list falls through to the elvis and adds one empty row.
        // Otherwise one row is added per address.
        detail.companyAddresses?.takeIf { it.isNotEmpty() }?.forEach {
            addAddressView(it.address)
        } ?: addAddressView(null)
    }

    /**
     * Receives the HTML sent back from the rich editor screen and stores it through
     * setDescriptionHtml, as the initial load does.
     */
    @Subscribe
    fun refreshHtml(bean: RefreshHtmlEvent) {
        setDescriptionHtml(bean.html)

    }

    /**
     * Clearing ll_address_content first stops a repeated emission from stacking rows. A null
     * detail leaves a single empty address row, and showSuccess runs in both cases.
     */
    private fun observeViewModel() {
        viewModel.companyDetail.observe(viewLifecycleOwner) { detail ->
            companyDetail = detail
            requireView().findViewById<LinearLayout>(R.id.ll_address_content).removeAllViews()
            if (detail == null) {
                addAddressView(null)
            } else {
                bindCompanyDetail(detail)
            }
            loadingStateView?.showSuccess()
        }
        // Any emission counts as success. The screen is popped and the company detail screen opens
        // with tab index 1 selected.
        viewModel.saveResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast("保存成功")
            DialogHelper.dismiss()
            findNavController().popBackStack()
            findNavController().navigate(
                R.id.companyDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_COMPANY_ID", companyId)
                    putInt("BUNDLE_KEY_TAB_INDEX", 1)
                }
            )
        }
    }

    /**
     * Asks only when hasUnsavedChanges is true. "保存" runs the full validation and submit path, and
     * "直接退出" pops without saving.
     */
    private fun confirmExit() {
        if (hasUnsavedChanges()) {
            DialogHelper.showSimpleConfirm(
                requireContext(),
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                { validateAndSubmit() },
                { getNavController().popBackStack() })
        } else {
            getNavController().popBackStack()
        }
    }

    /**
     * Compares the addresses first. Rows that are not blank are collected in view order and
     * compared with the originals by count and then by position. For example, originals ["A","B"]
     * and rows "A", "", "B" give ["A","B"], which counts as no change. A null original list always
     * counts as a change.
     */
    private fun hasUnsavedChanges(): Boolean {
        val detail = companyDetail
        val originalAddresses = detail?.companyAddresses
        val currentAddressList = mutableListOf<String>()
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.ll_address_content).childCount) {
            val itemView =
                requireView().findViewById<LinearLayout>(R.id.ll_address_content).getChildAt(i)
            val addressStr =
                itemView.findViewById<BLEditText>(R.id.et_address).text.toString().trim()
            if (addressStr.isNotEmpty()) currentAddressList.add(addressStr)
        }
        if (originalAddresses == null || originalAddresses.size != currentAddressList.size) return true
        originalAddresses.forEachIndexed { idx, org ->
            if (org.address != currentAddressList[idx]) return true
        }
        val basic = detail?.basicInformation
        // Uri equality compares the string form, so a picked local Uri or a deleted logo (null)
        // differs from the parsed server URL.
        if (logoUri != Uri.parse(MediaUtils.buildMediaUrl(detail?.logo))) return true
        // In each of these checks a null stored value is treated as "", and the view text is
        // trimmed before it is compared.
        if ((detail?.shortName ?: "") != requireView().findViewById<BLEditText>(R.id.et_org_nickname).text.toString().trim()) return true
        if ((detail?.webSite
                ?: "") != requireView().findViewById<BLEditText>(R.id.et_url).text.toString().trim()
        ) return true
        if ((detail?.contactNumber
                ?: "") != requireView().findViewById<BLEditText>(R.id.et_phone).text.toString().trim()
        ) return true
        if ((basic?.invoiceBank
                ?: "") != requireView().findViewById<BLEditText>(R.id.et_bank_name).text.toString().trim()
        ) return true
        if ((basic?.invoiceBankAccount
                ?: "") != requireView().findViewById<BLEditText>(R.id.et_bank_account).text.toString().trim()
        ) return true
        if ((basic?.customerCount
                ?: "") != requireView().findViewById<BLEditText>(R.id.tv_customer_count).text.toString().trim()
        ) return true
        if ((basic?.cooperationStudysiteCount
                ?: "") != requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count).text.toString().trim()
        ) return true
        if ((basic?.cdeProjectCount
                ?: "") != requireView().findViewById<BLEditText>(R.id.tv_cde_project_count).text.toString().trim()
        ) return true
        // The description is compared untrimmed against the stored description field, not read
        // back from the editor.
        if ((basic?.description ?: "") != description) return true
        return false
    }

    /**
     * Strips "<div>", "</div>" and "<br>". If nothing remains, or the input is null, the
     * description is stored as empty and the editor shows "——". For example, "<div><br></div>"
     * becomes "" and shows the placeholder, while "<p></p>" is not stripped and is kept as is.
     */
    private fun setDescriptionHtml(html: String?) {
        if (html?.replace("<div>", "")?.replace("</div>", "")?.replace("<br>", "").isNullOrEmpty()) {
            description = ""
            requireView().findViewById<RichEditor>(R.id.ret_content)?.setHtmlWithInput("——", false)
        } else {
            description = html ?: ""
            requireView().findViewById<RichEditor>(R.id.ret_content)?.setHtmlWithInput(html, false)
        }
    }

    /**
     * Builds one address row. The watcher is added before setText, so a prefilled address shows
     * its length at once, such as "12/50".
     */
    private fun addAddressView(address: String?) {
        val addressView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_company_introduction_address, null)
        val et_address = addressView.findViewById<BLEditText>(R.id.et_address)
        et_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addressView.findViewById<TextView>(R.id.tv_num).text =
                    "${et_address.text.toString().length}/50"
            }
        })
        address?.let { addressView.findViewById<BLEditText>(R.id.et_address).setText(it) }
        // The last remaining row cannot be removed. Removing any other row shows the add link
        // again, because the count has dropped below the limit of 10.
        addressView.findViewById<ImageView>(R.id.iv_remove).setThrottleClickListener {
            requireView().findViewById<RichEditor>(R.id.ret_content).clearFocus()
            val parent = requireView().findViewById<LinearLayout>(R.id.ll_address_content)
            if (parent.childCount <= 1) ToastUtils.showToast("每个企业至少需要一个地址哦")
            else {
                parent.removeView(addressView)
                requireView().findViewById<TextView>(R.id.tv_add_address).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_address_content).addView(addressView)
        // Checked after addView, so adding the tenth row hides the add link.
        if (requireView().findViewById<LinearLayout>(R.id.ll_address_content).childCount >= 10)
            requireView().findViewById<TextView>(R.id.tv_add_address).visibility = View.GONE
    }

    /**
     * Runs the checks in order: logo, contact, phone format, optional URL, at least one address,
     * and the "+" position in the three counts. The first failure shows a toast and returns
     * without submitting.
     */
    private fun validateAndSubmit() {
        // The logo must resolve through MediaUtils.resolveFilePath to a non-empty path. This path
        // is the same value that is submitted later.
        if (logoUri == null || MediaUtils.resolveFilePath(
                requireContext(),
                logoUri!!
            ).isNullOrEmpty()
        ) {
            ToastUtils.showToast("请上传企业头像")
            return
        }
        val contact =
            requireView().findViewById<BLEditText>(R.id.et_phone).text.toString().trim()
        if (contact.isEmpty()) {
            ToastUtils.showToast("请输入企业联系方式")
            return
        }

        // Rejects the contact when PhoneNumberInputFilter.hasMisplacedDash reports it for the
        // trimmed text.
        if (PhoneNumberInputFilter.hasMisplacedDash(contact)) {
            ToastUtils.showToast("请输入正确的电话号码")
            return
        }

        // The website is optional and is checked only when its trimmed text is not blank.
        if (requireView().findViewById<BLEditText>(R.id.et_url).text.toString().trim().isNotEmpty()) {
            if (!InputValidators.isDomainOrUrl(
                    requireView().findViewById<BLEditText>(R.id.et_url).text.toString().trim()
                )
            ) {
                ToastUtils.showToast("不是有效的官网地址")
                return
            }
        }

        // Collects the trimmed, non-blank address rows in view order. Blank rows are skipped
        // rather than rejected.
        val addresses = JsonArray()
        var hasValidAddr = false
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.ll_address_content).childCount) {
            if (requireView().findViewById<LinearLayout>(R.id.ll_address_content).getChildAt(i)
                    .findViewById<BLEditText>(R.id.et_address).text.toString().trim()
                    .isNotEmpty()
            ) {
                addresses.add(
                    requireView().findViewById<LinearLayout>(R.id.ll_address_content).getChildAt(i)
                        .findViewById<BLEditText>(R.id.et_address).text.toString().trim()
                )
                hasValidAddr = true
            }
        }
        if (!hasValidAddr) {
            ToastUtils.showToast("请输入企业地址")
            return
        }
        // Each count is optional. If it contains "+", the "+" must come last: "100+" passes and
        // "1+0" fails. The check runs on the untrimmed text, so "100+ " with a trailing space
        // fails too.
        val customerCount = requireView().findViewById<BLEditText>(R.id.tv_customer_count).text.toString().trim()
        if (customerCount.isNotEmpty()) {
            if (requireView().findViewById<BLEditText>(R.id.tv_customer_count).text.toString().contains("+")) {
                if (!requireView().findViewById<BLEditText>(R.id.tv_customer_count).text.toString().endsWith("+")) {
                    ToastUtils.showToast("客户数输入格式错误,+号只能放在最后")
                    return
                }
            }
        }
        val cooperationStudysiteCount =
            requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count).text.toString().trim()
        if (cooperationStudysiteCount.isNotEmpty()) {
            if (requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count).text.toString().contains("+")) {
                if (!requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count).text.toString().endsWith("+")) {
                    ToastUtils.showToast("合作机构数输入格式错误,+号只能放在最后")
                    return
                }
            }
        }
        val cdeProjectCount =
            requireView().findViewById<BLEditText>(R.id.tv_cde_project_count).text.toString().trim()
        if (cdeProjectCount.isNotEmpty()) {
            if (requireView().findViewById<BLEditText>(R.id.tv_cde_project_count).text.toString().contains("+")) {
                if (!requireView().findViewById<BLEditText>(R.id.tv_cde_project_count).text.toString().endsWith("+")) {
                    ToastUtils.showToast("临床实验数输入格式错误,+号只能放在最后")
                    return
                }
            }
        }
        // The loading dialog cannot be cancelled. It is closed either by the saveResult observer
        // or by the error callback below.
        DialogHelper.showLoading(requireContext(), "保存中...", false)
        // companyId must be non-null at this point. Spaces inside the phone number are removed, so
        // "12 34" is sent as "1234".
        viewModel.setCompanyIntroduction(
            companyId!!,
            requireView().findViewById<BLEditText>(R.id.et_org_nickname).text.toString().trim(),
            requireView().findViewById<BLEditText>(R.id.et_url).text.toString().trim(),
            MediaUtils.resolveFilePath(requireContext(), logoUri!!)!!,
            requireView().findViewById<BLEditText>(R.id.et_phone).text.toString()
                .trim().replace(" ", ""),
            requireView().findViewById<BLEditText>(R.id.et_bank_name).text.toString().trim(),
            requireView().findViewById<BLEditText>(R.id.et_bank_account).text.toString().trim(),
            description,
            requireView().findViewById<BLEditText>(R.id.tv_customer_count).text.toString().trim(),
            requireView().findViewById<BLEditText>(R.id.tv_cooperation_studysite_count).text.toString().trim(),
            requireView().findViewById<BLEditText>(R.id.tv_cde_project_count).text.toString().trim(),
            addresses
        ) {
            // The callback receives an error message. The dialog closes, the message is shown as a
            // toast, and the form stays open for another try.
            DialogHelper.dismiss()
            ToastUtils.showToast(it)
        }
    }

}
