/*
 * Provides a paged, pull-to-refresh list screen whose subclasses supply the fetch (loadData), the
 * listeners and the row adapter. onViewCreated shows the loading page and registers for events. It
 * wires refresh and load-more to reset or advance pageIndex and pageStart, then calls loadData,
 * after which subclasses are expected to call finishLoad with the item count or -1. finishLoad
 * swaps in the content page and settles the refresh layout's indicators by comparing that count
 * with pageSize. The nested adapter shows one placeholder row when it has no items and data-bound
 * rows otherwise.
 */
package com.sollanix.application.ui.mine.creation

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
import com.sollanix.application.bean.event.RefreshCreationEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import binding.BR
import loadstate.LoadService
import loadstate.OnReloadListener
import app.adapter2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseListFragment<T, B : ViewDataBinding> : Fragment(), OnReloadListener {

    lateinit var viewModel: BaseListViewModel
    /**
     * Zero-based page number. pageStart is derived from it as pageSize * pageIndex, so page 2
     * starts at offset 20.
     */
    protected var pageIndex = 0
    protected var pageStart = 0
    protected val pageSize = 10
    /**
     * Set in onCreateView; it must exist before onViewCreated calls showLoading.
     */
    private lateinit var loadingStateView: LoadService
    /**
     * Lazy, so createAdapter runs once, on first access, and no later than initRecyclerView.
     */
    val adapter by lazy {
        createAdapter()
    }

    protected abstract fun loadData()

    protected abstract fun initListeners()

    protected abstract fun createAdapter(): BaseListAdapter<T, B>

    override fun onReload() {
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val createdView = inflater.inflate(R.layout.fragment_base_list, container, false)
        // The fragment returns LoadService's root rather than createdView, so that root is the
        // view onViewCreated receives and searches for the refresh layout.
        loadingStateView = LoadService(createdView)
        loadingStateView.setOnReloadListener(this)
        return loadingStateView.root
    }

    override fun onDestroyView() {
        // Balances the register in onViewCreated, so events stop once the view is gone and a later
        // onViewCreated can register again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingStateView.showLoading()
        EventBus.getDefault().register(this)
        viewModel =
            ViewModelProvider(this).get(BaseListViewModel::class.java)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener { refreshData() }
        refreshLayout?.setOnLoadMoreListener { loadNextPage() }
        // An error shows the error page and closes both indicators through finishLoad(-1), which
        // also disables load-more until a later successful load.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            loadingStateView.showError()
            finishLoad(-1)
        }
        // loadData runs before the adapter is attached, so a subclass that fills the adapter here
        // triggers its lazy creation early.
        loadData()
        initRecyclerView()
        initListeners()
    }

    /**
     * Delivered on the main thread. It reloads with the current pageIndex and pageStart, whereas
     * refreshData resets them to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshCreationEvent) {
        loadData()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_base).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_base).adapter = adapter
    }

    /**
     * A negative [dataSize] marks a failed load.
     */
    protected fun finishLoad(dataSize: Int) {

        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.setEnableLoadMore(dataSize >= 0)
        // A failure stops the paging indicators and keeps the current state page.
        if (dataSize < 0) {
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
            return
        }
        loadingStateView.showContent()
        // With pageSize 10, a result of 7 on page 1 ends paging, while a result of 10 on page 0
        // leaves more data available.
        if (pageIndex > 0) {
            if (dataSize < pageSize) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore()
            }
        } else {
            refreshLayout?.setNoMoreData(dataSize < pageSize)
            refreshLayout?.finishRefresh()
        }
    }

    /**
     * From pageIndex 0 this moves to pageIndex 1 and pageStart 10 before fetching.
     */
    private fun loadNextPage() {
        pageIndex++
        pageStart = pageSize * pageIndex
        loadData()
    }

    protected fun refreshData() {
        pageIndex = 0
        pageStart = 0
        loadData()
    }

    /**
     * When items is empty, the adapter shows a single placeholder row of type 0 from base_empty.
     * Otherwise it shows one row of type 1 per item, inflated from layoutId with data binding.
     */
    class BaseListAdapter<T, B : ViewDataBinding>(
        private val layoutId: Int,
        private val context: Fragment,
        private val viewModel: BaseListViewModel,
        private val emptyType: Int,
        private val tag: String? = null,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Renamed on the JVM so the generated getter does not clash with getItems().
         */
        @get:JvmName("itemsProperty")
        val items = mutableListOf<T>()
        private var emptyIcon = R.mipmap.icon_empty_follow
        private var emptyContent = ""
        private class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        fun getItems(): List<T> {
            return items
        }

        /**
         * A null icon keeps the current one. Empty content is replaced by the emptyType default on
         * the next bind.
         */
        fun setEmptyState(icon: Int? = null, content: String) {
            if (icon != null) {
                emptyIcon = icon
            }
            emptyContent = content
            notifyDataSetChanged()
        }

        /**
         * With isAppend false the list is replaced, as for a first page; with true a next page is
         * appended.
         */
        fun addItems(newItems: List<T>, isAppend: Boolean) {
            if (!isAppend) {
                items.clear()
            }
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return if (items.size == 0) {
                1
            } else {
                items.size
            }
        }

        override fun getItemViewType(position: Int): Int =
            if (items.size == 0) {
                0
            } else {
                1
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The default text is chosen once, by emptyType 0 to 3 with a general text for any
            // other value, and is then kept for later binds.
            if (emptyContent.isEmpty()) {
                emptyContent = when (emptyType) {
                    0 -> "暂无动态内容"
                    1 -> "暂无提问内容"
                    2 -> "暂无回答内容"
                    3 -> "暂无文章内容"
                    else -> "暂无内容"
                }
            }
            if (holder is EmptyViewHolder) {
                holder.iconView.setBackgroundResource(emptyIcon)
                holder.textView.text = emptyContent
            } else if (holder is MyViewHolder) {
                val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
                if (binding != null) {
                    // emptyType 3 and -1 both use article cards, and isOther is true only for -1.
                    if (emptyType == 3 || emptyType == -1) {
                        binding.setVariable(BR.isOther, emptyType == -1)
                        // Article cards (item_article_content2) name their item "article".
                        binding.setVariable(BR.article, items[position])
                    }
                    binding.setVariable(BR.tag, tag)
                    binding.setVariable(BR.item, items[position])
                    // Every row layout reads its helper as "handler".
                    binding.setVariable(BR.handler, NavigationHelper(context, viewModel, emptyType))
                    binding.executePendingBindings()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.base_empty, parent, false)
                return EmptyViewHolder(view)
            } else {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    layoutId,
                    parent,
                    false
                )
                return MyViewHolder(binding.root)
            }
        }

        class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView: ImageView = itemView.findViewById(R.id.iv_empty)
            val textView: TextView = itemView.findViewById(R.id.tv_empty_content)
        }
    }

}
