/*
 * Lets the user search a company's partners page by page, tick or untick rows, and submit the
 * ticked set. The items list holds the current selection. It is seeded from a JSON argument and
 * changed by the adapter's add and remove callbacks. Its ids go with every search, and the whole
 * list is submitted on finish. Searches run through the view model, and results come back through
 * observers. These observers mark the rows already selected, update the refresh layout, and on a
 * successful submit post a refresh event and pop back.
 */
package com.sollanix.application.ui.tools.company.partner

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.bean.event.RefreshPartnerEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.view.ClearEditText
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.file.GsonUtil
import app.util2.KeyboardUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 合作商添加
 */
class PartnerAddFragment: BaseLoadFragment<PartnerViewModel>(),OnRefreshLoadMoreListener{

    override fun getLayoutId(): Int =
        R.layout.fragment_partner_add
    override val targetViewId: Int?
        get() = R.id.srf_partnerAdd

    /**
     * Pending debounced search; it is replaced on each keystroke and disposed in onDestroyView.
     */
    private var disposable: Disposable? = null
    /**
     * Zero-based page number: a refresh or search sets it to 0, and each load-more adds 1, so a
     * refresh followed by two load-mores requests page 2.
     */
    private var pageIndex: Int = 0
    /**
     * Falls back to an empty string when the argument is missing.
     */
    private val companyId: String by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID") ?: ""
    }

    /**
     * The selected partners; the same list is submitted as-is by the finish button.
     */
    private var items: MutableList<PartnerItemBean> = mutableListOf()

    /**
     * setupViews runs first so that the listeners, the adapter and the seeded selection exist
     * before the observers fire or the first request goes out.
     */
    override fun initData(bundle: Bundle?) {
        setupViews()
        observeData()
        requestList()
    }

    override fun loadData() {
        requestList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestList(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestList()
    }

    override fun initViewModel(): PartnerViewModel {
        return ViewModelProvider(this).get(PartnerViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timer from calling requestList after the view is gone.
        disposable?.dispose()
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.et_search))
    }

    private fun requestList(isLoadMore: Boolean = false) {
        if (isLoadMore) pageIndex += 1 else pageIndex = 0
        val keyword = requireView().findViewById<ClearEditText>(R.id.et_search)
            .text.toString().trim()
        // The ids of every selected partner are sent with each search.
        val selectIds = mutableListOf<String>()
        items.forEach { selectIds.add(it.id) }
        viewModel.searchPartnerList(
            companyId, keyword, selectIds,
            pageIndex, isLoadMore
        )
    }

    private fun setList(list: MutableList<PartnerItemBean>, isLoadMore: Boolean) {
        // Clears the flags, then marks each result whose id matches a selected item. For example,
        // with selected ids {a} and page [a, b], a is marked as added and b is not.
        list.forEach { it.isAdded = false }
        for (i1 in items) {
            for (i2 in list) {
                if (i1.id == i2.id) {
                    i2.isAdded = true
                }
            }
        }
        // The adapter receives the marked page together with the load-more flag.
        adapter.setSource(list, isLoadMore)
        loadingStateView?.showContent()
    }

    private fun observeData() {
        viewModel.searchPartnerResult.observe(this) {
            // A null isLoadMore is treated as a fresh first page.
            setList(it.items as MutableList<PartnerItemBean>, it.isLoadMore == true)
            updateRefreshState(it.items.size, it.isLoadMore == true)
        }
        viewModel.addPartnerListResult.observe(this) {
            // Re-enables the finish button that the click disabled; the error observer below does
            // the same.
            requireView().findViewById<BLTextView>(R.id.tv_finish).isClickable = true
            EventBus.getDefault().post(RefreshPartnerEvent())
            navController.popBackStack()
        }
        viewModel.addPartnerErrorResult.observe(this) {
            requireView().findViewById<BLTextView>(R.id.tv_finish).isClickable = true
        }
    }

    private fun setupViews() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_partnerAdd)
            ?.setOnRefreshLoadMoreListener(this)
        // The preselected partners arrive as a JSON list; if the argument is absent or parses to
        // null, the selection starts empty.
        val refreshData = arguments?.getString("BUNDLE_KEY_OPTIMIZE_COMPANY")
        if (refreshData != null) {
            val refreshList: List<PartnerItemBean>? = GsonUtil.gson().fromJson(
                refreshData,
                object : TypeToken<List<PartnerItemBean>>() {}.type
            )
            if (refreshList != null) {
                items.addAll(refreshList)
            }
        }
        requireView().findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Search again 500 ms after the last change, dropping any pending search
                    disposable?.dispose()
                    // Observable.timer emits on RxJava's computation scheduler, so the request is
                    // posted back to the view's thread and skipped if the view has been destroyed.
                    disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            view?.post { if (view != null) requestList() }
                        }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_partnerAdd).adapter = adapter
        // Shows the keyboard on the search box after a 300 ms delay.
        view?.postDelayed({
            requireView().findViewById<ClearEditText>(R.id.et_search)?.let {
                KeyboardUtils.showKeyboard(it)
            }
        }, 300)
        requireView().findViewById<BLTextView>(R.id.tv_finish)?.clickWithDebounce { view ->
            view.isClickable = false
            viewModel.addPartnerList(companyId, items)
        }
    }

    private fun updateRefreshState(listCount: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_partnerAdd)?.finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_partnerAdd)?.finishRefresh()
        }
        // Load-more stays enabled only when the page had at least 20 items: a page of 20 keeps it
        // on, while a page of 19 turns it off.
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_partnerAdd)
            ?.setEnableLoadMore(listCount >= 20)
    }

    /**
     * The first two callbacks add a partner to the selection or remove every entry with its id;
     * the third opens the company detail screen for that partner.
     */
    private val adapter = PartnerAddAdapter(
        mutableListOf(),
        { _, data ->
            items.add(data)
        },
        { _, data ->
            items.removeIf { it.id == data.id }
        },
        { _, data ->
            navController.navigate(
                R.id.companyDetailFragment,
                Bundle().apply {
                    putString("BUNDLE_COMPANY_ID", data.id)
                }
            )
        }
    )
}
