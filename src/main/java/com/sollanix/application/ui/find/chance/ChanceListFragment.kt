/*
 * Shows a paged list of chances of a fixed type, with a horizontal chip row above it that filters
 * by study type. Every load, whether first, filtered, pull-to-refresh or load-more, goes through
 * loadChances into ChanceViewModel.getChanceList. The single observer of chanceListResult then
 * refills the adapter and ends the refresh layout's loading indicators. selectedTypeId is shared
 * between the chip clicks, the empty-state action and each request.
 */
package com.sollanix.application.ui.find.chance

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import com.sollanix.application.ui.find.FindChanceAdapter
import com.sollanix.lylib.common.setItemDecoration
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.sollanix.lylib.view.GridSpaceItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.config.Constants

class ChanceListFragment(private val type: Int = 0) :
    BaseLoadFragment<ChanceViewModel>() {

    /**
     * Null means the first chip, which applies no study-type filter.
     */
    private var selectedTypeId: Int? = null

    /**
     * A chip tap sets the filter and reloads at once as a full load.
     */
    private val typeAdapter by lazy {
        object :
            BaseTextSelectAdapter<String>(
                Constants.chanceTypes().toMutableList(),
                verticalPadding = 6,
                horizontalPadding = 16,
                wrapContent = true,
                itemClickListener2 = { _, pos ->
                    selectedTypeId = if (pos == 0) {
                        // Position 0 is the first chip, which sends no filter.
                        null
                    } else {
                        // Any other chip sends its index as the study type; for example, the chip
                        // at position 3 requests studyType 3.
                        pos
                    }
                    loadChances()
                    false
                }
            ) {
            override fun getCornerRadius(): Float {
                return 5F
            }

            override fun getUnselectedTextColor(): Int = Color.parseColor("#6A6A6A")
        }
    }

    private val chanceAdapter by lazy {
        // The empty-state action clears the filter, highlights the first chip and reloads.
        FindChanceAdapter(this, emptyAction = {
            selectedTypeId = null
            typeAdapter.setSelectedPosition(0)
            loadChances()
        })
    }

    override val targetViewId: Int? get() = R.id.refreshLayout

    override fun getLayoutId(): Int = R.layout.fragment_chance_list

    override fun loadData() {
        loadChances()
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_type).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = typeAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    requireContext(),
                    2F,
                    2F
                )
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rv_chance).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = chanceAdapter
            setItemDecoration(CustomDividerItemDecoration(requireContext(), 10F))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // Passing false marks a refresh, so the loading view is not shown and the list is
            // replaced rather than appended.
            setOnRefreshListener { loadChances(false) }
            setOnLoadMoreListener { loadChances(true) }
        }

        // The observer is registered before the first request, so the first result reaches it.
        observeChances()

        loadChances()
    }

    private fun observeChances() {
        viewModel.chanceListResult.observe(viewLifecycleOwner) {
            // Only a full load or a refresh jumps back to the top. Load-more keeps the scroll
            // position.
            if (it.isLoadMore != true) {
                requireView().findViewById<RecyclerView>(R.id.rv_chance).scrollToPosition(0)
            }
            loadingStateView?.showContent()
            // The empty-state button is hidden when no filter is set, since its action only clears
            // the filter.
            chanceAdapter.hideEmptyButton = selectedTypeId == null
            chanceAdapter.finishRefreshAndLoadMore(
                it.items,
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            )
            // When isLoadMore is true the items are passed as an append; otherwise they replace
            // the list.
            chanceAdapter.setSource(
                it.items.toList(),
                it.isLoadMore == true
            )
        }
    }

    /**
     * A null argument means a full load and shows the loading view. True and false come from the
     * refresh layout's own gestures.
     */
    private fun loadChances(isLoadMore: Boolean? = null) {
        if (isLoadMore == null) {
            loadingStateView?.showLoading()
        }
        viewModel.getChanceList(
            chanceType = type,
            studyType = selectedTypeId,
            isLoadMore = isLoadMore
        ) {
            // Any failed request shows the error view, including a refresh or load-more.
            loadingStateView?.showError()
        }
    }


    override fun initViewModel(): ChanceViewModel {
        // Scoped to this fragment, so each ChanceListFragment instance gets its own
        // ChanceViewModel.
        return ViewModelProvider(this)[ChanceViewModel::class.java]
    }
}
