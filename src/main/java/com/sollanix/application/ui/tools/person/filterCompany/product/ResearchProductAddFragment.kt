/*
 * Lets the user browse one level of research products under a parent code, search it, page through
 * it, and keep a running selection that is passed between levels and handed back when finished.
 * Arguments supply the parent code, the title and any earlier selection as JSON. initData
 * registers for events, builds the view, starts observing the view model and loads page 0. Search
 * text, pull-to-refresh and load-more all go through loadProducts, and each result arrives through
 * childProducts, where it is marked against the selection before display. Tapping a non-bottom
 * item opens this same screen one level down, and the finish button returns the selection by event
 * or by navigation.
 */
package com.sollanix.application.ui.tools.person.filterCompany.product

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.bean.event.RefreshResearchProduct
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.company.goodsservices.AddResearchProductFragment
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.view.ClearEditText
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import app.file.GsonUtil
import app.util2.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.util.ToastUtils

/**
 * 研究产品添加，其中会包含多级
 */
class ResearchProductAddFragment : BaseLoadFragment<ResearchProductViewModel>(),
    OnRefreshLoadMoreListener {

    //是否公司服务-更新产品数据
    private val companyServiceAddLazy = lazy {
        // A missing arguments bundle or a missing key both yield false, which sends the finish
        // button down the advanced-filter branch.
        arguments?.getBoolean("bundle_company_service_add", false) ?: false
    }
    private val isCompanyServiceAdd by companyServiceAddLazy

    private val productCodeLazy = lazy {
        // Read on first use; a null or empty value makes loadProducts stop with a toast instead of
        // sending a request.
        arguments?.getString("bundle_produce_code")
    }

    private val productCode by productCodeLazy

    private val productTitleLazy = lazy {
        arguments?.getString("bundle_product_title")
    }

    private val productTitle: String? by productTitleLazy

    /**
     * Zero-based page index: every non-load-more request resets it to 0 and each load-more adds
     * one, so two load-mores after a refresh ask for page 2.
     */
    private var page = 0

    /**
     * Pending debounce timer from the search box; it is replaced on each text change and disposed
     * in onDestroyView.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Running selection, seeded from the bundle in initView and replaced wholesale by
     * refreshProductList; it is what gets serialized to the next level and posted on finish.
     */
    private var productList = mutableListOf<ResearchProductBean>()

    /**
     * The first callback inserts an item at the front of the selection and the second drops every
     * entry with the same code; both read the productList property at call time, so they act on
     * whichever list refreshProductList last assigned.
     */
    private val adapter =
        ResearchProductAdapter(arrayListOf(), { itemData: ResearchProductBean ->
            productList.add(0, itemData)
        }, { itemData: ResearchProductBean ->
            productList.removeIf { info -> info.code == itemData.code }
        })

    override fun getLayoutId() = R.layout.fragment_research_product_add

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initView()
        observeProducts()
        loadProducts()
    }

    override val targetViewId: Int get() = R.id.srf_productAdd

    override fun loadData() {
        loadProducts()
    }

    override fun initViewModel(): ResearchProductViewModel =
        ViewModelProvider(this).get(ResearchProductViewModel::class.java)


    /**
     * 加载 研究产品
     */
    private fun loadProducts(isLoadMore: Boolean = false) {
        if (productCode.isNullOrEmpty()) {
            return ToastUtils.show("code为空")
        }
        // The counter advances before the request is made, not after a successful response.
        page = if (isLoadMore) {
            page + 1
        } else 0
        // The trimmed search text is also stored on the adapter, so the request and the adapter
        // use the same keyword.
        val keyword = requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        adapter.searchKeyword = keyword
        viewModel.getResearchProduct(
            parentCode = productCode,
            name = keyword,
            currentPage = page,
            isLoadMore = isLoadMore
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable?.dispose()
        EventBus.getDefault().unregister(this)
        KeyboardUtils.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadProducts()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadProducts(true)
    }

    /**
     *  研究产品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProductList(bean: RefreshResearchProduct) {
        // Takes a copy of the event's list, so later adapter callbacks do not change the list
        // carried by the event.
        productList = bean.productList.toMutableList()
    }

    /**
     * 是否存在添加fragment
     */
    private fun hasAddFragmentInStack(): Boolean {
        return try {
            // Any exception while reading the parent manager counts as not found, which sends
            // finish down the navigate branch.
            parentFragmentManager.fragments.any { it is AddResearchProductFragment }
        } catch (e: Exception) {
            false
        }
    }

    /**
     *------------------------------------------------------------------------------
     *------------------------------------ 观察数据 ----------------------------------
     *------------------------------------------------------------------------------
     */
    private fun observeProducts() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.childProducts.observe(viewLifecycleOwner) { pageBean ->
            if (pageBean.items.isNotEmpty()) {
                //选中状态处理
                productList.forEach { productBean1 ->
                    pageBean.items.forEach { pageProductBean ->
                        if (productBean1.code == pageProductBean.code) pageProductBean.isAdd = true
                    }
                }
            }
            adapter.setSource(
                pageBean.items as MutableList<ResearchProductBean>,
                pageBean.isLoadMore == true
            )
            // Ends whichever indicator matches the request type, then uses the page size to decide
            // whether more pages can be loaded.
            finishLoading(pageBean.items.size, pageBean.isLoadMore == true)
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = productTitle
        val productListJson = arguments?.getString("bundle_product_list")
        if (productListJson != null) {
            // Parsed with a TypeToken so the generic element type is kept; a null result leaves
            // the selection unchanged.
            val list = GsonUtil.getGson().fromJson<MutableList<ResearchProductBean>>(
                productListJson,
                object : TypeToken<MutableList<ResearchProductBean>>() {}.type
            )
            if (list != null) {
                productList.addAll(list)
            }
        }
        requireView().findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each change cancels the previous timer, so only text left unchanged for 500 ms
                // triggers a load; typing three letters within that time makes one request.
                searchDisposable?.dispose()
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        loadProducts()
                    })
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_productAdd).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_productAdd).adapter = adapter
        adapter.setOnItemClickListener { itemView, position ->
            val productBean = adapter.items?.get(position)
            // Bottom-level items do nothing on tap; other items open this same destination one
            // level deeper, with the child's code as the parent and the current selection as JSON.
            if (productBean != null && !productBean.isBottomLevel) {//不是最末级
                navController.navigate(
                    R.id.researchProductAddFragment,
                    Bundle().apply {
                        putString("bundle_product_title", productBean.name)
                        putString("bundle_produce_code", productBean.code)
                        putString("bundle_product_list", GsonUtil.getGson().toJson(productList))
                        putBoolean("bundle_company_service_add", isCompanyServiceAdd)
                    }
                )
            }
        }
        //完成
        requireView().findViewById<BLTextView>(R.id.tv_finish).onSingleClick {
            if (isCompanyServiceAdd) {//公司服务产品添加
                // If the add screen already exists, it gets the selection by event and is popped
                // back to; otherwise a new one is opened with the selection in its arguments.
                if (hasAddFragmentInStack()) {
                    EventBus.getDefault().post(RefreshResearchProduct(productList))
                    navController.popBackStack(R.id.addResearchProductFragment, false)
                } else {
                    navController.navigate(
                        R.id.addResearchProductFragment,
                        Bundle().apply {
                            putString("bundle_product_list", GsonUtil.getGson().toJson(productList))
                            putBoolean("bundle_company_service_add", isCompanyServiceAdd)
                            putBoolean("bundle_service_update", true)
                        }
                    )
                }
            } else {//高级筛选
                // The filter screen receives the selection by event, and everything above it on
                // the back stack is popped.
                EventBus.getDefault().post(RefreshResearchProduct(productList))
                navController.popBackStack(R.id.filterCompanyFragment, false)
            }
        }
    }

    private fun finishLoading(size: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_productAdd)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_productAdd)?.finishRefresh()
        }
        // A page with fewer than 20 items is taken as the last: 20 rows keep load-more on, while
        // 12 turn it off.
        view?.findViewById<SmartRefreshLayout>(R.id.srf_productAdd)?.setEnableLoadMore(size >= 20)
    }


}
