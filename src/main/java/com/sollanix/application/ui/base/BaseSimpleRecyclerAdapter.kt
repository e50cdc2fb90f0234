/*
 * Shows one item layout over a list it holds by reference, plus a single placeholder row from a
 * separate layout when that list is empty. getItemCount and getItemViewType both branch on
 * emptiness. An empty list with a placeholder layout gives one row of type 0, which
 * onCreateViewHolder inflates from the empty layout and onBindViewHolder hands to
 * onEmptyViewBound. Otherwise every row is type 1, inflated from layoutId and bound through
 * onBindItemView with click listeners attached. Each mutator changes items and then raises a
 * notify call, and context exists only after the first holder has been created.
 */
package com.sollanix.application.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 单一布局的列表适配器，数据为空时显示占位布局
 * @param <T>
 */
abstract class BaseSimpleRecyclerAdapter<T>(
    @LayoutRes private val layoutId: Int,
    list: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list is kept by reference, not copied, so outside changes to it show up here
     * without any notify call. Callers read it as [items] or through [getItems].
     */
    val items: MutableList<T> = list
        /**
         * JvmName gives the property getter another JVM name, because otherwise it would clash
         * with the explicit getItems() function below.
         */
        @JvmName("itemsProperty") get
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var itemLongClickListener: ((View, Int) -> Unit)? = null
    /**
     * Null turns the placeholder off, so an empty list then has no rows at all.
     */
    private var emptyLayoutId: Int? = R.layout.base_empty
    /**
     * Assigned from the parent in onCreateViewHolder, so reading it before any holder is created
     * throws.
     */
    lateinit var context: Context

    /**
     * Null leaves recycling to RecyclerView; true or false is applied to the holder on every bind.
     */
    open fun getRecyclable(): Boolean? = null

    @SuppressLint("RecyclerView")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getRecyclable()?.let {
            holder.setIsRecyclable(it)
        }
        // Null past the end, which is the case for the placeholder row at position 0.
        val item = getItem(position)
        if (items.isNullOrEmpty() && emptyLayoutId != null) {
            onEmptyViewBound(holder.itemView)
        } else {
            item?.let {
                // The listener gets the position captured in this bind, not one read at click
                // time.
                holder.itemView.setOnClickListener { view -> itemClickListener?.invoke(view, position) }
                holder.itemView.setOnLongClickListener {
                    itemLongClickListener?.invoke(it, position)
                    // Returning false leaves the long press unconsumed, so a normal click can
                    // still follow it.
                    false
                }
                onBindItemView(holder.itemView, position, it)
            }
        }
    }

    /**
     * 将数据填入 chunk view holder
     */
    protected abstract fun onBindItemView(itemView: View, position: Int, item: T)

    /**
     * 将数据填入空view holder
     * - 如果不想显示空view，可调用 setEmptyLayoutId(null)
     */
    protected open fun onEmptyViewBound(emptyView: View) {}

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutIdInner = if (viewType == 0 && emptyLayoutId != null) {
            emptyLayoutId!!
        } else {
            layoutId
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutIdInner, parent, false)
        return if (viewType == 0 && emptyLayoutId != null) {
            EmptyViewHolder(view)
        } else {
            createViewHolder(view)
        }
    }

    protected open fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    // 列表为空时为 0（占位view），否则为 1
    override fun getItemViewType(position: Int): Int {
        return if (items.isNullOrEmpty()) 0 else 1
    }

    protected class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    protected class EmptyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        val isEmpty = items.isNullOrEmpty()
        val emptyIdIsNull = emptyLayoutId == null
        /**
         * Example: an empty list with the default placeholder gives 1, an empty list after
         * setEmptyLayoutId(null) gives 0, and three items give 3.
         */
        return if (isEmpty && !emptyIdIsNull) 1 else items.size
    }

    fun getItem(position: Int) = if (items.size > position) {
        items[position]
    } else {
        null
    }

    // 列表中插入一项（若item为空，则不做任何处理）
    open fun addData(item: T?, notifyAll: Boolean = false) {
        item?.let {
            items.add(it)
            if (notifyAll) {
                notifyDataSetChanged()
            } else {
                notifyItemInserted(items.size - 1)
            }
        }
    }

    fun getItems() = items

    // 清空列表数据
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    // 给列表填入数据
    // notifyAll 为 true 时追加到末尾，否则替换原有数据
    open fun setSource(list: List<T>?, notifyAll: Boolean = false) {
        if (list == null) {
            return
        }
        if (!notifyAll) {
            items.clear()
        }
        // This is read before addAll, so position + 1 is the first new index: 5 old items plus 3
        // new announce rows 5 to 7.
        val position = items.size - 1

        items.addAll(list)
        if (notifyAll) {
            notifyItemRangeInserted(position + 1, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    // 设置点击事件
    fun setOnItemClickListener(onItemClickListener: (View, Int) -> Unit) {
        this.itemClickListener = onItemClickListener
    }

    // 删除某一项
    fun removeItem(position: Int) {
        // removeAt throws for an index outside the list; the full refresh rebinds every row, so
        // the captured click positions stay current.
        items.removeAt(position)
        notifyDataSetChanged()
    }

    // 设置空占位view的布局
    // 不设置就是base_empty
    // 让其不显示占位view，可直接设置为null
    fun setEmptyLayoutId(@LayoutRes emptyLayoutId: Int?) {
        // No notify is raised here, so the change shows only once the adapter is refreshed.
        this.emptyLayoutId = emptyLayoutId
    }

    /**
     * 下拉刷新和加载更多一起使用
     * 当数据少于pageSize时认为没有加载更多
     */
    fun finishRefreshAndLoadMore(
        data: List<T?>,
        layout: SmartRefreshLayout? = null,
        pageSize: Int = 20
    ) {
        // Only the size of data is used. With pageSize 20, 7 items close load-more for good, while
        // 20 items reset that state and end the current load. Refresh is finished either way, and
        // a null layout makes the call do nothing.
        if (data.size < pageSize) {
            // 关闭加载更多
            layout?.finishLoadMoreWithNoMoreData()
        } else {
            layout?.resetNoMoreData()
            layout?.finishLoadMore()
        }
        layout?.finishRefresh()
    }
}
