/*
 * Searches a company service's products by the typed name and shows the paged results in a
 * refreshable list. initData wires the views and the observer, then runs a first search. Typing
 * restarts a 300 ms timer whose tick calls search(); pull-to-refresh resets the page and load-more
 * advances it. search sends the service id from the arguments, the trimmed input and pageNum to
 * the view model, whose productResult then replaces or appends the adapter items and stops the
 * matching spinner.
 */
package com.sollanix.application.ui.company.services

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.util2.KeyboardUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CompanyProductSearchFragment : BaseLoadFragment<ServiceProductIndicationSearchViewModel>(),
    OnRefreshLoadMoreListener {
    /**
     * Pending debounce timer, replaced on each edit and disposed with the view so no late search
     * runs.
     */
    var disposable: Disposable? = null
    /**
     * Zero-based page index sent with each request; a fresh search sets it to 0 and each load-more
     * raises it by one.
     */
    var pageNum = 0
    /**
     * Service id read once from the fragment arguments; when it is absent or empty, search() makes
     * no request.
     */
    private val serviceIdLazy by lazy {
        arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
    }
    override fun getLayoutId(): Int =
        R.layout.fragment_company_product_search

    override fun initData(savedInstanceState: Bundle?) {
        setupViews()
        observeData()
        search()
    }

    override val targetViewId: Int? get() = R.id.srf_productSearch
    override fun loadData() {
        search()
    }

    override fun initViewModel(): ServiceProductIndicationSearchViewModel {
        return ViewModelProvider(this).get(ServiceProductIndicationSearchViewModel::class.java)
    }

    fun search(isLoadMore: Boolean = false) {
        if (getSearchKeyword().isNullOrEmpty()) return
        val drug = requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        // Example: after pages 0 and 1, a load-more asks for page 2, while a refresh or a new
        // query goes back to page 0.
        pageNum = if (isLoadMore) {
            pageNum + 1
        } else {
            0
        }
        viewModel.searchCompanyServiceProduct(getSearchKeyword()!!, drug, pageNum, isLoadMore)
    }

    fun getSearchKeyword() = serviceIdLazy

    private fun observeData() {
        viewModel.productResult.observe(this) { result ->
            adapter.setSource(result.items as MutableList<ResearchProductBean>, result.isLoadMore == true)
            // The item count is passed on so the load-more switch can follow the size of the page.
            finishLoading(result.items!!.size, result.isLoadMore == true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending debounce tick so it cannot call search() once the view is torn down.
        disposable?.dispose()
        val et_search: ClearEditText =
            requireView().findViewById<ClearEditText>(R.id.et_search)
        KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
    }

    override fun onPause() {
        super.onPause()
        val et_search: ClearEditText =
            requireView().findViewById<ClearEditText>(R.id.et_search)
        KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
    }

    /**
     * Starts empty; setupViews attaches it to the list, and each result either fills it or extends
     * it.
     */
    val adapter = CompanyServiceProductAdapter(ArrayList())

    private fun setupViews() {
        requireView().findViewById<ClearEditText>(R.id.et_search).hint = " 请输入研究产品名称"

        requireView().findViewById<SmartRefreshLayout>(R.id.srf_productSearch).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_productSearch).adapter = adapter

        requireView().findViewById<ClearEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Debounce: restart the search 300 ms after the last edit
                    disposable?.dispose()
                    // The tick is delivered on the main thread, where search() reads the input
                    // view, and it always starts again from page 0.
                    disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            FunctionConsumer(
                                ReloadOnTickCallback(this@CompanyProductSearchFragment)
                            )
                        )
                }
            })
        view?.postDelayed({
            focusSearchInput()
        }, 300)

        requireView().findViewById<TextView>(R.id.tv_cancel).clickWithInterval {
            navController.popBackStack()
        }
    }

    private fun focusSearchInput() {
        KeyboardUtils.KeyboardOps.showKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }

    /**
     * Runs search() with no argument, so it restarts at page 0; onLoadMore below asks for the next page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        search()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        search(true)
    }

    /**
     * Stops whichever spinner matches the request, then allows load-more only when the page
     * returned at least 20 items: 20 items keep it on, while 12 items turn it off as the last
     * page.
     */
    private fun finishLoading(itemCount: Int, loadMore: Boolean) {
        if (loadMore) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_productSearch)
                ?.finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_productSearch)
                ?.finishRefresh()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srf_productSearch)
            ?.setEnableLoadMore(itemCount >= 20)
    }


}
