/*
 * Lists researchers for an organization, filtered by text typed into an EditText supplied by the
 * host, or, when built without orgId, only shows items handed in through showResults. With orgId,
 * initData observes two view-model results, attaches a debounced TextWatcher that stores the text
 * and calls queryData, and routes refresh and load-more to queryData. Each result fills its
 * adapter, ends the refresh layout's loading state and reports the total count through
 * countCallback. type picks which of the two adapters the RecyclerView shows.
 */
package com.sollanix.application.ui.org.researcher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.adapter.ResearcherAdapter
import kotlinx.android.synthetic.main.fragment_list.*
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A null orgId selects display-only mode; otherwise type, searchInput and countCallback are
 * unwrapped with !! and must be supplied.
 */
class ResearcherSearchFragment(
    private val orgId: String ?= null,
    private var type: Int ?= null,
    private val searchInput: EditText ?= null,
    private val countCallback: ((Int) -> Unit) ?= null
): BaseLoadFragment<ResearcherViewModel>() {

    /**
     * Pending debounce timer, replaced on every edit and disposed in onDestroyView so it cannot
     * fire after the view is gone.
     */
    private var searchDisposable: Disposable ?= null
    /**
     * Stays null until the first debounced edit, so the initial query runs with a null search
     * text.
     */
    private var searchText :String?=null

    /**
     * Kept on the fragment rather than the view, so after the view is recreated restoreState can
     * redraw the last shown list.
     */
    private var lastItems: List<ResearcherBean>? = null

    private val itemAdapter: ResearcherAdapter by lazy {
        ResearcherAdapter(this, ArrayList())
    }

    /**
     * Built with the extra true flag; shown whenever type is not 0.
     */
    private val cardAdapter: ResearcherAdapter by lazy {
        ResearcherAdapter(this, ArrayList(), true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initData(bundle: Bundle?) {

        rv.apply {
            layoutManager = LinearLayoutManager(activity)
            // type 0 selects itemAdapter; 1, any other value or null selects cardAdapter.
            adapter = if (type == 0) itemAdapter else cardAdapter
        }

        if (orgId == null) {
            lastItems?.let {
                // Posting runs restoreState on a later main-thread pass instead of inside
                // initData.
                view?.post {
                    restoreState()
                }
            }
            refreshLayout.apply {
                setEnableLoadMoreWhenContentNotFull(false)
                setEnableLoadMore(false)
            }
            // Returning here skips the observers, the watcher and the initial query.
            return
        }

        observeData()
        searchInput!!.addTextChangedListener(object : TextWatcher {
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

            override fun afterTextChanged(editable: Editable?) {
                // Each edit cancels the previous timer, so typing three characters 200 ms apart
                // yields one query 500 ms after the last one.
                searchDisposable?.dispose()
                // Search only once the input has stayed unchanged for 500 ms
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        searchText = editable.toString()
                        queryData()
                    }
            }
        })

        refreshLayout.setOnRefreshListener {
            onLoadMore()
        }
        refreshLayout.setOnLoadMoreListener {
            onRefresh()
        }
        // First load runs with no search text and isRefresh false.
        queryData()
    }

    override val targetViewId: Int? get() {
        return null
    }

    override fun loadData() {
        queryData()
    }

    override fun initViewModel(): ResearcherViewModel {
        return ViewModelProvider(this).get(ResearcherViewModel::class.java)
    }

    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    private fun observeData() {
        // researchersResult fills itemAdapter and researchersMoreResult fills cardAdapter; a null
        // isLoadMore is passed as false.
        viewModel.researchersResult.observe(viewLifecycleOwner) { data ->
            loadingStateView?.showContent()
            itemAdapter.setSource(
                data.items.toList(),
                data.isLoadMore == true
            )
            itemAdapter.finishRefreshAndLoadMore(data.items, refreshLayout)
            // Throws if no countCallback was given.
            countCallback!!.invoke(data.totalCount)
        }
        viewModel.researchersMoreResult.observe(viewLifecycleOwner) { data ->
            loadingStateView?.showContent()
            cardAdapter.setSource(
                data.items.toList(),
                data.isLoadMore == true
            )
            cardAdapter.finishRefreshAndLoadMore(data.items, refreshLayout)
            countCallback!!.invoke(data.totalCount)
        }
    }

    /**
     * isRefresh defaults to false.
     */
    fun queryData(isRefresh: Boolean = false) {
        viewModel.getRecordResearchers(
            orgId!!,
            type!!,
            isRefresh,
            searchText
        )
    }

    /**
     * Updates type and lastItems, then fills only the adapter matching listType; it does not
     * change which adapter the RecyclerView holds.
     */
    fun showResults(listType: Int, items: List<ResearcherBean>) {
        type = listType
        lastItems = items
        loadingStateView?.showContent()
        if (listType == 0) {
            itemAdapter.setSource(items.toList())
        } else {
            cardAdapter.setSource(items.toList())
        }
    }

    private fun restoreState() {
        // Only reached when lastItems is non-null, but type must also be non-null or this throws.
        val currentType = type!!
        val items = lastItems!!
        showResults(currentType, items)
    }

    private fun onLoadMore() {
        queryData()
    }

    private fun onRefresh() {
        queryData(true)
    }
}
