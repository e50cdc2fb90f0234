/*
 * Drives a search screen that switches between a recent-search panel and a result list, both fed
 * by view models observed from initData. Each non-blank edit of the search field saves the trimmed
 * text as history and runs performSearch. That method calls either the one-shot search on this
 * screen's view model or the paged load on brinetorViewModel. Results from either source replace
 * the list, hide the history panel and scroll to the top. Only the paged source keeps load-more
 * enabled, tracking pageIndex across pull-to-refresh and load-more callbacks, while emptying the
 * field brings the history panel back and reloads it.
 */
package com.sollanix.application.ui.tools.brinetor.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.BRINETORBean
import com.sollanix.application.bean.BRINETORSearchHistory
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.tools.brinetor.BRINETORAdapter
import com.sollanix.application.ui.tools.brinetor.BRINETORViewModel
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.util2.KeyboardUtils

class BRINETORSearchFragment : BaseAppVmNoBindingFragment<BRINETORSearchViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * The delete callback removes the entry through the view model, and the empty callback hides
     * the whole history panel once the last entry is gone; it looks the panel up through view?, so
     * it does nothing when no view exists.
     */
    private val historyAdapter: BRINETORSearchHistoryAdapter = BRINETORSearchHistoryAdapter(
        ArrayList(),
        { viewModel.deleteHistory(it) },
        { view?.findViewById<ConstraintLayout>(R.id.cl_search_history)?.visibility = View.GONE }
    )

    /**
     * Created lazily on first use, with this fragment as the owner.
     */
    val brinetorViewModel: BRINETORViewModel by lazy {
        ViewModelProvider(this).get(BRINETORViewModel::class.java)
    }
    private val resultAdapter = BRINETORAdapter(ArrayList(), true)

    private var historyEnabled = false
    /**
     * Zero-based page of the paged load; every fresh search resets it to 0 and each load-more
     * raises it by one before the request, so after a search and two load-mores it is 2.
     */
    private var pageIndex = 0

    /**
     * Reads the trimmed keyword from the field on each call, so refresh and load-more repeat
     * whatever text is shown at that moment.
     */
    fun performSearch(loadMore: Boolean = false) {
        pageIndex = if (loadMore) pageIndex + 1 else 0
        val keyword = requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        // historyEnabled is still false until initData finishes. After that it picks the search on
        // this screen's view model over the paged load on brinetorViewModel.
        if (historyEnabled) {
            viewModel.searchAdverseEvents(keyword)
        } else {
            brinetorViewModel.loadSecondPage(
                filter = keyword,
                currentPage = pageIndex,
                isLoadMore = loadMore
            )
        }
    }

    fun bindActions() {
        requireView().findViewById<TextView>(R.id.tv_cancel).singleClick {
            navController.popBackStack()
        }
        // Clears stored history, empties the adapter's list in place and hides the panel without
        // waiting for the history observer.
        requireView().findViewById<TextView>(R.id.tv_clear_search).singleClick {
            viewModel.clearHistory()
            historyAdapter.getItems()?.clear()
            historyAdapter.notifyDataSetChanged()
            requireView().findViewById<ConstraintLayout>(R.id.cl_search_history).visibility = View.GONE
        }
    }

    fun observeViewModel() {
        // A null or empty history list hides the panel instead of showing an empty box; otherwise
        // the list becomes the adapter's source.
        viewModel.getHistoryResult().observe(this) { list ->
            if (list.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_search_history).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_search_history).visibility = View.VISIBLE
                historyAdapter.setSource(list as MutableList<BRINETORSearchHistory>)
            }
        }
        // Paged results are appended when isLoadMore is true and replace the list otherwise, with
        // a null isLoadMore counting as false; the returned item count then decides whether
        // another page may be requested.
        brinetorViewModel.secondPageResult.observe(this) { result ->
            resultAdapter.setSource(result.items as MutableList<BRINETORBean>, result.isLoadMore == true)
            showHistoryPanel(false)
            updateLoadState(result.items.size, result.isLoadMore == true)
            view?.findViewById<RecyclerView>(R.id.rv_brinetor_search)?.scrollToPosition(0)
        }
        // The one-shot search has no paging, so it always replaces the list, ends any running
        // refresh and turns load-more off.
        viewModel.getSearchResult().observe(this) { list ->
            resultAdapter.setSource(list as MutableList<BRINETORBean>)
            showHistoryPanel(false)
            view?.findViewById<RecyclerView>(R.id.rv_brinetor_search)?.scrollToPosition(0)
            view?.findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search)?.setEnableLoadMore(false)
        }
    }

    override fun getLayoutId() = R.layout.fragment_brinetor_search

    /**
     * Observers are registered before initSearchViews, whose showHistoryPanel(true) starts the
     * first history load. historyEnabled is set last, so any search fired during setup takes the
     * paged path.
     */
    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        initSearchViews()
        historyEnabled = viewModel.hasBeans()
    }

    override fun initViewModel(): BRINETORSearchViewModel =
        ViewModelProvider(this).get(BRINETORSearchViewModel::class.java)

    fun initSearchViews() {
        bindActions()

        requireView().findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search).setOnRefreshLoadMoreListener(this)

        requireView().findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Every edit that leaves non-blank text saves a history entry and starts a fresh
            // search from page 0; clearing the field, or leaving only spaces, shows and reloads
            // history instead.
            override fun afterTextChanged(s: Editable?) {
                if (s?.trim().isNullOrEmpty()) {
                    showHistoryPanel(true)
                } else {
                    viewModel.saveHistory(s.toString().trim())
                    performSearch()
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager = LinearLayoutManager(context)
        historyAdapter.setEmptyLayoutId(null)
        requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = historyAdapter

        // Putting the chosen history text into the field fires afterTextChanged, which saves the
        // text again and runs the search; the cursor is then moved to the end.
        historyAdapter.setOnItemClickListener { view, position ->
            val value = historyAdapter.getItems()?.get(position)?.text.toString()
            requireView().findViewById<ClearEditText>(R.id.et_search).apply {
                setText(value)
                setSelection(value.length)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_brinetor_search).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_brinetor_search).adapter = resultAdapter
        resultAdapter.updateSearchMode(false)
        // Opens the detail screen with the tapped item's value as a string argument; a missing
        // item passes a null value.
        resultAdapter.setOnItemClickListener { view, position ->
            val item = resultAdapter.getItems()?.get(position)
            val bundle = Bundle()
            bundle.putString("bundle_brinetor_detail_value", item?.value)
            navController.navigate(R.id.BRINETORDetailFragment, bundle)
        }

        showHistoryPanel(true)

        // The keyboard is opened on the search field after a 300 ms delay, going through view? so
        // nothing happens if the view is gone by then.
        view?.postDelayed({ KeyboardUtils.showKeyboard(view?.findViewById<ClearEditText>(R.id.et_search)) }, 300)
    }

    /**
     * Switches which of the two areas is visible; only showing the history panel triggers a
     * history reload, and its observer hides the panel again if that list comes back empty.
     */
    private fun showHistoryPanel(show: Boolean) {
        if (show) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_search_history).visibility = View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search).visibility = View.GONE
            viewModel.loadHistory()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_search_history).visibility = View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search).visibility = View.VISIBLE
        }
    }

    /**
     * Ends whichever animation matches the request; for example, 20 returned items keep load-more
     * enabled while 13 disable it.
     */
    private fun updateLoadState(count: Int, loadMore: Boolean) {
        if (loadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search)?.finishRefresh()
        }
        // Further pages are only loaded while a full page of 20 came back
        view?.findViewById<SmartRefreshLayout>(R.id.srf_brinetor_search)?.setEnableLoadMore(count >= 20)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }

    /**
     * Pull-to-refresh restarts from page 0, while load-more asks for the next page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        performSearch()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        performSearch(true)
    }
}
