/*
 * Builds a BaseQuickAdapter where every row inflates one layout resource and binding and clicks
 * come from stored lambdas. The createAdapter helpers construct the adapter and apply a
 * configuration block, where setOnBind or onBind supplies the binder and setOnItemClick the click
 * handler.
 */
package com.sollanix.application.utils.dsl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder

class AdapterDSL<T : Any>(@LayoutRes val layoutRes: Int) : BaseQuickAdapter<T, QuickViewHolder>() {
    private var onBind: ((QuickViewHolder, T, Int) -> Unit)? = null
    private var onItemClick: ((View, Int) -> Unit)? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(layoutRes, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
        // Does nothing until a binder is set; the position is passed through unchanged.
        onBind?.invoke(holder, item!!, position)
    }

    fun setOnBind(init: (QuickViewHolder, T, Int) -> Unit) {
        this.onBind = init
        // The item click listener is installed only here, so setOnItemClick has effect only after
        // setOnBind or onBind runs; onItemClick is read at click time, so either order works.
        setOnItemClickListener{ _, view, position ->
            this.onItemClick?.invoke(view, position)
        }
    }

    fun setOnItemClick(init: (View, Int) -> Unit) {
        this.onItemClick = init
    }

    /** 同 setOnBind */
    fun onBind(init: (QuickViewHolder, T, Int) -> Unit) = setOnBind(init)
}

/**
 * 以 layoutRes 为列表项布局创建 AdapterDSL，并用 configuration 设置绑定与点击。
 */
fun <T : Any> createAdapter(@LayoutRes layoutRes: Int, configuration: AdapterDSL<T>.() -> Unit): AdapterDSL<T> =
    AdapterDSL<T>(layoutRes).apply(configuration)

/**
 * 供 AdapterFactory.createAdapter 形式调用。
 */
object AdapterFactory {
    fun <T : Any> createAdapter(@LayoutRes layoutRes: Int, configuration: AdapterDSL<T>.() -> Unit): AdapterDSL<T> =
        AdapterDSL<T>(layoutRes).apply(configuration)
}
