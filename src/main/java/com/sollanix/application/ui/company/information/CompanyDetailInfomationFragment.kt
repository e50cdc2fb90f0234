/*
 * Shows the details of one company, passed in through the fragment's arguments, and builds two
 * plain-text summaries that the user can copy to the clipboard. initData reads the bean, fills or
 * hides each row, and renders the HTML description in a RichEditor whose image taps open a photo
 * gallery. While it fills the fields, initData appends the basic-information and bank texts to the
 * two StringBuilder fields, reading each value back from its TextView. The copy buttons only read
 * those builders, so they must be filled before a tap.
 */
package com.sollanix.application.ui.company.information

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.file.DialogHelper
import app.file.LinkSpanFactory
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithTrigger
import com.sollanix.lylib.common.copyContent
import com.sollanix.richeditor.RichEditor

class CompanyDetailInfomationFragment :
    BaseAppVmNoBindingFragment<BaseViewModel>() {

    // 公司信息
    var companyDetail: CompanyDetailBean? = null

    /**
     * Starts with the legal-person label so that its value can be appended directly. Every later
     * label is added in initData with its own leading newline.
     */
    var basicInfoBuilder = StringBuilder("法定代表人:")
    /**
     * Holds only the bank label until initData finds a bank name or account. With bank "A" and
     * account "1", the result is "开户银行:A\n银行账号:1".
     */
    var bankInfoBuilder = StringBuilder("开户银行:")


    /**
     * Uses a plain BaseViewModel scoped to this fragment. Nothing in this class loads data through
     * it; all content comes from the arguments bundle.
     */
    override fun initViewModel(): BaseViewModel =
        ViewModelProvider(this).get(
            BaseViewModel::class.java
        )

    override fun getLayoutId(): Int = R.layout.fragment_company_detail_infomation

    override fun initData(savedInstanceState: Bundle?) {
        // The bean must be stored under this exact key. If it is missing or null, no field is
        // filled and neither copy button gets a listener.
        companyDetail = arguments?.getParcelable("BUNDLE_KEY_COMPLAINT_BEAN")
        companyDetail?.let { item->
            requireView().run {
                item.basicInformation?.let {
                    // A count row is shown only when its value is non-empty. Otherwise the whole
                    // row is hidden, not filled with a placeholder.
                    if (it.customerCount.isNullOrEmpty()) {
                        findViewById<RelativeLayout>(R.id.rl_customer_count).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_customer_count).text = it.customerCount ?: "-"
                    }
                    if (it.cooperationStudysiteCount.isNullOrEmpty()) {
                        findViewById<RelativeLayout>(R.id.rl_cooperation_studysite_count).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_cooperation_studysite_count).text = it.cooperationStudysiteCount ?: "-"
                    }
                    if (it.cdeProjectCount.isNullOrEmpty()) {
                        findViewById<RelativeLayout>(R.id.rl_cde_project_count).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_cde_project_count).text = it.cdeProjectCount ?: "-"
                    }
                    // This reads back the visibility set by the three checks above, so it must
                    // stay after them. When all three count rows are gone, the number block and
                    // its divider are hidden too.
                    if (findViewById<RelativeLayout>(R.id.rl_customer_count).visibility == View.GONE &&
                        findViewById<RelativeLayout>(R.id.rl_cooperation_studysite_count).visibility == View.GONE &&
                        findViewById<RelativeLayout>(R.id.rl_cde_project_count).visibility == View.GONE
                    ) {
                        findViewById<LinearLayout>(R.id.cl_num).visibility = View.GONE
                        findViewById<View>(R.id.v_line_t).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_legalPerson).text = it.legalPerson
                    findViewById<TextView>(R.id.tv_reg_status).text = it.regStatus
                    findViewById<TextView>(R.id.tv_company_type).text = it.companyType
                    findViewById<TextView>(R.id.tv_org_number).text = it.orgNumber
                    findViewById<TextView>(R.id.tv_usci).text = it.usci
                    findViewById<TextView>(R.id.tv_invoice_number).text = it.invoiceNumber
                    // The divider, title and editor are hidden together when there is no
                    // description, so no empty section is left behind.
                    if (it.description.isNullOrEmpty()) {
                        findViewById<View>(R.id.v_line_1).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_description).visibility = View.GONE
                        findViewById<RichEditor>(R.id.ret_content).visibility = View.GONE
                    } else {
                        findViewById<RichEditor>(R.id.ret_content).apply {
                            setHtmlWithInput(it.description, false)
                            // Each tapped image's source is passed on to showPhotoGallery.
                            setImageClickListener { imageSrc ->
                                showPhotoGallery(imageSrc)
                            }
                        }
                    }
                    // The bank section is hidden only when both the bank name and the account are
                    // empty. If either one is present, both lines are shown and both go into
                    // bankInfoBuilder.
                    if (it.invoiceBank.isNullOrEmpty() && it.invoiceBankAccount.isNullOrEmpty()) {
                        findViewById<ConstraintLayout>(R.id.cl_bank).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_invoice_bank).text =
                            LinkSpanFactory.orDash(it.invoiceBank)
                        findViewById<TextView>(R.id.tv_invoice_bank_account).text =
                            LinkSpanFactory.orDash(it.invoiceBankAccount)
                        // The copied text is taken from the TextViews after LinkSpanFactory.orDash
                        // has run, so it matches what is displayed.
                        bankInfoBuilder.append(findViewById<TextView>(R.id.tv_invoice_bank).text.toString())
                        bankInfoBuilder.append("\n银行账号:")
                        bankInfoBuilder.append(findViewById<TextView>(R.id.tv_invoice_bank_account).text.toString())
                    }
                    // Each label is always appended, but its value only when the shown text is
                    // non-empty. For example, an empty company type still leaves a "\n企业类型:" line
                    // with nothing after it.
                    if (findViewById<TextView>(R.id.tv_legalPerson).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_legalPerson).text.toString())
                    }
                    basicInfoBuilder.append("\n经营状态:")
                    if (findViewById<TextView>(R.id.tv_reg_status).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_reg_status).text.toString())
                    }
                    basicInfoBuilder.append("\n企业类型:")
                    if (findViewById<TextView>(R.id.tv_company_type).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_company_type).text.toString())
                    }
                    basicInfoBuilder.append("\n组织机构代码:")
                    if (findViewById<TextView>(R.id.tv_org_number).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_org_number).text.toString())
                    }
                    basicInfoBuilder.append("\n统一社会信用代码:")
                    if (findViewById<TextView>(R.id.tv_usci).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_usci).text.toString())
                    }
                    basicInfoBuilder.append("\n企业税号:")
                    if (findViewById<TextView>(R.id.tv_invoice_number).text.toString().isNotEmpty()){
                        basicInfoBuilder.append(findViewById<TextView>(R.id.tv_invoice_number).text.toString())
                    }
                }
                // If basicInformation was null, this copies only the initial label, because
                // nothing else was appended. The context check skips the copy and toast when the
                // fragment has no context.
                findViewById<TextView>(R.id.tv_copy).clickWithTrigger {
                    this@CompanyDetailInfomationFragment.context?.let {
                        copyContent(it.applicationContext, basicInfoBuilder.toString())
                        DialogHelper.showToast(it, "复制成功")
                    }
                }
                findViewById<TextView>(R.id.tv_copy_bank).clickWithTrigger {
                    this@CompanyDetailInfomationFragment.context?.let {
                        copyContent(it.applicationContext, bankInfoBuilder.toString())
                        DialogHelper.showToast(it, "复制成功")
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Creates the fragment without arguments. The caller has to supply the bundle with the
         * bean before initData runs, or the screen stays unfilled.
         */
        fun newInstance(
        ) = CompanyDetailInfomationFragment()
    }

    /**
     * Opens a one-item gallery at index 0 for the tapped image, anchored to the bottom of the
     * description editor. requireContext and requireView mean this must only run while the
     * fragment is attached and has a view.
     */
    private fun showPhotoGallery(path: String) {
        PhotoGalleryPopWindow(
            requireContext(),
            0,
            mutableListOf(
                MediaBean(path)
            )
        ).showAtLocation(requireView().findViewById<RichEditor>(R.id.ret_content), Gravity.BOTTOM, 0, 0)
    }

}
