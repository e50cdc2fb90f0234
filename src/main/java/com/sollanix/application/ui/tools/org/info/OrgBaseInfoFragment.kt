/*
 * Loads an organization's base profile through OrgInfoViewModel, fills an editable form with it,
 * checks the input and saves it back. initData registers for EventBus, wires the view listeners
 * and observes two LiveData results. baseInfoResult feeds bindOrgDetail, and saveBaseInfoStatus
 * closes the screen after a save. The fields logo, wechat, description and orgDetail are shared by
 * binding, saving and change detection: orgDetail is the server baseline and the other three hold
 * the current edits. The description is edited on a separate rich-editor screen and comes back as
 * a RefreshHtmlEvent. Leaving the screen goes through handleBackPress, which asks for confirmation
 * when the form differs from orgDetail.
 */
package com.sollanix.application.ui.tools.org.info

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.event.RefreshHtmlEvent
import com.sollanix.application.bean.event.RefreshOrgInfoPercentEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.TwoButtonRadioGroup
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.clickWithTrigger
import com.sollanix.lylib.common.multiClickWithTrigger
import com.sollanix.lylib.view.CountEditText
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.listener.RefreshListener
import app.util.ifNotEmpty
import app.util.loadUri
import app.util.showToast
import app.util.valueIf
import app.util2.FieldAlias
import app.util2.InputValidators
import app.util2.NavigationUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机构基础资料页 Fragment
 *
 * 页面职责：
 * - 基础资料加载与展示；
 * - 支持机构 Logo、公众号二维码、官网地址、CTMS 地址、入群方式等信息编辑；
 * - 支持富文本机构简介编辑；
 * - 支持未保存内容返回确认。
 */
class OrgBaseInfoFragment : BaseLoadFragment<OrgInfoViewModel>(),RefreshListener {


    /**
     * Organization id filled from the field alias; when it is null, loadData sends no request, and
     * saveOrgInfo requires it to be non-null because it dereferences it with !!.
     */
    @field:FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null
    /**
     * Logo currently shown: the server URL set by bindOrgDetail, a locally picked Uri, or null
     * after the delete button; hasUnsavedChanges compares its string form with the server URL.
     */
    private var logo : Uri ? = null
    /**
     * Official-account QR code image, set and cleared the same way as logo; it also drives
     * updateWechatErrorVisibility and the preview popup.
     */
    private var wechat : Uri ? = null
    /**
     * Description HTML, first the server value and then the trimmed HTML returned by the rich
     * editor; it is sent as "description" and handed back to the editor when it reopens.
     */
    private var description : String? = null
    /**
     * Last loaded profile, the baseline for hasUnsavedChanges; while it is null, the description
     * editor cannot be opened and back navigation leaves without asking.
     */
    private var orgDetail : OrgDetailBean? = null

    /**
     * Fragment 销毁时注销事件总线。
     */
    override fun onDestroyView() {
        // Pairs with the register call in initData so the subscription follows the view's lifetime
        // and events do not reach a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    /**
     * This RefreshListener callback is routed into the back flow, so it asks about unsaved edits
     * before the page pops.
     */
    override fun onRefresh() {
        handleBackPress()
    }

    /**
     * 初始化当前页面 ViewModel。
     */
    override fun initViewModel(): OrgInfoViewModel = ViewModelProvider(this).get(OrgInfoViewModel::class.java)

    /**
     * 返回当前页面对应的布局资源 ID。
     */
    override fun getLayoutId(): Int = R.layout.fragment_tools_org_base_info

    /**
     * 初始化基础资料页控件、事件监听和 ViewModel 订阅，并发起机构基础资料加载。
     *
     * @param arguments 路由传参。
     */
    override fun initData(arguments: Bundle?) {
        // Registration has to happen here, before the rich editor is opened, or
        // refreshOrgDescription would never receive the edited HTML.
        EventBus.getDefault().register(this)
        initListeners()

        // The loaded bean is assumed to be non-null; it replaces the baseline and refills every
        // form control.
        viewModel.baseInfoResult.observe(viewLifecycleOwner) { bean ->
            bindOrgDetail(bean!!)
        }
        // This observer handles a successful save: it posts RefreshOrgInfoPercentEvent for
        // subscribers, closes the "保存中" dialog opened by saveOrgInfo and leaves the page.
        viewModel.saveBaseInfoStatus.observe(viewLifecycleOwner) { bean ->
            EventBus.getDefault().post(RefreshOrgInfoPercentEvent())
            DialogHelper.dismiss()
            navController.popBackStack()
        }
        loadData()
    }

    /**
     * 返回加载态抽象使用的目标内容区域 ID。
     */
    override val targetViewId: Int? get() = R.id.nsl_info

    /**
     * 根据机构 ID 加载机构基础资料。
     */
    override fun loadData() {
        // With a null orgId this does nothing, so the form stays empty and orgDetail stays null.
        orgId?.let { viewModel.getOrgBaseInfo(it) }
    }

    /**
     * 基础资料表单转 JSON。
     */
    private fun buildOrgInfoJson(): JsonObject {
        val orgInfo = JsonObject()
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).checked == false) {
            orgInfo.addProperty("webSite", "暂无")
        } else if (!requireView().findViewById<BLEditText>(R.id.et_org_url).text.isNullOrEmpty()) {
            orgInfo.addProperty("webSite", requireView().findViewById<BLEditText>(R.id.et_org_url).text.toString())
        }
        // Turning CTMS off also forces isIntranet to false; when CTMS is on with a URL, isIntranet
        // follows the cb_ctms checkbox.
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == false) {
            orgInfo.addProperty("ctms", "暂无")
            orgInfo.addProperty("isIntranet", false)
        } else if (!requireView().findViewById<BLEditText>(R.id.et_ctms_url).text.isNullOrEmpty()) {
            orgInfo.addProperty("ctms", requireView().findViewById<BLEditText>(R.id.et_ctms_url).text.toString())
            orgInfo.addProperty("isIntranet", requireView().findViewById<CheckBox>(R.id.cb_ctms).isChecked)
        }
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == false) {
            orgInfo.addProperty("officialAccount", "暂无")
        } else if (!requireView().findViewById<CountEditText>(R.id.et_org_wechat).text.isNullOrEmpty()) {
            orgInfo.addProperty("officialAccount", requireView().findViewById<CountEditText>(R.id.et_org_wechat).text.toString())
        }
        // The seven filing checkboxes are always sent, whatever the radio groups say.
        orgInfo.addProperty("isSomaRecorded", requireView().findViewById<CheckBox>(R.id.cb_body_cell).isChecked)
        orgInfo.addProperty("isStemCellsRecorded", requireView().findViewById<CheckBox>(R.id.cb_stem_cell).isChecked)
        orgInfo.addProperty("isSpecialMedicalRecords", requireView().findViewById<CheckBox>(R.id.cb_special_medical).isChecked)
        orgInfo.addProperty("isDrugRecorded", requireView().findViewById<CheckBox>(R.id.cb_medicine).isChecked)
        orgInfo.addProperty("isDeviceRecorded", requireView().findViewById<CheckBox>(R.id.cb_appliance).isChecked)
        orgInfo.addProperty("isPhaseOneFiling", requireView().findViewById<CheckBox>(R.id.cb_phase_i).isChecked)
        orgInfo.addProperty("isBEFiling", requireView().findViewById<CheckBox>(R.id.cb_be).isChecked)
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).checked == false) {
            orgInfo.addProperty("communicationGroup", "暂无")
        } else if (!requireView().findViewById<CountEditText>(R.id.et_group_content).text.isNullOrEmpty()) {
            orgInfo.addProperty("communicationGroup", requireView().findViewById<CountEditText>(R.id.et_group_content).text.toString())
        }
        // Gson stores a null description as JsonNull, so the key is present even before any
        // description exists.
        orgInfo.addProperty("description", description)
        return orgInfo
    }

    /**
     * 接收富文本编辑页返回的机构简介内容。
     *
     * @param bean 富文本事件数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrgDescription(bean: RefreshHtmlEvent) {
        bean.html
        // Only the trimmed HTML is kept, and that is what gets saved; the TextView below shows it
        // with the tags stripped and links turned into spans.
        description = bean.trimHtml
        //填充到详情位置
        requireView().findViewById<TextView>(R.id.tv_description).text = LinkSpanFactory.buildSpannable(InputValidators.stripHtml(description))
    }


    /**
     * 使用接口 OrgDetailBean 回填基础资料表单。
     *
     * @param bean 机构详情或机构基础信息响应数据。
     */
    private fun bindOrgDetail(bean: OrgDetailBean) {
        // The bean is stored first so it becomes the baseline that hasUnsavedChanges compares
        // against.
        orgDetail = bean
        description = bean.description
        // A non-empty logo path is turned into a full media URL, the image container is shown and
        // the add placeholder is hidden.
        bean.logo.ifNotEmpty {
            logo = Uri.parse(MediaUtils.helper.buildMediaUrl(bean.logo))
            requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_photo_add).visibility = View.GONE
            requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUri(context!!, logo!!, cropFace = true, placeHolderResId = R.mipmap.ic_default_org_logo)
        }
        // Same handling for the QR code, using the value passed into the block rather than
        // re-reading the bean.
        bean.officialAccountQRCode.ifNotEmpty {
            wechat = Uri.parse(MediaUtils.helper.buildMediaUrl(it))
            requireView().findViewById<ConstraintLayout>(R.id.rl_wechat_image).visibility = View.VISIBLE
            requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat_add).visibility = View.GONE
            requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat).loadUri(context!!, wechat!!, cropFace = true)
        }
        // 未填写（null）时默认选中“有”，填写为“暂无”时选中“无”
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).setChecked(
            !bean.webSite.isNullOrEmpty() && bean.webSite != "暂无" || bean.webSite == null
        )
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).setChecked(
            !bean.ctms.isNullOrEmpty() && bean.ctms != "暂无" || bean.ctms == null
        )
        // Official-account group, with the same null, "" and "暂无" rule.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).setChecked(
            !bean.officialAccount.isNullOrEmpty() && bean.officialAccount != "暂无" || bean.officialAccount == null
        )
        // The intranet checkbox follows the CTMS group that was just set: hidden when the group
        // reads false, visible otherwise, matching what the rg_ctms_site listener does.
        requireView().findViewById<CheckBox>(R.id.cb_ctms).visibility = valueIf(requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == false, View.GONE) ?: View.VISIBLE
        // A stored "暂无" is shown as an empty box instead of the sentinel text.
        bean.webSite.ifNotEmpty { requireView().findViewById<BLEditText>(R.id.et_org_url).setText( valueIf(it == "暂无", "") ?: it) }
        bean.ctms.ifNotEmpty {
            requireView().findViewById<BLEditText>(R.id.et_ctms_url).setText( valueIf(it == "暂无", "") ?: it)
        }
        bean.officialAccount.ifNotEmpty {
            // CountEditText is filled through setText1 rather than setText.
            requireView().findViewById<CountEditText>(R.id.et_org_wechat).setText1( valueIf(it == "暂无", "") ?: it)
        }
        // Group-join method, with the same null, "" and "暂无" rule as the other groups.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).setChecked(
            !bean.communicationGroup.isNullOrEmpty() && bean.communicationGroup != "暂无" || bean.communicationGroup == null
        )
        bean.communicationGroup.ifNotEmpty {
            requireView().findViewById<CountEditText>(R.id.et_group_content).setText1( valueIf(it == "暂无", "") ?: it)
        }
        // These three checkboxes are assigned both ways; isIntranet is nullable, so null counts as
        // unchecked.
        requireView().findViewById<CheckBox>(R.id.cb_body_cell).isChecked = bean.isSomaRecorded
        requireView().findViewById<CheckBox>(R.id.cb_stem_cell).isChecked = bean.isStemCellsRecorded
        requireView().findViewById<CheckBox>(R.id.cb_ctms).isChecked = bean.isIntranet == true
        // The following filing flags are only switched on here; a false bean value leaves the box
        // in its current state.
        if (bean.isDrugRecorded) {
            requireView().findViewById<CheckBox>(R.id.cb_medicine).isChecked = true
        }
        if (bean.isDeviceRecorded) {
            requireView().findViewById<CheckBox>(R.id.cb_appliance).isChecked = true
        }
        if (bean.isPhaseOneFiling) {
            requireView().findViewById<CheckBox>(R.id.cb_phase_i).isChecked = true
        }
        if (bean.isBEFiling) {
            requireView().findViewById<CheckBox>(R.id.cb_be).isChecked = true
        }
        // The display uses the bean's tag-free description, while the description field keeps the
        // HTML.
        requireView().findViewById<TextView>(R.id.tv_description).text = LinkSpanFactory.buildSpannable(bean.descriptionNoTag)
        if (bean.isSpecialMedicalRecords) {
            requireView().findViewById<CheckBox>(R.id.cb_special_medical).isChecked = true
        }
    }



    /**
     * 初始化基础资料区域控件监听，覆盖保存、Logo、二维码、CTMS、群方式和机构简介入口。
     */
    private fun initListeners() {
        //保存
        requireView().findViewById<BLButton>(R.id.bt_title_right).clickWithTrigger {
            // Saving runs validation first, so nothing is sent while any error is shown.
            saveOrgInfo()
        }
        //删除图片
        requireView().findViewById<ImageView>(R.id.iv_delete).clickWithTrigger {
            // Clearing logo makes its string "", so hasUnsavedChanges reports a change if the
            // server had a logo, and the save receives no logo file.
            requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_photo_add).visibility = View.VISIBLE
            logo = null
        }
        //添加图片
        requireView().findViewById<View>(R.id.v_photo_add).clickWithTrigger {
            // Picks one image with cropping; the callback reads medias[0], so it expects at least
            // one item.
            MediaUtils.helper.selectMedia(this, false, maxSelectNum = 1, cropImage = true) { medias ->
                logo = medias[0]
                requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.VISIBLE
                requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUri(context!!, medias[0], false, cropFace = true)
                requireView().findViewById<View>(R.id.v_photo_add).visibility = View.GONE
            }
        }
        //删除图片
        requireView().findViewById<ImageView>(R.id.iv_wechat_delete).clickWithTrigger {
            // Removing the QR code re-checks the official-account error, because that error
            // depends on whether a QR image exists.
            requireView().findViewById<ConstraintLayout>(R.id.rl_wechat_image).visibility = View.GONE
            requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat_add).visibility = View.VISIBLE
            wechat = null
            updateWechatErrorVisibility()
        }
        //添加图片
        requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat_add).clickWithTrigger {
            // QR selection has no crop step, unlike the logo picker.
            MediaUtils.helper.selectMedia(this, false, maxSelectNum = 1) { medias ->
                wechat = medias[0]
                requireView().findViewById<ConstraintLayout>(R.id.rl_wechat_image).visibility = View.VISIBLE
                requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat_add).visibility = View.GONE
                updateWechatErrorVisibility()
                requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat).loadUri(
                    context!!,
                    medias[0],
                    false,
                    cropFace = true,
                    placeHolderResId = R.mipmap.ic_default_org_logo
                )
            }
        }
        //预览图片
        requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat).clickWithTrigger {
            // The preview reads wechat with !!, so it relies on a QR image having been set by
            // binding or picking.
            PhotoGalleryPopWindow(requireContext(), 0, listOf(MediaBean(wechat!!.toString()))).showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }

        //机构官网地址
        requireView().findViewById<BLEditText>(R.id.et_org_url).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).checked == true && NavigationUtils.helper.canOpenUrl(s?.toString())) {
                    requireView().findViewById<TextView>(R.id.tv_url_error).visibility = View.GONE
                }
            }
        })
        // Same behavior for the CTMS address and its error label.
        requireView().findViewById<BLEditText>(R.id.et_ctms_url).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == true && NavigationUtils.helper.canOpenUrl(s?.toString())) {
                    requireView().findViewById<TextView>(R.id.tv_ctms_error).visibility = View.GONE
                }
            }
        })
        // CountEditText exposes addTextWatcher; each edit re-evaluates the rule in
        // updateWechatErrorVisibility.
        requireView().findViewById<CountEditText>(R.id.et_org_wechat).addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateWechatErrorVisibility()
            }
        })
        // "No" hides the URL box and clears any stale error, so an invalid URL hidden from view is
        // not left flagged.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).setOnCheckedChangeListener { isChecked, selectedId ->
            requireView().findViewById<BLEditText>(R.id.et_org_url).visibility = valueIf(isChecked, View.VISIBLE) ?: View.GONE
            if (!isChecked) { requireView().findViewById<TextView>(R.id.tv_url_error).visibility = View.GONE }
        }
        // The intranet checkbox is shown and hidden together with the CTMS URL box.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).setOnCheckedChangeListener { isChecked, selectedId ->
            requireView().findViewById<BLEditText>(R.id.et_ctms_url).visibility = valueIf(isChecked, View.VISIBLE) ?: View.GONE
            requireView().findViewById<CheckBox>(R.id.cb_ctms).visibility = valueIf(isChecked, View.VISIBLE) ?: View.GONE
            if (!isChecked) { requireView().findViewById<TextView>(R.id.tv_ctms_error).visibility = View.GONE }
        }
        // Hiding the group box also clears its error; showing it again does not re-show an old
        // error.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).setOnCheckedChangeListener { isChecked, selectedId ->
            if (!isChecked) {
                requireView().findViewById<CountEditText>(R.id.et_group_content).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_group_error).visibility = View.GONE
            } else {
                requireView().findViewById<CountEditText>(R.id.et_group_content).visibility = View.VISIBLE
            }
        }
        // The whole official-account block, QR code and name together, is toggled as one
        // container.
        requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).setOnCheckedChangeListener { isChecked, selectedId ->
            if (!isChecked) {
                requireView().findViewById<LinearLayout>(R.id.ll_wechat_content).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_wechat_content).visibility = View.VISIBLE
            }
        }
        // Any non-empty input clears the group error; it only reappears through validateInputs.
        requireView().findViewById<CountEditText>(R.id.et_group_content).addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    requireView().findViewById<TextView>(R.id.tv_group_error)?.visibility = View.GONE
                }
            }
        })
        //编辑文本
        multiClickWithTrigger(requireView().findViewById<ImageView>(R.id.iv_rich_edit), requireView().findViewById<TextView>(R.id.tv_description)) {
            // The editor opens only after data has loaded, and receives the current HTML and
            // title; the edited text returns through refreshOrgDescription.
            if (orgDetail != null) {
                navController.navigate(
                    R.id.richEditorFragment, Bundle().apply {
                        putString("BUNDLE_KEY_TITLE", "机构简介")
                        putString("BUNDLE_KEY_HTML", description)
                        putBoolean("BUNDLE_KEY_IS_SHOW_BACK_DIALOG", false)
                        putString("bundle_key_hint", "填写简介，展示您的机构")
                    }
                )
            }
        }
    }

    /**
     * 判断基础资料页当前内容是否与接口最新数据存在差异。
     */
    private fun hasUnsavedChanges(): Boolean {
        orgDetail?.let {
            val logoPath = logo?.toString().orEmpty()
            if (logoPath != MediaUtils.helper.buildMediaUrl(it.logo)) return true
            // A "no" group counts as changed unless the server value is exactly "暂无", so a server
            // null or "" with the group set to "no" reports a change.
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).checked == false && it.webSite != "暂无") return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).checked == true && it.webSite.orEmpty() != requireView().findViewById<BLEditText>(R.id.et_org_url).text.toString()) return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == false && it.ctms != "暂无") return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == true && it.ctms.orEmpty() != requireView().findViewById<BLEditText>(R.id.et_ctms_url).text.toString()) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_ctms).isChecked != (it.isIntranet == true)) return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == false && it.officialAccount != "暂无") return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == true && it.officialAccount.orEmpty() != requireView().findViewById<CountEditText>(R.id.et_org_wechat).text.toString()) return true
            // The QR image is compared only while the official-account group is on, matching
            // saveOrgInfo, which sends the QR only in that state.
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == true && MediaUtils.helper.buildMediaUrl(it.officialAccountQRCode) != wechat?.toString().orEmpty()) return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).checked == false && it.communicationGroup != "暂无") return true
            if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).checked == true && it.communicationGroup.orEmpty() != requireView().findViewById<CountEditText>(R.id.et_group_content).text.toString()) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_body_cell).isChecked != it.isSomaRecorded) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_stem_cell).isChecked != it.isStemCellsRecorded) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_medicine).isChecked != it.isDrugRecorded) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_appliance).isChecked != it.isDeviceRecorded) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_phase_i).isChecked != it.isPhaseOneFiling) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_be).isChecked != it.isBEFiling) return true
            if (requireView().findViewById<CheckBox>(R.id.cb_special_medical).isChecked != it.isSpecialMedicalRecords) return true
            // The last check is the description, with null and "" treated as equal.
            return description.orEmpty() != it.description.orEmpty()
        }
        // Before any profile has loaded there is no baseline, so back navigation never asks.
        return  false
    }

    /**
     * 校验通过后提交机构基础资料。
     */
    private fun saveOrgInfo() {
        // The submit dialog is shown only after validation passes; success closes it through the
        // saveBaseInfoStatus observer.
        if (validateInputs()) {
            DialogHelper.showSubmitTip(requireContext(), "保存中")
            // The logo path is always resolved, even when logo is null; the QR path is resolved
            // only when the official-account group is on, and null is passed otherwise.
            viewModel.saveOrgBaseInfo(
                orgId!!,
                MediaUtils.helper.resolveFilePath(requireContext(), logo),
                if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == true) MediaUtils.helper.resolveFilePath(requireContext(), wechat) else null,
                buildOrgInfoJson()
            ) {
                // This handles failure only. On success, the saveBaseInfoStatus observer
                // dismisses the dialog and leaves the page.
                DialogHelper.dismiss()
                // On failure the dialog closes and the server's error message is shown, and the
                // user stays on the page.
                showToast(it.errorMessage)
            }
        }
    }

    /**
     * 返回时若存在未保存修改则弹窗确认，否则直接返回。
     */
    private fun handleBackPress() {
        // Choosing save runs the same validation and save path as the title button, so it leaves
        // only after a successful save; choosing exit discards the edits.
        if (hasUnsavedChanges()) {
            DialogHelper.showSimpleConfirm(
                context!!,
                title = "是否保存",
                content = "您正在退出本页，是否保存本次修改内容？",
                positiveText = "保存",
                negativeText = "直接退出",
                positive = {
                    saveOrgInfo()
                },
                negative = {
                    navController.popBackStack()
                }
            )
        } else {
            navController.popBackStack()
        }
    }

    /**
     * 校验基础资料必填项，失败时显示错误提示并滚动到对应位置。
     */
    private fun validateInputs(): Boolean {
        // Fields are checked in screen order: website, CTMS, official account, group. The first
        // failure shows its error, scrolls to its row, shows a toast and returns false, so later
        // fields are not checked.
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_web_site).checked == true) {
            if (!NavigationUtils.helper.canOpenUrl(requireView().findViewById<BLEditText>(R.id.et_org_url).text.toString())) {
                requireView().findViewById<TextView>(R.id.tv_url_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_url_error).text =
                    valueIf(!TextUtils.isEmpty(requireView().findViewById<BLEditText>(R.id.et_org_url).text.toString()), "请输入正确的地址格式，一般为https开头") ?: "请输入机构官网地址"
                requireView().findViewById<NestedScrollView>(R.id.nsl_info).smoothScrollTo(0, requireView().findViewById<TableRow>(R.id.tr_web_site).top)
                showToast(requireView().findViewById<TextView>(R.id.tv_url_error).text.toString())
                return false
            }
        }
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_ctms_site).checked == true) {
            val ctmsValue = requireView().findViewById<BLEditText>(R.id.et_ctms_url).text.toString()
            if (!NavigationUtils.helper.canOpenUrl(ctmsValue)) {
                requireView().findViewById<TextView>(R.id.tv_ctms_error).visibility = View.VISIBLE
                // Same choice of message for the CTMS address.
                requireView().findViewById<TextView>(R.id.tv_ctms_error).text = valueIf(!TextUtils.isEmpty(ctmsValue), "请输入正确的地址格式，一般为https开头") ?: "请输入CTMS地址"
                requireView().findViewById<NestedScrollView>(R.id.nsl_info).smoothScrollTo(0, requireView().findViewById<TableRow>(R.id.tr_ctms).top)
                showToast(requireView().findViewById<TextView>(R.id.tv_ctms_error).text.toString())
                return false
            }
        }
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_wechat).checked == true) {
            // Only the account name is required here; a missing QR image does not block saving.
            if (requireView().findViewById<CountEditText>(R.id.et_org_wechat).text.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_wechat_error).visibility = View.VISIBLE
                requireView().findViewById<NestedScrollView>(R.id.nsl_info).smoothScrollTo(0, requireView().findViewById<TableRow>(R.id.tr_wechat).top)
                showToast(requireView().findViewById<TextView>(R.id.tv_wechat_error).text.toString())
                return false
            }
        }
        // Reached when the official account passed or is switched off, so any leftover
        // official-account error is cleared.
        requireView().findViewById<TextView>(R.id.tv_wechat_error).visibility = View.GONE
        if (requireView().findViewById<TwoButtonRadioGroup>(R.id.rg_group).checked == true) {
            if (TextUtils.isEmpty(requireView().findViewById<CountEditText>(R.id.et_group_content).text)) {
                requireView().findViewById<TextView>(R.id.tv_group_error).visibility = View.VISIBLE
                requireView().findViewById<NestedScrollView>(R.id.nsl_info).smoothScrollTo(0, requireView().findViewById<TableRow>(R.id.tr_group).top)
                // The group error uses a fixed toast text rather than reading its label.
                showToast("请输入入群方式")
                return false
            }
        }
        return true
    }

    /**
     * 根据二维码与公众号输入刷新公众号校验提示。
     */
    private fun updateWechatErrorVisibility() {
        // The error shows only when a QR image exists but the name is blank. For example, picking
        // a QR with an empty name shows it, and typing a name or deleting the QR hides it.
        val hasQrCode = wechat != null
        val hasWechatName = !requireView().findViewById<CountEditText>(R.id.et_org_wechat).text.isNullOrEmpty()
        requireView().findViewById<TextView>(R.id.tv_wechat_error).visibility = valueIf(hasQrCode && !hasWechatName, View.VISIBLE) ?: View.GONE
    }
}
