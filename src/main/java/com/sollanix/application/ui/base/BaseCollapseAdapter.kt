/*
 * Adapter that can show only the first part of its list. visibleCount caps getItemCount,
 * setCollapsedCount sets and remembers that cap, and toggleExpanded switches between the cap and
 * the full list. After each switch it calls the optional listener with true after collapsing and
 * false after expanding.
 */
package com.sollanix.application.ui.base

import androidx.annotation.LayoutRes

/**
 * 基础折叠RecyclerView适配器
 * 控制RecyclerView的item数量显示，支持折叠/展开功能
 */
abstract class BaseCollapseAdapter<T>(
    @LayoutRes private val layoutRes:Int,
    private val list: MutableList<T> = arrayListOf()
) : BaseSimpleRecyclerAdapter<T>(layoutRes,list) {
    /**
     * Starts at the initial list size; setSource changes it only when collapsedCount is given.
     */
    var visibleCount: Int = list.size
        private set
    /**
     * The last collapsed count, reused by toggleExpanded; null until setCollapsedCount is first
     * called.
     */
    private var collapsedIndex: Int? = null
    private var toggleListener: ((isExpanded: Boolean) -> Unit)? = null

    fun setOnToggleListener(onToggle: (isExpanded: Boolean) -> Unit) {
        toggleListener = onToggle
    }

    /**
     * 设置源数据，可同时设置折叠后显示的数量
     */
    fun setSource(
        source: MutableList<T>,
        notify: Boolean=false,
        collapsedCount: Int?=null,
    ) {
        super.setSource(source, notify)
        collapsedCount?.run {
           setCollapsedCount(this)
        }
    }

    /**
     * 显示所有数据
     */
    fun resetVisibleCount() {
        visibleCount = list.size
        notifyDataSetChanged()
    }



    /**
     * 切换展开/收缩状态
     */
    fun toggleExpanded()  {
        // A fully shown list collapses to the remembered count; if none was ever set, nothing
        // changes and the listener is not called.
        if (visibleCount >= list.size) {
            // 折叠
            collapsedIndex?.apply {
                setCollapsedCount(this)
                toggleListener?.invoke(true)
            }
        } else {
            // 展开
            resetVisibleCount()
            toggleListener?.invoke(false)
        }



    }

    /**
     * 设置折叠后显示的数量
     */
    fun setCollapsedCount(count: Int) {
        // Clamped to the list size: count 5 on 3 items gives 3, and that remembered 3 then leaves
        // the list looking fully expanded.
        visibleCount = count.coerceAtMost(list.size)
        collapsedIndex = visibleCount
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // An empty list reports one row rather than zero; otherwise only visibleCount rows are
        // bound.
        return if (list.isNotEmpty()) visibleCount else 1
    }



}
