/*
 * Searches the indications of one company service as the user types and pages the results into a
 * pull-to-refresh list. Each edit is debounced into loadData, which resets or advances pageIndex
 * and asks the view model. The view model's indicationResult then fills the adapter and finishes
 * whichever refresh or load-more is running. The pending search timer and the soft keyboard follow
 * the fragment's lifecycle.
 */
package com.sollanix.application.ui.company.services

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithInterval
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_company_product_search.*
import io.reactivex.Observable
import app.util2.KeyboardUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class CompanyIndicationSearchFragment : BaseLoadFragment<ServiceProductIndicationSearchViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Holds the pending debounce timer so that each edit can cancel the previous one.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Zero-based page last requested. A refresh resets it and load-more advances it.
     */
    private var pageIndex = 0
    /**
     * Read once, on first use. If it is missing or empty, loadData sends no request.
     */
    private val serviceId: String? by lazy {
        arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
    }
    private val indicationAdapter = CompanyServiceIndicationAdapter(arrayListOf())

    override fun initData(parsedArguments: Bundle?) {
        initViews3()
        observeData()
        loadData()
    }

    override val targetViewId: Int? get() = R.id.srf_productSearch

    override fun onReload() {
        loadData()
    }

    fun observeData() {
        viewModel.indicationResult.observe(this) {
            // isLoadMore decides whether the page is appended to the adapter's items or replaces
            // them.
            indicationAdapter.setSource(it.items as MutableList<IndicationBean>, it.isLoadMore == true)
            finishLoading(it.items.size, it.isLoadMore == true)
        }
    }

    private fun initViews3() {
        et_search.hint = " 请输入适应症名称"
        srf_productSearch.setOnRefreshLoadMoreListener(this)
        rv_productSearch.adapter = indicationAdapter
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Cancelling the previous timer means only an edit followed by 500 ms of quiet
                // starts a search.
                searchDisposable?.dispose()
                // 输入停止 500 毫秒后再搜索
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                    .subscribe {
                        // Runs on the main thread through a Handler post, because loadData reads
                        // et_search.
                        loadData()
                    }
            }
        })
        //显示键盘
        view?.postDelayed({ KeyboardUtils.showKeyboard(et_search) }, 300)
        tv_cancel.clickWithInterval {
            navController.popBackStack()
        }
    }

    /**
     * The base class's entry point always starts again from the first page.
     */
    override fun loadData() = loadData(false)

    private fun loadData(isLoadMore: Boolean = false) {
        if (serviceId.isNullOrEmpty()) return
        val key = et_search.text.toString().trim()
        // For example, after pages 0 and 1 a load-more asks for page 2, while a new keyword or a
        // refresh goes back to 0.
        pageIndex = if (isLoadMore) pageIndex + 1 else 0
        viewModel.searchCompanyServiceIndication(serviceId!!, key, pageIndex, isLoadMore)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private fun finishLoading(size: Int, loadMore: Boolean) {
        if (loadMore) {
            srf_productSearch?.finishLoadMore()
        } else {
            srf_productSearch?.finishRefresh()
        }
        // A page of 20 or more items leaves load-more on. A page of 13 turns it off, since a short
        // page is treated as the last.
        srf_productSearch?.setEnableLoadMore(size >= 20)
    }

    override fun getLayoutId(): Int = R.layout.fragment_company_product_search

    override fun initViewModel(): ServiceProductIndicationSearchViewModel =
        ViewModelProvider(this).get(ServiceProductIndicationSearchViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timer from calling loadData after the view and et_search are gone.
        searchDisposable?.dispose()
        KeyboardUtils.hideKeyboard(et_search)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard shown 300 ms after setup whenever the screen is paused.
        KeyboardUtils.hideKeyboard(et_search)
    }
}
