/*
 * A fragment that lists ranked organisations, filtered by a province picked in a grid popup, a
 * sort order picked in a second popup, and a debounced search keyword. initData builds both popups
 * first, then fills the province grid from the local box store, wires the listeners and the
 * observers, and only then issues the first request. Every request goes through loadData, which
 * writes the selected province into the view model and calls getOrgRank. Results come back through
 * orgRankResult, which refills the list, closes the refresh and load-more states, and unlocks the
 * area label that loadData locked.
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
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import db.BoxStoreHolder
import app.file.DateUtils
import app.popup.SortPopWindow
import app.popup2.BasePopupWindow
import app.util2.KeyboardUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When an area is passed in, loadProvinces looks up the grid cell with the same name, marks it as
 * selected and shows its name on the area label.
 */
class OrgRankFragment(
    private var selectedArea: ProvinceCodeBean? = null
) : BaseLoadFragment<RankViewModel>() {

    private lateinit var filterWindow: BasePopupWindow
    private lateinit var adapter: OrgRankAdapter
    private lateinit var companyRankAreaScreeningAdapter: CompanyRankServicesAdapter
    /**
     * Index found by name in loadProvinces. It is -1 when no grid item has that name, because
     * indexOfFirst returns -1 on no match.
     */
    private var selectedAreaIndex: Int = 0
    private lateinit var areaWindow: BasePopupWindow
    /**
     * Pending debounce timer for the search box. Each keystroke replaces it, and onDestroyView
     * disposes it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Keyword of the last debounced search, trimmed and with every space removed. For example,
     * "ab" followed by "a b" gives "ab" both times, so the second edit starts no new search.
     */
    private var searchKeyword = ""

    /**
     * Reads filterWindow and areaWindow, which are lateinit, so initData must call initSortWindow
     * and initAreaWindow before this.
     */
    private fun initListeners() {


        requireView().findViewById<ImageView>(R.id.iv_close).clickWithDebounce {
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }



        // 排序按钮点击
        requireView().findViewById<TextView>(R.id.tv_sort).clickWithDebounce {
            // A second tap on the label closes the open popup.
            if (filterWindow.isShowing) {
                filterWindow.dismiss()
            } else {
                // The keyboard is hidden first, and the popup opens 200 ms later. At that point
                // the content area is dimmed, and the popup's dismiss listener makes it
                // transparent again.
                DateUtils.helper.hideKeyboard(activity!!)
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                    .postDelayed({
                        // The anchor is the tapped sort label. The popup is shifted 20 px right
                        // and 30 px up.
                        filterWindow.showFillingBelowAnchorWithOffset(it, 20, -30)
                        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                            .setBackgroundColor(Color.parseColor("#33000000"))
                    }, 200)
            }

        }

        // 地区点击
        requireView().findViewById<TextView>(R.id.tv_area).clickWithDebounce {
            if (areaWindow.isShowing) {
                areaWindow.dismiss()
            } else {
                DateUtils.helper.hideKeyboard(activity!!)
                requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                    .postDelayed({
                        // Same as the sort popup, but with no horizontal shift.
                        areaWindow.showFillingBelowAnchorWithOffset(it, 0, -30)
                        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
                            .setBackgroundColor(Color.parseColor("#33000000"))
                    }, 200)
            }


        }
    }


    override fun initViewModel(): RankViewModel =
        ViewModelProvider(this)[RankViewModel::class.java]

    /**
     * The order matters: the popups must exist before loadProvinces and initListeners use them,
     * and observers must be attached before the first loadData.
     */
    override fun initData(bundle: Bundle?) {
        initAreaWindow()
        initSortWindow()
        loadProvinces()
        initListeners()
        observeData()
        // The default sort value is the same one that branch 1 of the sort popup sets.
        viewModel.industry = "cdeProjectCount"
        // Tapping a list item opens the search screen, passing the trimmed search text and search
        // index 1.
        adapter = OrgRankAdapter(this, ArrayList()) {
            navController.navigate(R.id.searchHomeFragment, Bundle().apply {
                putString(
                    "search_content",
                    requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim()
                )
                putInt("search_index", 1)
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Only load-more is bound here. It calls loadData(true) to fetch the next page, while null
        // means a fresh first page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { onRefreshRequested() }
        requireView().findViewById<BLEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text.
                if (requireView().findViewById<BLEditText>(R.id.et_search).text.toString().isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                }
                // Disposing the old timer means only an edit followed by 500 ms of quiet starts a
                // search.
                searchDisposable?.dispose()
                // 输入停止 500ms 后，关键字（去掉空格）有变化才重新搜索
                searchDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe {
                    // Observable.timer emits on a background scheduler, so the view work is moved
                    // back to the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The view may be gone by the time the timer fires, and then nothing is
                        // done.
                        if (view?.findViewById<BLEditText>(R.id.et_search) != null) {
                            if (searchKeyword != requireView().findViewById<BLEditText>(R.id.et_search).text.toString()
                                    .trim().replace(" ", "")
                            ) {
                                searchKeyword = requireView().findViewById<BLEditText>(R.id.et_search).text.toString()
                                    .trim().replace(" ", "")
                                // loadData reads the field's own trimmed text, inner spaces
                                // included, not searchKeyword.
                                loadData(null)
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        loadData(null)
    }


    /**
     * An outside refresh layout. When results arrive, finishRefresh is called on it as well as on
     * this fragment's own layout.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    fun setRefreshLayout(customRefreshLayout: SmartRefreshLayout) {
        this.refreshLayout = customRefreshLayout
    }

    /**
     * Option 0 clears the sort value and option 1 sets it. Both show the loading view and reload
     * from the first page.
     */
    private fun initSortWindow() {

        filterWindow =
            SortPopWindow(requireContext(), listOf("按热度", "按试验数"), 1) { index ->
                when (index) {
                    0 -> {
                        DateUtils.helper.hideKeyboard(activity!!)
                        requireView().findViewById<TextView>(R.id.tv_sort).text = "按热度"
                        viewModel.industry = null
                        loadingStateView?.showLoading()
                        loadData(null)
                    }

                    1 -> {
                        DateUtils.helper.hideKeyboard(activity!!)
                        requireView().findViewById<TextView>(R.id.tv_sort).text = "按试验数"
                        viewModel.industry = "cdeProjectCount"
                        loadingStateView?.showLoading()
                        loadData(null)


                    }
                }
            }

        filterWindow.setOnDismissListener { dismissFilterWindowBackground() }
    }

    private fun dismissAreaWindowBackground() {
        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
            .setBackgroundColor(resources.getColor(R.color.transparent))
    }

    private fun dismissFilterWindowBackground() {
        requireView().findViewById<LinearLayout>(R.id.ll_content_bg)
            .setBackgroundColor(resources.getColor(R.color.transparent))
    }

    /**
     * A full-screen popup holding a three-column province grid. A tap updates the highlighted
     * cell, selectedArea and the label, then reloads and closes the popup. The label falls back to
     * "全国" when areaName is null.
     */
    private fun initAreaWindow() {
        areaWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_company_rank_area, null)
        val rcv = view.findViewById<RecyclerView>(R.id.rcv_area)
        rcv.layoutManager = GridLayoutManager(context,3)
        companyRankAreaScreeningAdapter =
            CompanyRankServicesAdapter(ArrayList(), 1, onClick = { position ->
                // 更新 adapter 选中项
                companyRankAreaScreeningAdapter.selectedPosition = position
                // 更新选中地区
                val area = companyRankAreaScreeningAdapter.items[position] as ProvinceCodeBean
                selectedArea = area
                requireView().findViewById<TextView>(R.id.tv_area).text = selectedArea?.areaName ?: "全国"
                loadData(null)
                areaWindow.dismiss()
            })
        rcv.adapter = companyRankAreaScreeningAdapter
        areaWindow.isOutsideTouchable = false
        areaWindow.contentView = view
        areaWindow.setOnDismissListener { dismissAreaWindowBackground() }
    }
    /**
     * Reads every stored province and puts a synthetic "全国" entry with id -1 at index 0. Each
     * item's name and code are then copied into areaName and areaCode, which the grid and the tap
     * handler read.
     */
    private fun loadProvinces() {

        val areaList =
            BoxStoreHolder.getBoxStore().boxFor(ProvinceCodeBean::class.java).all
        val section = ProvinceCodeBean(-1L, name = "全国")
        areaList.add(0, section)
        val areaItems = ArrayList<ProvinceCodeBean>()
        areaItems.addAll(areaList)
        areaItems.forEach { it.areaName = it.name; it.areaCode = it.code }
        companyRankAreaScreeningAdapter.setData(areaItems)

        // The match is by name, not by id or code.
        selectedArea?.let { preselect ->
            // 直接查找索引
            val idx =
                companyRankAreaScreeningAdapter.items.indexOfFirst { (it as ProvinceCodeBean).name == preselect.name }
            selectedAreaIndex = idx
            companyRankAreaScreeningAdapter.selectedPosition = selectedAreaIndex
            requireView().findViewById<TextView>(R.id.tv_area).text =
                preselect.name
        }

    }

    /**
     * Uses the nullable view, so it does nothing once the view is destroyed.
     */
    private fun setAreaClickable(isClickable: Boolean) {
        view?.findViewById<TextView>(R.id.tv_area)?.isClickable = isClickable
    }


    /**
     * A null cursor scrolls to the top and shows the loading view. The area label stays
     * unclickable until a result or an error arrives.
     */
    fun loadData(cursor: Boolean?) {
        if (cursor == null) {
            requireView().findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
            loadingStateView?.showLoading()
        }
        // Sends a null province when no area has been chosen.
        viewModel.province = selectedArea?.code
        viewModel.getOrgRank(
            cursor,
            keyWords = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim()
        )
        setAreaClickable(false)
    }


    /**
     * 监听viewModel数据发起的变化
     */
    private fun observeData() {

        viewModel.orgRankResult.observe(viewLifecycleOwner) {
            refreshLayout?.finishRefresh()
            val keyword = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim()
            // Search mode is on whenever the field holds non-blank text.
            adapter.searchMode = keyword.isNotEmpty()
            adapter.setData(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // Load-more stays on only below 100 items. For example, 99 items keeps it on, and 100
            // turns it off.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(adapter.rankList.size < 100)
            loadingStateView?.showContent()
            setAreaClickable(true)
        }
        // An error only unlocks the area label. The loading view and the refresh states are left
        // as they are.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            setAreaClickable(true)
        }
    }



    fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
    }


    /**
     * The pending search timer is disposed and the keyboard hidden while the view still exists,
     * then the base class tears the view down.
     */
    override fun onDestroyView() {
        searchDisposable?.dispose()
        KeyboardUtils.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_search))
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_org_rank
    }

    override val targetViewId: Int? get() = R.id.refreshLayout

    /**
     * Unlike loadData(cursor), this calls getOrgRank with its defaults. It sets no province,
     * passes no keyword and shows no loading view.
     */
    override fun loadData() {
        viewModel.getOrgRank()
        setAreaClickable(false)
    }

    private fun onRefreshRequested() {
        loadData(true)
    }
}
