/*
 * Shows and edits an organisation's ethics-committee contact form and its meeting rules. initData
 * registers with EventBus, reads orgId, wires the listeners, builds the meeting-date adapter,
 * observes the view model and calls loadData. The loaded EthicBean fills the form through
 * fillEthicForm. Rule edits arrive from the adapter's delete callback, the view-model calculation
 * results and EventBus events, and all of them update the shared lists ethicRules,
 * addEthicalRules, removedRules and meetingDates. Saving runs validateForm, then posts
 * buildSubmitJson with the two image paths, and the save result navigates to the organisation
 * detail screen.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.R
import com.sollanix.application.bean.CalculationEthicResBean
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.application.bean.SimpleEthicBean
import com.sollanix.application.bean.StudysiteEcRule
import com.sollanix.application.bean.event.ModifyEcRuleEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.ethic.OrgEthicTimeAdapter
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.setEditableFilter
import com.sollanix.lylib.common.setThrottleClick
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ifNotEmpty
import app.util.loadUri
import app.util.nowIf
import app.util.toast
import app.util2.DateUtils
import app.util2.InputValidators
import app.util2.NavigationUtils
import app.popup2.PhoneNumberInputFilter
import kotlinx.android.synthetic.main.fragment_tools_ethic.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts the form; viewModel comes from initViewModel and backs every load, calculation and save
 * request made here.
 */
class EthicToolsFragment : BaseLoadFragment<EthicMeetingViewModel>() {


    override fun getLayoutId(): Int = R.layout.fragment_tools_ethic

    override fun initViewModel(): EthicMeetingViewModel =
        ViewModelProvider(this).get(EthicMeetingViewModel::class.java)

    /**
     * Assigned in initData. Both loadEthicMeeting overloads replace its items and refresh it.
     */
    lateinit var adapter: OrgEthicTimeAdapter
    /**
     * Read from the fragment arguments. While it is null, loadData requests nothing, and the save
     * and delete paths dereference it with !!.
     */
    private var orgId: String? = null

    //页面加载的伦理规则
    private var ethicRules: ArrayList<StudysiteEcRule>? = null

    //需要删掉的伦理规则
    private val removedRules = mutableListOf<SimpleEthicBean>()

    /**
     * Working copy sent as addEthicalRules on save. It holds the same rule objects as the loaded
     * lists, so editing a rule's expirationDate through ethicRules also changes it here.
     */
    private var addEthicalRules: ArrayList<StudysiteEcRule> = arrayListOf()

    /**
     * Mirrors the adapter's items after a calculation result, minus every date whose rule appears
     * in removedRules.
     */
    private var meetingDates = mutableListOf<MeetingDateDto>()

    /**
     * Holds either a picked local media URI or a preview URL built from the loaded bean; null
     * means no image. isFormUnchanged compares it, and submitEthic resolves it to a file path.
     */
    var addressUri: Uri? = null
    /**
     * Same role as addressUri, but for the official-account QR code image.
     */
    var wechatUri: Uri? = null

    /**
     * Rule id and date of the latest delete action from the adapter. The calculation observers
     * read it to decide which meeting dates go into removedRules.
     */
    private var selectedBean: SimpleEthicBean? = null

    //当前状态的伦理机构
    private var ethicBean: EthicBean? = null

    //是否修改伦理信息（日期）
    private var modified = false
    /**
     * Set when ethicBeanResult2 delivers. Like modified, it makes isFormUnchanged report a
     * difference from then on.
     */
    private var ready = false

    /**
     * Registers with EventBus first so that subscriber methods can receive events. loadData runs
     * last, after all observers are attached, so the first result is not missed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        initListeners()
        // First callback: tapping a meeting date opens the period screen with the full rule list,
        // the matching editable rule (null if the item is null or no rule id matches), the tapped
        // item and orgId.
        adapter = OrgEthicTimeAdapter(
            activity!!, mutableListOf(), {
                val rule = addEthicalRules.firstOrNull { item ->
                    it?.ruleId == item.id
                }
                navController.navigate(
                    R.id.ethicMeetingPeriodFragment,
                    Bundle().apply {
                        putParcelableArrayList(
                            "BUNDLE_KEY_ETHIC_RULE_BEANS",
                            ethicRules
                        )
                        putParcelable("BUNDLE_KEY_ETHIC_RULE_EXPIRATION", rule)
                        putParcelable("BUNDLE_KEY_ETHIC_BEAN", it)
                        putString("BUNDLE_ORG_ID", orgId)
                    })
            },
            { action, date, ruleId ->
                if (action != null) {
                    DialogHelper.showLoading(requireContext(), "删除中...")
                    viewModel.calculationRemoveEthicMeetings(
                        orgId!!,
                        ethicRules.orEmpty().map {
                            // map changes the rule objects in place and returns those same
                            // objects, so ethicRules and addEthicalRules both see the new
                            // expiration.
                            if (it.id == ruleId) {
                                // Stripping then appending makes both "D" and "D 00:00:00" become
                                // "D 00:00:00", so the suffix never doubles. date!! throws if the
                                // adapter passes a null date.
                                it.expirationDate =
                                    date!!.replace(" 00:00:00", "") + " 00:00:00"
                            }
                            it
                        }
                    ) { }
                    // Stored so the calculation observers can compare its ruleId and
                    // expirationDate with the adapter rows.
                    selectedBean = SimpleEthicBean(action, date)
                }
            })
        rv_ethic_time.layoutManager = LinearLayoutManager(activity)
        rv_ethic_time.adapter = adapter

        // Before opening the period screen to add a time, each removed rule that is still in
        // addEthicalRules gets that removal's expiration date, normalised the same way.
        tv_time_add.setThrottleClick {
            removedRules.forEach { item ->
                addEthicalRules.firstOrNull { it.id == item.ruleId }?.let { rule ->
                    addEthicalRules.remove(rule)
                    addEthicalRules.add(rule)
                    // A removal entry with a null date moves the rule but leaves its expiration
                    // unchanged.
                    item.expirationDate?.let {
                        rule.expirationDate = it.replace(" 00:00:00", "") + " 00:00:00"
                    }
                }
            }
            navController.navigate(R.id.ethicMeetingPeriodFragment, Bundle().apply {
                putParcelableArrayList(
                    "BUNDLE_KEY_ETHIC_RULE_BEANS",
                    ethicRules
                )
                putString("BUNDLE_ORG_ID", orgId)
            })
        }

        // Save succeeded: closes this screen, then opens the organisation detail screen on the tab
        // named by the passed string.
        viewModel.ethicResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            navController.popBackStack()
            navController.navigate(
                R.id.orgDetailHomeFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putString("BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME", "伦理")
                })
        }

        viewModel.ethicBeanResult.observe(viewLifecycleOwner) {
            fillEthicForm(it)
        }

        // Marks the page ready. If a delete is pending, it records that deleted pair plus every
        // date of the same rule that lies after its expiration, then reloads the list.
        viewModel.ethicBeanResult2.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ready = true
            if (selectedBean != null) {
                adapter.mutableItems.forEach { dto ->
                    if (dto.ruleId == selectedBean!!.ruleId) {
                        // The comparison is strict. With expiration at time T, a date after T is
                        // queued for removal, but a date exactly at T is kept.
                        if (DateUtils.parseToMillis(selectedBean!!.expirationDate) < DateUtils.parseToMillis(
                                dto.date
                            )
                        ) {
                            removedRules.add(
                                SimpleEthicBean(
                                    dto.id,
                                    dto.date
                                )
                            )
                        }
                    }
                }
                // selectedBean is never reset here, so each later delivery of this result adds it
                // again.
                removedRules.add(selectedBean!!)
            }

            loadEthicMeeting(it)
        }

        // Same bookkeeping as ethicBeanResult2, for the result of calculationRemoveEthicMeetings,
        // but it leaves ready unchanged.
        viewModel.removeCalculationResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (selectedBean != null) {
                adapter.mutableItems.forEach { dto ->
                    if (dto.ruleId == selectedBean!!.ruleId) {
                        if (DateUtils.parseToMillis(selectedBean!!.expirationDate) < DateUtils.parseToMillis(
                                dto.date
                            )
                        ) {
                            removedRules.add(
                                SimpleEthicBean(
                                    dto.id,
                                    dto.date
                                )
                            )
                        }
                    }
                }
                removedRules.add(selectedBean!!)
            }
            loadEthicMeeting(it)
        }

        loadData()
    }

    /**
     * The system back press and the on-screen back button both go through exitWithConfirm. The
     * callback is tied to viewLifecycleOwner, so it is removed together with the view.
     */
    private fun initListeners() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitWithConfirm()
                }
            })
        ibt_back.setThrottleClick {
            exitWithConfirm()
        }
        bt_ethic_save.setThrottleClick {
            submitEthic()
        }

        // 初始化点击事件
        iv_ethic_delete.setThrottleClick {
            // Clearing the URI also makes isFormUnchanged see a difference whenever the loaded
            // bean had an address image.
            rl_ethic_image.visibility = View.GONE
            iv_ethic_address_add.visibility = View.VISIBLE
            addressUri = null
        }
        iv_ethic_address_add.setThrottleClick {
            // Lets the user pick one media item and keeps the first URI returned.
            MediaUtils.selectMedia(this, false, 1) { uri ->
                addressUri = uri.firstOrNull()
                rl_ethic_image.visibility = View.VISIBLE
                iv_ethic_address_add.visibility = View.GONE
                iv_ethic_address.loadUri(context!!, addressUri!!, false, true)
            }
        }
        // Opens a gallery popup at the bottom of the screen that shows only the current address
        // image.
        iv_ethic_address.setThrottleClick { v ->
            val photos = listOf(MediaBean(addressUri!!.toString()))
            PhotoGalleryPopWindow(requireContext(), 0, photos).apply {
                showAtLocation(v, Gravity.BOTTOM, 0, 0)
            }
        }
        iv_ethic_wechat_delete.setThrottleClick {
            rl_ethic_wechat_image.visibility = View.GONE
            iv_ethic_wechat_add.visibility = View.VISIBLE
            wechatUri = null
            // An account-name error only applies while a QR image is present, so removing the
            // image re-evaluates it.
            refreshWechatError()
        }
        iv_ethic_wechat_add.setThrottleClick {
            MediaUtils.selectMedia(this, false, 1, 0, true) { uri ->
                wechatUri = uri.firstOrNull()
                rl_ethic_wechat_image.visibility = View.VISIBLE
                iv_ethic_wechat_add.visibility = View.GONE
                iv_ethic_wechat.loadUri(context!!, wechatUri!!, false, true)
                refreshWechatError()
            }
        }
        iv_ethic_wechat.setThrottleClick { v ->
            val photos = listOf(MediaBean(wechatUri!!.toString()))
            PhotoGalleryPopWindow(requireContext(), 0, photos).apply {
                showAtLocation(v, Gravity.BOTTOM, 0, 0)
            }
        }

        // Only hides the error, and only once the URL is valid while the custom-site option is
        // selected; validateForm is what shows it.
        et_ethic_url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (rg_ethic_web_site.checkedRadioButtonId == R.id.rb_ethic_web_site2 && NavigationUtils.canOpenUrl(
                        s?.toString()
                    )
                ) {
                    tv_ethic_url_error.visibility = View.GONE
                }
            }
        })
        et_ethic_wechat.addTextWatcher(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshWechatError()
            }
        })
        et_ethic_ctms_url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (rg_ethic_ctms_site.checkedRadioButtonId == R.id.rb_ethic_ctms_site2 && NavigationUtils.canOpenUrl(
                        s?.toString()
                    )
                ) {
                    tv_ethic_ctms_error.visibility = View.GONE
                }
            }
        })
        // The URL field is shown only for the custom-site option. Choosing the first option also
        // clears any URL error.
        rg_ethic_web_site.setOnCheckedChangeListener { _, checkedId ->
            et_ethic_url.visibility = if (checkedId == R.id.rb_ethic_web_site2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (checkedId == R.id.rb_ethic_web_site1) {
                tv_ethic_url_error.visibility = View.GONE
            }
        }
        // The intranet checkbox, like the URL field, is shown only for the custom CTMS option.
        rg_ethic_ctms_site.setOnCheckedChangeListener { _, checkedId ->
            et_ethic_ctms_url.visibility = if (checkedId == R.id.rb_ethic_ctms_site2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            cb_ethic.visibility = if (checkedId == R.id.rb_ethic_ctms_site2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (checkedId == R.id.rb_ethic_ctms_site1) {
                tv_ethic_ctms_error.visibility = View.GONE
            }
        }
        // Choosing "no group" hides the content field and its error; any other choice shows the
        // field.
        rg_group.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_group_no) {
                et_group_content.visibility = View.GONE
                tv_group_error.visibility = View.GONE
            } else {
                et_group_content.visibility = View.VISIBLE
            }
        }
        et_group_content.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The error is hidden as soon as text is entered; only validateForm shows it
                // again.
                if (!TextUtils.isEmpty(s)) {
                    tv_group_error?.visibility = View.GONE
                }
            }

        })
        et_deadline.setEditableFilter { }
    }

    /**
     * Builds the save payload. Empty text fields are left out rather than sent as empty strings,
     * while removeRules and addEthicalRules are always included, even when empty.
     */
    private fun buildSubmitJson(): JsonObject {
        return JsonObject().apply {
            et_ethic_address.text?.let {
                if (it.isNotEmpty()) {
                    addProperty("address", et_ethic_address.text.toString())
                }
            }
            et_ethic_email.text?.let {
                if (it.isNotEmpty()) {
                    addProperty("email", et_ethic_email.text.toString())
                }
            }
            val ethicPhone = et_ethic_tel.text.trim().toString()
            if (ethicPhone.isNotEmpty()) {
                // Trims the ends and removes inner spaces, so " 12 34 " is sent as "1234".
                addProperty("contactNumber", ethicPhone.replace(" ", ""))
            }
            et_ethic_wechat.text?.let {
                if (it.isNotEmpty()) {
                    addProperty("officialAccount", et_ethic_wechat.text.toString())
                }
            }
            et_deadline.text?.let {
                if (it.isNotEmpty()) {
                    addProperty("deadline", et_deadline.text.toString())
                }
            }
            // The first website option sends the "暂无" placeholder. The custom option sends the URL
            // only when it is non-empty, otherwise the key is omitted.
            if (rb_ethic_web_site1.isChecked) {
                addProperty("webSite", "暂无")
            } else {
                et_ethic_url.text?.let {
                    if (it.isNotEmpty()) {
                        addProperty("webSite", et_ethic_url.text.toString())
                    }
                }
            }
            // The placeholder CTMS value is always sent with isIntranet false. For a custom URL,
            // isIntranet follows the checkbox, and both keys are omitted when the URL is empty.
            if (rb_ethic_ctms_site1.isChecked) {
                addProperty("ctms", "暂无")
                addProperty("isIntranet", false)
            } else {
                et_ethic_ctms_url.text?.let {
                    if (it.isNotEmpty()) {
                        addProperty("ctms", et_ethic_ctms_url.text.toString())
                        addProperty("isIntranet", cb_ethic.isChecked)
                    }
                }
            }
            val removeRulesArr = JsonArray()
            removedRules.forEach {
                removeRulesArr.add(JsonObject().apply {
                    addProperty("ruleId", it.ruleId)
                    addProperty("expirationDate", it.expirationDate)
                })
            }
            add("removeRules", removeRulesArr)
            val addEthicalRulesArr = JsonArray()
            addEthicalRules.forEach {
                addEthicalRulesArr.add(JsonObject().apply {
                    addProperty("id", it.id)
                    // Every rule is tagged with this page's orgId, whatever it held before.
                    addProperty("studysiteId", orgId)
                    addProperty("meetingDate", it.meetingDate)
                    addProperty("meetingTime", it.meetingTime)
                    addProperty("periodicRule", it.periodicRule)
                    addProperty("meetingFrequency", it.meetingFrequency)
                    addProperty("expirationDate", it.expirationDate)
                })
            }
            add("addEthicalRules", addEthicalRulesArr)

            // If neither group option is checked, communicationGroup is left out.
            if (rb_group_no.isChecked) {
                addProperty("communicationGroup", "暂无")
            } else if (rb_group_hava.isChecked) {
                addProperty(
                    "communicationGroup",
                    et_group_content.text.toString()
                )
            }
        }
    }

    /**
     * Stores the loaded bean as the comparison baseline, then maps it onto the widgets. Images
     * load only when present, and the "暂无" placeholder selects the "none" option and shows an
     * empty text field. It ends by loading the meeting rules.
     */
    private fun fillEthicForm(ethic: EthicBean) {
        ethicBean = ethic
        ethic.ethicsAddressImages.ifNotEmpty {
            addressUri = Uri.parse(MediaUtils.getPreviewUrl(it))
            rl_ethic_image.visibility = View.VISIBLE
            iv_ethic_address_add.visibility = View.GONE
            iv_ethic_address.loadUri(context!!, addressUri!!, false, true)
        }
        ethic.officialAccountQRCode.ifNotEmpty {
            wechatUri = Uri.parse(MediaUtils.getPreviewUrl(it))
            rl_ethic_wechat_image.visibility = View.VISIBLE
            iv_ethic_wechat_add.visibility = View.GONE
            iv_ethic_wechat.loadUri(context!!, wechatUri!!, false, true)
        }
        // check() fires the radio-group listeners, which set the URL field visibility for the
        // loaded value.
        rg_ethic_web_site.check(
            if (ethic.webSite == "暂无") {
                R.id.rb_ethic_web_site1
            } else {
                R.id.rb_ethic_web_site2
            }
        )
        rg_ethic_ctms_site.check(
            if (ethic.ctms == "暂无") {
                R.id.rb_ethic_ctms_site1
            } else {
                R.id.rb_ethic_ctms_site2
            }
        )
        // Set directly from the radio state as well, so the checkbox visibility matches the loaded
        // CTMS value.
        cb_ethic.visibility = if (rb_ethic_ctms_site1.isChecked) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // A null isIntranet leaves the box unchecked.
        cb_ethic.isChecked = ethic.isIntranet == true
        et_ethic_address.setText1(ethic.address)
        et_ethic_tel.setText1(ethic.contactNumber)
        et_ethic_email.setText1(ethic.email)
        et_ethic_wechat.setText1(ethic.officialAccount)
        ethic.webSite.ifNotEmpty {
            et_ethic_url.setText(if (it == "暂无") "" else it)
        }
        ethic.ctms.ifNotEmpty {
            et_ethic_ctms_url.setText(if (it == "暂无") "" else it)
        }
        rg_group.check(
            if (ethic.communicationGroup == "暂无") {
                R.id.rb_group_no
            } else {
                R.id.rb_group_hava
            }
        )
        ethic.communicationGroup.ifNotEmpty {
            et_group_content.setText1(if (it == "暂无") "" else it)
        }
        et_deadline.setText(ethic.deadline ?: "")
        loadEthicMeeting(ethic)
    }

    /**
     * Returns true when the form differs from the loaded ethicBean, and false when nothing has
     * loaded or everything matches. Images are compared by string, so a freshly picked local URI
     * always counts as a change.
     */
    private fun isFormUnchanged(): Boolean {
        val ethic = ethicBean ?: return false
        if (MediaUtils.getPreviewUrl(ethic.ethicsAddressImages) != (addressUri?.toString()
                ?: "")
        ) return true
        if ((ethic.address ?: "") != et_ethic_address.text.toString()) return true
        if (MediaUtils.getPreviewUrl(ethic.officialAccountQRCode) != (wechatUri?.toString()
                ?: "")
        ) return true
        if ((ethic.officialAccount ?: "") != et_ethic_wechat.text.toString()) return true
        // Selecting the first option counts as a change unless the saved value was the
        // placeholder. Under the custom option, the text is compared with the saved value, so
        // placeholder versus an empty field also counts.
        if (rg_ethic_web_site.checkedRadioButtonId != R.id.rb_ethic_web_site1 || ethic.webSite == "暂无") {
            if (rg_ethic_web_site.checkedRadioButtonId == R.id.rb_ethic_web_site2) {
                if ((ethic.webSite ?: "") != et_ethic_url.text.toString()) return true
            }
        } else return true
        if (rg_ethic_ctms_site.checkedRadioButtonId != R.id.rb_ethic_ctms_site1 || ethic.ctms == "暂无") {
            if (rg_ethic_ctms_site.checkedRadioButtonId == R.id.rb_ethic_ctms_site2) {
                if ((ethic.ctms ?: "") != et_ethic_ctms_url.text.toString()) return true
            }
        } else return true
        if (cb_ethic.isChecked != ethic.isIntranet) return true
        if ((ethic.contactNumber ?: "") != et_ethic_tel.text.toString()) return true
        if ((ethic.email ?: "") != et_ethic_email.text.toString()) return true
        if (rg_group.checkedRadioButtonId != R.id.rb_group_no || ethic.communicationGroup == "暂无") {
            if (rg_group.checkedRadioButtonId == R.id.rb_group_hava) {
                if ((ethic.communicationGroup ?: "") != et_group_content.text.toString()) return true
            }
        } else return true
        // Any period edit (modified) or delete calculation (ready) makes this true, even if every
        // field matches.
        if (et_deadline.text.toString() != (ethic.deadline ?: "") || modified || ready) return true
        return false
    }

    /**
     * Stops at the first validation failure. Otherwise it shows a loading dialog and posts; the
     * ethicResult observer handles the result.
     */
    private fun submitEthic() {
        if (!validateForm()) return
        DialogHelper.showLoading(requireContext(), "保存中")
        viewModel.postEthic(
            orgId!!,
            buildSubmitJson(),
            MediaUtils.resolveFilePath(requireContext(), addressUri, false),
            MediaUtils.resolveFilePath(requireContext(), wechatUri, false)
        )
    }

    /**
     * Shows the save-or-leave dialog only when isFormUnchanged reports a difference. "Save" runs
     * submitEthic, which can stop on a validation error and leave the user on this page.
     */
    private fun exitWithConfirm() {
        if (isFormUnchanged()) {
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                { submitEthic() },
                { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Checks run in order: website, CTMS, WeChat, email, group, phone. The first failure shows its
     * message, scrolls to its row where one is given, toasts and returns false.
     */
    private fun validateForm(): Boolean {
        if (rb_ethic_web_site2.isChecked && !NavigationUtils.canOpenUrl(et_ethic_url.text.toString())) {
            tv_ethic_url_error.visibility = View.VISIBLE
            // nowIf with the ?: fallback picks the message: an empty field gets the "enter the
            // address" prompt, a non-empty invalid one gets the format hint.
            tv_ethic_url_error.text =
                (!TextUtils.isEmpty(et_ethic_url.text.toString())).nowIf("请输入正确的地址格式，一般为https开头") ?: "请输入伦理官网地址"
            nsl_content.smoothScrollTo(0, tr_ethic_web_site.top)
            tv_ethic_url_error.text.toString().toast()
            return false
        }
        if (rb_ethic_ctms_site2.isChecked && !NavigationUtils.canOpenUrl(et_ethic_ctms_url.text.toString())) {
            tv_ethic_ctms_error.visibility = View.VISIBLE
            tv_ethic_ctms_error.text =
                (!TextUtils.isEmpty(et_ethic_ctms_url.text.toString())).nowIf("请输入正确的地址格式，一般为https开头") ?: "请输入CTMS地址"
            nsl_content.smoothScrollTo(0, tr_ethic_ctms_site.top)
            tv_ethic_ctms_error.text.toString().toast()
            return false
        }
        // A QR image without an account name fails; the error label already holds its message
        // text.
        if (wechatUri != null && (et_ethic_wechat.text.isNullOrEmpty())) {
            tv_ethic_wechat_error.visibility = View.VISIBLE
            nsl_content.smoothScrollTo(0, tr_wechat.top)
            tv_ethic_wechat_error.text.toString().toast()
            return false
        }
        tv_ethic_wechat_error.visibility = View.GONE

        // Email is optional and is only validated when non-empty.
        et_ethic_email.text?.let {
            if (it.isNotEmpty()) {
                if (!InputValidators.isEmail(et_ethic_email.text)) {
                    nsl_content.smoothScrollTo(0, tr_email.top)
                    "请输入正确的邮箱地址".toast()
                    return false
                }
            }
        }

        if (rb_group_hava.isChecked) {
            if (TextUtils.isEmpty(et_group_content.text)) {
                tv_group_error.visibility = View.VISIBLE
                nsl_content.smoothScrollTo(0, tr_group.top)
                "请输入入群方式".toast()
                return false
            }
        }
        // Phone is optional and is checked after trimming. A failure shows only a toast, with no
        // label or scroll.
        val tel = et_ethic_tel.text.trim().toString()
        if (tel.isNotEmpty() && PhoneNumberInputFilter.hasMisplacedDash(tel)) {
            "请输入正确的电话号码".toast()
            return false
        }
        return true
    }

    /**
     * Shows the account-name error while a QR image is set and the name is empty, and always hides
     * the image error.
     */
    fun refreshWechatError() {
        tv_ethic_wechat_error.visibility =
            (wechatUri != null && et_ethic_wechat.text.isNullOrEmpty()).nowIf(View.VISIBLE) ?: View.GONE
        tv_ethic_wechat_image_error.visibility = View.GONE
    }

    override val targetViewId: Int? get() = R.id.nsl_content

    /**
     * EventBus subscriber on the main thread: a received rule/date pair is queued in removedRules,
     * and null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addRemoveMeeting(info: SimpleEthicBean?) {
        info?.let { bean ->
            adapter.items
            removedRules.add(bean)
        }
    }

    /**
     * Does nothing without orgId. The result arrives in ethicBeanResult.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.loadEthicMeetings(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadEthicMeeting(bean: EthicBean?) {
        // studysiteEcRules must be an ArrayList or null, or the cast throws. Loaded rules replace
        // the contents of addEthicalRules.
        ethicRules = bean?.studysiteEcRules as ArrayList<StudysiteEcRule>?
        ethicRules?.let {
            addEthicalRules.clear()
            addEthicalRules.addAll(it)
        }
        // Without meeting dates the adapter is left as it was. meetingDates gets a separate copy
        // of the list the adapter shows.
        bean?.meetingDateDtos?.let {
            adapter.items = it
            meetingDates = it.toMutableList()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initData, so events stop before the views they touch go
        // away.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Period-screen edit: marks the form modified and reduces addEthicalRules to the single edited
     * rule. Its expiration becomes the event's meeting date, or null when the event has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSaveEthic(event: ModifyEcRuleEvent) {
        modified = true
        val ethic = event.ethic
        addEthicalRules.clear()
        if (ethic != null) {
            addEthicalRules.add(ethic)
            ethic.expirationDate = event.meetingDateDto?.date
        }
    }

    /**
     * Calculation result: takes the rules and meeting dates from the bean. Every date whose rule
     * is in removedRules is dropped. For example, removedRules holding rule R and dates for R×3
     * and S×2 leave the adapter showing the two S dates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadEthicMeeting(bean: CalculationEthicResBean?) {
        ethicRules = bean?.addEthicalRules as ArrayList<StudysiteEcRule>?
        meetingDates = mutableListOf()
        meetingDates = bean?.meetingDates as MutableList<MeetingDateDto>
        removedRules.forEach {
            meetingDates.removeAll { item -> item.ruleId == it.ruleId }
        }
        addEthicalRules.clear()
        // Copies the rule references from the bean, with an empty list when there are none.
        addEthicalRules.addAll(bean?.addEthicalRules?.toMutableList() ?: arrayListOf())

        // The adapter and meetingDates share this filtered list.
        adapter.items = meetingDates
        adapter.notifyDataSetChanged()
    }
}
