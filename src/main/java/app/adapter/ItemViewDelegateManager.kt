/*
 * Keeps the registered item delegates keyed by view type and routes each adapter call to the
 * delegate that claims an item. getItemViewType picks the type, getItemViewDelegate returns the
 * delegate for that type, and convert binds the item's data with either a full or a payload-based
 * bind.
 */
package app.adapter

import android.util.SparseArray
import com.lxj.easyadapter.ViewHolder

/**
 * 支持不同的子布局
 * <p> 功能描述　: 容器
 */
class ItemViewDelegateManager<T> {

    // 数据适配器子View
    private val delegates = SparseArray<ItemViewDelegate<T>>()

    /**
     * 添加一个渲染器
     */
    fun addDelegate(delegate: ItemViewDelegate<T>):ItemViewDelegateManager<T> {
        // View types follow registration order because each put grows the size by one, so the
        // first delegate gets 0 and the second gets 1.
        val viewType = delegates.size()
        delegates.put(viewType, delegate)
        return this
    }

    /**
     * convert 到指定的渲染器里
     * @param holder ViewHolder
     * @param item T
     * @param position Int
     * @param payloads List<Any>?
     */
    fun convert(holder: ViewHolder, item: T, position: Int, payloads: List<Any>?) {
        val delegatesCount = delegates.size()
        for (i in 0 until delegatesCount) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                // A null or empty payload list means a full bind, and any payload means an
                // incremental bind.
                if (payloads == null || payloads.isEmpty()) {
                    delegate.convert(holder, item, position)
                } else {
                    delegate.convertWithPayloads(holder, item, position, payloads)
                }
                return
            }
        }
    }

    fun getItemViewDelegate(viewType: Int): ItemViewDelegate<T> {
        return delegates.get(viewType)!!
    }

    fun getItemViewDelegateCount():Int {
        return delegates.size()
    }

    fun getItemViewType(item: T, position: Int): Int {
        // The search runs from the newest delegate down, and when none matches, type 0 (the first
        // delegate's type) is returned.
        for (i in delegates.size() - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i)
            }
        }
        return 0
    }
}
