/*
 * Collects company-filter criteria and submits them, then hands the results to a result screen.
 * The criteria are a service type, a province, and optional sections for one trial, covering
 * organizations, research products, indications and test systems. Setup runs in a fixed order:
 * adapters are built first, then click listeners and LiveData observers, then the service-type,
 * province and trial-system lists are requested. The EventBus subscribers receive selections made
 * on other screens and replace the matching adapter's contents. Submitting shows a loading dialog,
 * and the companyList observer closes it and navigates with the same criteria bundled again.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.event.RefreshIndication
import com.sollanix.application.bean.event.RefreshOptimizeCompany
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.trial.OrgTrialAdapter
import com.sollanix.application.ui.tools.org.smo.AddOrEditOptimizeSmoAdapter
import com.sollanix.application.ui.tools.person.filterCompany.indication.IndicationFilterAdapter
import com.sollanix.application.ui.tools.person.filterCompany.product.ResearchProductFilterAdapter
import com.sollanix.lylib.common.setDebouncedClick
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.noober.background.view.BLTextView
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 企业筛选
 */
class FilterCompanyFragment : BaseLoadFragment<FilterCompanyViewModel>() {

    /**
     * Each adapter is a lateinit created only in initRecyclerViews, and the tag updaters, event
     * handlers, reset, submit and observers all read them.
     */
    private lateinit var serviceAdapter: CompanyFilterServicesAdapter
    private lateinit var areaAdapter: CompanyFilterAreaAdapter
    private lateinit var orgAdapter: AddOrEditOptimizeSmoAdapter
    private lateinit var trialAdapter: OrgTrialAdapter
    private lateinit var productAdapter: ResearchProductFilterAdapter
    private lateinit var indicationAdapter: IndicationFilterAdapter
    private lateinit var testSystemAdapter: CompanyFilterTestSystemAdapter

    override fun getLayoutId() = R.layout.fragment_filter_company

    override val targetViewId: Int? get() {
        return R.id.nsl_content
    }

    /**
     * Starts two independent requests; their results arrive through the serviceTypes/filterResult
     * and trialSystems observers, which fill the adapters.
     */
    override fun loadData() {
        viewModel.getCompanyFilter()
        viewModel.getTrialSystemList()
    }

    /**
     * The order matters: click listeners and observers use the lateinit adapters, so
     * initRecyclerViews must run before them, and loadData runs last so results have observers to
     * land in.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initRecyclerViews()
        initClickListeners()
        observeViewModel()
        loadData()
    }

    /**
     * Unregisters the subscriber registered in initData, so the event handlers, which call
     * requireView, are not invoked while no view exists.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initViewModel(): FilterCompanyViewModel {
        return ViewModelProvider(this)[FilterCompanyViewModel::class.java]
    }

    /**
     * Wires every section's RecyclerView, layout manager and adapter; the section visibility logic
     * in the service callback depends on the other adapters, which are assigned later in this same
     * method.
     */
    private fun initRecyclerViews() {
        val context = requireContext()

        // 服务内容
        val rvService = requireView().findViewById<RecyclerView>(R.id.rv_service)
        rvService.setHasFixedSize(true)
        val layoutManagerService = GridLayoutManager(context, 6)
        // With 6 spans, items 0 and 1 take 3 spans each and fill the first row together; every
        // later item takes 2, so three fit per row.
        layoutManagerService.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 前两项各占三格
                return if (position in 0..1) 3 else 2
            }
        }
        rvService.layoutManager = layoutManagerService
        // Maps the selected service type to the sections it shows. For example, "2" counts as org,
        // product and trial and shows all four of those sections; "16" shows only org; "7" shows
        // only the trial section; "8" shows only test system; any other value hides them all. Each
        // section that is hidden is also emptied, along with its tag, so hidden picks are not sent
        // on submit.
        serviceAdapter = CompanyFilterServicesAdapter(mutableListOf()) { item ->
            val isOrg = item.serviceType == "2" || item.serviceType == "16"
            val isProduct = item.serviceType in listOf("1", "2", "3", "4", "5", "6", "9", "11", "12", "13", "14", "20")
            val isTrial = isProduct || item.serviceType == "7"
            val isTestSystem = item.serviceType == "8"
            requireView().findViewById<ConstraintLayout>(R.id.cl_experiment).visibility = if (isTrial) View.VISIBLE else View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_org).visibility = if (isOrg) View.VISIBLE else View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_product).visibility = if (isProduct) View.VISIBLE else View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_indication).visibility = if (isProduct) View.VISIBLE else View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_testSystem).visibility = if (isTestSystem) View.VISIBLE else View.GONE
            if(!isTrial){
                // The trial section has no count tag, so only the list is cleared here.
                trialAdapter.clearItems()
            }
            if (!isOrg) {
                orgAdapter.clearItems()
                updateOrgTag()
            }
            if (!isProduct) {
                productAdapter.clearItems()
                updateProductTag()
                indicationAdapter.clearItems()
                updateIndicationTag()
            }
            if (!isTestSystem) {
                testSystemAdapter.clearChoices()
            }
        }
        rvService.adapter = serviceAdapter
        rvService.addItemDecoration(GridSpaceItemDecoration(context, 3f))
        (requireView().findViewById<TextView>(R.id.tv_toggle_service)).setDebouncedClick {
            serviceAdapter.toggleExpanded()
        }
        // Keeps the toggle label in step with the adapter's expanded flag after each
        // toggleExpanded.
        serviceAdapter.setOnToggleListener { expanded ->
            (requireView().findViewById<TextView>(R.id.tv_toggle_service)).text = if (expanded) "展开" else "收起"
        }
        // A tap only changes the selected position; the section visibility comes from the callback
        // passed to the constructor.
        serviceAdapter.setOnItemClickListener { view, position ->
            serviceAdapter.selectPosition(position)
        }

        // 地区选择
        val rvArea = requireView().findViewById<RecyclerView>(R.id.rv_area)
        val layoutManagerArea = FlexboxLayoutManager(context)
        // 设置 FlexDirection 为 ROW（横向排列）
        layoutManagerArea.flexDirection = FlexDirection.ROW
        // 设置 FlexWrap 为 WRAP（自动换行）
        layoutManagerArea.flexWrap = FlexWrap.WRAP
        rvArea.layoutManager = layoutManagerArea
        // The usable row width is the screen width minus the horizontal padding of cl_area and
        // rv_area and rv_area's side margins; a missing MarginLayoutParams counts as zero margin.
        val contentWidth = ScreenUtils.getScreenWidth(context) -
                requireView().findViewById<ConstraintLayout>(R.id.cl_area).paddingLeft -
                requireView().findViewById<ConstraintLayout>(R.id.cl_area).paddingRight -
                rvArea.paddingLeft - rvArea.paddingRight -
                ((rvArea.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                ((rvArea.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        val spacing = CommonUtils.dpToPx(context, 3f).toFloat()
        // Worked example: with contentWidth 1000px and spacing 9px (3dp at density 3), itemWidth =
        // (1000 - 72) / 4 = 232 and paddingWidth = (1000 - 36) / 2 = 482; both are handed to the
        // area adapter.
        val itemWidth = (contentWidth - 8 * spacing) / 4 // 预留间距
        val paddingWidth = (contentWidth - 4 * spacing) / 2 // 预留间距
        areaAdapter = CompanyFilterAreaAdapter(mutableListOf(), itemWidth, paddingWidth)
        rvArea.adapter = areaAdapter
        rvArea.addItemDecoration(GridSpaceItemDecoration(context, 3f))
        (requireView().findViewById<TextView>(R.id.tv_toggle_area)).setDebouncedClick {
            areaAdapter.toggleExpanded()
        }
        areaAdapter.setOnToggleListener { expanded ->
            (requireView().findViewById<TextView>(R.id.tv_toggle_area)).text = if (expanded) "展开" else "收起"
        }

        // 覆盖机构
        val rvOrg = requireView().findViewById<RecyclerView>(R.id.rv_org)
        val layoutManagerOrg = LinearLayoutManager(context)
        rvOrg.layoutManager = layoutManagerOrg
        // The remove callback deletes the row and then refreshes the count in the org tag, so the
        // tag never shows a stale number.
        orgAdapter = AddOrEditOptimizeSmoAdapter(
            0,
            items = mutableListOf(),
            onRemoveListener = { position ->
                orgAdapter.removeItem(position)
                updateOrgTag()
            }
        )
        orgAdapter.setEmptyLayoutId(null)
        // Opens the organization detail screen for the tapped row; if getItem yields null, a null
        // id is put into the bundle.
        orgAdapter.setOnItemClickListener { view, position ->
            navController.navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                putString(
                    "BUNDLE_ORG_ID",
                    (orgAdapter.getItem(position) as OptimizeCompanyBean?)?.companyId
                )
            })
        }
        (requireView().findViewById<RecyclerView>(R.id.rv_org)).adapter = orgAdapter

        // 项目经验
        val rvTrial = requireView().findViewById<RecyclerView>(R.id.rv_trial)
        rvTrial.layoutManager = LinearLayoutManager(context)

        // Tapping a trial opens its detail screen by id. The list holds at most the one trial set
        // in addTrial, and submit reads only element 0.
        trialAdapter = OrgTrialAdapter(mutableListOf(), onDetail = { item: TrialBean ->
            //详情
            navController.navigate(R.id.trialDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_TRIAL_ID", item.id)
            })
        })
        trialAdapter.setEmptyLayoutId(null)
        (requireView().findViewById<RecyclerView>(R.id.rv_trial)).adapter = trialAdapter


        // 项目经验-研究产品查询
        val rvProduct = requireView().findViewById<RecyclerView>(R.id.rv_product)
        rvProduct.layoutManager = LinearLayoutManager(context)
        // As with organizations, each removal is followed by a tag refresh.
        productAdapter = ResearchProductFilterAdapter(
            list = mutableListOf(),
            onRemove = { index ->
                productAdapter.removeItem(index)
                updateProductTag()
            }
        )
        productAdapter.setEmptyLayoutId(null)
        (requireView().findViewById<RecyclerView>(R.id.rv_product)).adapter = productAdapter

        // 项目经验-适应症查询
        val rvIndication = requireView().findViewById<RecyclerView>(R.id.rv_indication)
        rvIndication.layoutManager = LinearLayoutManager(context)
        // As with organizations, each removal is followed by a tag refresh.
        indicationAdapter = IndicationFilterAdapter(
            list = mutableListOf(),
            onRemove = { index ->
                indicationAdapter.removeItem(index)
                updateIndicationTag()
            }
        )
        indicationAdapter.setEmptyLayoutId(null)
        (requireView().findViewById<RecyclerView>(R.id.rv_indication)).adapter = indicationAdapter

        // 试验系统
        testSystemAdapter = CompanyFilterTestSystemAdapter(mutableListOf())
        testSystemAdapter.setEmptyLayoutId(null)
        val rvTestSystem = requireView().findViewById<RecyclerView>(R.id.rv_testSystem)
        val layoutManagerTestSystem = GridLayoutManager(context, 6)
        // Again 6 spans: items 0 to 2 take 2 spans each and share the first row, and later items
        // take 3 spans, two per row.
        layoutManagerTestSystem.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 前三项各占两格
                return if (position in 0..2) 2 else 3
            }
        }
        rvTestSystem.layoutManager = layoutManagerTestSystem
        rvTestSystem.addItemDecoration(GridSpaceItemDecoration(context, 4f))
        rvTestSystem.adapter = testSystemAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun updateIndicationTag() {
        // The title gets the count after two spaces when the list is not empty, e.g. 2 items give
        // "项目经验-适应症查询  2"; an empty list shows the bare title.
        val itemCount = indicationAdapter.getItemCount()
        (requireView().findViewById<TextView>(R.id.tv_indication_tag)).text =
            "项目经验-适应症查询" + if (itemCount > 0) "  ${itemCount}" else ""
    }

    @SuppressLint("SetTextI18n")
    private fun updateOrgTag() {
        // Same pattern as the indication tag, e.g. 3 organizations give "覆盖机构查询  3".
        val itemCount = orgAdapter.getItemCount()
        (requireView().findViewById<TextView>(R.id.tv_org_tag)).text =
            if (itemCount > 0) "覆盖机构查询" + "  ${itemCount}" else "覆盖机构查询"
    }

    @SuppressLint("SetTextI18n")
    private fun updateProductTag() {
        // Same pattern as the indication tag.
        val itemCount = productAdapter.getItemCount()
        (requireView().findViewById<TextView>(R.id.tv_product_tag)).text =
            "项目经验-研究产品查询" + if (itemCount > 0) "  ${itemCount}" else ""
    }

    /**
     * When wait is true, it waits 100ms off the main thread, then posts back to Main; otherwise it
     * posts the scroll to the view. The view is looked up with view? because it may be gone by then.
     */
    fun scrollToBottom(tv: View, wait: Boolean = false) {
        if (wait) {
            // The delay runs on IO and the scroll is posted back to Main, because fullScroll must
            // touch the view on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                lifecycleScope.launch(Dispatchers.Main) {
                    (view?.findViewById<NestedScrollView>(R.id.nsl_content))?.fullScroll(
                        View.FOCUS_DOWN
                    )
                }
            }
        } else {
            // Posting defers the scroll until the queued layout pass has run, so the rows the
            // handler just set are measured before scrolling.
            tv.post { (view?.findViewById<NestedScrollView>(R.id.nsl_content))?.fullScroll(View.FOCUS_DOWN) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addOrg(optimizeCompanyBeans: RefreshOptimizeCompany) {
        if (optimizeCompanyBeans.optimizeCompanyList.isEmpty()) {
            orgAdapter.clearItems()
        } else {
            (optimizeCompanyBeans.optimizeCompanyList as MutableList<OptimizeCompanyBean>).reverse()
            orgAdapter.setSource(optimizeCompanyBeans.optimizeCompanyList)
        }
        updateOrgTag()
        scrollToBottom(requireView().findViewById<RecyclerView>(R.id.rv_org))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTrial(trialBean: TrialBean) {
        // Replaces any previous trial, so at most one trial is ever held; this matches submit,
        // which sends only the first registrationNo.
        trialAdapter.setSource(mutableListOf(trialBean))
        scrollToBottom(requireView().findViewById<RecyclerView>(R.id.rv_trial))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIndicationList(bean: RefreshIndication) {
        if (bean.indicationList.isEmpty()) {
            indicationAdapter.clearItems()
        } else {
            indicationAdapter.setSource(bean.indicationList)
        }
        updateIndicationTag()
        scrollToBottom(requireView().findViewById<RecyclerView>(R.id.rv_indication), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProductList(bean: RefreshResearchProduct) {
        if (bean.productList.isEmpty()) {
            productAdapter.clearItems()
        } else {
            productAdapter.setSource(bean.productList)
        }
        updateProductTag()
        scrollToBottom(requireView().findViewById<RecyclerView>(R.id.rv_product))
    }

    /**
     * Each search button passes the section's current contents to the search screen as JSON. Reset
     * puts every section back to its initial state, and submit sends the whole set of criteria.
     */
    private fun initClickListeners() {
        // 搜索覆盖机构
        (requireView().findViewById<BLTextView>(R.id.tv_search_org)).setDebouncedClick {
            findNavController().navigate(R.id.addCompanyFragment, Bundle().apply {
                // The current organizations travel as a JSON string of orgAdapter.items.
                putString("BUNDLE_KEY_OPTIMIZE_COMPANY", GsonUtil.gson.toJson(orgAdapter.items))
            })
        }
        // 搜索项目经验
        (requireView().findViewById<BLTextView>(R.id.tv_search_trial)).setDebouncedClick {
            findNavController().navigate(R.id.trialSearchFragment, Bundle().apply {
                putInt("BUNDLE_KEY_TYPE", 2)
            })
        }
        // 项目经验-研究产品查询
        (requireView().findViewById<BLTextView>(R.id.tv_search_product)).setDebouncedClick {
            // The product list is serialized the same way, under its own key.
            navController.navigate(R.id.researchProductFragment, Bundle().apply {
                putString(
                    "bundle_product_list",
                    GsonUtil.gson.toJson(productAdapter.items)
                )
            })
        }
        // 项目经验-适应症查询
        (requireView().findViewById<BLTextView>(R.id.tv_search_indication)).setDebouncedClick {
            // The indication list is serialized the same way, under its own key.
            navController.navigate(R.id.indicationFragment, Bundle().apply {
                putString(
                    "bundle_indication_list",
                    GsonUtil.gson.toJson(indicationAdapter.items)
                )
            })
        }
        // 重置
        (requireView().findViewById<BLTextView>(R.id.tv_reset)).setDebouncedClick {
            // Returns early while the service or province list is loaded but empty, since
            // selecting position 0 needs at least one item.
            if (serviceAdapter.items?.isEmpty() == true ||
                areaAdapter.items?.isEmpty() == true
            ) {
                return@setDebouncedClick
            }
            // Selects the first service type and the first province again, then empties each list
            // section and resets its count tag.
            serviceAdapter.selectPosition(0)
            areaAdapter.setSelectedPosition(0)
            trialAdapter.clearItems()
            orgAdapter.clearItems()
            updateOrgTag()
            productAdapter.clearItems()
            updateProductTag()
            indicationAdapter.clearItems()
            updateIndicationTag()
        }
        // 提交
        (requireView().findViewById<BLTextView>(R.id.tv_submit)).setLoginRequiredClick {
            // The same empty-list guard as reset, because submit casts the selected item of both
            // adapters.
            if (serviceAdapter.items?.isEmpty() == true ||
                areaAdapter.items?.isEmpty() == true
            ) {
                return@setLoginRequiredClick
            }

            // Stops here unless the fragment's view is attached, so the loading dialog is not
            // shown over a detached view.
            if (view?.isAttachedToWindow != true) return@setLoginRequiredClick

            // The dialog is dismissed either in the error callback below or in the companyList
            // observer on success.
            DialogHelper.showLoading(requireContext(), "筛选中...")
            // Precondition: the selected province must have a non-null code, or the `!!` throws.
            // Empty sections send empty lists, while a missing trial sends a null registrationNo.
            viewModel.getCompanyFilterResult(
                serviceType = (serviceAdapter.getItem(serviceAdapter.getSelectedPosition()) as GoodsServicesTypeBean).serviceType,
                areaCode = (areaAdapter.getItem(areaAdapter.getSelectedPosition()) as ProvinceCodeBean).code!!,
                registrationNo = trialAdapter.items?.getOrNull(0)?.registrationNo,
                studysiteIds = orgAdapter.items?.map {
                    it.companyId
                },
                productCodes = productAdapter.items?.map { it.code },
                indicationCodes = indicationAdapter.items?.map { it.code },
                trialSystemTypes = testSystemAdapter.chosenItems.map {
                    it.value.toString()
                },
                error = {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it.errorMessage)
                }
            )
        }
    }

    /**
     * Binds the four LiveData streams to the adapters and to navigation; all are scoped to
     * viewLifecycleOwner, so they stop together with the view.
     */
    private fun observeViewModel() {
        viewModel.serviceTypes.observe(viewLifecycleOwner) {
            // Shows 8 service types while collapsed and selects the first one when the list is
            // non-empty, which also sets the section visibility.
            serviceAdapter.setSource(it.toMutableList(), collapsedCount = 8)
            if ((it?.size ?: 0) > 0) {
                serviceAdapter.selectPosition(0)
            }
        }

        viewModel.filterResult.observe(viewLifecycleOwner) {
            // Only the provinces of the filter result are used here, shown 12 at a time while
            // collapsed.
            areaAdapter.setSource(it.provinces.toMutableList(), collapsedCount = 12)
        }

        viewModel.trialSystems.observe(viewLifecycleOwner) {
            testSystemAdapter.setSource(it)
        }

        // Fires when a filter search succeeds. It closes the loading dialog and opens the result
        // screen with the total count, the returned items, and the criteria read again from the
        // adapters, so the result screen gets the same values that submit sent.
        viewModel.companyList.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            // 跳转到结果页面
            navController.navigate(R.id.filterCompanyResultFragment, Bundle().apply {
                putInt(
                    "BUNDLE_KEY_COMPANY_FILTER_RESULT_COUNT",
                    it.totalCount
                )
                // The items are copied into an ArrayList because putParcelableArrayList requires
                // that type.
                putParcelableArrayList(
                    "BUNDLE_KEY_COMPANY_FILTER_RESULT",
                    ArrayList(it.items)
                )
                // Nullable casts here mean an absent selection gives a null string rather than an
                // exception.
                putString(
                    "BUNDLE_KEY_COMPANY_FILTER_SERVICE",
                    (serviceAdapter.getItem(serviceAdapter.getSelectedPosition()) as GoodsServicesTypeBean?)?.serviceType
                )
                putString(
                    "BUNDLE_KEY_COMPANY_FILTER_AREA",
                    (areaAdapter.getItem(areaAdapter.getSelectedPosition()) as ProvinceCodeBean?)?.code
                )
                putString(
                    "BUNDLE_KEY_COMPANY_FILTER_TRIAL_NO",
                    trialAdapter.items?.getOrNull(0)?.registrationNo
                )
                // A null adapter list gives a null array for this key; the test system array below
                // is never null.
                putStringArray(
                    "BUNDLE_KEY_COMPANY_FILTER_ORG_IDS",
                    orgAdapter.items?.map {
                        it.companyId
                    }?.toTypedArray()
                )
                putStringArray(
                    "bundle_key_company_filter_product_codes",
                    productAdapter.items?.map {
                        it.code
                    }?.toTypedArray()
                )
                putStringArray(
                    "bundle_key_company_filter_indication_codes",
                    indicationAdapter.items?.map {
                        it.code
                    }?.toTypedArray()
                )
                putStringArray(
                    "bundle_key_company_filter_trialSystem_types",
                    testSystemAdapter.chosenItems.map {
                        it.value.toString()
                    }.toTypedArray()
                )
            })
        }
    }
}
