/*
 * Lists RenleDorImageBean items as numbered thumbnails in a RecyclerView, backed by the caller's
 * mutable list, which the adapter edits in place. Each row shows the cropped image when there is
 * one, else the original. A tap passes the item's path to onClick. updateImage and replaceAll
 * change the list and then notify the adapter, and recycled rows have their Glide request cleared.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.lylib.common.singleClick
import app.util.setImage

class ImageAdapter(val images: MutableList<RenleDorImageBean>, val onClick: (str: String) -> Unit) :
    RecyclerView.Adapter<ImageAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = images[position]
        holder.mIvImage.setImage(
            holder.itemView.context,
            item.cropOrignal.ifEmpty { item.orignal })
        // Numbers start at 1 from the adapter position, so position 0 shows 1.
        holder.tvNum.text = (position + 1).toString()
        // The listener is set again on each bind, so a reused row reports the path of the item it
        // now shows.
        holder.itemView.singleClick {
            onClick(item.path)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_scan_image, parent, false)
        return object : MyViewHolder(itemView) {}
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the request stops a late load from landing in a row that now shows a different
        // item.
        Glide.with(holder.mIvImage.context).clear(holder.mIvImage)
    }

    /**
     * position must already exist in images, or the list assignment throws. Only that row is
     * rebound.
     */
    fun updateImage(source: RenleDorImageBean, position: Int) {
        images[position] = source
        notifyItemChanged(position)
    }

    /**
     * images is cleared before the add, so passing the images list itself as source leaves it
     * empty. notifyDataSetChanged then rebinds every row.
     */
    fun replaceAll(source: List<RenleDorImageBean>) {
        images.clear()
        images.addAll(source)
        notifyDataSetChanged()
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvImage = itemView.findViewById<ImageFilterView>(R.id.iv_image)
        val tvNum = itemView.findViewById<TextView>(R.id.tv_num)
    }
}
