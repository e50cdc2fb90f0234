/*
 * Shows one company's detail page: the header fields, contact popups and a ViewPager2 of tabs
 * chosen from the loaded detail. initData reads the company id and start tab from the arguments
 * and pads the header by the stored status-bar height. It then wires the observers, the contacts
 * popup and the click handlers before loadData asks the view model for the detail. The
 * companyDetail observer either rebinds the whole header and rebuilds the tabs, or, when a login
 * event set needRefresh, updates only the follow button. For a disabled company, a cover button
 * asks for a company rank; the first ranked id replaces companyId and the detail is reloaded.
 */
package com.sollanix.application.ui.company

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshCompanyFocusEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.college.CompanyCollegeFragment
import com.sollanix.application.ui.company.information.CompanyDetailInfomationFragment
import com.sollanix.application.ui.company.partner.CompanyPartnerFragment
import com.sollanix.application.ui.company.pipeline.CompanyPipelineFragment
import com.sollanix.application.ui.company.questions.CompanyDetailQuestionsFragment
import com.sollanix.application.ui.company.services.CompanyDetailServicesFragment
import com.sollanix.application.ui.org.AddressInfoFragment
import com.sollanix.application.ui.org.notice.OrgNoticeFragment
import com.sollanix.application.view.FocusOnView
import com.sollanix.lylib.common.clickNoRepeat
import com.sollanix.lylib.common.clickNoRepeatViews
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.view.MTextView
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import app.binding.AppState
import app.binding.BindingAdapters.bindOrgIsApproved
import app.binding.createTabView
import app.binding.setLoginRequiredClick
import app.binding.updateTabStyle
import app.file.DateUtils
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.file.NavigationHelper
import app.file.WeChatShare
import app.api.RetrofitClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup2.BasePopupWindow
import app.popup.OrgPhonePopup
import app.popup.OrgQuestionTipsPopup
import app.popup.OrgWebPopup
import app.util2.SharedPrefs
import app.util.dp2px
import app.util.loadUrl
import app.util.showToast
import shadow.ShadowHelper as ViewHelper

/**
 * Fragment driven by CompanyDetailViewModel; its views are looked up through requireView on each
 * use rather than cached, except for the contacts popup views.
 */
class CompanyDetailFragment : BaseLoadFragment<CompanyDetailViewModel>() {
    /**
     * Read from BUNDLE_COMPANY_ID, and replaced by the first rank entry when the page is disabled;
     * it keys detail loads, share links, the follow state and every tab bundle.
     */
    private var companyId: String? = null
    /**
     * Tab to open after tabs are built; it starts from BUNDLE_KEY_TAB_INDEX (0 if absent), follows
     * later tab selections and is reset to 0 when the rank switches companies.
     */
    private var tabIndex = 0
    private lateinit var tabAdapter: TabFragmentAdapter
    /**
     * infoPopup and webPopup are created on first click and reused, so later clicks toggle the
     * same instance; phoneCallPopup is rebuilt on every showCallPopup call.
     */
    private var infoPopup: BasePopupWindow? = null
    private var webPopup: BasePopupWindow? = null
    private var phoneCallPopup: BasePopupWindow? = null
    /**
     * Set by the contact row phone listener so that dismissing contactsWindow keeps the dim
     * overlay for the call popup that replaces it; the dismiss listener consumes it once.
     */
    private var ignoreBackgroundReset = false
    companion object {}
    override fun getLayoutId() = R.layout.fragment_company_detail
    /**
     * Last value delivered by the view model; click handlers, the contact card and sharing read it
     * at click time and it can still be null before the first load.
     */
    private var companyDetail: CompanyDetailBean? = null
    private lateinit var contactsWindow: BasePopupWindow
    /**
     * Filled in place by the contacts observer, so the same list instance backs the adapter and is
     * handed to tabs under BUNDLE_KEY_CONTACT.
     */
    private var contacts = ArrayList<ContactsBean>()
    private lateinit var contactsAdapter: CompanyContactsAdapter
    private lateinit var contactsCard: ConstraintLayout
    private lateinit var contactsTextView: TextView
    private lateinit var copyButton: BLTextView
    /**
     * Set by onLoginResult; the next companyDetail delivery then updates only the follow button
     * instead of rebinding the page and rebuilding the tabs.
     */
    private var needRefresh = false // 标记是否需要刷新
    /**
     * Ensures the start index is shifted down at most once when there is no services tab, so a
     * later rebuild does not shift it again.
     */
    private var isFirstTabSelect = true // 标记是否是第一次选中tab

    /**
     * Placeholder titles; setupTabs rebuilds this list and its order must match the fragments
     * added to tabAdapter, since the mediator reads titles by position.
     */
    private val tabTitles = mutableListOf(
        "简介", "问企业"
    )

    /**
     * Runs the page setup; observers and the contacts popup are created before loadData so the
     * first result has everything it touches.
     */
    override fun initData(bundle: Bundle?) {
        // 初始化时显示加载状态
        loadingStateView?.showLoading()
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        tabIndex = arguments?.getInt("BUNDLE_KEY_TAB_INDEX", 0) ?: 0
        // verticalOffset runs from 0 down to -totalScrollRange, so offset -150 with a range of 300
        // gives progress and alpha of 0.5 for the header MotionLayout.
        requireView().findViewById<AppBarLayout>(R.id.bl_org_top)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                requireView().findViewById<MotionLayout>(R.id.ml).progress =
                    -verticalOffset.toFloat() / appBarLayout.totalScrollRange
                requireView().findViewById<MotionLayout>(R.id.ml).alpha =
                    -verticalOffset.toFloat() / appBarLayout.totalScrollRange
            })

        // Adds the stored status-bar height (0 if never saved) to the existing top padding so
        // header content starts below the status bar.
        requireView().findViewById<ConstraintLayout>(R.id.cl_top)?.apply {
            setPadding(
                paddingLeft,
                paddingTop + SharedPrefs.getInt("SP_STATUS_HEIGHT", 0),
                paddingRight,
                paddingBottom
            )
        }
        requireView().findViewById<MotionLayout>(R.id.ml).apply {
            setPadding(
                paddingLeft,
                paddingTop + SharedPrefs.getInt("SP_STATUS_HEIGHT", 0),
                paddingRight,
                paddingBottom
            )
        }
        // The collapsed toolbar grows by the same status-bar height, so its pinned part also
        // clears the status bar.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.ctl1).apply {
            setMinimumHeight(minimumHeight + SharedPrefs.getInt("SP_STATUS_HEIGHT", 0))
        }
        observeViewModel()
        // Must run before any detail arrives: updateContactCard, called from the observer, uses
        // the lateinit contactsCard, contactsTextView and copyButton set here.
        initContactsWindow()
        initClicks()
        loadData()
        (AppState.likeStates as MutableMap<String, Boolean>).remove(companyId)
    }

    override fun initViewModel(): CompanyDetailViewModel {
        // The view model is scoped to this fragment, so it lives as long as this fragment
        // instance.
        return ViewModelProvider(this)[CompanyDetailViewModel::class.java]
    }

    override val targetViewId: Int? get() {
        return R.id.cl_detail
    }

    /**
     * Builds the full-screen contacts popup once; the adapter reports a row position to the
     * message and phone listeners defined here.
     */
    private fun initContactsWindow() {
        contactsAdapter = CompanyContactsAdapter(context!!, arrayListOf(), messageListener = {
            if (SharedPrefs.getStringOrInt("token").isNullOrEmpty()) {
                findNavController().navigate(R.id.loginFragment)
                contactsWindow.dismiss()
            } else {
                // Chatting with oneself is refused by comparing the IM SDK's logged-in user with
                // the row's contact id.
                if (V2TIMManager.getInstance().loginUser == contacts[it].id) {
                    showToast("暂不支持和自己聊天")
                    return@CompanyContactsAdapter
                }
                // Opens the chat screen with the contact id, the current IM user and the
                // company-contact chat type.
                findNavController().navigate(R.id.chatFragment, Bundle().apply {
                    putString("BUNDLE_KEY_CHAT_ID", contacts[it].id)
                    putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                    putString("CHAT_TYPE", "CHAT_TYPE_COMPANY_CONTACT")
                })
                contactsWindow.dismiss()
            }
        }, phoneListener = {
            ignoreBackgroundReset = true
            showCallPopup(
                requireView().findViewById<BLTextView>(R.id.tv_contact_information),
                contactsAdapter.items[it].phoneNumber,
                "复制名片",
                contactsAdapter.items[it]
            )
            contactsWindow.dismiss()
        })
        // Matches the parent in both directions, so the popup covers the screen below its anchor.
        contactsWindow = BasePopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.popwindow_company_contacts, null)
        val rvContacts = view.findViewById<RecyclerView>(R.id.rv_contacts)

        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        contactsCard = view.findViewById<ConstraintLayout>(R.id.cl_base)
        contactsTextView = view.findViewById<TextView>(R.id.tv_contacts)
        copyButton = view.findViewById<BLTextView>(R.id.tv_copy)
        // Called with companyDetail still null, which hides the card until a detail with a contact
        // number arrives.
        updateContactCard()
        rvContacts.layoutManager = LinearLayoutManager(requireContext())
        rvContacts.adapter = contactsAdapter
        ivClose.clickNoRepeat {
            contactsWindow.dismiss()
        }

        // Clears the dim overlay that the contacts button set, unless the phone action just handed
        // over to the call popup.
        contactsWindow.setOnDismissListener {
            // 从名片弹窗切换过来时保留背景遮罩
            if (ignoreBackgroundReset) {
                ignoreBackgroundReset = false
                return@setOnDismissListener
            }
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor(resources.getColor(R.color.transparent))
        }
        contactsWindow.contentView = view
    }

    /**
     * Wires every header and cover button; handlers read the view model or companyDetail at click
     * time, not when they are wired.
     */
    private fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.ibt_back).clickNoRepeat {
            navController.popBackStack()
        }
        // Navigates only when addresses exist; it passes the whole detail as the address parcel,
        // plus the logo and a default logo resource for the map marker.
        requireView().findViewById<ConstraintLayout>(R.id.cl_address).clickNoRepeat {
            if (companyDetail != null && !companyDetail!!.companyAddresses.isNullOrEmpty()) {
                findNavController().navigate(R.id.addressInfoFragment, Bundle().apply {
                    putParcelable(
                        AddressInfoFragment.BUNDLE_KEY_ADDRESS,
                        viewModel.companyDetail.value
                    )
                    putString(
                        AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR,
                        viewModel.companyDetail.value?.logo
                    )
                    putInt(
                        AddressInfoFragment.BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER,
                        R.mipmap.ic_default_company_logo
                    )
                })
            }
        }
        // Opens the settle-in screen with the company's name and id and selectType 1.
        requireView().findViewById<BLTextView>(R.id.tv_apply_settle).setLoginRequiredClick {
            findNavController().navigate(R.id.settledFragment, Bundle().apply {
                putString(
                    "BUNDLE_KEY_ORG_NAME",
                    viewModel.companyDetail.value?.name
                )
                putString(
                    "BUNDLE_ORG_ID",
                    viewModel.companyDetail.value?.id
                )
                putInt("selectType", 1)
            })
        }
        // Toggles the info tip popup below the question icon: a click shows it if hidden and
        // dismisses it if showing.
        requireView().findViewById<View>(R.id.v_org_question).clickNoRepeat { view ->
            if (infoPopup == null) {
                infoPopup = OrgQuestionTipsPopup(
                    requireContext(),
                    "此处指：企业在示例平台中上架的服务数"
                )
            }
            infoPopup?.let {
                if (!it.isShowing) {
                    it.showFillingBelowAnchor(view)
                } else {
                    it.dismiss()
                }
            }
        }

        // Toasts and stops when the website is null; otherwise it toggles a bottom popup that can
        // copy or open the site.
        requireView().findViewById<TextView>(R.id.tv_org_web).clickNoRepeat { view ->
            if (viewModel.companyDetail.value?.webSite == null) {
                showToast("官网地址不存在")
                return@clickNoRepeat
            }
            if (webPopup == null) {
                webPopup = OrgWebPopup(
                    requireContext(),
                    onCopy = {
                        context?.let {
                            copyToClipboard(
                                it.applicationContext,
                                viewModel.companyDetail.value?.webSite.toString()
                            )
                            DialogHelper.showTips(it, "复制成功")
                        }
                    },
                    onVisit = {
                        val url = viewModel.companyDetail.value?.webSite!!
                        val finalUrl =
                            if (!url.startsWith("http")) "https://$url" else url
                        val intent =
                            Intent(Intent.ACTION_VIEW, android.net.Uri.parse(finalUrl))
                        startActivity(intent)
                    })
            }
            webPopup?.let {
                if (!it.isShowing) {
                    it.showAtLocation(view.rootView, Gravity.BOTTOM, 0, 0)
                } else {
                    it.dismiss()
                }
            }
        }

        // Opens the call popup for the company number with no contact card, and dims the page
        // behind it.
        requireView().findViewById<TextView>(R.id.tv_org_phone).clickNoRepeat {
            showCallPopup(
                it,
                viewModel.companyDetail.value?.contactNumber,
                null,
                null
            )
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor("#33000000".toColorInt())
        }
        requireView().findViewById<BLTextView>(R.id.tv_ask_question).setLoginRequiredClick {
            if (viewModel.companyDetail.value != null) {
                navController.navigate(R.id.questionPublishFragment, Bundle().apply {
                    putParcelable(
                        "BUNDLE_KEY_COMPLAINT_BEAN",
                        viewModel.companyDetail.value
                    )
                })
            }
        }
        requireView().findViewById<BLTextView>(R.id.tv_contact_information).clickNoRepeat {
            // Shows a toast only when there are no contacts and no company number; either one
            // alone is enough to open the popup.
            if (contacts.isEmpty() && (companyDetail == null || companyDetail!!.contactNumber.isNullOrEmpty())) {
                showToast("当前企业暂无联系方式")
                return@clickNoRepeat
            }
            // Drops the contacts popup below the back button and dims the content; the popup's
            // dismiss listener removes the dim.
            contactsWindow.showAsDropDown(requireView().findViewById<ImageButton>(R.id.ibt_back))
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor("#33000000".toColorInt())
        }
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back_2).clickNoRepeat {
            navController.popBackStack()
        }
        // Hides the disabled cover and asks for a company rank; the companyRank observer handles
        // success, while this error callback toasts and shows the error state.
        requireView().findViewById<BLButton>(R.id.bbt_look_other).clickNoRepeat {
            requireView().findViewById<ConstraintLayout>(R.id.cl_detail_disable).visibility =
                View.GONE
            loadingStateView?.showLoading()
            viewModel.getCompanyRank {
                showToast(it)
                loadingStateView?.showError()
            }
        }
        // Both share icons run the same handler, which checks that WeChat is installed before
        // showing the share popup anchored to tv_share.
        clickNoRepeatViews(
            requireView().findViewById<ImageView>(R.id.tv_share),
            requireView().findViewById<ImageView>(R.id.tv_share1)
        ) {
            val weChatShare = WeChatShare.create(requireContext())!!
            if (!weChatShare.isWeChatInstalled()) {
                showToast("您还未安装微信客户端")
                return@clickNoRepeatViews
            }
            // onSuccess shares with model 1 and onFailure with model 0, while onCancel copies the
            // H5 company link to the clipboard instead.
            WeChatShare.create(context!!, object : WeChatShare.ShareCallback {
                override fun onSuccess() {
                    shareCompany(1)
                }

                override fun onCancel() {
                    copyToClipboard(
                        requireContext(),
                        "${RetrofitClient.getH5Url()}/layout/companyDetail?id=$companyId"
                    )
                    showToast("复制成功")
                }

                override fun onFailure() {
                    shareCompany(0)
                }
            })!!.toggleSharePopup(requireView().findViewById<ImageView>(R.id.tv_share))
        }
        //点击关注
        val tvFocus = requireView().findViewById<FocusOnView>(R.id.tv_focus)
        // The focus view switches its own follow state; its success callback below runs after the
        // change.
        tvFocus.clickNoRepeat {
            tvFocus.toggleAttention()
        }
        // 设置操作成功回调
        tvFocus.setOnSuccessCallback { isFocused ->
            companyId?.let {
                EventBus.getDefault().post(RefreshCompanyFocusEvent(it, isFocused))
            }
        }
    }

    /**
     * Fills the header from the detail; a null detail changes nothing.
     */
    private fun bindDetail(data: CompanyDetailBean?) {
        if (data != null) {
            // A disabled company shows the cover and returns early, leaving the rest of the header
            // unbound.
            if (data.isDisabled) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_detail_disable).visibility =
                    View.VISIBLE
                // An empty click handler makes the cover take taps, so they do not reach the
                // content beneath it.
                requireView().findViewById<ConstraintLayout>(R.id.cl_detail_disable).clickNoRepeat {}
                return
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_detail_disable).visibility =
                View.GONE
            requireView().findViewById<ImageFilterView>(R.id.iv_org_head).loadUrl(
                context!!,
                MediaUtils.buildMediaUrl(data.logo),
                placeholderImg = R.mipmap.ic_default_company_logo
            )
            requireView().findViewById<TextView>(R.id.tv_org_name1).text = data.name
            bindOrgIsApproved(
                requireView().findViewById<MTextView>(R.id.tv_org_name),
                data.isApproved,
                SpannableString(data.name)
            )
            // The settle-in button is shown only for companies that are not approved.
            if (data.isApproved) {
                requireView().findViewById<BLTextView>(R.id.tv_apply_settle).visibility =
                    View.GONE
            } else {
                requireView().findViewById<BLTextView>(R.id.tv_apply_settle).visibility =
                    View.VISIBLE
            }
            // 业务类型 1 为申办方
            if (data.businessType == null || data.businessType != 1) {
                // Any business type other than 1, null included, shows the services area and uses
                // the service names as the tag; type 1 hides it and shows a fixed label.
                requireView().findViewById<FrameLayout>(R.id.fl_services).visibility = View.VISIBLE
                // Joins the service names with a middle dot: ["A","B","C"] gives "A·B·C"; a null
                // or empty list leaves the tag empty.
                val builder = StringBuilder("")
                if (!data.serviceNames.isNullOrEmpty()) {
                    data.serviceNames?.forEachIndexed { index, s ->
                        if (index == data.serviceNames!!.size - 1) {
                            builder.append(s)
                        } else {
                            builder.append(s).append("·")
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tv_org_tag).text = builder.toString()
            } else {
                requireView().findViewById<FrameLayout>(R.id.fl_services).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_org_tag).text = "申办方"
            }
            // An empty issue date shows the orDash placeholder; otherwise the yyyy-MM-dd value is
            // cut down to its year.
            if (data.issueDate.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_researcher_num).text =
                    LinkSpanFactory
                        .orDash(data.issueDate)
            } else {
                requireView().findViewById<TextView>(R.id.tv_researcher_num).text =
                    DateUtils.reformatDate(
                        data.issueDate,
                        "yyyy-MM-dd",
                        "yyyy"
                    )
            }

            requireView().findViewById<TextView>(R.id.tv_profession_num).apply {
                text = LinkSpanFactory.orDash(data.registeredCapital)
            }
            // Shown as is, so a count of 0 displays "0", not a placeholder.
            requireView().findViewById<TextView>(R.id.tv_test_num).text =
                data.serviceCount.toString()
            // No addresses shows the placeholder and hides the more marker; one address shows it;
            // several show the first and reveal the more marker.
            if (data.companyAddresses.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_org_address).text =
                    LinkSpanFactory.orDash(null)
                requireView().findViewById<TextView>(R.id.tv_org_address_more).visibility =
                    View.GONE
            } else if (data.companyAddresses!!.size == 1) {
                requireView().findViewById<TextView>(R.id.tv_org_address).apply {
                    text = LinkSpanFactory.orDash(data.companyAddresses!![0].address)
                }
                requireView().findViewById<TextView>(R.id.tv_org_address_more).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_org_address).apply {
                    text = data.companyAddresses!![0].address.toString()
                }
                requireView().findViewById<TextView>(R.id.tv_org_address_more).visibility =
                    View.VISIBLE
            }
            // The phone and website entries are shown only when their values are non-empty, which
            // also guards their click handlers.
            if (data.contactNumber.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_org_phone).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_org_phone).visibility = View.VISIBLE
            }
            if (data.webSite.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_org_web).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_org_web).visibility = View.VISIBLE
            }
            // Syncs the follow button with the loaded isAttention under the "Companys" type; this
            // needs a non-null companyId, which loadData already needed to load.
            requireView().findViewById<FocusOnView>(R.id.tv_focus).updateState(
                "Companys", companyId!!, data.isAttention, false, false, showToast = true
            )
        }
    }

    /**
     * Links the view model's LiveData to the views for the view lifecycle.
     */
    private fun observeViewModel() {
        viewModel.contacts.observe(viewLifecycleOwner) {
            // The list is cleared first, so a null result leaves it empty; the adapter is notified
            // in both cases.
            contacts.clear()
            if (it != null) {
                contacts.addAll(it)
                contactsAdapter.updateContacts(contacts)
            }
            contactsAdapter.notifyDataSetChanged()
        }
        // Stores the detail and refreshes the contact card before choosing between a follow-only
        // refresh and a full bind.
        viewModel.companyDetail.observe(viewLifecycleOwner) {
            companyDetail = it
            updateContactCard()
            // After login only the follow state is refreshed, so the tabs and pager position are
            // not rebuilt.
            if (needRefresh) {
                needRefresh = false
                // 只刷新关注状态
                it?.let { data ->
                    requireView().findViewById<FocusOnView>(R.id.tv_focus).updateState(
                        "Companys",
                        companyId!!,
                        data.isAttention,
                        false,
                        false,
                        showToast = true
                    )
                }

            } else {
                // A full bind rebuilds the tabs from this detail; a null detail binds nothing and
                // builds no tabs but still shows content.
                bindDetail(it)
                // 加载成功 → 显示内容 + Tabs
                it?.let { data -> setupTabs(data) }
            }
            loadingStateView?.showContent()
        }
        // Any error value switches to the error state.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            loadingStateView?.showError()
        }
        // An empty rank keeps the cover, hides its button and makes it inert; otherwise the first
        // entry becomes companyId and loadData runs, so the next detail rebuilds the tabs from the
        // first tab.
        viewModel.companyRank.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_detail_disable).visibility =
                    View.VISIBLE
                requireView().findViewById<BLButton>(R.id.bbt_look_other).visibility = View.INVISIBLE
                requireView().findViewById<BLButton>(R.id.bbt_look_other)
                    .clickNoRepeat {}

                loadingStateView?.showContent()
            } else {
                companyId = it[0].id
                tabIndex = 0
                // 重新请求详情和 Tabs
                loadData()
            }

        }
    }

    /**
     * Shows the company-number card in the contacts popup only when a detail with a contact number
     * is loaded; otherwise it is hidden.
     */
    private fun updateContactCard() {
        if (companyDetail == null || companyDetail!!.contactNumber.isNullOrEmpty()) {
            contactsCard.visibility = View.GONE
            return
        }
        // A non-null business type becomes the adapter's display mode and redraws the rows; a null
        // type leaves the previous mode.
        companyDetail!!.businessType?.let {
            contactsAdapter.displayMode = it
            contactsAdapter.notifyDataSetChanged()
        }
        contactsCard.visibility = View.VISIBLE
        // Styles the card as a white rounded card with a shadow through ViewHelper.setCard, with
        // sizes converted from dp.
        ViewHelper.setCard(
            contactsCard,
            Color.WHITE,
            dp2px(requireContext(), 8.0f),
            "#33999999".toColorInt(),
            dp2px(requireContext(), 16.0f),
            0,
            0
        )
        contactsTextView.text = companyDetail!!.contactNumber
        // The copy handler is set again on each call and copies the company name plus the number
        // shown on the card.
        copyButton.clickNoRepeat {
            copyToClipboard(
                requireContext(),
                "${companyDetail!!.name}\n企业电话：${contactsTextView.text}"
            )
            DialogHelper.showTips(requireContext(), "复制成功")
        }
    }

    override fun shouldObserveData(): Boolean {
        return false
    }

    /**
     * Creates a new adapter each time, so a reload after a rank switch replaces the old pages
     * instead of appending to them.
     */
    private fun setupTabs(detail: CompanyDetailBean) {
        tabAdapter = TabFragmentAdapter(
            childFragmentManager,
            lifecycle
        )
        // One bundle is shared by every tab: company id under two keys, the detail, the live
        // contacts list and the business type.
        val bundle = bundleOf(
            "BUNDLE_COMPANY_ID" to companyId,
            "BUNDLE_ORG_ID" to companyId,
            "BUNDLE_KEY_COMPLAINT_BEAN" to detail,
            "BUNDLE_KEY_CONTACT" to contacts,
            "BUNDLE_KEY_BUSINESSTYPE" to detail.businessType,
        )
        // Titles are rebuilt in step with addFragment calls; every title insert pairs with a
        // fragment at the same position.
        tabTitles.clear()
        tabTitles.add("简介")
        tabTitles.add("问企业")
        tabAdapter.addFragment(CompanyDetailInfomationFragment.newInstance(), bundle)
        tabAdapter.addFragment(CompanyDetailQuestionsFragment.newInstance(), bundle)
        // 根据业务类型动态调整 Tab
        var offset = 1
        // For non-type-1 companies the services tab is inserted at index 0 in both lists, so "简介"
        // moves to 1; type 1 has no services tab and offset becomes 0.
        if (detail.businessType == null || detail.businessType != 1) {
            tabTitles.add(0, "服务")
            tabAdapter.addFragment(CompanyDetailServicesFragment.create(), bundle, 0)
        } else {
            offset = 0
        }
        // Optional tabs are appended in a fixed order only when their counts exceed 0; a null
        // count counts as 0.
        if ((detail.cooperationCustomerCount ?: 0) > 0) {
            tabTitles.add("合作客户")
            tabAdapter.addFragment(CompanyPartnerFragment.newInstance(), bundle)
        }
        if ((detail.productPipelineCount ?: 0) > 0) {
            tabTitles.add("产品管线")
            tabAdapter.addFragment(CompanyPipelineFragment.newInstance(), bundle)
        }
        // 是否启用了课程商店标识
        if (detail.isCourseShopEnable == true && (detail.storeCourseCount ?: 0) > 0) {
            // The course tab needs both the course-shop flag set to true and at least one store
            // course.
            tabTitles.add("课程店铺")
            tabAdapter.addFragment(CompanyCollegeFragment.newInstance(), bundle)
        }
        if (detail.isNotification) {
            // BUNDLE_KEY_TYPE 2 is put into the shared bundle just before the notice tab is added.
            tabTitles.add("通知")
            bundle.putInt("BUNDLE_KEY_TYPE", 2)
            tabAdapter.addFragment(OrgNoticeFragment.newInstance(), bundle)
        }
        requireView().findViewById<ViewPager2>(R.id.vp_org_home).apply {
            adapter = tabAdapter
            // Keeps every page alive offscreen, since the limit equals the number of tabs.
            offscreenPageLimit = tabAdapter.itemCount
            // 创建新的 TabLayoutMediator
            TabLayoutMediator(
                requireView().findViewById<TabLayout>(R.id.tab_top),
                this@apply
            ) { tab, position ->
                tab.customView = createTabView(requireContext(), position, tabTitles)
                // Position 0 starts in the selected style; the listener below restyles tabs as
                // selection changes.
                updateTabStyles(tab, position == 0)
            }.attach()
            requireView().findViewById<TabLayout>(R.id.tab_top)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Records the selected position so the index is the current tab.
                        tabIndex = requireView().findViewById<TabLayout>(R.id.tab_top).selectedTabPosition
                        updateTabStyles(tab, true)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        updateTabStyles(tab, false)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            // 没有服务 Tab 时，首次进入的下标前移一位
            if (isFirstTabSelect && offset == 0 && tabIndex > 0) {
                // The start index assumes a services tab at 0; without it an argument of 2 becomes
                // 1, and this happens once, only on the first build.
                isFirstTabSelect = false
                --tabIndex
            }
            // Out-of-range indexes are ignored and the pager stays on its first page.
            if (tabIndex >= 0 && tabIndex < tabTitles.size) {
                setCurrentItem(tabIndex, false)
            }
        }
    }

    /**
     * Does nothing while companyId is null; success arrives through the companyDetail observer,
     * and this callback only shows the error state.
     */
    override fun loadData() {
        companyId?.let {
            viewModel.getCompanyDetail(it) {
                // 加载失败 → 显示错误
                loadingStateView?.showError()
            }
        }
    }

    /**
     * Shares the H5 company page built from companyId, titled with the company name or a default,
     * using the logo or the default logo resource as the thumbnail.
     */
    private fun shareCompany(model: Int) {
        WeChatShare.create(context!!)!!.shareWebpage(
            "${RetrofitClient.getH5Url()}/layout/companyDetail?id=$companyId",
            companyDetail?.name ?: "企业",
            requireContext(),
            companyDetail?.logo,
            "向您分享了一个企业",
            model,
            thumbRes = R.mipmap.ic_default_company_logo
        )
    }

    /**
     * Builds a new bottom call popup on every call; with no bean the copy action copies the bare
     * number, otherwise a contact card.
     */
    private fun showCallPopup(
        anchorView: View,
        phoneNumber: String?,
        shareCard: String? = null,
        bean: ContactsBean? = null
    ) {
        phoneCallPopup = OrgPhonePopup(
            requireContext(),
            phoneNumber,
            onCopy = {
                context?.let { ctx ->
                    if (bean == null) {
                        copyToClipboard(ctx, phoneNumber.toString())
                    } else {
                        // The card has name, position ("organization-jobTitle", each part only if
                        // not null), an optional responsibility line, then phone and email lines.
                        val builder =
                            StringBuilder("姓名：" + bean.name + "\n" + "职务：")
                        if (bean.organizationName != null) {
                            builder.append(bean.organizationName)
                            builder.append("-")
                        }
                        if (bean.jobTitle != null) {
                            builder.append(bean.jobTitle)
                        }
                        // Business type 1 uses the free-text responsibility; any other type uses
                        // either "all services" or the listed service names.
                        when (companyDetail!!.businessType) {
                            1 -> {
                                if (!bean.responsibility.isNullOrEmpty()) {
                                    builder.append("\n负责：" + bean.responsibility)
                                }
                            }

                            else -> {
                                if (bean.isAllServices == true) {
                                    builder.append("\n负责：全部服务")
                                } else {
                                    bean.chargeServices?.let {
                                        // i++ adds the header before the first name, and i-1 is
                                        // the current index: ["X","Y"] gives "负责：X丨Y" with no
                                        // trailing separator.
                                        var i = 0
                                        for (serviceBean in it) {
                                            if (i++ == 0) {
                                                builder.append("\n负责：")
                                            }
                                            if (i - 1 == it.size - 1) {
                                                builder.append(serviceBean.serviceName)
                                            } else {
                                                builder.append(serviceBean.serviceName)
                                                builder.append("丨")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        builder.append(
                            "\n电话：" + phoneNumber + "\n邮箱：" + bean.email
                        )
                        copyToClipboard(ctx, builder.toString())
                    }
                    DialogHelper.showTips(ctx, "复制成功")
                }
            },
            copyText = shareCard
        )
        // Dismissing the call popup always clears the dim overlay, including after the contacts
        // popup handed over to it.
        phoneCallPopup?.setOnDismissListener {
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor(resources.getColor(R.color.transparent))
        }

        // As a fresh popup is not yet showing, this normally shows it at the bottom of the
        // anchor's root view.
        phoneCallPopup?.let {
            if (!it.isShowing) {
                it.showAtLocation(anchorView.rootView, Gravity.BOTTOM, 0, 0)

            } else {
                it.dismiss()
            }
        }
    }

    private fun updateTabStyles(tab: TabLayout.Tab, isSelected: Boolean) {
        // Selected tabs use 14sp and unselected ones 12sp in grey.
        updateTabStyle(tab, isSelected, 14.0f, 12.0f, unselectedColor = "#999999")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so login results arrive even while this
        // fragment's view is not shown.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread: returns to the main fragment through the helper, then reloads
     * with needRefresh set, so only the follow button is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        NavigationHelper.popToMainFragment(this, loginResult.isWechatLogin)
        needRefresh = true
        loadData()
    }
}
