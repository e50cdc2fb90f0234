/*
 * Binds SMO companies (checkbox state, name and logo) to rows and supports drag reordering through
 * ItemTouchListener. During a drag, onItemSelected enlarges the row and each onItemMoving swaps
 * two entries in the backing list. onItemClear then restores the size and calls
 * dragFinishedCallback only if some swap happened. getItems hands out that same list, so callers
 * read the order the user left.
 */
package com.sollanix.application.ui.tools.org.smo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.lylib.common.singleClick
import app.file.MediaUtils
import java.util.Collections
import touch.ItemTouchListener
import app.util.loadUrlWithFallback

/**
 * The list is not copied. Drags reorder it in place, so any holder of the same list sees the
 * swaps.
 */
class ManagementOrgOptimizeAdapter(
    private val list: MutableList<SmoBean>,
    private val itemClickListener: ((item: SmoBean) -> Unit)?,
    private val dragFinishedCallback: (() -> Unit)?,
) : RecyclerView.Adapter<ManagementOrgOptimizeAdapter.MyViewHolder>(), ItemTouchListener {
    // Set when items were swapped during the current drag
    private var moved = false

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_management_org_optimize, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        // Only shows isCheck. Toggling it is left to itemClickListener, which receives the bound
        // item.
        holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageResource(
            if (item.isCheck) R.mipmap.checkbox_checked else R.mipmap.checkbox_unchecked
        )
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.companyName
        holder.itemView.findViewById<ImageFilterView>(R.id.iv_logo).loadUrlWithFallback(
            context = holder.itemView.context,
            url = MediaUtils.buildMediaUrl(item.companyLogo),
            fallbackId = R.mipmap.ic_default_company_logo
        )
        // The listener is set again on every bind so that it captures the item now at this
        // position.
        holder.itemView.singleClick {
            itemClickListener?.invoke(item)
        }
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the Glide request stops a pending logo load from landing in a recycled row.
        Glide.with(holder.itemView.context).clear(holder.itemView.findViewById<ImageFilterView>(R.id.iv_logo))
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.scaleX = 1.1f
        holder?.itemView?.scaleY = 1.1f
    }

    override fun onItemClear(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.scaleX = 1.0f
        holder?.itemView?.scaleY = 1.0f

        // Resetting the flag first means a drag with no swaps, or a second clear, does not trigger
        // the callback.
        if (moved) {
            moved = false
            dragFinishedCallback?.invoke()
        }
    }

    override fun onItemMoving(from: RecyclerView.ViewHolder?, to: RecyclerView.ViewHolder?) {
        // Dragging row 2 onto row 3 swaps indices 2 and 3. A longer drag arrives as a chain of
        // such adjacent swaps. A missing holder counts as position 0.
        val fromPosition = from?.bindingAdapterPosition ?: 0
        val toPosition = to?.bindingAdapterPosition ?: 0

        if (fromPosition < list.size && toPosition < list.size) {
            Collections.swap(list, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            moved = true
        }
    }

    /**
     * Returns the live list, so changes made by callers reach the adapter only once they notify it
     * themselves.
     */
    fun getItems(): MutableList<SmoBean> {
        return list
    }
}
