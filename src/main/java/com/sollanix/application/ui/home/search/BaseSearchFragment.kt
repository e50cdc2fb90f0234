/*
 * Hosts a keyword search whose results fill a paged list inside a pull-to-refresh layout, wrapped
 * in a load-state container. Subclasses supply the header, the row adapter and doSearch. Refresh
 * calls doSearch(false) and load-more calls doSearch(true), and results come back through
 * adapter.setData and finishRefreshLayout. The keyword lives in the view model: a SearchEvent
 * received while resumed stores it and searches at once if the fragment is visible, and every
 * onResume searches again with the stored keyword. View-model errors close the refresh indicators
 * and show the error page, whose reload runs a fresh search.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.SearchEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import binding.BR
import loadstate.LoadService
import loadstate.LoadingHost
import app.navigation.detail.DetailNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSearchFragment<T, B : ViewDataBinding>(baseViewModel: BaseSearchViewModel) :
    Fragment(), LoadingHost {

    /**
     * Ends both the pull-to-refresh and load-more indicators and returns to the content page; only
     * an explicit true disables further loading, so null and the default false both allow it
     * again.
     */
    fun finishRefreshLayout(noMoreData: Boolean? = false) {
        loadService?.showSuccess()
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.setNoMoreData(noMoreData == true)
    }

    fun refreshSearch() {
        val keyword = viewModel?.keyword?.get()
        // With no stored keyword nothing happens, so resuming before any search leaves the list
        // untouched.
        if (keyword.isNullOrEmpty()) {
            return
        }
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The refresh area is made visible and stretched to fill its parent before each search,
        // whatever state it was left in.
        refreshLayout.layout.visibility = View.VISIBLE
        refreshLayout.layoutParams =
            refreshLayout.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT; height = ViewGroup.LayoutParams.MATCH_PARENT }

        loadService?.showSuccess()
        // A keyword search always runs as a first-page search, never as load-more.
        doSearch(false)
    }

    /**
     * loadMore is false for refresh, reload and keyword searches, and true only from the load-more
     * listener.
     */
    abstract fun doSearch(loadMore: Boolean = false)

    /**
     * Assigned in onCreateView and null before it, hence the safe calls throughout.
     */
    var loadService: LoadService? = null

    private val keywords = mutableListOf<String>()

    private val keywordMap = hashMapOf<String, MutableList<String>>()

    /**
     * Built by createAdapter on first access, which is initRefreshAndList during onViewCreated
     * unless a subclass reads it earlier.
     */
    val adapter: BaseSerchAdapter<T, B> by lazy { createAdapter() }

    var viewModel: BaseSearchViewModel? = baseViewModel

    abstract fun createAdapter(): BaseSerchAdapter<T, B>

    abstract fun mapKey(): String

    /**
     * mapKey runs here inside the base constructor, before the subclass's own property
     * initializers, so its result must not depend on them.
     */
    init {
        keywordMap[mapKey()] = mutableListOf()
    }

    /**
     * Called by the error page's reload and retries as a first-page search.
     */
    override fun onReload() {
        doSearch(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_search, container, false)
        loadService = LoadService(view)
        loadService?.setOnReloadListener(this)
        // The load-state container, not the inflated layout, becomes the fragment's root; the
        // inflated views sit inside it, so requireView().findViewById still reaches them.
        return loadService?.loadLayout
    }


    abstract fun initViews()

    open fun onViewsReady() {

    }

    abstract fun createSearchHeader(): View?

    override fun onPause() {
        super.onPause()
        // Paired with the register in onResume, so SearchEvents arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Searching before registering means any keyword already in the view model is searched
        // again on every resume.
        refreshSearch()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadService?.showSuccess()
        // Falls back to a view model scoped to this fragment when none is set.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(BaseSearchViewModel::class.java)
        }
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel?.errorResult?.observe(viewLifecycleOwner, {
            finishRefreshLayout()
            loadService?.showError()
        })

        // Order matters: header first, then the list, which creates the adapter, then subclass
        // initViews, then the onViewsReady hook.
        initSearchHeader()

        initRefreshAndList()

        initViews()

        onViewsReady()
    }

    fun initSearchHeader() {
        createSearchHeader()
    }

    fun initRefreshAndList() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { doSearch(false) }
        refreshLayout.setOnLoadMoreListener { doSearch(true) }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_search_result)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(searchEvent: SearchEvent) {
        // The keyword is always stored, but the search runs now only if the fragment is visible;
        // otherwise the next onResume runs it.
        viewModel?.keyword?.set(searchEvent.searchKey)

        if (isVisible) {
            refreshSearch()
        }
    }

    /**
     * Generic row adapter: each data row is inflated from layoutId through data binding and gets
     * its item via BR.item; with no items it shows one empty placeholder row instead.
     */
    class BaseSerchAdapter<T, B : ViewDataBinding>(private val layoutId: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var filter: String? = null

        private val items = mutableListOf<T>()

        private var activity: Fragment? = null
        private var emptyIconRes: Int = R.mipmap.icon_empty_follow
        private var emptyText: String = "暂无搜索结果"

        fun setFilter(data: String) {
            filter = data
        }

        fun setFragment(data: Fragment) {
            activity = data
        }

        /**
         * With b true the new items are appended, as for load-more; otherwise they replace the old
         * ones. For example, 3 rows plus setData(listOf(x, y), true) gives 5, while
         * setData(emptyList()) leaves none and the single placeholder row appears.
         */
        fun setData(datas: List<T>, b: Boolean? = false) {
            if (b != true) {
                items.clear()
            }
            items.addAll(datas)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // An empty list still reports one row so the placeholder can be shown.
            return if (items.size == 0) 1 else items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            if (viewType == 0) {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.base_empty, parent, false)
                holder = EmptyViewHolder(view)
            } else {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    this.layoutId,
                    parent, false
                )
                holder = MyViewHolder(binding.root)
            }
            return holder
        }

        override fun getItemViewType(position: Int): Int {

            // Type 0 is the placeholder and 1 a data row; the type depends only on whether the
            // list is empty, never on position.
            return if (items.size == 0) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is MyViewHolder -> {
                    // bind data
                    val item = items[position]
                    // The binding exists because data rows are inflated through DataBindingUtil in
                    // onCreateViewHolder.
                    val binding = DataBindingUtil.getBinding<B>(holder.itemView)
                    binding?.setVariable(BR.item, item)
                    binding?.setVariable(BR.fromSearch, true)
                    // The fragment and navigator are bound only after setFragment, and the filter
                    // only after setFilter. Each row layout reads the navigator under its own name.
                    if (activity != null) {
                        binding?.setVariable(BR.fragment, activity!!)
                        val navigator = DetailNavigator(activity!!)
                        listOf(BR.presenter, BR.attentionHandler, BR.listener, BR.handler).forEach { binding?.setVariable(it, navigator) }
                    }
                    if (filter != null) {
                        binding?.setVariable(BR.filter, filter!!)
                    }
                    // Applies the bindings immediately so a recycled row does not briefly show its
                    // previous item.
                    binding?.executePendingBindings()
                }
                is EmptyViewHolder -> {
                    // The placeholder always shows the fixed icon and message held in the fields
                    // above.
                    holder.imageView.setBackgroundResource(emptyIconRes)
                    holder.textView.text = emptyText
                }
            }
        }

        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view.findViewById(R.id.iv_empty)
            var textView: TextView = view.findViewById(R.id.tv_empty_content)
        }
    }

}
