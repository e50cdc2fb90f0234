/*
 * Callbacks for drag reordering of RecyclerView items; onItemMove hands each move to onItemMoving
 * unless it is overridden.
 */
package touch

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项拖动排序的回调
 */
interface ItemTouchListener {

    /**
     * 拖动经过另一项时调用，默认转给 [onItemMoving]
     */
    fun onItemMove(holder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) = onItemMoving(holder, target)

    /**
     * Empty by default, so implementers override it only when they react to moves.
     */
    fun onItemMoving(from: RecyclerView.ViewHolder?, to: RecyclerView.ViewHolder?) {}

    /**
     * 开始拖动
     */
    fun onItemSelected(holder: RecyclerView.ViewHolder?)

    /**
     * 拖动结束
     */
    fun onItemClear(holder: RecyclerView.ViewHolder?)
}
