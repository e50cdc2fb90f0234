/*
 * Adapts ItemTouchHelper to an ItemTouchListener for long-press reordering. Items drag in all four
 * directions and swiping is off. Each move, selection and release is forwarded to the listener.
 * dragState holds the last action state passed to onSelectedChanged and gates the clear
 * notification.
 */
package com.sollanix.application.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import touch.ItemTouchListener

class ItemDragTouchHelperCallback(private val dragHelper: ItemTouchListener) :
    ItemTouchHelper.Callback() {
    // 记录当前拖拽状态
    private var dragState = ItemTouchHelper.ACTION_STATE_IDLE

    // 设置是否支持拖拽，是否支持滑动
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 上下左右均可拖拽
        val dragFlag: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // 判断是拖拽还是侧滑，这里使用拖拽。
        return makeMovementFlags(dragFlag, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    // 被拖动的时候触发
    override fun onMove(
        recyclerView: RecyclerView,
        srcViewHolder: RecyclerView.ViewHolder,
        targetViewHolder: RecyclerView.ViewHolder
    ): Boolean {
        dragHelper.onItemMove(srcViewHolder, targetViewHolder)
        // Returning true tells ItemTouchHelper the move was accepted, whatever the listener did
        // with it.
        return true
    }

    //侧滑时触发
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        dragState = actionState
        // Only a non-idle state notifies the listener; the idle transition just updates dragState.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            dragHelper.onItemSelected(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // onItemClear is skipped while the RecyclerView is computing layout, or when the last
        // reported state is not idle.
        if (!recyclerView.isComputingLayout && dragState == ItemTouchHelper.ACTION_STATE_IDLE) {
            dragHelper.onItemClear(viewHolder)
        }
    }

}
