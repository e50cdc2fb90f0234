/*
 * Shows a ranked list of companies that the user narrows by a debounced search box, a horizontal
 * service-type strip, a sort popup, an area popup, a combined service-and-province popup, and two
 * tabs. Each filter control writes its choice into fields on RankViewModel or this fragment, then
 * calls loadData, which passes sort type, search text and tab index to viewModel.getCompanyRank.
 * Results come back through LiveData observers, which fill the adapter and settle refresh,
 * load-more and loading states. The first list request is made only after the service types
 * arrive. The area control is disabled from each request until a result or an error is observed.
 */
package com.sollanix.application.ui.find.rank

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lljjcoder.widget.RecycleViewDividerForList
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.onSingleClickAll
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.popup.SortPopWindow
import app.file.DateUtils
import app.util2.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_company_rank.*
import kotlinx.android.synthetic.main.popwindow_company_rank_service.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup2.BasePopupWindow
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 描述 : 榜单页面
 */
class CompanyRankFragment(private var province: ProvinceCodeBean? = null, private val initialServiceIndex: Int = 0) :
    BaseLoadFragment<RankViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_company_rank


    private var selectedServiceIndex = 0 // 选中的类别
    /**
     * Committed province index for the service popup; it is copied back into that popup's adapter
     * each time the popup opens, so unconfirmed picks are discarded.
     */
    private var selectedScreeningProvinceIndex = 0 // 选中省份
    private var selectedAreaIndex = 0 // 选中地区
    /**
     * 0 or 1. Passed to the server as businessType, and it decides whether the service strip and
     * category filter apply.
     */
    private var tabIndex = 0 // 当前tab


    private lateinit var selectedServiceType: GoodsServicesTypeBean
    private lateinit var selectedProvince: ProvinceCodeBean
    private lateinit var filterWindow: BasePopupWindow
    private lateinit var areaWindow: BasePopupWindow
    private lateinit var serviceWindow: BasePopupWindow
    private lateinit var servicesAdapter: CompanyRankServicesAdapter
    private lateinit var screeningServiceAdapter: CompanyRankServicesAdapter
    private lateinit var screeningProvinceAdapter: CompanyRankServicesAdapter
    private lateinit var areaScreeningAdapter: CompanyRankServicesAdapter
    private lateinit var rankingAdapter: CompanyRankAdapter
    /**
     * Outer refresh layout supplied by the host through setCustomRefreshLayout; its refresh is
     * finished on each ranking result.
     */
    private var customRefreshLayout: SmartRefreshLayout? = null
    private var searchDisposable: Disposable? = null
    private var serviceTypes = mutableListOf<GoodsServicesTypeBean>() // 商品服务类型
    private val provinces = mutableListOf<ProvinceCodeBean>() // 省
    private var sortType = 1 //1 热度排行 2 活跃排行
    /**
     * Last search text with outer whitespace trimmed and all spaces removed. The debounce callback
     * compares against it, so edits that only add or remove spaces send no request.
     */
    private var searchKeyword = ""

    override fun initData(bundle: Bundle?) {
        //设置区域
        viewModel.companyProvince = province?.code
        // 初始化
        initSortPopup()
        // The popup initialisers must run before initProvinceData and before the setData call
        // below, because they create screeningProvinceAdapter, areaScreeningAdapter and
        // screeningServiceAdapter.
        initAreaPopup()
        initServicePopup()
        initProvinceData()
        //增加监听
        initClickListeners()
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                if (et_search.text.toString().isNotEmpty()) {
                    iv_close.visibility = View.VISIBLE
                } else {
                    iv_close.visibility = View.GONE
                }
                // 移除前一个请求
                searchDisposable?.dispose()
                //增加延时操作
                searchDisposable = Observable.timer(
                    500,
                    TimeUnit.MILLISECONDS
                )
                    //延时到主线程,起到防抖动操作
                    .subscribe {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // et_search is a synthetic view property and may be null once the view
                            // is gone, so the body runs only while it is still present.
                            et_search?.let {
                                if (searchKeyword != et_search.text.toString().trim()
                                        .replace(" ", "")
                                ) {
                                    searchKeyword = et_search.text.toString().trim().replace(" ", "")
                                    loadData()
                                }

                            }

                        }
                    }


            }

        })

        // Clicks on the top strip apply at once. The same index is mirrored into the service
        // popup's adapter so both lists show the same selection.
        servicesAdapter = CompanyRankServicesAdapter(mutableListOf(), 0) {
            if (selectedServiceIndex != it) {
                selectedServiceIndex = it
                servicesAdapter.selectedPosition = selectedServiceIndex
                screeningServiceAdapter.selectedPosition =
                    selectedServiceIndex
                selectedServiceType = servicesAdapter.items[it] as GoodsServicesTypeBean
                viewModel.category = selectedServiceType.serviceType
                loadData()



            }


        }
        rcv_top.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcv_top.adapter = servicesAdapter
        // Placeholder "all" entry at index 0; fetched types are appended after it, so index 0
        // always means no category filter.
        selectedServiceType = GoodsServicesTypeBean(
            "",
            "",
            "全部",
            false,
            false
        )
        serviceTypes.add(selectedServiceType)

        servicesAdapter.setData(serviceTypes)
        screeningServiceAdapter.setData(serviceTypes)

        rv.layoutManager = LinearLayoutManager(activity)
        rankingAdapter = CompanyRankAdapter(this, mutableListOf(), onItemClick = {
            findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", rankingAdapter.items!![it].id)
            })
        }, onMoreClick = {
            navController.navigate(R.id.searchHomeFragment, Bundle().apply {
                putString("search_content",  et_search.text.toString().trim())
                putInt("search_index",2)
            })

        })
        rv.adapter = rankingAdapter
        rv.addItemDecoration(
            RecycleViewDividerForList(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                1,
                Color.parseColor("#F5F5F5")
            )
        )


        // Load-more passes true, which keeps the scroll position and skips the loading view in
        // loadData(Boolean?).
        refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }
        observeViewModel()

        // The first ranking request is not made here; the goodsServicesTypesResult observer calls
        // loadData once the types arrive.
        viewModel.getCompanyGoodsServicesTypes()
    }

    override fun initViewModel(): RankViewModel =
        ViewModelProvider(this)[RankViewModel::class.java]


    //-------------------------------初始化数据---------------------------------
    /**
     * 处理区域的点击事件
     */
    private fun setAreaClickable(bool: Boolean) {
        tv_area?.isClickable = bool
    }

    /**
     * Cross-fades two tab headers driven by an outside value. The left content takes alpha and the
     * right takes 1 - alpha, and each side's tabs are enabled only at 0.8 or above. For example,
     * 0.9 enables the left tabs and disables the right ones (0.1), while 0.5 disables both.
     */
    fun setTabAlpha(alpha: Float) {

        cl_tab_supplier_left_content?.let { cl_tab_supplier_left_content ->
            cl_tab_supplier_left_content.alpha = alpha
            cl_tab_supplier_left.isEnabled =
                cl_tab_supplier_left_content.alpha >= 0.8f
            cl_tab_sponsor_left.isEnabled =
                cl_tab_supplier_left_content.alpha >= 0.8f
            println("cl_tab_supplier_left_content:=" + cl_tab_supplier_left_content.alpha)
        }

        bl_tab_supplier_right_content?.let {
            it.alpha = 1 - alpha
            cl_tab_supplier.isEnabled =
                it.alpha >= 0.8f
            cl_tab_sponsor.isEnabled =
                it.alpha >= 0.8f
            println("bl_tab_supplier_right_content:=" + it.alpha)
        }

    }

    private fun initClickListeners() {
        iv_close.onSingleClick {
            et_search.setText("")
        }

        // Clicking while the popup shows just closes it. Otherwise the keyboard is hidden and the
        // popup opens after 200 ms with the content area dimmed; its dismiss listener clears the
        // dim.
        tv_sort.onSingleClick {
            if (filterWindow.isShowing()) {
                filterWindow.dismiss()
                return@onSingleClick
            }
            DateUtils.hideKeyboard(activity!!)
            ll_content_bg.postDelayed({
                filterWindow.showFillingBelowAnchorWithOffset(it, 20, -30)
                ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
            }, 200)

        }
        iv_top.onSingleClick {
            if (serviceWindow.isShowing()) {
                serviceWindow.dismiss()
                return@onSingleClick
            }
            DateUtils.hideKeyboard(activity!!)
            // Resync the popup grids to the committed indices so a previous unconfirmed pick is
            // not shown as current.
            screeningServiceAdapter.selectedPosition = selectedServiceIndex
            screeningProvinceAdapter.selectedPosition = selectedScreeningProvinceIndex
            serviceWindow.showAtLocation(
                view,
                Gravity.BOTTOM, 0, 0
            )

        }
        tv_area.onSingleClick {
            if (areaWindow.isShowing()) {
                areaWindow.dismiss()
                return@onSingleClick
            }
            DateUtils.hideKeyboard(activity!!)
            ll_content_bg.postDelayed({
                areaWindow.showFillingBelowAnchorWithOffset(it, 0, -30)
                ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
            }, 200)
        }

        // Both header sets (left and normal) switch the same tab; re-clicking the active tab does
        // nothing, which avoids a redundant reload.
        onSingleClickAll(cl_tab_supplier_left, cl_tab_supplier) {
            if (tabIndex == 0) return@onSingleClickAll
            tabIndex = 0
            updateTabStyles()

        }
        onSingleClickAll(cl_tab_sponsor_left, cl_tab_sponsor) {
            if (tabIndex == 1) return@onSingleClickAll
            tabIndex = 1
            updateTabStyles()

        }
    }

    /**
     * A grid pick applies at once: it stores the province, shows its areaName ("全国" when null),
     * sets viewModel.companyProvince from areaCode, reloads and closes. This writes a different
     * ViewModel field from the one the service popup's confirm button sets.
     */
    private fun initAreaPopup() {
        areaWindow = run {
            val popupWindow = BasePopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.popwindow_company_rank_area, null)
            view.rcv_area.layoutManager = GridLayoutManager(context, 3)
            areaScreeningAdapter = CompanyRankServicesAdapter(mutableListOf(), 1) {
                selectedAreaIndex = it
                areaScreeningAdapter.selectedPosition = selectedAreaIndex
                this.province = areaScreeningAdapter.items[it] as ProvinceCodeBean
                tv_area.text = province?.areaName ?: "全国"

                viewModel.companyProvince = (
                    province?.areaCode
                )

                loadData()

                areaWindow.dismiss()

            }
            view.rcv_area.adapter = areaScreeningAdapter

            // The popup fills the parent and outside touches are disabled, so it closes through a
            // pick or a second tap on the area button.
            popupWindow.setOutsideTouchable(false)
            popupWindow.setContentView(view)
            popupWindow.setOnDismissListener {
                ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
            }

            popupWindow
        }
    }

    override val targetViewId: Int? get() = R.id.refreshLayout

    private fun initSortPopup() {
        filterWindow = run {
            // Position 0 selects heat order (sortType 1) and position 1 selects activity order
            // (sortType 2); each choice updates the label and reloads.
            SortPopWindow(requireContext()) { position ->
                when (position) {
                    0 -> {
                        tv_sort.text = "按热度"
                        sortType = 1
                        loadData()

                    }

                    1 -> {
                        tv_sort.text = "按活跃"
                        sortType = 2
                        loadData()
                    }
                }
            }.apply {
                setOnDismissListener {
                    ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
                }
            }
        }
    }

    /**
     * Calling with null marks a fresh query: scroll to top and show the loading state.
     */
    override fun loadData() {
        loadData(null)
    }

    private fun observeViewModel() {
        // Each emission appends to serviceTypes after the "all" entry. For example, with 5 fetched
        // types the size is 6, so initialServiceIndex 3 passes the 6 - 1 >= 3 check and selects
        // serviceTypes[3]. The list is then loaded even when data is null.
        viewModel.goodsServicesTypesResult.observe(viewLifecycleOwner) { data ->
            data?.let { list ->
                serviceTypes.addAll(list)

                servicesAdapter.setData(serviceTypes)
                screeningServiceAdapter.setData(serviceTypes)
                if (initialServiceIndex > 0 && (serviceTypes.size - 1 >= initialServiceIndex)) {
                    selectedServiceIndex = initialServiceIndex
                    selectedServiceType = serviceTypes[selectedServiceIndex]
                    viewModel.category = selectedServiceType.serviceType
                }
                servicesAdapter.selectedPosition = selectedServiceIndex
                rcv_top.scrollToPosition(selectedServiceIndex)
            }
            loadData()
            setAreaClickable(true)
        }
        // needMore is based on the live text of the search box, so the adapter's "more" entry
        // appears only while a keyword is typed.
        viewModel.companyRankResult.observe(viewLifecycleOwner) { data ->
            customRefreshLayout?.finishRefresh()
            val needMore = et_search.text.toString().trim().isNotEmpty()

            rankingAdapter.setShowMore(needMore)
            data?.let { list ->
                rankingAdapter.setSource(list.toMutableList())
            }

            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // Elvis binds tighter than <, so this is (size ?: 0) < 100. Load-more stays on until
            // 100 items are held; for example, 100 items turns it off and a null list leaves it
            // on.
            refreshLayout.setEnableLoadMore(rankingAdapter.items?.size ?: 0 < 100)
            loadingStateView?.showContent()

            setAreaClickable(true)
        }

        // A failed request must still re-enable the area control, which loadData disabled.
        viewModel.errorResult.observe(this) {

            setAreaClickable(true)
        }
    }

    /**
     * Tab 0 shows the service strip and restores the chosen category. Tab 1 hides the strip and
     * sends an empty category, so service filtering applies only on tab 0. Either way the list
     * reloads.
     */
    private fun updateTabStyles() {
        when (tabIndex) {
            0 -> {
                btv_tab_supplier.setTextColor(Color.WHITE)
                btv_tab_supplier_left.setTextColor(Color.WHITE)
                btv_tab_sponsor.setTextColor(Color.parseColor("#C6DDFF"))
                btv_tab_sponsor_left.setTextColor(Color.parseColor("#C6DDFF"))
                btv_tab_supplier.textSize = 15f
                btv_tab_supplier_left.textSize = 15f
                btv_tab_sponsor.textSize = 13f
                btv_tab_sponsor_left.textSize = 13f
                iv_tab_supplier.visibility = View.VISIBLE //标识
                iv_tab_supplier_left.visibility = View.VISIBLE //标识
                iv_tab_sponsor.visibility = View.GONE
                iv_tab_sponsor_left.visibility = View.GONE
                v_line_1.visibility = View.GONE
                cl_top_services.visibility = View.VISIBLE


                viewModel.category = selectedServiceType.serviceType
            }


            1 -> {
                btv_tab_supplier.setTextColor(Color.parseColor("#C6DDFF"))
                btv_tab_supplier_left.setTextColor(Color.parseColor("#C6DDFF"))
                btv_tab_sponsor.setTextColor(Color.WHITE)
                btv_tab_sponsor_left.setTextColor(Color.WHITE)
                btv_tab_supplier.textSize = 13f
                btv_tab_supplier_left.textSize = 13f
                btv_tab_sponsor.textSize = 15f
                btv_tab_sponsor_left.textSize = 15f
                iv_tab_supplier.visibility = View.GONE
                iv_tab_supplier_left.visibility = View.GONE
                iv_tab_sponsor.visibility = View.VISIBLE //标识
                iv_tab_sponsor_left.visibility = View.VISIBLE //标识
                v_line_1.visibility = View.VISIBLE
                cl_top_services.visibility = View.GONE

                viewModel.category = ""

            }
        }
        loadData()
    }

    /**
     * Requires viewModel.provinces to be non-empty, since the first entry is read directly. When a
     * starting province was passed in, its index is found by name match; indexOfFirst gives -1
     * when no name matches.
     */
    private fun initProvinceData() {
        provinces.addAll(viewModel.provinces)
        selectedProvince = provinces[0]
        screeningProvinceAdapter.setData(provinces)
        areaScreeningAdapter.setData(provinces)

        province?.let { companyProvince ->
            //计算正确的省份区域index
            selectedAreaIndex = (areaScreeningAdapter.items as List<ProvinceCodeBean>).indexOfFirst {
                companyProvince.name == it.name
            }
            areaScreeningAdapter.selectedPosition = selectedAreaIndex
            tv_area.text = companyProvince.name

        }
    }

    /**
     * 初始化服务弹窗
     */
    private fun initServicePopup() {
        serviceWindow = run {
            val popupWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.popwindow_company_rank_service, null)
            view.rcv_type.layoutManager = GridLayoutManager(context, 3)
            // Taps inside this popup only move the highlight; nothing is applied until tv_sure is
            // pressed.
            screeningServiceAdapter = CompanyRankServicesAdapter(mutableListOf(), 1) {
                screeningServiceAdapter.selectedPosition = it
            }
            view.rcv_type.adapter = screeningServiceAdapter

            view.rcv_area.layoutManager = GridLayoutManager(context, 3)
            screeningProvinceAdapter = CompanyRankServicesAdapter(mutableListOf(), 1) {
                screeningProvinceAdapter.selectedPosition = it

            }
            view.rcv_area.adapter = screeningProvinceAdapter
            // Reset only highlights the first entry of each grid; the filters stay unchanged until
            // confirmed.
            view.tv_reset.onSingleClick {
                screeningServiceAdapter.selectedPosition = 0
                screeningProvinceAdapter.selectedPosition = 0

            }
            // Confirm commits both grids: it copies the highlighted indices into the committed
            // fields, syncs the top strip and scrolls it into view, then sets viewModel.category
            // and viewModel.province before reloading. The service type is read from
            // servicesAdapter, which holds the same serviceTypes list, so the indices match.
            view.tv_sure.onSingleClick {
                selectedServiceIndex = screeningServiceAdapter.selectedPosition
                servicesAdapter.selectedPosition = selectedServiceIndex
                selectedServiceType = servicesAdapter.items[selectedServiceIndex] as GoodsServicesTypeBean
                rcv_top.scrollToPosition(selectedServiceIndex)

                selectedScreeningProvinceIndex = screeningProvinceAdapter.selectedPosition
                screeningProvinceAdapter.selectedPosition = selectedScreeningProvinceIndex
                selectedProvince =
                    screeningProvinceAdapter.items[selectedScreeningProvinceIndex] as ProvinceCodeBean

                viewModel.category = selectedServiceType.serviceType
                viewModel.province = selectedProvince.areaCode
                loadData()
                serviceWindow.dismiss()


            }
            popupWindow.setOutsideTouchable(true)
            popupWindow.setContentView(view)
            popupWindow
        }
    }

    //-------------------------------请求数据---------------------------------
    fun loadData(bool: Boolean?) {

        // null is a fresh query and true is load-more from the refresh layout; only a fresh query
        // resets scroll and shows the loading view.
        if (bool == null) {
            rv?.scrollToPosition(0)
            loadingStateView?.showLoading()
        }

        if (rv.visibility == View.GONE) {
            rv.visibility = View.VISIBLE
        }
        // The keyword sent here is the trimmed text with inner spaces kept, unlike searchKeyword.
        viewModel.getCompanyRank(
            sortType, bool,
            keyWords = et_search.text.toString().trim(), businessType = tabIndex
        )

        // The area control stays disabled until a ranking result or an error is observed, so the
        // area cannot change while a request is pending.
        setAreaClickable(false)


    }


    /**
     * 滚动列表
     */
    fun scrollListToTop() {
        rv?.scrollToPosition(0)

    }

    fun setCustomRefreshLayout(customRefreshLayout: SmartRefreshLayout) {
        this.customRefreshLayout = customRefreshLayout
    }

    override fun shouldObserveData(): Boolean = false

    /**
     * Disposing the pending search timer stops its callback from touching views after they are
     * destroyed.
     */
    override fun onDestroyView() {
        searchDisposable?.dispose()
        KeyboardUtils.hideKeyboard(et_search)
        super.onDestroyView()
    }
}
