/*
 * Lets the user browse research products by category, pick a set of them and hand that set back to
 * the screen that opened it. On start it reads already-picked products from the arguments, wires
 * the views and requests the root categories. Each root category becomes a tab, and selecting a
 * tab, refreshing, paging or typing a search loads that category's child products. The adapter's
 * add and remove callbacks keep productList in step with the user's picks. The finish button posts
 * or passes that list onward, depending on the service-add flag.
 */
package com.sollanix.application.ui.tools.person.filterCompany.product

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.databinding.FragmentResearchProductBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.tools.company.goodsservices.AddResearchProductFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import com.sollanix.lylib.view.ClearEditText
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.createBottomTabView
import app.binding.updateTabStyle
import app.file.GsonUtil
import app.util2.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ResearchProductFragment : BaseLoadBindingFragment<FragmentResearchProductBinding, ResearchProductViewModel>(),
    TabLayout.OnTabSelectedListener, OnRefreshLoadMoreListener {

    /**
     * Root categories shown as tabs, in tab order; while null or empty, loadProducts does nothing.
     */
    private var tabItems: List<ResearchProductBean>? = null
    private var selectedTab = 0
    /**
     * Zero-based page of the current query: reset to 0 on a fresh load and raised by one per
     * load-more, so two load-mores after a refresh request page 2.
     */
    private var page = 0
    private var searchDisposable: Disposable? = null
    /**
     * The callbacks read the productList property, so they act on the current list even after
     * refreshProductList swaps it. A picked item goes to the front, and an unpicked one drops
     * every entry with its code.
     */
    private val adapter = ResearchProductAdapter(mutableListOf(),
        {
            productList.add(0, it)
        },
        {
            productList.removeIf { bean ->
                bean.code == it.code
            }
        })
    private var productList = mutableListOf<ResearchProductBean>()
    /**
     * Read once, on first use; missing arguments or a missing key give false.
     */
    private val serviceAddFlag by lazy {
        arguments?.getBoolean("bundle_company_service_add", false) ?: false
    }

    override fun getLayoutId(): Int = R.layout.fragment_research_product

    override fun initViewModel(): ResearchProductViewModel = ViewModelProvider(this)[ResearchProductViewModel::class.java]

    override fun getLoadingTargetId(): Int = R.id.srf_product

    /**
     * initView seeds productList before the root request is sent, so child pages loaded later can
     * be marked against the picks passed in.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this@ResearchProductFragment)
        initView()
        observeViewModel()
        loadInitialProducts()
    }

    private fun initView() {
        val list = arguments?.getString("bundle_product_list")
        if(list != null){
            // A null parse result leaves productList empty.
            GsonUtil.getGson().fromJson<List<ResearchProductBean>>(
                list,
                object : TypeToken<List<ResearchProductBean?>?>() {}.getType()
            ).apply {
                if (this != null) {
                    productList.addAll(this)
                }
            }
        }

        // Bound to the view lifecycle, so the callback goes away with the view; back pops a single
        // entry.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            }
        )

        val search = requireView().findViewById<ClearEditText>(R.id.et_search)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // debounce the search input by 500 ms before loading
                searchDisposable?.dispose()
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        loadProducts()
                    })
            }
        })

        // refresh listener
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_product).setOnRefreshLoadMoreListener(this)
        // adapter
        requireView().findViewById<RecyclerView>(R.id.rv_product).adapter = adapter
        // Sends the tapped item's name and code plus the whole picked list, so the next screen
        // works on the same selection.
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.items?.get(position)
            val bundle = Bundle().apply {
                putString("bundle_product_title", item?.name)
                putString("bundle_produce_code", item?.code)
                putString("bundle_product_list", GsonUtil.getGson().toJson(productList))
                putBoolean("bundle_company_service_add", isServiceAdd())
            }
            navController.navigate(R.id.researchProductAddFragment, bundle)
        }

        requireView().findViewById<BLTextView>(R.id.tv_finish).setOnSingleClickListener{
            // With the flag set, if an AddResearchProductFragment is among the parent manager's
            // fragments, the list is posted and the stack pops back to it; otherwise a new add
            // screen opens with the list and an update flag.
            if(isServiceAdd()){
                val isAddInStatck = isAddFragmentInStack()
                if(isAddInStatck){
                    //如果AddResearchProductFragment已在栈中,直接返回,并带上当前的商品列表
                    EventBus.getDefault().post(RefreshResearchProduct(productList))
                    navController.popBackStack(R.id.addResearchProductFragment,false)
                }else{
                    val bundle = Bundle().apply {
                        putString("bundle_product_list", GsonUtil.getGson().toJson(productList))
                        putBoolean("bundle_company_service_add", isServiceAdd())
                        putBoolean("bundle_service_update",true)
                    }
                    navController.navigate(R.id.addResearchProductFragment, bundle)
                }
            }else{
                //否则返回筛选页,并带上当前的商品列表
                EventBus.getDefault().post(RefreshResearchProduct(productList))
                // Pops back to the filter screen and keeps it on the stack, because inclusive is
                // false.
                navController.popBackStack(R.id.filterCompanyFragment,false)
            }
        }
    }

    /**
     * Any exception, such as a fragment not attached to a manager, leaves the result false, so the
     * finish button then opens a new add screen.
     */
    private fun isAddFragmentInStack(): Boolean {
        var isAddFragmentInStack = false
        try {
            isAddFragmentInStack = parentFragmentManager.fragments.any { it is AddResearchProductFragment }
        } catch (e: Exception) {
            // 忽略异常
        }
        return isAddFragmentInStack
    }

    private fun isServiceAdd(): Boolean {
        return serviceAddFlag
    }

    private fun observeViewModel() {
        viewModel.rootProducts.observe(viewLifecycleOwner) { data ->
            setupTabs(data.items)
        }
        viewModel.childProducts.observe(viewLifecycleOwner) { data ->
            // mark the items that are already in the selected product list
            if (data.items.isNotEmpty()) {
                for (selected in productList) {
                    for (item in data.items) {
                        if (selected.code == item.code) {
                            item.isAdd = true
                        }
                    }
                }
            }
            // The load-more flag from the response tells the adapter and the refresh layout which
            // kind of load just ended.
            adapter.setSource(data.items as MutableList<ResearchProductBean>, data.isLoadMore == true)
            updateRefreshLayout(data.items?.size ?: 0, data.isLoadMore == true)
        }
    }

    private fun setupTabs(items: List<ResearchProductBean>) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        if(tabLayout.tabCount > 0){
            tabLayout.removeAllTabs()
        }
        // Registered before the tabs are added. Adding the first tab to an empty TabLayout selects
        // it, which calls onTabSelected and so loads the first category.
        tabLayout.addOnTabSelectedListener(this)
        tabItems = items

        val titles = items.map { it.name }
        titles.forEachIndexed { index, title ->
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().run {
                setText(title)
                requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(this)
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)
            }
            // The custom view replaces the default tab content, and styleTab then shows only the
            // first tab as selected.
            tab?.customView = createBottomTabView(requireContext(), index, titles)
            tab?.let { styleTab(it, index == 0) }
        }

    }

    private fun loadProducts(loadMore: Boolean = false) {
        if (tabItems.isNullOrEmpty()) return
        if (tabItems!!.size < selectedTab) return
        // 页码 判断下是否清空数据
        if (loadMore) {
            page += 1
        } else {
            page = 0
        }

        val code = tabItems!![selectedTab].code
        // The trimmed keyword goes to both the adapter and the request, so input made only of
        // spaces searches with an empty keyword.
        val keyword = requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        adapter.searchKeyword = keyword
        viewModel.getResearchProduct(code, keyword, page, loadMore)
    }

    private fun loadInitialProducts() {
        // A null code and null keyword request the root categories, whose response builds the
        // tabs.
        viewModel.getResearchProduct(null, null, 0, false)
    }

    private fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab.updateTabStyle(
            selected = isSelected,
            selectedSize = 15f,
            unselectedSize = 13f,
            selectedColor = "#3A3A3A",
            unselectedColor = "#999999",
            selectedBold = true
        )
    }

    ///********************   data bus **********************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProductList(bean: RefreshResearchProduct) {
        // Takes the list sent with the event as the new selection; later picks and the finish
        // button then use it.
        productList = bean.productList as MutableList<ResearchProductBean>
    }

    ///*********************  tab & refresh click ******************************/
    override fun onTabSelected(tab: TabLayout.Tab?) {
        styleTab(tab, true)
        // A null tab falls back to the first category, and loadProducts starts again from page 0.
        selectedTab = tab?.position ?: 0
        loadProducts()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        styleTab(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun loadData() {
        // Starts over from the root request, which rebuilds the tabs.
        loadInitialProducts()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadProducts()
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadProducts(true)
    }

    private fun updateRefreshLayout(count: Int, loadMore: Boolean) {
        val srf = requireView().findViewById<SmartRefreshLayout>(R.id.srf_product)
        // Ends whichever indicator the finished load started.
        if (loadMore) {
            srf?.finishLoadMore()
        } else {
            srf?.finishRefresh()
        }
        // A page of 20 or more items may have more behind it, so paging stays on; a shorter page,
        // say 13 items, turns load-more off.
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_product)?.setEnableLoadMore(count >= 20)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending search timer so it cannot call loadProducts after the view is gone.
        searchDisposable?.dispose()
        EventBus.getDefault().unregister(this@ResearchProductFragment)
        val etInputCode = requireView().findViewById<ClearEditText>(R.id.et_search)
        KeyboardUtils.KeyboardOps.hideKeyboard(etInputCode)
    }


    override fun onPause() {
        super.onPause()
        val etInputCode = requireView().findViewById<ClearEditText>(R.id.et_search)
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.KeyboardOps.hideKeyboard(etInputCode)
    }
}
