/*
 * Shows one goods-or-service entry of a company: the company header, the service introduction, a
 * tab row of statistics drawn as pie, bar and list sections, a contacts popup and WeChat sharing.
 * Data arrives in a chain through CompanyDetailViewModel: loadCompanyData requests the company
 * detail, its observer requests the service detail, and fillCompanyInfo then sets the service-type
 * flags and may request tab statistics. fillServiceStatistic builds the tabs, and selecting a tab
 * requests one statistic whose observer redraws the shared chart and list slots. initData installs
 * the contacts popup and observers before reading the two ids from the arguments, and the loaders
 * and observers depend on those ids being present.
 */
package com.sollanix.application.ui.company.services

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart.CustomBarChartRenderer as RoundBarChartRenderer
import chart.LabelValueFormatter as XAxisValueFormatter
import com.sollanix.lylib.common.onSafeClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.sollanix.application.R
import com.sollanix.application.bean.ClaimTrialStatisticsBean
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.CompanyServiceTabBean
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ProjectExperienceStatisticBean
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.ServiceOrgStatisticBean
import com.sollanix.application.bean.ServiceStatisticBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.TrialStageResBean
import com.sollanix.application.bean.TrialStateResBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.CompanyContactsAdapter
import com.sollanix.application.ui.company.CompanyDetailViewModel
import com.sollanix.application.ui.org.trial.TrialStageChartAdapter
import com.sollanix.application.view.EllipsizedSpanTextView
import app.popup.OrgPhonePopup as PhoneCallPopWindow
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.richeditor.RichEditor
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import app.config.AppConfig
import com.sollanix.application.utils.dsl.createAdapter
import app.util.dp2px
import app.binding.loadImage
import app.util.toast
import app.file.MediaUtils
import app.file.WeChatShare
import app.popup.UserHomeMorePopWindow
import app.util.ToastUtils
import app.file.TrialStatusUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.popup.TipsPopup as TipPopWindow
import app.popup2.BasePopupWindow as CommonPopupWindow
import shadow.ShadowHelper
import app.util2.SharedPrefs as KvStorage

class CompanyDetailServicesDetailFragment : BaseLoadFragment<CompanyDetailViewModel>(),
    OnRefreshListener {

    // region ===== 属性 =====
    private var companyDetail: CompanyDetailBean? = null
    /**
     * Set by the goodsServicesDetail observer; its id and serviceName feed the share link and
     * share title.
     */
    private var servicesItem: GoodsServicesItemBean? = null
    /**
     * Created in setupContactsPopup; the consulting click, the message listener and
     * selectedContactCopy all use it, so setup must run before any of them.
     */
    private lateinit var contactsWindow: CommonPopupWindow
    private lateinit var contactsAdapter: CompanyContactsAdapter
    /**
     * These three views live inside the contacts popup layout and are assigned during
     * setupContactsPopup; refreshContactSection writes to them, so it cannot run before that
     * setup.
     */
    private lateinit var clBase: ConstraintLayout
    private lateinit var tvContacts: TextView
    private lateinit var tvCopy: BLTextView
    /**
     * Holds the last phone or business-card popup built by showContactPopup.
     */
    private var callWindow: CommonPopupWindow? = null
    // 复制名片时关闭联系人弹窗，此时不恢复背景色
    private var skipBgReset = false
    /**
     * Read from the arguments; every statistic request and search navigation uses it with a
     * non-null assertion, which loadCompanyData's empty check makes hold for the whole load chain.
     */
    private var complaintGoodsServicesId: String? = null
    /**
     * Starts as the argument value and is replaced by the loaded company's id in fillCompanyInfo;
     * the share link reads whichever value is current.
     */
    private var companyId: String? = null
    /**
     * Both tip windows are built on the first tap of their icon and reused afterwards.
     */
    private var orgTipWindow: PopupWindow? = null
    private var indicationTipWindow: PopupWindow? = null
    /**
     * Written only by updateServiceTypeFlags, where they decide whether tab statistics are
     * requested at all.
     */
    private var isTypeTwoOrSixteen = false
    private var isTypeGroupOne = false
    private var isTypeSeven = false
    private var isTypeEight = false
    /**
     * Mirrors the last contacts value from the view model; the message listener indexes into it
     * and the consulting click checks whether it is empty.
     */
    private val contactsList = arrayListOf<ContactsBean>()
    private var serviceType: String? = ""
    /**
     * Each tab shows its label and a selected state; a tap goes to selectTab, which both
     * highlights the tab and requests that tab's statistic.
     */
    private val tabAdapter: BaseQuickAdapter<CompanyServiceTabBean, QuickViewHolder> =
        createAdapter<CompanyServiceTabBean>(R.layout.item_company_service_tab) {
            onBind { holder, item, _ ->
                holder.itemView.isSelected = item.isSelect
                (holder.itemView as? TextView)?.text = item.name
            }
            setOnItemClick { _, position ->
                selectTab(position)
            }
        }
    // endregion

    // region ===== ViewModel =====

    override fun initViewModel(): CompanyDetailViewModel {
        return ViewModelProvider(this)[CompanyDetailViewModel::class.java]
    }
    // endregion

    // region ===== Lifecycle =====
    override fun getLayoutId(): Int = R.layout.fragment_company_detail_services_detail

    /**
     * Reruns the same guarded load used by initData and pull-to-refresh.
     */
    override fun loadData() {
        loadCompanyData()
    }

    /**
     * If both ids are present it returns at once, because the load chain ends the loading state
     * itself. Otherwise no request is made, so after 500 ms the page is switched to success and
     * any refresh is stopped, which keeps it from staying in the loading state.
     */
    override fun onViewReady() {
        if (!complaintGoodsServicesId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
            return
        }
        requireView().findViewById<BLTextView>(R.id.tv_consulting).postDelayed({
            loadingStateView?.showSuccess()
            view?.findViewById<SmartRefreshLayout>(R.id.srf_serviceDetail)?.finishRefresh()
        }, 500L)
    }

    override val targetViewId: Int? = R.id.cl

    /**
     * The order matters: the popup must exist before observers can call refreshContactSection, and
     * the observers must be attached before the load they respond to starts.
     */
    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "服务详情"
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_serviceDetail).setOnRefreshListener(this)
        bindClickListeners()
        setupContactsPopup()
        observeViewModel()
        // Both keys must be non-empty or loadCompanyData does nothing and onViewReady clears the
        // loading state.
        complaintGoodsServicesId = arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        loadCompanyData()
        // Shows loading after the request is sent; the goodsServicesDetail observer or an error
        // callback replaces it.
        loadingStateView?.showLoading()
    }

    /**
     * Pull-to-refresh reruns the whole chain from the company detail; success and both error
     * callbacks call finishRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCompanyData()
    }
    // endregion

    // region ===== 初始化逻辑 =====

    private fun setupContactsPopup() {
        val context = getContext()!!
        // The two callbacks receive a row position: one opens a chat with that contact, the other
        // opens the business-card copy popup for it.
        contactsAdapter = CompanyContactsAdapter(
            context,
            arrayListOf<ContactsBean>(),
            messageListener = { position ->
                val token = KvStorage.getString("token")
                if (token.isNullOrEmpty()) {
                    // With no stored token the user is sent to login instead of chat, and the
                    // popup is closed so it does not cover that screen.
                    findNavController().navigate(R.id.loginFragment)
                    contactsWindow.dismiss()
                } else if (V2TIMManager.getInstance().loginUser == contactsList[position].id) {
                    // 不能和自己聊天
                    toast("暂不支持和自己聊天")
                } else {
                    // The chat screen gets the contact's id, the current IM login user and a fixed
                    // chat type string.
                    val bundle = Bundle().apply {
                        putString("BUNDLE_KEY_CHAT_ID", contactsList[position].id)
                        putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                        putString("CHAT_TYPE", "CHAT_TYPE_COMPANY_CONTACT")
                    }
                    findNavController().navigate(R.id.chatFragment, bundle)
                    contactsWindow.dismiss()
                }
            },
            phoneListener = { position ->
                selectedContactCopy(position)
            })

        // Full-screen popup, so its own layout draws the whole visible area while the page behind
        // is dimmed through ll_content_bg.
        contactsWindow = CommonPopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            val view =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.popwindow_company_contacts, null)
            val rvContacts = view.findViewById<RecyclerView>(R.id.rv_contacts)
            val ivClose = view.findViewById<ImageView>(R.id.iv_close)
            // These assignments must come before refreshContactSection below, which writes to all
            // three views.
            clBase = view.findViewById(R.id.cl_base)
            tvContacts = view.findViewById(R.id.tv_contacts)
            tvCopy = view.findViewById(R.id.tv_copy)

            // 联系方式区域展示控制
            refreshContactSection()

            // 初始化 RecyclerView：设置布局管理器和适配器
            rvContacts.layoutManager = LinearLayoutManager(requireContext())
            // The adapter starts with an empty list and is filled later through updateContacts by
            // the contacts observer.
            rvContacts.adapter = contactsAdapter
            ivClose.onClick {
                dismiss()
            }
            // Restores the transparent page background unless selectedContactCopy is swapping this
            // popup for the card popup, whose own dismiss listener restores it later.
            setOnDismissListener {
                if (skipBgReset) {
                    skipBgReset = false
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                        .setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }
            contentView = view
        }
    }

    /**
     * Runs once during popup setup, when companyDetail is usually still null so the section is
     * hidden, and again on each company detail arrival.
     */
    private fun refreshContactSection() {
        // 联系方式区域展示控制
        val detail = companyDetail
        if (detail != null && !detail.contactNumber.isNullOrEmpty()) {
            clBase.visibility = View.VISIBLE
            ShadowHelper.setShadow(
                clBase,
                Color.WHITE,
                requireContext().dp2px(8f),
                Color.parseColor("#33999999"),
                requireContext().dp2px(16f),
                0,
                0
            )
            // The phone number is shown in the popup's header area, and the copy button copies the
            // company name and that number on two lines.
            tvContacts.text = companyDetail!!.contactNumber
            tvCopy.onClick {
                requireContext().copyToClipboard(
                    "${companyDetail!!.name}\n企业电话：${tvContacts.text}"
                )
                ToastUtils.showToast("复制成功")
            }
        } else {
            // 如果没有联系方式，隐藏联系方式区域
            clBase.visibility = View.GONE
        }
    }

    /**
     * Binds every fixed click target once; handlers read the current companyDetail and title texts
     * at tap time rather than at bind time.
     */
    private fun bindClickListeners() {
        // Opens the settle flow for this company with selectType 1; the company name and id may be
        // null if detail has not loaded yet.
        requireView().findViewById<BLTextView>(R.id.tv_apply_settle).onSafeClick {
            findNavController().navigate(
                R.id.settledFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_ORG_NAME", companyDetail?.name)
                    putString("BUNDLE_ORG_ID", companyDetail?.id)
                    putInt("selectType", 1)
                }
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_top).onClick {
            findNavController().popBackStack()
        }
        // The title text decides the target screen in navigateToSearch, and the show*Statistic
        // methods set that text per tab.
        requireView().findViewById<TextView>(R.id.tv_bottomOne_right).onClick {
            val title = requireView().findViewById<TextView>(R.id.tv_title_bottomOne).text.toString()
            navigateToSearch(title)
        }
        requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).onClick {
            val title = requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).text.toString()
            navigateToSearch(title)
        }
        requireView().findViewById<TextView>(R.id.tv_share).onClick {
            shareServicesDetail()
        }
        // Opens the popup if there are contacts or, with no contacts, if the company has a phone
        // number; only when both are missing does it stop with a toast.
        requireView().findViewById<BLTextView>(R.id.tv_consulting).onClick {
            // 没有联系人时，企业也没有联系电话则提示
            if (contactsList.isEmpty()) {
                if (companyDetail == null || companyDetail!!.contactNumber.isNullOrEmpty()) {
                    toast("当前企业暂无联系方式")
                    return@onClick
                }
            }
            // Shows the popup under the back arrow and dims the page behind it; the dismiss
            // listener undoes the dimming.
            contactsWindow.showAsDropDown(requireView().findViewById<NavigatorArrow>(R.id.ibt_back))
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor(Color.parseColor("#33000000"))
        }
        requireView().findViewById<ImageView>(R.id.iv_org_tip).onClick {
            // 点击提示图标显示弹窗提示
            if (orgTipWindow == null) {
                // The tip is built on the first tap and reused; each later tap toggles it between
                // shown and dismissed.
                orgTipWindow = TipPopWindow(requireContext(),
                    "当前仅显示总数前5名地区数据"
                )
            }
            // The view passed to onClick is the icon itself, so the tip drops down from the icon,
            // shifted 10px to the left.
            orgTipWindow?.let { window ->
                if (!window.isShowing) {
                    window.showAsDropDown(it, -10, 0)
                } else {
                    window.dismiss()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_indication_tip).onClick {
            // 点击提示图标显示弹窗提示
            if (indicationTipWindow == null) {
                // Same lazy build and show-or-dismiss toggle as the region tip, here anchored to
                // the indication tip icon.
                indicationTipWindow = TipPopWindow(requireContext(),
                    "当前仅显示总数前5名适应症数据"
                )
            }
            indicationTipWindow?.let { window ->
                if (!window.isShowing) {
                    window.showAsDropDown(it, -10, 0)
                } else {
                    window.dismiss()
                }
            }
        }
    }

    /**
     * 弹出名片复制窗口
     */
    private fun selectedContactCopy(position: Int) {
        // Set before dismissing so the contacts popup's dismiss listener keeps the page dimmed
        // while the card popup opens.
        skipBgReset = true
        val tvConsulting = requireView().findViewById<BLTextView>(R.id.tv_consulting)
        // Reads the contact from the adapter's own items, and the card popup is shown before the
        // contacts popup is dismissed.
        showContactPopup(
            tvConsulting,
            contactsAdapter.items[position].phoneNumber,
            "复制名片",
            contactsAdapter.items[position]
        )
        contactsWindow.dismiss()
    }

    /**
     * Builds a bottom popup offering the phone number and a copy action; the action copies the
     * bare phone when contact is null, or a multi-line business card when it is not.
     */
    private fun showContactPopup(view: View, phone: String?, title: String, contact: ContactsBean?) {
        callWindow = PhoneCallPopWindow(requireContext(), phone, {
            val context = getContext()
            if (context != null) {
                if (contact == null) {
                    context.copyToClipboard(phone.toString())
                } else {
                    // Example: name Li, organization A and job Manager give the first two lines as
                    // name Li, then position A-Manager; without an organization the position holds
                    // only the job title.
                    val builder = StringBuilder("姓名：${contact.name}\n职务：")
                    contact.organizationName?.let {
                        builder.append(it)
                        builder.append("-")
                    }
                    contact.jobTitle?.let {
                        builder.append(it)
                    }
                    // Needs companyDetail loaded; businessType 1 prints the contact's free-text
                    // responsibility, and any other type prints either all services or the
                    // services the contact is in charge of.
                    val businessType = companyDetail!!.businessType
                    if (businessType != 1) {
                        if (contact.isAllServices == true) {
                            builder.append("\n负责：全部服务")
                        } else {
                            contact.chargeServices?.let { services ->
                                for ((index, service) in services.withIndex()) {
                                    // Example: services X, Y, Z produce one responsibility line
                                    // with X丨Y丨Z; an empty list adds no responsibility line at
                                    // all.
                                    if (index == 0) {
                                        builder.append("\n负责：")
                                    }
                                    if (index == services.size - 1) {
                                        builder.append(service.serviceName)
                                    } else {
                                        builder.append(service.serviceName)
                                        builder.append("丨")
                                    }
                                }
                            }
                        }
                    } else {
                        if (!contact.responsibility.isNullOrEmpty()) {
                            builder.append("\n负责：${contact.responsibility}")
                        }
                    }
                    // Phone and email lines are always appended last, even when the email is null.
                    val text = builder.append("\n电话：$phone\n邮箱：${contact.email}").toString()
                    context.copyToClipboard(text)
                }
                ToastUtils.showToast("复制成功")
            }
        }, title)
        (callWindow as PhoneCallPopWindow).setOnDismissListener {
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                .setBackgroundColor(resources.getColor(R.color.transparent))
        }
        // If the popup is already showing, a second call closes it instead of showing it again.
        callWindow?.let { window ->
            if (!window.isShowing) {
                window.showAtLocation(view.rootView, Gravity.BOTTOM, 0, 0)
            } else {
                window.dismiss()
            }
        }
    }

    /**
     * Matches on substrings of the section title: the project-experience tabs use titles
     * containing 研究产品 or 适应症, so both reach their own search screen; any other title does nothing.
     */
    private fun navigateToSearch(title: String) {
        if (title.contains("认领试验")) {
            getNavController().navigate(R.id.trialSearchFragment, Bundle().apply {
                putInt("BUNDLE_KEY_TYPE", 1)
                putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId!!)
            })
        } else if (title.contains("服务机构")) {
            getNavController().navigate(R.id.companyServiceOrgSearchFragment, Bundle().apply {
                putInt("BUNDLE_KEY_TYPE", 1)
                putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId!!)
            })
        } else if (title.contains("研究产品")) {
            getNavController().navigate(R.id.companyProductSearchFragment, Bundle().apply {
                putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId!!)
            })
        } else if (title.contains("适应症")) {
            getNavController().navigate(R.id.companyIndicationSearchFragment, Bundle().apply {
                putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId!!)
            })
        }
    }

    /**
     * Both share routes need the WeChat app, so the whole menu is skipped with a toast when it is
     * not installed.
     */
    private fun shareServicesDetail() {
        // The helper is asserted non-null; a null result from create would throw here.
        val shareHelper = WeChatShare.create(requireContext())!!
        if (!shareHelper.isWeChatInstalled()) {
            toast("您还未安装微信客户端")
            return
        }
        // The copy-link option copies the same page URL that shareToScene sends, built from
        // servicesItem's id and the current companyId.
        UserHomeMorePopWindow(
            requireContext(),
            onMomentsClick = {
                shareToScene(1)
            },
            onCopyLinkClick = {
                requireContext().copyToClipboard(
                    "${AppConfig.getH5Host()}/layout/ServicesDetail?id=${servicesItem?.id}&companyId=$companyId"
                )
                toast("复制成功")
            },
            onWechatFriendClick = {
                shareToScene(0)
            }
        ).showAtLocation(requireView().findViewById<TextView>(R.id.tv_share), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Scene 0 is used for sharing to a chat session and scene 1 for the timeline, as the share
     * popup calls it.
     */
    private fun shareToScene(scene: Int) {
        // Builds the share from current fields, so sharing before the service detail loads sends
        // an id and name of null.
        val shareHelper = WeChatShare.create(getContext()!!)!!
        val url = "${AppConfig.getH5Host()}/layout/ServicesDetail?id=${servicesItem?.id}&companyId=$companyId"
        val title = "向您推荐${servicesItem?.serviceName}"
        shareHelper.shareWebpage(
            url,
            title,
            requireContext(),
            companyDetail?.logo,
            "来自${companyDetail?.name}",
            scene
        )
    }

    // region ===== ViewModel 数据观察 =====

    private fun observeViewModel() {
        // Each company detail arrival refreshes the contact section and then requests the service
        // detail, so the service request always follows the company request.
        viewModel.companyDetail.observe(viewLifecycleOwner) { detail ->
            companyDetail = detail
            refreshContactSection()
            // The id is non-null here because loadCompanyData only starts the chain when it is
            // non-empty.
            viewModel.getCompanyGoodsServicesDetail(complaintGoodsServicesId!!) {
                loadingStateView?.showError()
                view?.findViewById<SmartRefreshLayout>(R.id.srf_serviceDetail)?.finishRefresh()
            }
        }
        // The service detail ends the load chain: it fills the header and service content, ends
        // loading and stops any pull-to-refresh.
        viewModel.goodsServicesDetail.observe(viewLifecycleOwner) { bean ->
            servicesItem = bean
            fillCompanyInfo()
            loadingStateView?.showSuccess()
            view?.findViewById<SmartRefreshLayout>(R.id.srf_serviceDetail)?.finishRefresh()
        }
        // A null list empties contactsList without updating the adapter; a non-null list replaces
        // both.
        viewModel.contacts.observe(viewLifecycleOwner) { list ->
            contactsList.clear()
            list?.let {
                contactsList.addAll(it)
                contactsAdapter.updateContacts(contactsList)
            }
        }
        // Chart styling is applied before the tabs are rebuilt, because building the tabs selects
        // the first tab and starts the request that fills the charts.
        viewModel.serviceStatistic.observe(this) { bean ->
            refreshCharts()
            fillServiceStatistic(bean)
        }
        // This and the next three observers each redraw the shared chart and list slots for one
        // tab type.
        viewModel.claimTrialStatistics.observe(this) { bean ->
            // 处理认领试验统计数据
            showClaimTrialStatistic(bean)
        }
        viewModel.serviceOrgStatistics.observe(this) { bean ->
            // 处理服务机构统计数据
            showServiceOrgStatistic(bean)
        }
        viewModel.projectExperienceStatistics.observe(this) { bean ->
            // 处理项目经验统计数据
            showProjectExperienceStatistic(bean)
        }
        viewModel.testSystems.observe(this) { list ->
            // 处理试验系统统计数据
            showTestSystemStatistic(list)
        }
    }

    // endregion

    // region ===== 数据加载方法 =====

    private fun loadCompanyData() {
        // Both ids must be non-empty; otherwise nothing is requested and onViewReady ends the
        // loading state.
        if (complaintGoodsServicesId.isNullOrEmpty() || companyId.isNullOrEmpty()) {
            return
        }
        // The error callback only ends loading and refresh; a successful result continues through
        // the companyDetail observer.
        viewModel.getCompanyDetail(companyId!!) {
            loadingStateView?.showError()
            view?.findViewById<SmartRefreshLayout>(R.id.srf_serviceDetail)?.finishRefresh()
        }
    }
    // endregion

    // region ===== UI 刷新方法 =====

    private fun refreshCharts() {
        // Styles the two pie charts and the bar chart once per statistics arrival, before any tab
        // fills them with data.
        setupPieCharts()
        setupBarChart()
    }

    /**
     * Marks only the chosen tab selected and requests its statistic by the label prefix; the
     * bounds check skips the request when position is past the tab list.
     */
    private fun selectTab(position: Int) {
        tabAdapter.items.forEachIndexed { index, item ->
            item.isSelect = position == index
        }
        tabAdapter.notifyDataSetChanged()
        if (tabAdapter.items.size > position) {
            val name = tabAdapter.items[position].name
            if (name.startsWith("认领试验")) {
                viewModel.getClaimTrialStatistics(complaintGoodsServicesId!!)
            } else if (name.startsWith("服务机构")) {
                viewModel.getServiceOrgStatistics(complaintGoodsServicesId!!)
            } else if (name.startsWith("项目经验")) {
                viewModel.getProjectExperienceStatistics(complaintGoodsServicesId!!)
            } else if (name.startsWith("试验系统")) {
                viewModel.getTrialSystemList(complaintGoodsServicesId!!)
            }
        }
    }

    /**
     * A count of zero hides this pie chart and its legend list; otherwise both are shown and
     * filled.
     */
    private fun setupStageChartOne(bean: TrialStageResBean, content: String) {
        if (bean.count != 0) {
            requireView().findViewById<PieChart>(R.id.pie_chart_one).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_chart_one).visibility = View.VISIBLE
            // Region and filing totals list their legend in one vertical column; other totals use
            // a three-row grid that scrolls sideways and fills column by column.
            requireView().findViewById<RecyclerView>(R.id.rv_chart_one).layoutManager =
                if (content != "总机构数" && content != "总备案数") {
                    GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false)
                } else {
                    // 设置为1列
                    LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                }
            val adapter = TrialStageChartAdapter(null)
            requireView().findViewById<RecyclerView>(R.id.rv_chart_one).adapter = adapter
            val chart = requireView().findViewById<PieChart>(R.id.pie_chart_one)
            fillTrialStageChart(bean, adapter, content, chart)
        } else {
            requireView().findViewById<PieChart>(R.id.pie_chart_one).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_chart_one).visibility = View.GONE
        }
    }

    /**
     * Same logic as setupStageChartOne, applied to the second pie chart and its legend list.
     */
    private fun setupStageChartTwo(bean: TrialStageResBean, content: String) {
        val data = bean
        if (data.count != 0) {
            requireView().findViewById<PieChart>(R.id.pie_chart_two).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_chart_two).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_chart_two).layoutManager =
                if (content != "总机构数" && content != "总备案数") {
                    GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false)
                } else {
                    // 设置为1列
                    LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                }
            val adapter = TrialStageChartAdapter(null)
            requireView().findViewById<RecyclerView>(R.id.rv_chart_two).adapter = adapter
            val chart = requireView().findViewById<PieChart>(R.id.pie_chart_two)
            fillTrialStageChart(data, adapter, content, chart)
        } else {
            requireView().findViewById<PieChart>(R.id.pie_chart_two).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_chart_two).visibility = View.GONE
        }
    }

    /**
     * Both pies are drawn as rings with a 76% hole that holds the center text; their legends are
     * turned off because the RecyclerView next to each pie serves as the legend.
     */
    private fun setupPieCharts() {
        // 饼图设置为圆环图
        requireView().findViewById<PieChart>(R.id.pie_chart_one).apply {
            this.setUsePercentValues(true)
            this.description.setEnabled(false)
            this.setDrawEntryLabels(false) // 不显示标签
            this.setCenterTextSize(12f) // 中心文字大小
            this.setDrawHoleEnabled(true) // 启用中心圆
            this.setHoleColor(Color.WHITE) // 中心圆颜色
            this.setTransparentCircleColor(Color.WHITE) // 中心圆透明圈颜色
            this.setHoleRadius(76f) // 中心圆半径
            this.setDrawCenterText(true) // 显示中心文字
            this.setRotationAngle(0f) // 初始旋转角度
            // 设置图表不可旋转、点击不高亮
            this.setRotationEnabled(false)
            this.setHighlightPerTapEnabled(false)
        }
        requireView().findViewById<PieChart>(R.id.pie_chart_one).legend.apply {
            this.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
            this.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            this.setOrientation(Legend.LegendOrientation.VERTICAL)
            this.setDrawInside(false)
            this.setXEntrySpace(3f)
            this.setYEntrySpace(0f)
            this.setYOffset(0f)
            this.setEnabled(false)
        }

        requireView().findViewById<PieChart>(R.id.pie_chart_two).apply {
            this.setUsePercentValues(true)
            this.description.setEnabled(false)
            this.setDrawEntryLabels(false) // 不显示标签
            this.setCenterTextSize(12f) // 中心文字大小
            this.setDrawHoleEnabled(true) // 启用中心圆
            this.setHoleColor(Color.WHITE) // 中心圆颜色
            this.setTransparentCircleColor(Color.WHITE) // 中心圆透明圈颜色
            this.setHoleRadius(76f) // 中心圆半径
            this.setDrawCenterText(true) // 显示中心文字
            this.setRotationAngle(0f) // 初始旋转角度
            this.setRotationEnabled(false)
            this.setHighlightPerTapEnabled(false)
        }
        requireView().findViewById<PieChart>(R.id.pie_chart_two).legend.apply {
            this.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
            this.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            this.setOrientation(Legend.LegendOrientation.VERTICAL)
            this.setDrawInside(false)
            this.setXEntrySpace(3f)
            this.setYEntrySpace(0f)
            this.setYOffset(0f)
            this.setEnabled(false)
        }
    }

    /**
     * Several setters run twice, and in each case the later call wins: values are not drawn above
     * the bars and pinch zoom is off. Touch, drag, scale and highlight are all disabled, so the
     * chart is display-only.
     */
    private fun setupBarChart() {
        // 柱状图设置
        requireView().findViewById<BarChart>(R.id.bar_chart).apply {
            this.setDrawBarShadow(false)
            this.setDrawValueAboveBar(true)
            this.description.setEnabled(false)
            this.setMaxVisibleValueCount(60)
            this.setPinchZoom(true)
            this.setDrawMarkers(false)
            this.setDrawValueAboveBar(false)
            this.setPressed(false)
            this.setDragEnabled(false)
            this.setDrawGridBackground(false)
            this.setScaleEnabled(false)
            this.setDoubleTapToZoomEnabled(false)
            this.setPinchZoom(false)
            this.setTouchEnabled(false)
            this.setDragEnabled(false)
            this.setScaleYEnabled(false)
            this.setScaleXEnabled(false)
            this.setHighlightPerTapEnabled(false)
            this.setHighlightFullBarEnabled(false)
        }

        // With the minimum fixed at 0, five forced labels split the range evenly; a maximum of 16
        // gives 0, 4, 8, 12 and 16.
        requireView().findViewById<BarChart>(R.id.bar_chart).axisLeft.apply {
            this.setLabelCount(5, true)
            this.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            this.setSpaceTop(15f)
            this.setDrawGridLines(false)
            this.setAxisMinimum(0f)
            this.setAxisLineColor(Color.parseColor("#CCCCCC"))
            this.setTextColor(Color.parseColor("#3C3C3C"))
        }

        requireView().findViewById<BarChart>(R.id.bar_chart).axisRight.apply {
            this.setDrawGridLines(false)
            this.setLabelCount(8, false)
            this.setSpaceTop(15f)
            this.setAxisMinimum(0f)
            this.setDrawZeroLine(false)
            this.setDrawLabels(false)
            this.setDrawAxisLine(false)
        }
        requireView().findViewById<BarChart>(R.id.bar_chart).legend.apply {
            this.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
            this.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            this.setOrientation(Legend.LegendOrientation.HORIZONTAL)
            this.setDrawInside(false)
            this.setForm(Legend.LegendForm.SQUARE)
            this.setFormSize(9f)
            this.setTextSize(11f)
            this.setXEntrySpace(40f)
            this.setEnabled(false)
        }

        // 设置柱状图的绘制样式
        val chart = requireView().findViewById<BarChart>(R.id.bar_chart)
        // Replaces the default renderer with one drawing bars with a radius of 3.
        val render = RoundBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
        render.setRadius(3)
        requireView().findViewById<BarChart>(R.id.bar_chart).renderer = render
    }

    /**
     * Each half runs only when its source is loaded; the service half also sets the type flags
     * that may start the tab statistics request.
     */
    private fun fillCompanyInfo() {
        companyDetail?.let { detail ->
            companyId = detail.id
            requireView().findViewById<ImageFilterView>(R.id.iv_head).loadImage(
                getContext()!!,
                MediaUtils.buildImageUrl(detail.logo),
                AppConfig.getImageOptions(),
                placeholder = R.mipmap.ic_default_company_logo
            )
            requireView().findViewById<EllipsizedSpanTextView>(R.id.tv_name).setIsApproved(detail.isApproved)
            requireView().findViewById<EllipsizedSpanTextView>(R.id.tv_name).text = detail.name
            // The apply-to-settle button is hidden for an approved company and shown otherwise.
            if (detail.isApproved) {
                requireView().findViewById<BLTextView>(R.id.tv_apply_settle).visibility =
                    View.GONE
            } else {
                requireView().findViewById<BLTextView>(R.id.tv_apply_settle).visibility =
                    View.VISIBLE
            }
        }

        servicesItem?.let { detail ->
            requireView().findViewById<ImageFilterView>(R.id.iv_services_logo).loadImage(
                getContext()!!,
                MediaUtils.buildImageUrl(detail.serviceLogo),
                AppConfig.getImageOptions(),
                placeholder = R.mipmap.logo_services_3
            )
            requireView().findViewById<TextView>(R.id.tv_services_name).text = detail.serviceName
            // The introduction is rendered as HTML; tapping an image inside it opens a
            // single-image gallery for that path.
            requireView().findViewById<RichEditor>(R.id.ret_content)
                .setHtmlWithInput(detail.serviceIntroduce, false)
            requireView().findViewById<RichEditor>(R.id.ret_content).setLineHeight(25)
            requireView().findViewById<RichEditor>(R.id.ret_content)
                .setImageClickListener { path ->
                    openImageGallery(path)
                }
            serviceType = detail.serviceType

            // 根据服务类型设置标识
            updateServiceTypeFlags()
        }
    }

    private fun openImageGallery(path: String) {
        PhotoGalleryPopWindow(requireContext(), 0, mutableListOf(MediaBean(path)))
            .showAtLocation(
                requireView().findViewById<RichEditor>(R.id.ret_content),
                Gravity.BOTTOM,
                0,
                0
            )
    }

    /**
     * Example: type 16 sets only the first flag, type 7 only isTypeSeven, type 3 both
     * isTypeGroupOne and isTypeSeven, while type 10 or null sets none, so no tab statistics are
     * requested and the tab row stays empty.
     */
    private fun updateServiceTypeFlags() {
        val type = servicesItem?.serviceType
        isTypeTwoOrSixteen = type == "2" || type == "16"
        isTypeGroupOne = type == "1" || type == "2" || type == "3" || type == "4" ||
                type == "5" || type == "6" || type == "9" || type == "11" ||
                type == "12" || type == "13" || type == "14" || type == "20"
        isTypeSeven = isTypeGroupOne || type == "7"
        isTypeEight = type == "8"
        // Only a service type that sets at least one flag triggers the tab statistics request.
        if (isTypeTwoOrSixteen || isTypeGroupOne || isTypeSeven || isTypeEight) {
            viewModel.getServiceTabStatistic(complaintGoodsServicesId!!)
        }
    }

    /**
     * Draws one bar per project state, labelled with the state names, and scales the left axis to
     * a multiple of 4.
     */
    private fun fillBarChart(bean: TrialStateResBean) {
        requireView().findViewById<BarChart>(R.id.bar_chart).xAxis.apply {
            this.setPosition(XAxis.XAxisPosition.BOTTOM)
            this.setDrawGridLines(false)
            this.setGranularity(1f)
            this.setLabelCount(7)
            this.setTextColor(Color.parseColor("#3C3C3C"))
            this.setAxisLineColor(Color.parseColor("#CCCCCC"))
        }
        val valueList = ArrayList<String>()
        // Label index 0 belongs to the first state; the custom formatter turns x values into these
        // names.
        bean.cdeProjectStateDtos!!.forEach {
            valueList.add(it.cdeProjectStateName)
        }
        requireView().findViewById<BarChart>(R.id.bar_chart).xAxis.setValueFormatter(XAxisValueFormatter(valueList))
        val xValueMax = bean.cdeProjectStateDtos!!.size
        val yValueMax = bean.count

        val values = ArrayList<BarEntry>()
        val list = ArrayList<Float>()
        // Bars sit at x = 1 through n, so three states give entries at 1, 2 and 3 read from list
        // indexes 0, 1 and 2.
        var i = 1.0F
        while (i < xValueMax + 1) {
            val yVal = bean.cdeProjectStateDtos!![(i - 1).toInt()].cdeProjectStateCount.toFloat()
            values.add(
                BarEntry(i, yVal)
            )
            list.add(yVal)
            i++
        }
        // 计算最大值，设置左轴最大刻度
        val maxVal = list.max()
        // Example: a maximum of 10 gives ((10 + 2) / 4 + 1) * 4 = 16, a maximum of 4 gives 8, and
        // any maximum below 4 gives 4.
        if (maxVal >= 4f) {
            val step = 4f
            requireView().findViewById<BarChart>(R.id.bar_chart).axisLeft
                .setAxisMaximum(((maxVal + maxVal % step) / step + 1) * step)
        } else {
            requireView().findViewById<BarChart>(R.id.bar_chart).axisLeft.setAxisMaximum(4f)
        }

        val barChart = requireView().findViewById<BarChart>(R.id.bar_chart)
        // If the chart already has data, the first set, cast to BarDataSet, takes the new values.
        // Otherwise a new set with the bar colours is built once and attached.
        if (barChart.data != null && barChart.data.getDataSetCount() > 0) {
            val set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.setValues(values)
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            // 创建数据集，并传入值列表和标签
            val set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)
            set1.setDrawValues(false)
            // The two colours alternate across bars in order.
            set1.setColors(Color.parseColor("#FF9C00"), Color.parseColor("#E0701B"))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setBarWidth(0.3f)

            barChart.data = data
            barChart.invalidate()
        }
    }

    /**
     * Only positive counts make a tab and a null count counts as 0. Example: 5 trials, 0 sites, 2
     * experiences and a null system count give the tabs 认领试验 5 and 项目经验 2, and tab 0 requests the
     * claim trial statistics.
     */
    private fun fillServiceStatistic(bean: ServiceStatisticBean) {
        requireView().findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
            GridLayoutManager(getContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.rv_tab).adapter = tabAdapter
        val list = ArrayList<CompanyServiceTabBean>()
        if ((bean.cdeProjectCount ?: 0) > 0) {
            list.add(CompanyServiceTabBean("认领试验 ${bean.cdeProjectCount}"))
        }
        if ((bean.serviceStudysiteCount ?: 0) > 0) {
            list.add(CompanyServiceTabBean("服务机构 ${bean.serviceStudysiteCount}"))
        }
        if ((bean.projectExperienceCount ?: 0) > 0) {
            list.add(CompanyServiceTabBean("项目经验 ${bean.projectExperienceCount}"))
        }
        if ((bean.trialSystemCount ?: 0) > 0) {
            list.add(CompanyServiceTabBean("试验系统 ${bean.trialSystemCount}"))
        }
        // No positive count hides the whole tab row and requests nothing further.
        if (list.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_tab).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_tab).visibility = View.VISIBLE
            tabAdapter.submitList(list)
            selectTab(0)
        }
    }

    /**
     * All tabs share the same slots, so every slot is set on each call and nothing from the
     * previous tab is left showing. This tab uses the first pie, the bar chart and the first list.
     */
    private fun showClaimTrialStatistic(bean: ClaimTrialStatisticsBean) {
        setupStageChartOne(bean.stageStatistics, "总试验数")
        requireView().findViewById<PieChart>(R.id.pie_chart_two).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_chart_two).visibility = View.GONE
        if (bean.stateStatistics.count != 0) {
            requireView().findViewById<BarChart>(R.id.bar_chart).visibility = View.VISIBLE
            fillBarChart(bean.stateStatistics)
        } else {
            requireView().findViewById<BarChart>(R.id.bar_chart).visibility = View.GONE
        }
        // The list's title text is 认领试验, which the all-items link passes to navigateToSearch to
        // open the trial search.
        if (bean.cdeProjects.totalCount != 0) {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).text = "认领试验"
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).text =
                "全部 ${bean.cdeProjects.totalCount}"
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.VISIBLE
            val trialList = bean.cdeProjects.items as MutableList<TrialBean>
            // A new adapter is built for each statistic, and its row clicks open the trial detail.
            val adapter = CompanyServiceClaimTrialAdapter(trialList)
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).adapter = adapter
            // 进入试验详情
            adapter.setOnItemClickListener(TrialItemClickListener(adapter, this))
        } else {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.GONE
        }
        // The second list section and both tip icons belong to other tabs and are hidden here.
        requireView().findViewById<View>(R.id.line_bottom).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_org_tip).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_indication_tip).visibility = View.GONE
    }

    /**
     * Shows the region pie with a single-column legend, no bar chart, and the first list of
     * service sites whose rows open the site detail.
     */
    private fun showServiceOrgStatistic(bean: ServiceOrgStatisticBean) {
        setupStageChartOne(bean.regionStatistics, "总机构数")
        requireView().findViewById<PieChart>(R.id.pie_chart_two).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_chart_two).visibility = View.GONE
        requireView().findViewById<BarChart>(R.id.bar_chart).visibility = View.GONE
        if (bean.serviceStudysites.totalCount != 0) {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).text = "服务机构"
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).text =
                "全部 ${bean.serviceStudysites.totalCount}"
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.VISIBLE
            // The region tip icon is shown only with this tab's list.
            requireView().findViewById<ImageView>(R.id.iv_org_tip).visibility = View.VISIBLE
            val orgList = bean.serviceStudysites.items as MutableList<OrgCooperation>
            val adapter = CompanyServiceOrgAdapter(orgList)
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).adapter = adapter
            // 进入机构详情
            adapter.setOnItemClickListener(OrgItemClickListener(adapter, this))
        } else {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_org_tip).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.line_bottom).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_indication_tip).visibility = View.GONE
    }

    /**
     * Uses both pies, products in the first and indications in the second, plus two lists; the bar
     * chart and region tip are hidden.
     */
    private fun showProjectExperienceStatistic(bean: ProjectExperienceStatisticBean) {
        setupStageChartOne(bean.productStatistics, "总研究产品数")
        setupStageChartTwo(bean.indicationStatistics, "总适应症数")
        requireView().findViewById<BarChart>(R.id.bar_chart).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_org_tip).visibility = View.GONE
        if (bean.researchProducts.totalCount != 0) {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).text = "项目经验-研究产品"
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).text =
                "全部 ${bean.researchProducts.totalCount}"
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.VISIBLE
            val data = bean.researchProducts.items as MutableList<ResearchProductBean>
            val adapter = CompanyServiceProductAdapter(data)
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).adapter = adapter
        } else {
            requireView().findViewById<View>(R.id.line_chart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.GONE
        }
        if (bean.indications.totalCount != 0) {
            // When there is no product list, the upper divider is shown so the indication section
            // still has a divider above it; when both lists show, the lower divider separates
            // them.
            if (requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility == View.GONE) {
                requireView().findViewById<View>(R.id.line_chart).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.line_bottom).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.line_bottom).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).text = "项目经验-适应症"
            requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).text =
                "全部 ${bean.indications.totalCount}"
            requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_indication_tip).visibility = View.VISIBLE
            val indicationData = bean.indications.items as MutableList<IndicationBean>
            val indicationAdapter = CompanyServiceIndicationAdapter(indicationData)
            requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).adapter = indicationAdapter
        } else {
            requireView().findViewById<View>(R.id.line_bottom).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_indication_tip).visibility = View.GONE
        }
    }

    /**
     * Shows only the bare test system list; all titles, and with them the all-items links, are
     * hidden, so this tab offers no search navigation.
     */
    private fun showTestSystemStatistic(list: List<TestSystemBean>) {
        requireView().findViewById<PieChart>(R.id.pie_chart_one).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_chart_one).visibility = View.GONE
        requireView().findViewById<PieChart>(R.id.pie_chart_two).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_chart_two).visibility = View.GONE
        requireView().findViewById<BarChart>(R.id.bar_chart).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_org_tip).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_indication_tip).visibility = View.GONE
        if (list.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.VISIBLE
            val adapter = CompanyServiceTestSystemAdapter(list)
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).adapter = adapter
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_bottomOne).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.line_chart).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title_bottomOne).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_bottomOne_right).visibility = View.GONE
        requireView().findViewById<View>(R.id.line_bottom).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title_bottomTwo).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_bottomTwo_right).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_bottomTwo).visibility = View.GONE
    }

    /**
     * Fills the legend adapter and center text, then builds one pie slice per stage using the
     * adapter's colours, so each legend row matches its slice.
     */
    private fun fillTrialStageChart(
        data: TrialStageResBean,
        adapter: TrialStageChartAdapter,
        content: String,
        chart: PieChart
    ) {
        // Only trial-stage data is passed through TrialStatusUtils.filterStages before it reaches the legend
        // adapter. Other statistics are listed as received.
        if (content == "总试验数") {
            val convert = TrialStatusUtils.filterStages(data)
            adapter.setData(
                convert.cdeProjectStageDtos.toMutableList()
            )
        } else {
            adapter.setData(data.cdeProjectStageDtos.toMutableList())
        }
        adapter.notifyDataSetChanged()
        // Example: content 总试验数 and count 12 give two lines; the label part is grey and the part
        // from the newline through 12 is drawn 1.2 times larger.
        val s = SpannableString("${content}\n${data.count}")
        s.setSpan(
            RelativeSizeSpan(1.2f),
            content.length,
            s.length,
            0
        )
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            content.length,
            0
        )
        chart.centerText = s
        // With zero stages the loop does not run, so total / count is never evaluated.
        val count = data.cdeProjectStageDtos.size
        val total = data.count
        val entries = arrayListOf<PieEntry>()
        for (index in 0 until count) {
            // A stage with a zero count gets a zero-size slice but keeps its place, so slice and
            // legend indexes stay aligned.
            if (data.cdeProjectStageDtos[index].cdeProjectStageCount * total == 0) {
                entries.add(
                    PieEntry(
                        0f, ""
                    )
                )
            } else {
                // Example: total 12 across 4 stages gives a stage with 3 the value 3 * 12 + 12 / 4
                // = 39; adding the same amount to every nonzero slice gives small stages a visible
                // slice.
                val value =
                    data.cdeProjectStageDtos[index].cdeProjectStageCount * total + total / count
                entries.add(
                    PieEntry(
                        value.toFloat(), ""
                    )
                )
            }
        }

        // 设置饼图颜色和扇区间距
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(2f)
        dataSet.setColors(adapter.colors)

        val pieData = PieData(dataSet)
        // Values are not drawn, so the formatter does not change what appears on screen.
        pieData.setValueFormatter(PercentFormatter())
        pieData.setHighlightEnabled(false)
        pieData.setDrawValues(false)

        chart.data = pieData
        // Clears any earlier highlight before redrawing with the new data.
        chart.highlightValues(null)
        chart.invalidate()
    }

    // endregion

    class TrialItemClickListener(
        private val claimTrialAdapter: CompanyServiceClaimTrialAdapter,
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (View, Int) -> Unit {
        /**
         * Passed to the claim trial adapter as a (View, Int) function; it reads the trial at the
         * clicked position and opens the trial detail with its id.
         */
        override fun invoke(view: View, position: Int) {
            // A position past the list gives a null trial, and the bundle carries a null trial id.
            val trial = claimTrialAdapter.getItem(position)
            fragment.getNavController().navigate(
                R.id.trialDetailFragment,
                bundleOf(Pair("BUNDLE_KEY_TRIAL_ID", trial?.id))
            )
        }
    }

    class OrgItemClickListener(
        private val orgAdapter: CompanyServiceOrgAdapter,
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (View, Int) -> Unit {
        /**
         * Passed to the service site adapter as a (View, Int) function; it sends the clicked
         * site's studysiteId as the org id to the org detail home screen.
         */
        override fun invoke(view: View, position: Int) {
            // A position past the list gives a null org, and the bundle carries a null org id.
            val orgCooperation = orgAdapter.getItem(position)
            fragment.getNavController().navigate(
                R.id.orgDetailHomeFragment,
                Bundle().apply {
                    putString(
                        "BUNDLE_ORG_ID",
                        orgCooperation?.studysiteId
                    )
                }
            )
        }
    }

    companion object
}
