/*
 * Shows a company's goods and services list in a RecyclerView, with a single placeholder row when
 * the list is null or empty. getItemCount and getItemViewType both test whether the list is empty,
 * so the count of 1 always pairs with view type 0. For view type 0, onCreateViewHolder inflates
 * the empty layout; for every other row it inflates the service item layout. onBindViewHolder
 * fills each row from the item at its position and passes that position to the optional edit,
 * delete and row callbacks.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.lylib.common.click
import views.findView

/**
 * 服务内容，支持只读
 * */
class GoodsServicesFragmentAdapter(
    val context: Context,
    val isEditable: Boolean,
    val items: MutableList<GoodsServicesItemBean>?,
    val onEditClick: ((position: Int) -> Unit)? = null,
    val onDeleteClick: ((position: Int) -> Unit)? = null,
    val onItemClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<GoodsServicesFragmentAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // View type 0 occurs only when items is null or empty, so no item data is read on this
        // path.
        if (getItemViewType(position) == 0) { // 展示为 空布局
            holder.itemView.findView(R.id.tv_empty_content, TextView::class.java).setText("暂未添加服务地区")
        } else {
            items?.let {
                // When the view type is 1 the list is already non-empty, so this size check is a
                // second guard.
                if (it.size > 0) {
                    val data = it[position]

                    // The logo URL comes from MediaUtils and is loaded with the RetrofitClient
                    // token, and R.mipmap.logo_services_3 is passed as defaultResId.
                    holder.itemView.findView(R.id.iv_item, ImageFilterView::class.java).let {
                        it.loadImage(
                            context = context,
                            pic = MediaUtils.getMediaUrl(data.serviceLogo),
                            token = RetrofitClient.token,
                            defaultResId = R.mipmap.logo_services_3
                        )
                    }

                    holder.itemView.findView(R.id.item_name, TextView::class.java).setText(data.serviceName)
                    // Rows are recycled, so both branches set visibility; a null or empty synopsis
                    // uses GONE so the text takes no space.
                    if (data.serviceSynopsis.isNullOrEmpty()) {
                        holder.itemView.findView(R.id.item_des, TextView::class.java).setVisibility(View.GONE)
                    } else {
                        holder.itemView.findView(R.id.item_des, TextView::class.java).setVisibility(View.VISIBLE)
                        holder.itemView.findView(R.id.item_des, TextView::class.java)
                            .setText(data.serviceSynopsis)
                    }

                    // Both branches set the line limit and button visibility so recycled rows keep
                    // no old state: isEditable true gives 3 lines and hidden buttons, false gives
                    // 2 lines and visible buttons.
                    if (isEditable) {
                        holder.itemView.findView(R.id.item_des, TextView::class.java).setMaxLines(3)
                        holder.itemView.findView(R.id.item_edit, TextView::class.java).setVisibility(View.GONE)
                        holder.itemView.findView(R.id.item_delete, TextView::class.java)
                            .setVisibility(View.GONE)
                    } else {
                        holder.itemView.findView(R.id.item_des, TextView::class.java).setMaxLines(2)
                        holder.itemView.findView(R.id.item_edit, TextView::class.java).setVisibility(View.VISIBLE)
                        holder.itemView.findView(R.id.item_delete, TextView::class.java)
                            .setVisibility(View.VISIBLE)
                    }

                    // Listeners are set again on every bind and capture that bind's position, so a
                    // recycled view reports its current row index.
                    holder.itemView.findView(R.id.item_edit, TextView::class.java).click {
                        onEditClick?.invoke(position)
                    }

                    holder.itemView.findView(R.id.item_delete, TextView::class.java).click {
                        onDeleteClick?.invoke(position)
                    }

                    holder.itemView.click {
                        onItemClick?.invoke(position)
                    }
                }
            }
        }
    }

    /**
     * An empty or null list returns 1 so the placeholder row is shown, while 4 items return 4.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) {
            1
        } else {
            items.size
        }
    }

    /**
     * This uses the same emptiness test as getItemCount, and the two must agree or a placeholder
     * count would bind a data row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                if (viewType == 0) {
                    R.layout.base_empty
                } else {
                    R.layout.item_goods_services_fragment
                }, parent, false
            )
        return object : MyViewHolder(itemView) {}
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
