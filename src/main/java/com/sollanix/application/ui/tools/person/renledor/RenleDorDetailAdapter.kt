/*
 * Shows scanned-document thumbnails with a 1-based index label, optional selection checkboxes and
 * click callbacks, and reorders them by dragging through ItemTouchListener. A drag runs
 * onItemSelected, then onItemMove swaps in the images list, then onItemClear. Together, showIndex
 * and the holders list hide every index label during the drag and restore them afterwards. Only a
 * drag that swapped something reports onDragFinished and rebinds all items.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadScanDoc
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLTextView
import touch.ItemTouchListener
import java.util.Collections

class RenleDorDetailAdapter(
    private val context: Context,
    private var renleDorBean: RenleDorBean,
    images: MutableList<RenleDorImageBean>?,
    private var selectable: Boolean? = false,
    val onItemClickListener: ((Int) -> Unit)? = null,
    private val onDragFinished:(() -> Unit)?=null
) : RecyclerView.Adapter<RenleDorDetailAdapter.ViewHolder>(), ItemTouchListener {

    /**
     * Replaced only through updateImages, which always triggers a full refresh; onItemMove instead
     * reorders this same list in place.
     */
    var images: MutableList<RenleDorImageBean>? = images
        private set

    // Set when items were reordered during the current drag
    private var moved = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateImages(images: MutableList<RenleDorImageBean>?) {
        this.images = images
        this.notifyDataSetChanged()
    }

    /**
     * False while an item is being dragged; holders created or bound during that time also start
     * with their label hidden.
     */
    private var showIndex = true
    override fun onItemClear(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.scaleX = 1f
        holder?.itemView?.scaleY = 1f
        showIndex = true
        holders.forEach {
            it.itemView.findViewById<BLTextView>(R.id.tv_item).visibility = View.VISIBLE
        }
        // Picking an item up and dropping it without any swap skips both the callback and the
        // refresh.
        if (moved){
            moved = false
            onDragFinished?.invoke()
            // Label text and click positions are fixed at bind time and notifyItemMoved does not
            // rebind, so without this an item dragged from slot 1 to slot 3 would still read 1.
            this.notifyDataSetChanged()
        }
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.scaleX = 1.2f
        holder?.itemView?.scaleY = 1.2f
        showIndex = false
        holders.forEach {
            it.itemView.findViewById<BLTextView>(R.id.tv_item).visibility = View.GONE
        }
    }

    override fun onItemMove(holder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val start = holder?.bindingAdapterPosition ?: 0
        // Moving from 0 to 1 swaps list entries 0 and 1 and animates that single move.
        val end = target?.bindingAdapterPosition ?: 0
        if (start < images!!.size && end < images!!.size) {
            Collections.swap(images, start, end)
            this.notifyItemMoved(start, end)
            moved = true
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        images?.let { images ->
            if (images.size > 0) {
                holder.itemView.findViewById<BLTextView>(R.id.tv_item).text =
                    (position + 1).toString()
                holder.itemView.findViewById<BLTextView>(R.id.tv_item).visibility =
                    if (showIndex) View.VISIBLE else View.GONE
                // The checkbox appears only when selectable is true, and its icon follows
                // isSelect, where null counts as unchecked.
                if (this.selectable == true) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageResource(
                        if (images[position].isSelect == true)
                            R.mipmap.ic_checkbox_checked else
                            R.mipmap.ic_checkbox_uncheck_one
                    )
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).visibility =
                        View.GONE
                }
                holder.itemView.findViewById<ImageFilterView>(R.id.iv_item).loadScanDoc(
                    this.renleDorBean,
                    images[position],
                    R.drawable.icon_image_placeholder,
                    preview = true
                )
                holder.itemView.clickWithInterval {
                    // The position is captured when the item is bound, which is why a reorder is
                    // followed by a full rebind.
                    onItemClickListener?.invoke(position)
                }
            }
        }
    }

    /**
     * Every holder ever created stays here, including pooled ones, so drag start and end can
     * switch the label on all of them.
     */
    private val holders = ArrayList<ViewHolder>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_scan_doc_detail, parent, false)
        view.findViewById<BLTextView>(R.id.tv_item).visibility =
            if (!showIndex) View.GONE else View.VISIBLE
        val holder = ViewHolder(view)
        holders.add(holder)
        return holder
    }

    override fun getItemCount() = images?.size ?: 0

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the thumbnail's Glide request so a late load cannot land in a reused view.
        Glide.with(holder.itemView.context)
            .clear(holder.itemView.findViewById<ImageFilterView>(R.id.iv_item))
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
