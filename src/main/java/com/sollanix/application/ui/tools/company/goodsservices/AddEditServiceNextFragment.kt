/*
 * Runs the second step of adding or editing a company service. It reads the first step's fields
 * and five related lists from its arguments, shows one counted row per list, and opens a
 * sub-screen for whichever row is tapped. Events that carry replacement lists overwrite the
 * in-memory lists and the row counts. The confirm button creates or edits the service through the
 * view model, depending on whether a service id argument is present. On leaving, JSON snapshots
 * taken at start are compared with the current lists to decide whether to offer saving.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.event.RefreshGoodsServices
import com.sollanix.application.bean.event.RefreshIndication
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.bean.event.RefreshServiceOrgList
import com.sollanix.application.bean.event.RefreshServicesTrial
import com.sollanix.application.bean.event.RefreshTestSystem
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onThrottledClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddEditServiceNextFragment: BaseLoadFragment<AddEditServicesViewModel>() {
    /**
     * Each argument is read from the bundle once, on first access, through its lazy; a missing key
     * leaves the value null.
     */
    val complaintGoodsServicesIdLazy = lazy {
        arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
    }
    private val complaintGoodsServicesId by complaintGoodsServicesIdLazy
    val companyIdLazy = lazy {
        arguments?.getString("BUNDLE_COMPANY_ID")
    }
    private val companyId by companyIdLazy
    val companyServiceNameLazy = lazy {
        arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_NAME")
    }
    private val companyServiceName by companyServiceNameLazy
    val companyServiceTypeLazy = lazy {
        arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_TYPE")
    }
    private val companyServiceType by companyServiceTypeLazy
    /**
     * The html and cover image fall back to an empty string when absent, while the id, type and
     * name arguments stay null.
     */
    private val htmlContentLazy = lazy {
        arguments?.getString("BUNDLE_KEY_HTML") ?: ""
    }
    private val htmlContent by htmlContentLazy

    private val coverImageLazy = lazy { arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_IMAGE") ?: "" }
    private val coverImage by coverImageLazy

    /**
     * These working lists are replaced from the arguments in initFromArguments, then changed in
     * place by the event handlers, and are sent both to sub-screens and to the view model on save.
     */
    private var cdeProjectsList: ArrayList<TrialBean> = ArrayList()
    private var orgList: ArrayList<OrgCooperation> = ArrayList()
    private var productList: ArrayList<ResearchProductBean> = ArrayList()
    private var indicationList: ArrayList<IndicationBean> = ArrayList() //适应症
    private var testSystemList: ArrayList<TestSystemBean> = ArrayList() //试验系统

    /**
     * Snapshots taken right after the lists are loaded; confirmExitOrSave compares fresh
     * serializations against them, so any change in content or order counts as an edit.
     */
    private var originalCdeProjectsJson: String = ""
    private var originalOrgListJson: String = ""
    private var originalProductListJson: String = ""
    private var originalIndicationListJson: String = ""
    private var originalTestSystemListJson: String = ""
    override fun initViewModel(): AddEditServicesViewModel {
        return ViewModelProvider(this).get(AddEditServicesViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_edit_service_next
    }

    override val targetViewId: Int? get() {
        return R.id.ll_content
    }

    /**
     * Repeats the same statistics request that initData makes.
     */
    override fun loadData() {
        requestServiceData()
    }

    /**
     * Registration comes first so events can be received; the lists are filled before the
     * statistics request, so the observer's count override reads loaded lists.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initFromArguments()
        observeViewModel()
        requestServiceData()
    }

    private fun initFromArguments() {
        bindClickListeners()
        // Trials, products, indications and test systems arrive as JSON strings and replace the
        // field; organisations arrive as a Parcelable list and are appended to the empty starting
        // list.
        cdeProjectsList = GsonUtil.getInstance().fromJson(arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA"), object : TypeToken<List<TrialBean>>() {}.type)

        arguments?.getParcelableArrayList<OrgCooperation>("BUNDLE_KEY_COMPANY_SERVICE_ORG_DATA")?.let {
            orgList.addAll(it)
        }
        productList = GsonUtil.getInstance().fromJson(arguments?.getString("bundle_product_list"), object : TypeToken<List<ResearchProductBean>>() {}.type)
        indicationList = GsonUtil.getInstance().fromJson(arguments?.getString("bundle_indication_list"), object : TypeToken<List<IndicationBean>>() {}.type)
        testSystemList = GsonUtil.getInstance().fromJson(arguments?.getString("bundle_test_system_list"), object : TypeToken<List<TestSystemBean>>() {}.type)
        // A new Gson instance is used here and in confirmExitOrSave alike, so unchanged lists
        // produce identical strings.
        originalCdeProjectsJson = Gson().toJson(cdeProjectsList)
        originalOrgListJson = Gson().toJson(orgList)
        originalProductListJson = Gson().toJson(productList)
        originalIndicationListJson = Gson().toJson(indicationList)
        originalTestSystemListJson = Gson().toJson(testSystemList)
        val rightButton = requireView().findViewById<BLButton>(R.id.bt_right)
        rightButton.text = "确定"
        requireView().findViewById<BLButton>(R.id.bt_right_one).visibility = View.VISIBLE
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_serviceNext)
        rv.adapter = serviceNextAdapter
        // Rows are matched by their display name. When a row's count is above zero, the edit or
        // list screen opens with the full result bundle. With zero, the search or add screen opens
        // carrying only that one list. A null count is treated as zero.
        serviceNextAdapter.setOnItemClickListener { _, position ->
            val bean = serviceNextAdapter.getItems()?.get(position)
            val name = bean?.name
            val count = bean?.totalCount ?: 0
            when (name) {
                "认领试验" -> {
                    if (count > 0) {
                        navController.navigate(R.id.claimTrialNextFragment, getResultBundle())
                    } else {
                        navController.navigate(R.id.trialSearchFragment, Bundle().apply {
                            putString(
                                "BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA",
                                GsonUtil.getInstance().toJson(cdeProjectsList)
                            )
                            putInt("BUNDLE_KEY_TYPE",3)
                        })
                    }
                }
                "服务机构" -> {
                    if (count > 0) {
                        navController.navigate(R.id.servicesOrgNextFragment, getResultBundle())
                    } else {
                        navController.navigate(R.id.addServicesOrgFragment, Bundle().apply {
                            putString(
                                "BUNDLE_KEY_COMPANY_EXPERIENCE",
                                GsonUtil.getInstance().toJson(orgList)
                            )
                        })
                    }
                }
                "研究产品" -> {
                    if (count > 0) {
                        navController.navigate(R.id.addResearchProductFragment, getResultBundle())
                    } else {
                        navController.navigate(R.id.researchProductFragment, Bundle().apply {
                            putString(
                                "bundle_product_list",
                                GsonUtil.getInstance().toJson(productList)
                            )
                            putBoolean("bundle_company_service_add", true)
                        })
                    }
                }
                "适应症" -> {
                    if (count > 0) {
                        navController.navigate(R.id.addIndicationFragment, getResultBundle())
                    } else {
                        navController.navigate(R.id.indicationFragment, Bundle().apply {
                            putString(
                                "bundle_indication_list",
                                GsonUtil.getInstance().toJson(indicationList)
                            )
                            putBoolean("bundle_company_service_add", true)
                        })
                    }
                }

                "试验系统" -> {
                    // The test system row always opens the same screen with the full bundle,
                    // whatever its count.
                    navController.navigate(R.id.addTestSystemFragment, getResultBundle())

                }
            }
        }
    }

    /**
     * Each handler ignores events whose isRefreshData is false. Otherwise it refills the same list
     * instance and sets the matching row's count to the new size; for example, an event with 3
     * trials sets the trial row to 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTrial(bean: RefreshServicesTrial) {
        if (bean.isRefreshData) {
            cdeProjectsList.clear()
            cdeProjectsList.addAll(bean.cdeProjectsList)
            updateStatisticCount("认领试验", bean.cdeProjectsList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrg(bean: RefreshServiceOrgList) {
        if (bean.isRefreshData) {
            orgList.clear()
            orgList.addAll(bean.orgList)
            updateStatisticCount("服务机构", bean.orgList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProduct(bean: RefreshResearchProduct) {
        if (bean.isRefreshData) {
            productList.clear()
            productList.addAll(bean.productList)
            updateStatisticCount("研究产品", bean.productList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIndication(bean: RefreshIndication) {
        if (bean.isRefreshData) {
            indicationList.clear()
            indicationList.addAll(bean.indicationList)
            updateStatisticCount("适应症", bean.indicationList.size)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTestSystem(bean: RefreshTestSystem) {
        if (bean.isRefreshData) {
            testSystemList.clear()
            testSystemList.addAll(bean.testSystemList)
            updateStatisticCount("试验系统", bean.testSystemList.size)
        }
    }

    /**
     * Pairs with the registration made in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Starts with no rows; they arrive from statisticsResult through setSource.
     */
    private val serviceNextAdapter = AddEditServiceNextAdapter(ArrayList())

    // 更新统计项的数量
    private fun updateStatisticCount(serviceName: String, count: Int) {
        // Every row whose name matches is updated; if statistics have not arrived yet there are no
        // rows and nothing changes, but the observer later takes counts from the list sizes
        // anyway.
        serviceNextAdapter.getItems()?.forEach {
            if (it.name == serviceName) {
                it.totalCount = count
            }
        }
        serviceNextAdapter.notifyDataSetChanged()
    }

    // 确定保存，正式修改
    private fun saveService() {
        DialogHelper.showLoading(requireContext(),"保存中...", false)
        // A null or empty service id selects create, otherwise edit with that id; the non-null
        // assertions throw if the company id, type or name argument was missing.
        if (complaintGoodsServicesId.isNullOrEmpty()) {
            // The trailing lambda dismisses the loading dialog and shows the string it is given;
            // the success toast and navigation happen in the saveServiceResult observer.
            viewModel.createCompanyService(companyId!!, companyServiceType!!, companyServiceName!!, htmlContent, coverImage, orgList, cdeProjectsList, productList, indicationList, testSystemList) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        } else {
            viewModel.editCompanyService(complaintGoodsServicesId!!, companyId!!, companyServiceType!!, companyServiceName!!, htmlContent, coverImage, orgList, cdeProjectsList, productList, indicationList, testSystemList) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
    }

    private fun requestServiceData() {
        // The request needs both the company id and the service type; without them a toast is
        // shown and the adapter stays empty.
        if(companyId != null && companyServiceType != null) {
            viewModel.getServiceContentStatistics(companyId!!, companyServiceType!!) // 根据公司ID和服务类型发起数据请求
        }else{
            ToastUtils.showToast("id为空，请求有误")
        }
    }

    /**
     * Rebuilds this fragment's own argument keys, with the current in-memory lists, so a target
     * screen can read the same inputs and pass them on.
     */
    private fun getResultBundle() : Bundle {
        val bundle = Bundle()
        // The id is added only when it is non-empty, so a target screen finds it absent in create
        // mode.
        if(!complaintGoodsServicesId.isNullOrEmpty()) {
            bundle.putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", complaintGoodsServicesId)
        }
        bundle.putString("BUNDLE_COMPANY_ID", companyId)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_TYPE", companyServiceType)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_NAME", companyServiceName)
        bundle.putString("BUNDLE_KEY_HTML", htmlContent)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_IMAGE", coverImage)
        bundle.putParcelableArrayList("BUNDLE_KEY_COMPANY_SERVICE_ORG_DATA", orgList)
        bundle.putString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA",GsonUtil.getInstance().toJson(cdeProjectsList))
        bundle.putString("bundle_product_list", GsonUtil.getInstance().toJson(productList))
        bundle.putString("bundle_indication_list", GsonUtil.getInstance().toJson(indicationList))
        bundle.putString("bundle_test_system_list", GsonUtil.getInstance().toJson(testSystemList))
        // Always true here, whether creating or editing.
        bundle.putBoolean("bundle_company_service_add", true)
        return bundle
    }

    private fun observeViewModel() {
        // Counts sent by the server for the five known row names are replaced with local list
        // sizes, so unsaved edits show; for example, a server count of 5 trials with 2 trials held
        // locally displays 2. Rows with other names keep their server count.
        viewModel.statisticsResult.observe(this) { result ->
            // 更新数据到 Adapter 中
            result.forEach {
                with(it) {
                    totalCount = when (name) {
                        "认领试验" -> cdeProjectsList.size
                        "研究产品" -> productList.size
                        "适应症" -> indicationList.size
                        "服务机构" -> orgList.size
                        "试验系统" -> testSystemList.size
                        else -> totalCount
                    }
                }
            }
            serviceNextAdapter.setSource(result)
        }
        // The toast text depends on create or edit mode; the refresh event is posted before
        // popping back to goodsServicesFragment, which is kept on the stack.
        viewModel.saveServiceResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast(if(complaintGoodsServicesId.isNullOrEmpty()) "保存成功" else "修改成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshGoodsServices())
            navController.popBackStack(R.id.goodsServicesFragment, false)
        }
    }

    private fun bindClickListeners() {
        // 监听 Android 系统返回键和手势滑动
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExitOrSave()
            }
        })

        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).onThrottledClick {
            confirmExitOrSave()
        }

        // Goes back one entry, to the previous step, without checking for changes.
        requireView().findViewById<BLButton>(R.id.bt_right_one).onThrottledClick {
            navController.popBackStack()
        }

        // 确定按钮，直接修改
        requireView().findViewById<BLButton>(R.id.bt_right).onThrottledClick {
            saveService()
        }
    }

    private fun confirmExitOrSave() {
        // Checks stop at the first list whose serialization differs from its snapshot.
        val hasChanged = originalCdeProjectsJson != Gson().toJson(cdeProjectsList) ||
                originalOrgListJson != Gson().toJson(orgList) ||
                originalProductListJson != Gson().toJson(productList) ||
                originalIndicationListJson != Gson().toJson(indicationList) ||
                originalTestSystemListJson != Gson().toJson(testSystemList)

        // Popping to goodsServicesFragment, not inclusive, also leaves the previous step.
        if (!hasChanged) {
            // 没有变化，直接回到原页面
            findNavController().popBackStack(R.id.goodsServicesFragment, false)
            return
        }
        // 有变化，弹出确认对话框
        DialogHelper.showSimpleConfirm(
            context!!,
            "是否保存",
            "您正在退出本页，是否保存本次修改内容？",
            "保存",
            "直接退出",
            {
                // Saving leaves navigation to the saveServiceResult observer.
                saveService()
            },
            {
                findNavController().popBackStack(R.id.goodsServicesFragment, false)
            }
        )
    }

}
