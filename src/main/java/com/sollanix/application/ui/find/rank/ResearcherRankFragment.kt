/*
 * Shows a ranked list of researchers that can be narrowed by province, sort order and a search
 * keyword. initData builds the area popup and its adapter first, because loadProvinces writes into
 * that adapter; it then wires the sort popup, search bar, observers and list, and makes the first
 * request. Every request goes through requestData, which copies selectedProvince's code into the
 * view model and sends the current search text. The area button stays disabled from each request
 * until a result or error arrives. The fragment and its two popups share selectedProvince,
 * searchKeyword and viewModel.industry.
 */
package com.sollanix.application.ui.find.rank

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.click
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DateUtils
import app.popup.SortPopWindow
import app.popup2.BasePopupWindow
import app.util2.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import db.BoxStoreHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 研究者排行榜
 */
class ResearcherRankFragment @JvmOverloads constructor(
    private var selectedProvince: ProvinceCodeBean? = null,
) : BaseLoadFragment<RankViewModel>() {

    /**
     * 当前选中的地区索引
     */
    private var selectedAreaIndex = 0
    private lateinit var adapter: OrgResearcherAdapter
    private lateinit var filterWindow: BasePopupWindow
    private lateinit var areaWindow: BasePopupWindow
    /**
     * The pending 500 ms debounce timer; it is replaced on every edit and disposed in
     * onDestroyView.
     */
    private var searchDisposable: Disposable? = null
    /**
     * An optional outer refresh layout supplied through setCustomRefreshLayout; the result
     * observer finishes its refresh along with the fragment's own layout.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var companyRankAreaScreeningAdapter: CompanyRankServicesAdapter
    /**
     * The last keyword that was searched; a timer tick whose trimmed, space-stripped text equals
     * it sends no request.
     */
    private var searchKeyword = ""

    /**
     * Removes the translucent dim that the popups paint over the content; the area popup calls
     * this when it is dismissed.
     */
    private fun resetContentBackground() {
        val llContentBg = requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
        llContentBg.setBackgroundColor(resources.getColor(R.color.transparent))
    }

    /**
     * Does the same as resetContentBackground; the sort popup calls this when it is dismissed.
     */
    private fun resetContentBackgroundOnDismiss() {
        val llContentBg = requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
        llContentBg.setBackgroundColor(resources.getColor(R.color.transparent))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_researcher_rank
    }

    override fun initViewModel(): RankViewModel = ViewModelProvider(this)[RankViewModel::class.java]

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    /**
     * Requests with whatever filters the view model already holds and disables the area button
     * until the observer re-enables it.
     */
    override fun loadData() {
        viewModel.getResearcherRank()
        setAreaTextClickable(false)
    }

    private fun initSearchBar() {
        requireView().findViewById<ImageView>(R.id.iv_close).click {
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }
        requireView().findViewById<TextView>(R.id.tv_sort).click {
            // A second tap on the button closes the open popup instead of reopening it.
            if (filterWindow.isShowing) {
                filterWindow.dismiss()
                return@click
            }
            DateUtils.helper.hideKeyboard(activity!!)
            // Waits 200 ms after hiding the keyboard, then opens the popup under the tapped view
            // and dims the content with translucent black.
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg).postDelayed({
                filterWindow.showFillingBelowAnchorWithOffset(it, 20, -30)
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg).setBackgroundColor(Color.parseColor("#33000000"))
            }, 200)
        }

        requireView().findViewById<TextView>(R.id.tv_area).click {
            if (areaWindow.isShowing) {
                areaWindow.dismiss()
                return@click
            }
            DateUtils.helper.hideKeyboard(activity!!)
            requireView().findViewById<LinearLayout>(R.id.ll_content_bg).postDelayed({
                areaWindow.showFillingBelowAnchorWithOffset(it, 0, -30)
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg).setBackgroundColor(Color.parseColor("#33000000"))
            }, 200)
        }

    }

    /**
     * initAreaWindow must run before loadProvinces, since loadProvinces fills the lateinit
     * companyRankAreaScreeningAdapter that initAreaWindow creates.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 初始化地区筛选弹窗
        initAreaWindow()

        // 初始化排序菜单
        initSortMenu()

        // 初始化省份筛选
        loadProvinces()

        initSearchBar()

        // 监听 ViewModel 数据
        observeViewModel()
        // The list starts sorted by trial count, the same value the sort menu's second option
        // sets.
        viewModel.industry = "cdeProjectCount"
        // 设置适配器
        adapter = OrgResearcherAdapter(this, ArrayList()) {
            val searchBundle = Bundle().apply {
                putString("search_content", requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim())
                putInt("search_index", 4)
            }
            navController.navigate(R.id.searchHomeFragment, searchBundle)
        }

        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ResearcherRankFragment.adapter
        }

        // 下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout ->
            requestData(isRefresh = true)
        }


        // 顶部搜索框
        requireView().findViewById<BLEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不需要处理
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不需要处理
            }

            // Disposing the previous timer means only an edit followed by 500 ms without further
            // typing reaches the search.
            override fun afterTextChanged(s: Editable?) {
                // 显示或隐藏清除按钮
                requireView().findViewById<ImageView>(R.id.iv_close).visibility = if (requireView().findViewById<BLEditText>(R.id.et_search).text.toString().isNotEmpty()) View.VISIBLE else View.GONE
                // 取消之前的防抖任务
                searchDisposable?.dispose()

                // 延迟 500ms 后执行搜索
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The timer emits off the main thread, so the view work moves to the main
                        // dispatcher; the next line stops if the view has been destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val view = this@ResearcherRankFragment.view?.findViewById<BLEditText>(R.id.et_search) ?: return@launch
                            // Spaces are removed only for this comparison. For example, changing
                            // "ab" to "a b" gives the same key "ab", so no new request is made,
                            // while requestData still sends the text with its inner spaces.
                            val newKeyword = view.text.toString().trim().replace(" ", "")
                            if (searchKeyword != newKeyword) {
                                searchKeyword = newKeyword
                                requestData()
                            }
                        }
                    }
            }
        })
        // 初始加载
        requestData()
    }

    private fun setAreaTextClickable(clickable: Boolean) {
        // The safe calls let this run when the view is gone, for example from an observer or a
        // request after teardown.
        view?.findViewById<TextView>(R.id.tv_area)?.isClickable = clickable
    }

    private fun loadProvinces() {
        // 从数据库获取省份数据
        // 添加一个"全国"选项到列表头部
        val provinces = BoxStoreHolder.instance.store.boxFor(ProvinceCodeBean::class.java).getAll()
        // Adds a "全国" entry with id -1 at index 0, so the grid offers it first.
        provinces.add(0, ProvinceCodeBean(-1L, name = "全国"))


        val provinceList = ArrayList<ProvinceCodeBean>()
        provinceList.addAll(provinces)
        // Copies name and code into areaName and areaCode; the area click handler reads areaName
        // for the label.
        provinceList.forEach {
            it.areaName = it.name
            it.areaCode = it.code
        }
        companyRankAreaScreeningAdapter.setData(provinceList)

        selectedProvince?.let { province ->
            selectedAreaIndex = (companyRankAreaScreeningAdapter.items as List<ProvinceCodeBean>).indexOfFirst { province.name == it.name }
            companyRankAreaScreeningAdapter.selectedPosition = selectedAreaIndex
            requireView().findViewById<TextView>(R.id.tv_area).text = province.name
        }
    }

    private fun initAreaWindow() {
        // The area picker fills the screen and shows provinces in a three-column grid.
        areaWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val popView = LayoutInflater.from(context).inflate(R.layout.popwindow_company_rank_area, null)
        popView.findViewById<RecyclerView>(R.id.rcv_area).layoutManager = GridLayoutManager(context, 3)


        // On selection, this marks the cell, stores the province, updates the label, requests
        // again and closes the popup.
        companyRankAreaScreeningAdapter = CompanyRankServicesAdapter(ArrayList(), 1) { pos ->
            companyRankAreaScreeningAdapter.selectedPosition = pos
            selectedProvince = companyRankAreaScreeningAdapter.items[pos] as ProvinceCodeBean
            requireView().findViewById<TextView>(R.id.tv_area).text = selectedProvince?.areaName ?: "全国"
            requestData()
            areaWindow.dismiss()
        }
        popView.findViewById<RecyclerView>(R.id.rcv_area).adapter = companyRankAreaScreeningAdapter

        // Touches outside the popup do not dismiss it; tapping the area button again closes it.
        areaWindow.isOutsideTouchable = false
        areaWindow.setContentView(popView)
        areaWindow.setOnDismissListener { resetContentBackground() }
    }

    /**
     * 初始化排序菜单
     */
    private fun initSortMenu() {
        val sortType = mutableListOf("按热度", "按试验数")
        // Position 0 clears industry, which is the heat sort; position 1 sets cdeProjectCount.
        // Only position 1 dismisses the popup here.
        val spaceListener: (Int) -> Unit = { position ->
            if (position == 0) {
                requireView().findViewById<TextView>(R.id.tv_sort).setText("按热度")
                viewModel.industry = null
                requestData()
            } else if (position == 1) {
                requireView().findViewById<TextView>(R.id.tv_sort).setText("按试验数")
                viewModel.industry = "cdeProjectCount"
                requestData()
                filterWindow.dismiss()
            }
        }

        filterWindow = SortPopWindow(requireContext(), sortType, 1, spaceListener)
        filterWindow.setOnDismissListener { resetContentBackgroundOnDismiss() }
    }

    /**
     * 监听 ViewModel 数据
     */
    private fun observeViewModel() {
        // Each result ends both refresh layouts, reloads the adapter, shows the content and
        // re-enables the area button.
        viewModel.researcherResult.observe(viewLifecycleOwner) {
            // 结束刷新
            refreshLayout?.finishRefresh()
            // The adapter is in rank mode only while the search box holds non-blank text.
            adapter.rankMode = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim().isNotEmpty()
            adapter.setData(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
                finishRefresh()
                finishLoadMore()
                // Load-more stays on while fewer than 100 items are listed; with 100 items it
                // turns off.
                setEnableLoadMore(adapter.list.size < 100)
            }

            // 隐藏加载状态
            loadingStateView?.showContent()
            setAreaTextClickable(true)
        }
        // On error, this only re-enables the area button and leaves the loading state as it is.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            setAreaTextClickable(true)
        }
    }

    // 加载并显示数据
    fun requestData(isRefresh: Boolean? = null) {
        // A null isRefresh marks a new query, which scrolls to the top and shows loading; the
        // load-more listener passes true and skips both steps.
        if (isRefresh == null) {
            view?.findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
            loadingStateView?.showLoading()
        }
        // A null selectedProvince sends a null province to the view model.
        viewModel.province = selectedProvince?.code
        viewModel.getResearcherRank(isRefresh, keyWords = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim())
        setAreaTextClickable(false)
    }

    fun scrollListToTop() {
        view?.findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
    }

    fun setCustomRefreshLayout(customRefreshLayout: SmartRefreshLayout) {
        refreshLayout = customRefreshLayout
    }

    override fun onDestroyView() {
        // Disposing the timer stops a pending search from firing after the view is gone, and the
        // keyboard is hidden while the search field still exists.
        searchDisposable?.dispose()
        KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_search))
        super.onDestroyView()
    }
}
