/*
 * Creates or edits one company service entry: the whole form (service-type grid, logo slot,
 * rich-text intro, custom-name field) sits in a header view above the list R.id.rcv. Loading runs
 * as a chain of observers: company services, then all service types, then, in edit mode only, the
 * service detail, and each step ends in refreshServiceTypes. Five lists (orgs, trials, products,
 * indications, test systems) are filled from the detail and replaced through EventBus events from
 * the screens that follow. The right button saves through the view model or hands everything to
 * addEditServiceNextFragment in a bundle, and back navigation compares state against JSON
 * snapshots before asking to save.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.event.RefreshGoodsServices
import com.sollanix.application.bean.event.RefreshHtmlEvent
import com.sollanix.application.bean.event.RefreshIndication
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.bean.event.RefreshServiceOrgList
import com.sollanix.application.bean.event.RefreshServicesTrial
import com.sollanix.application.bean.event.RefreshTestSystem
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.experience.CompanyDetailExperienceFragmentAdapter
import com.sollanix.application.view.TitleRelativeLayout
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.setOnSingleClickListener
import com.sollanix.lylib.common.setOnSingleClickListeners
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.richeditor.RichEditor
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import app.util2.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.GsonUtil.gson

/**
 * Also acts as an ActivityResultObservable: it holds at most one listener and passes each
 * onActivityResult on to it.
 */
class AddEditServicesFragment : BaseLoadFragment<AddEditServicesViewModel>(), ActivityResultObservable {

    private var companyId: String? = null
    private var serviceType: String? = null
    private var serviceName: String? = null
    /**
     * True when the complaint-goods-services id argument is present; it chooses between the edit
     * and add behaviour in the grid, the logo default and handleBack.
     */
    private var isEditMode = false
    /**
     * Every service the company already has; refreshServiceTypes uses it to mark owned types and
     * checkDuplicate uses it to reject a repeated name.
     */
    private var goodsServicesBean: GoodsServicesBean? = null
    /**
     * Detail of the service being edited; it stays null in add mode.
     */
    private var goodsServicesItemBean: GoodsServicesItemBean? = null

    private lateinit var orgAdapter: CompanyDetailExperienceFragmentAdapter
    private lateinit var servicesAdapter: ServicesContentAdapter
    private lateinit var photoAdapter: AddEditPhotoAdapter

    /**
     * Inflated once in initData and set as the header of orgAdapter; almost every form control is
     * looked up through it.
     */
    private lateinit var headerView: View
    /**
     * Null or empty means add mode for refreshServiceTypes, save and handleNext.
     */
    private var complaintGoodsServicesId: String? = null
    /**
     * Type currently selected in the grid, so tapping the already selected type again changes
     * nothing.
     */
    private var selectedServiceType: String? = null
    /**
     * Filled together with serviceTypes from the same result; checkDuplicate searches it by name
     * to find a type for a typed name.
     */
    private val allServiceTypes = ArrayList<GoodsServicesTypeBean>()
    /**
     * Backs servicesAdapter; its items' isHasServices, isSelect and the last item's name are
     * changed in refreshServiceTypes.
     */
    private val serviceTypes = ArrayList<GoodsServicesTypeBean>()
    /**
     * Stays Uri.EMPTY in add mode; in edit mode it is set to the public URL of the stored logo.
     */
    private var logoUri = Uri.EMPTY
    /**
     * Current intro HTML; it stays "" while the editor shows the "——" placeholder, so that dash is
     * never saved or passed on.
     */
    private var htmlContent = ""
    private val orgList = ArrayList<OrgCooperation>()
    private val trialList = ArrayList<TrialBean>()
    private val productList = ArrayList<ResearchProductBean>()
    private val indicationList = ArrayList<IndicationBean>()
    private val testSystemList = ArrayList<TestSystemBean>()
    private var cdeProjectsJson = ""  //用来对是否修改重新开发的临床试验进行先后json对比
    private var orgJson = ""  //用来对是否修改过进行先后json对比
    private var productJson = ""  //用来对是否修改过进行先后json对比
    private var indicationJson = ""  //用来对是否修改过进行先后json对比
    private var testSystemJson = ""  //用来对是否修改过进行先后json对比
    override fun getLayoutId(): Int = R.layout.fragment_add_edit_services


    override fun initViewModel(): AddEditServicesViewModel {
        return ViewModelProvider(this).get(AddEditServicesViewModel::class.java)
    }

    override val targetViewId: Int? get() {
        return R.id.cl
    }

    // 数据由 initData 自行加载
    fun autoLoadData(): Boolean = false

    /**
     * Order matters: headerView must exist before the init helpers look up its children, and the
     * observers must be attached before loadData starts the chain.
     */
    override fun initData(bundle: Bundle?) {
        // 设置右侧按钮文字
        requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"

        // 获取参数
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        complaintGoodsServicesId =
            arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
        // Edit mode only needs the argument to be non-null; the other checks in this class test
        // the same id with isNullOrEmpty.
        isEditMode = complaintGoodsServicesId != null

        // 创建列表 header
        headerView = layoutInflater.inflate(R.layout.header_add_edit_services, null)

        // 初始化各项
        initClickListeners()
        observeData()
        initRichEditor()
        initExperienceRecycler()
        initServicesRecycler()
        initHeaderServicesLogoRcv()
        // Keeps serviceName in step with the custom-name field; the name is trimmed but the
        // counter shows the untrimmed length, so "ab " stores "ab" and shows "3/10".
        headerView.findViewById<BLEditText>(R.id.bet_services).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                serviceName = headerView.findViewById<BLEditText>(R.id.bet_services).text.toString().trim()
                val inputLength = headerView.findViewById<BLEditText>(R.id.bet_services).text.toString().length
                headerView.findViewById<TextView>(R.id.tv_input_counter).text = "$inputLength/10"
            }
        })

        // The loading state stays up until refreshServiceTypes calls showContent at the end of the
        // chain.
        loadingStateView?.showLoading()
        loadData()
    }

    /**
     * A five-column grid holding the single logo slot at position 0; both click paths first clear
     * the editor's focus.
     */
    private fun initHeaderServicesLogoRcv() {
        headerView.findViewById<RecyclerView>(R.id.rv_surface_plot)
            .layoutManager = GridLayoutManager(this.context, 5)

        // The adapter starts with logoUri, which is still Uri.EMPTY here; the real logo is filled
        // in later by the default-asset copy or by serviceItemResult.
        photoAdapter = AddEditPhotoAdapter(logoUri, onClickAdd = {
            headerView.findViewById<RichEditor>(R.id.ret_content).clearFocus()
            MediaUtils.helper.selectMedia(
                this,
                false,
                1
            ) {
                // Only the first chosen item is used, and it replaces slot 0.
                photoAdapter.replacePhoto(it[0])
                photoAdapter.notifyItemChanged(0)
            }
        }, onClickPhoto = { position, uri ->
            headerView.findViewById<RichEditor>(R.id.ret_content).clearFocus()
            PhotoGalleryPopWindow(
                requireContext(),
                position,
                listOf(MediaBean(path = uri.toString()))
            ) {
                // Deleting in the gallery popup clears the slot, which validateInput then reports
                // as a missing logo.
                photoAdapter.clearPhoto(it)
            }.showAtLocation(
                requireView().findViewById<TitleRelativeLayout>(R.id.rl_top).rootView, Gravity.BOTTOM, 0, 0
            )

        })
        headerView.findViewById<RecyclerView>(R.id.rv_surface_plot).adapter = photoAdapter
        // Add mode only: the default logo asset is copied to the cache on the IO dispatcher so
        // that a new service starts with a logo that resolves to a file.
        if (!isEditMode) lifecycleScope.launch(Dispatchers.IO) {
            val path = FileUtils.copyAssetToCache("logo_services_1.png", context)
            // Switches back to the main dispatcher because the adapter and its views may only be
            // touched there.
            lifecycleScope.launch(Dispatchers.Main) {
                val uri = Uri.fromFile(File(path))
                photoAdapter.media = uri
                photoAdapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * Three-column grid of service types; the click callback receives the adapter position into
     * serviceTypes.
     */
    private fun initServicesRecycler() {
        headerView.findViewById<RecyclerView>(R.id.rcv_services).layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(activity, 3)
        headerView.findViewById<RecyclerView>(R.id.rcv_services).addItemDecoration(
            GridSpaceItemDecoration(
                requireContext(),
                space = 6.0f
            )
        )
        // 初始化适配器
        servicesAdapter = ServicesContentAdapter(serviceTypes, isEditMode, {
            headerView.findViewById<RichEditor>(R.id.ret_content).clearFocus()
            // Only a change of selection runs the rest; tapping the type that is already selected
            // does nothing.
            if (selectedServiceType == null || selectedServiceType != serviceTypes[it].serviceType) {
                selectedServiceType = serviceTypes[it].serviceType
                serviceType = serviceTypes[it].serviceType
                serviceName = serviceTypes[it].serviceName
                // The custom-name field appears only for the last item named "其他服务", a name
                // refreshServiceTypes always gives the last entry.
                if (it == serviceTypes.size - 1 && serviceTypes[it].serviceName == "其他服务") {
                    headerView.findViewById<BLEditText>(R.id.bet_services).visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.tv_input_counter).visibility = View.VISIBLE
                } else {
                    headerView.findViewById<BLEditText>(R.id.bet_services).visibility = View.GONE
                    headerView.findViewById<TextView>(R.id.tv_input_counter).visibility = View.GONE
                }
                //选中状态改变时，判断是否是下一步，改变按钮
                if (isNextStep()) requireView().findViewById<BLButton>(R.id.bt_right).text = "下一步"
                else requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"
                // In add mode a type change throws away lists collected for the previous type; in
                // edit mode they are kept.
                if (!isEditMode) {
                    //清空数据
                    orgList.clear()
                    trialList.clear()
                    productList.clear()
                    indicationList.clear()
                    testSystemList.clear()
                }
            }
        })
        servicesAdapter.setEmptyLayoutId(null)
        headerView.findViewById<RecyclerView>(R.id.rcv_services).adapter = servicesAdapter
    }

    /**
     * Chains the loads: company services trigger the type request, types trigger either the detail
     * request or refreshServiceTypes, and the detail triggers refreshServiceTypes.
     */
    private fun observeData() {
        //获取公司已有服务
        viewModel.companyServiceResult.observe(viewLifecycleOwner) {
            //保存公司的所有服务
            goodsServicesBean = it
            //获取全部服务类型（用于新增服务时展示的服务列表）
            viewModel.getCompanyGoodsServicesTypes()

        }
        // Both lists are cleared first, so a null result leaves the grid empty.
        viewModel.serviceTypesResult.observe(viewLifecycleOwner) {
            allServiceTypes.clear()
            serviceTypes.clear()
            it?.let { list ->
                allServiceTypes.addAll(list)
                serviceTypes.addAll(list)
            }
            //如果是编辑模式，获取服务详情
            if (!complaintGoodsServicesId.isNullOrEmpty()) {
                viewModel.getCompanyGoodsServicesDetail(complaintGoodsServicesId!!)
            } else {
                refreshServiceTypes()
            }
        }

        // The item lists are appended rather than replaced, and their JSON snapshots are taken
        // only after all five are filled so that hasChanges starts out false.
        viewModel.serviceItemResult.observe(viewLifecycleOwner) {
            //初始化服务id对应的服务信息
            goodsServicesItemBean = it
            goodsServicesItemBean?.let { item ->
                //logo
                logoUri = Uri.parse(MediaUtils.helper.getImagePublicUrl(item.serviceLogo))
                photoAdapter.media = logoUri
                photoAdapter.notifyDataSetChanged()
                //简介
                setHtml(item.serviceIntroduce)
                item.serviceStudysites?.let { orgList.addAll(it) }
                item.cdeProjects?.let { trialList.addAll(it) }
                item.researchProducts?.let { productList.addAll(it) }
                item.indications?.let { indicationList.addAll(it) }
                item.trialSystems?.let { testSystemList.addAll(it) }
                // Snapshots compare serialized content, so reordering or editing any item in a
                // list later counts as a change.
                cdeProjectsJson = Gson().toJson(trialList)
                orgJson = Gson().toJson(orgList)
                productJson = Gson().toJson(productList)
                indicationJson = Gson().toJson(indicationList)
                testSystemJson = Gson().toJson(testSystemList)
            }
            refreshServiceTypes()
        }

        // Success path for both create and edit: it dismisses the loading dialog, posts
        // RefreshGoodsServices for listeners and leaves the screen.
        viewModel.saveServiceResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast(if (isEditMode) "修改成功" else "保存成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshGoodsServices())
            navController.popBackStack()
        }
    }

    /**
     * In-place input is disabled; the intro is edited in richEditorFragment and comes back through
     * a RefreshHtmlEvent handled by refreshHtml.
     */
    private fun initRichEditor() {
        headerView.findViewById<RichEditor>(R.id.ret_content).setPlaceholder("请输入服务简介，不超过1000字")
        headerView.findViewById<RichEditor>(R.id.ret_content).setEditorHeight(200);
        headerView.findViewById<RichEditor>(R.id.ret_content).setInputEnabled(false)
        // setHtml("") shows the "——" placeholder for a new service; in edit mode the detail sets
        // the text instead.
        if (!isEditMode) setHtml("")

    }

    /**
     * The main list starts with an empty data list, so the header carrying the whole form is what
     * it first displays.
     */
    private fun initExperienceRecycler() {
        //创建适配器
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager =
            LinearLayoutManager(requireContext())
        orgAdapter = CompanyDetailExperienceFragmentAdapter(
            requireContext(),
            mutableListOf(),
            2,
            false
        ).apply {
            // 设置头部视图: inflated without a parent, it is given the list's width here
            headerView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            setHeaderView(headerView)
        }
        requireView().findViewById<RecyclerView>(R.id.rcv)
            .adapter = orgAdapter
    }

    /**
     * With no company id nothing is requested and the loading state is never closed.
     */
    override fun loadData() {
        companyId?.let {
            viewModel.getCompanyGoodsServices(it) { _ ->
                loadingStateView?.showSuccess()
            }
        }
    }

    /**
     * System back and the toolbar arrow both go through handleBack; the callback is tied to
     * viewLifecycleOwner and is removed together with the view.
     */
    private fun initClickListeners() {
        //返回
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).setOnSingleClickListener {
            handleBack()
        }
        // 确定/下一步按钮
        requireView().findViewById<BLButton>(R.id.bt_right).setOnSingleClickListener {
            // Not forced, so the button's current text decides whether this saves or moves on.
            save(false)
        }

        // 服务简介编辑
        setOnSingleClickListeners(
            headerView.findViewById<ImageView>(R.id.iv_des_edit),
            headerView.findViewById<View>(R.id.ret_click)
        ) {
            // Hands the current htmlContent, never the placeholder dash, to the rich editor
            // screen.
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_TITLE", "服务简介") // 标题
            bundle.putString("BUNDLE_KEY_HTML", htmlContent)
            bundle.putString("bundle_key_hint", "请输入服务简介，不超过1000字")
            navController.navigate(R.id.richEditorFragment, bundle)
        }

    }


    /**
     * 刷新服务类型列表
     */
    private fun refreshServiceTypes() {
        // Add mode: owned types are flagged and the first free type is preselected. Edit mode:
        // every type is flagged and only the edited service's type is selected.
        val addMode = complaintGoodsServicesId.isNullOrEmpty()
        if (addMode) {
            //新增模式
            //1、标记已创建的服务
            goodsServicesBean?.services?.let {
                for (item in it) {
                    //类型为99的跳过
                    if (item.serviceType == "99") continue
                    for (type in serviceTypes) {
                        if (item.serviceType == type.serviceType) {
                            //服务类型相同，说明该服务已存在
                            type.isHasServices = true
                            // The inner loop stops at the first matching type.
                            break
                        }
                    }
                }
            }
            //2、默认选中一个未创建的服务
            serviceTypes.firstOrNull { !it.isHasServices }?.let {
                //将选择状态给出
                selectedServiceType = it.serviceType
                it.isSelect = true
                serviceType = it.serviceType
                serviceName = it.serviceName
                if (it.serviceType == "99") {
                    headerView.findViewById<BLEditText>(R.id.bet_services).visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.tv_input_counter).visibility = View.VISIBLE
                    // This runs before the last entry is renamed at the end of this method, so the
                    // field gets the type's name as it came from the server.
                    headerView.findViewById<BLEditText>(R.id.bet_services).setText(it.serviceName)
                }
                if (!isNextStep()) requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"
                else requireView().findViewById<BLButton>(R.id.bt_right).text = "下一步"
            }
        } else {
            //编辑模式
            //设置状态
            serviceTypes.forEach {
                // 全部设置成已添加,不可执行点击事件
                it.isHasServices = true
                // In edit mode the name comes from the saved item, not from the type, so a custom
                // name is kept.
                if (goodsServicesItemBean != null) goodsServicesItemBean?.let { item ->
                    if (item.serviceType == it.serviceType) {
                        selectedServiceType = item.serviceType
                        it.isSelect = true //初始化选中状态
                        serviceType = item.serviceType
                        serviceName = item.serviceName
                        if (it.serviceType == "99") {
                            headerView.findViewById<BLEditText>(R.id.bet_services).visibility = View.VISIBLE
                            headerView.findViewById<TextView>(R.id.tv_input_counter).visibility = View.VISIBLE
                            headerView.findViewById<BLEditText>(R.id.bet_services).setText(item.serviceName)
                        }
                        // The button text is set again here because save() reads it to decide
                        // between navigating and saving.
                        if (!isNextStep()) requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"
                        else requireView().findViewById<BLButton>(R.id.bt_right).text = "下一步"

                    }
                }
            }
        }
        // service中最后一个修改为"其他服务"
        if (serviceTypes.isNotEmpty())
            serviceTypes[serviceTypes.size - 1].serviceName = "其他服务"

        servicesAdapter.setSource(serviceTypes)
        servicesAdapter.notifyDataSetChanged()
        // Ends the loading state that initData showed.
        loadingStateView?.showContent()
    }

    /**
     * Treats null, empty, or markup made only of div and br tags as empty: "<div><br></div>"
     * stores "" and shows "——", while any other text is stored and shown as it is.
     */
    private fun setHtml(html: String?) {
        if (html.isNullOrEmpty() || html
                .replace("<div>", "")
                .replace("</div>", "")
                .replace("<br>", "")
                .isEmpty()
        ) {
            htmlContent = ""
            headerView.findViewById<RichEditor>(R.id.ret_content)?.setHtmlWithInput("——", true)
        } else {
            htmlContent = html
            headerView.findViewById<RichEditor>(R.id.ret_content)?.setHtmlWithInput(html, true)
        }
    }


    /**
     * One-slot listener holder; unregister clears the slot whatever listener is passed.
     */
    private var activityResultListener: ActivityResultListener? = null
    override fun registerActivityResultListener(activityResultObserver: ActivityResultListener) {
        activityResultListener = activityResultObserver
    }

    override fun unregisterActivityResultListener(activityResultObserver: ActivityResultListener) {
        activityResultListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handled by super first, then forwarded to the registered listener, if
        // there is one.
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach to detach rather than with the view, so events posted by later
        // screens still reach this fragment while it sits in the back stack.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    fun refreshHtml(bean: RefreshHtmlEvent) {
        setHtml(bean.html)
    }

    /**
     * Each list handler below replaces its whole list only when isRefreshData is true; other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIndication(bean: RefreshIndication) {
        if (bean.isRefreshData) {
            indicationList.clear()
            indicationList.addAll(bean.indicationList)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrg(bean: RefreshServiceOrgList) {
        if (bean.isRefreshData) {
            orgList.clear()
            orgList.addAll(bean.orgList)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProduct(bean: RefreshResearchProduct) {
        if (bean.isRefreshData) {
            productList.clear()
            productList.addAll(bean.productList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTestSystem(bean: RefreshTestSystem) {
        if (bean.isRefreshData) {
            testSystemList.clear()
            testSystemList.addAll(bean.testSystemList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTrial(bean: RefreshServicesTrial) {
        if (bean.isRefreshData) {
            trialList.clear()
            trialList.addAll(bean.cdeProjectsList)
        }


    }

    /**
     * Used only in edit mode: any difference in logo URL, intro HTML or a list's JSON compared
     * with the snapshots counts; for example, picking a new local photo makes the media differ
     * from the public URL, which returns true.
     */
    private fun hasChanges(): Boolean {
        // 检查是否有修改
        return photoAdapter.media != Uri.parse(
            MediaUtils.helper.getImagePublicUrl(
                goodsServicesItemBean?.serviceLogo
            )
        ) ||
                (goodsServicesItemBean?.serviceIntroduce ?: "") != htmlContent
                || cdeProjectsJson != Gson().toJson(trialList)
                || orgJson != Gson().toJson(orgList)
                || productJson != Gson().toJson(productList)
                || indicationJson != Gson().toJson(indicationList)
                || testSystemJson != Gson().toJson(testSystemList)
    }

    //检查服务名称是否已存在
    private fun checkDuplicate(isTip: Boolean): Boolean {
        //已有的服务里面判断是否有重名的
        goodsServicesBean?.services?.forEach {
            if (it.serviceName == headerView.findViewById<BLEditText>(R.id.bet_services).text.toString()) {
                if (isTip)
                    ToastUtils.showToast("该服务已存在，无需重复新建哦")
                return true
            }
        }
        //在全部服务类型里找到对应type
        allServiceTypes.forEach {
            if (it.serviceName == headerView.findViewById<BLEditText>(R.id.bet_services).text.toString()) {
                serviceType = it.serviceType
            }
        }

        return false
    }

    // 判断输入是否合法
    private fun validateInput(isTip: Boolean): Boolean {
        return when {
            // 1. 检查是否选择服务类型
            serviceType.isNullOrEmpty() || serviceName.isNullOrEmpty() -> {
                if (isTip)
                    ToastUtils.showToast("请选择服务内容")
                false
            }

            // 2. 其他服务：检查输入名称
            headerView.findViewById<BLEditText>(R.id.bet_services).visibility == View.VISIBLE && headerView.findViewById<BLEditText>(R.id.bet_services).text.toString()
                .trim().isEmpty() -> {
                if (isTip)
                    ToastUtils.showToast("请输入服务内容名称")
                false
            }

            // 3. 其他服务，编辑时名称有变化：检查是否已存在
            headerView.findViewById<BLEditText>(R.id.bet_services).visibility == View.VISIBLE && !complaintGoodsServicesId.isNullOrEmpty() && goodsServicesItemBean != null && goodsServicesItemBean?.serviceName != headerView.findViewById<BLEditText>(
                R.id.bet_services
            ).text.toString() && checkDuplicate(isTip) -> {
                false
            }

            // 4. 其他服务，新增时：检查是否已存在
            headerView.findViewById<BLEditText>(R.id.bet_services).visibility == View.VISIBLE && complaintGoodsServicesId.isNullOrEmpty() && checkDuplicate(isTip) -> {
                false
            }

            // 5. 检查是否上传logo
            photoAdapter.media.toString().isEmpty() || MediaUtils.helper.resolveFilePath(
                requireContext(),
                photoAdapter.media
            ) == null -> {
                if (isTip)
                    ToastUtils.showToast("请上传服务logo")
                false
            }

            else -> true
        }
    }

    /**
     * True only when serviceType is one of these fixed strings; a null type gives false.
     */
    private fun isNextStep(): Boolean {
        return serviceType in listOf(
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "11", "12", "13", "14", "16", "20"
        )
    }

    /**
     * force is true only from the back-navigation dialog, which saves directly even for types that
     * normally go to the next step.
     */
    private fun save(force: Boolean) {
        if (!validateInput(true)) return //校验输入

        // Any text other than "确定" means a next-step type, so the collected state is handed on
        // instead of saved.
        if (!force && requireView().findViewById<BLButton>(R.id.bt_right).text != "确定") {
            // 需要下一步的服务类型：跳转下一步
            navController.navigate(R.id.addEditServiceNextFragment, handleNext())
            return
        }

        DialogHelper.showLoading(requireContext(), "保存中...", false)

        // serviceType, serviceName and the logo path are non-null here because validateInput
        // passed; companyId is not checked there.
        if (!complaintGoodsServicesId.isNullOrEmpty()) {
            // 已存在服务记录，更新操作
            viewModel.editCompanyService(
                complaintGoodsServicesId!!,
                companyId!!,
                serviceType!!,
                serviceName!!,
                htmlContent,
                MediaUtils.helper.resolveFilePath(requireContext(), photoAdapter.media)!!,
                orgList,
                trialList,
                productList,
                indicationList,
                testSystemList,
            ) {
                // Failure callback: it dismisses the loading dialog and shows the message, while
                // success is handled by the saveServiceResult observer.
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        } else {
            // 不存在服务记录，新增操作
            viewModel.createCompanyService(
                companyId!!,
                serviceType!!,
                serviceName!!,
                htmlContent,
                MediaUtils.helper.resolveFilePath(requireContext(), photoAdapter.media)!!,
                orgList,
                trialList,
                productList,
                indicationList,
                testSystemList
            ) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
    }


    /**
     * The edit id is added only in edit mode; orgList goes in as a parcelable list and the other
     * four lists as JSON strings from the shared gson.
     */
    private fun handleNext(): Bundle {

        val bundle = Bundle()
        if (!complaintGoodsServicesId.isNullOrEmpty())
            bundle.putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId)
        bundle.putString("BUNDLE_COMPANY_ID", companyId)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_TYPE", serviceType)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_NAME", serviceName)
        bundle.putString("BUNDLE_KEY_HTML", htmlContent)
        bundle.putString(
            "BUNDLE_KEY_COMPANY_SERVICE_IMAGE",
            MediaUtils.helper.resolveFilePath(requireContext(), photoAdapter.media)!!
        )
        bundle.putParcelableArrayList(
            "BUNDLE_KEY_COMPANY_SERVICE_ORG_DATA",
            orgList
        )
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA", gson.toJson(trialList))
        bundle.putString("bundle_product_list", gson.toJson(productList))
        bundle.putString("bundle_indication_list", gson.toJson(indicationList))
        bundle.putString("bundle_test_system_list", gson.toJson(testSystemList))
        return bundle

    }


    /**
     * In edit mode any change prompts; in add mode the prompt appears only when the form would
     * pass validation, so an incomplete new entry exits without asking.
     */
    private fun handleBack() {
        // 检查是否有修改
        val hasModifications = if (isEditMode) {
            hasChanges()
        } else {
            // This silent check can still change serviceType through checkDuplicate.
            validateInput(false)
        }

        if (hasModifications) {
            DialogHelper.showSimpleConfirm(
                requireContext(),
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                {
                    // "保存" saves directly with force set, skipping the next-step screen.
                    save(true)
                },
                {
                    navController.popBackStack()
                }
            )
        } else {
            navController.popBackStack()
        }
    }


}
