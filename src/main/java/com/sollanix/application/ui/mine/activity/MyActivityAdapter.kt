/*
 * Shows a list of ActivityBean rows, each with a title, publish time, price, online or offline
 * type, registration count and cover image. Taps open, edit or delete the item through the three
 * callbacks given to the constructor. An empty list still yields one placeholder row with its own
 * view type and layout. The view holder looks up its views lazily, so that placeholder row never
 * searches for item views.
 */
package com.sollanix.application.ui.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.lylib.common.click

import app.api.RetrofitClient
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ImageLoader
import app.util2.DateUtils

class MyActivityAdapter(
    list: List<ActivityBean>,
    private val onItemClick: ((String) -> Unit)?,
    private val onEditClick: ((ActivityBean) -> Unit)?,
    private val onDeleteClick: ((String) -> Unit)?
) : RecyclerView.Adapter<MyActivityAdapter.MyViewHolder>() {
    /**
     * Read on every bind and again inside each click listener.
     */
    var activities: List<ActivityBean> = list


    /**
     * An empty list reports one row so the placeholder is shown. For example, zero activities
     * gives a count of 1, while three give 3.
     */
    override fun getItemCount(): Int {
        return if (activities.isEmpty()) 1 else activities.size
    }

    /**
     * Type 0 marks the placeholder and type 1 a real item; onCreateViewHolder picks the layout
     * from this value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (activities.isEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // Returns before any item view is touched, because base_empty does not contain those
        // views.
        if (activities.isEmpty()) {
            holder.emptyContentView.text = "暂无活动哦"
            holder.emptyImageView.setImageResource(R.mipmap.icon_empty)
            return
        }
        holder.titleView.text = activities[position].name
        // creationTime must be non-null, or the !! throws during binding.
        holder.timeView.text = "发布时间: " + DateUtils.formatToMinute(activities[position].creationTime!!)
        // A cost of exactly 0.0 shows "免费" and hides the amount. Otherwise the amount and "元" are
        // shown, so a cost of 25.0 displays "25.0" then "元".
        holder.chargeUnitView.text = if (activities[position].cost == 0.0) "免费" else "元"
        holder.amountView.visibility = if (activities[position].cost != 0.0) View.VISIBLE else View.GONE
        holder.amountView.text = activities[position].cost.toString()
        holder.typeView.text =  if (activities[position].isOnline) "线上" else "线下"
        holder.subscribeView.text = activities[position].registCount.toString()
        // coverImage must be non-null. Its media URL is loaded with the client's current token.
        ImageLoader.loadUrlScaled(
            holder.photoView,
            holder.itemView.context,
            MediaUtils.helper.buildMediaUrl(activities[position].coverImage!!),
            RetrofitClient.instance.token
        )

        // Listeners are set again on every bind. Each one captures the position from that bind and
        // reads activities at that index when tapped.
        holder.editView.click {
            onEditClick?.invoke(activities[position])
        }
        holder.itemView.click {
            onItemClick?.invoke(activities[position].id!!)
        }

        // The delete callback runs only after the user confirms the dialog, and it requires a
        // non-null id.
        holder.deleteView.click {
            DialogHelper.showSimpleConfirm(it.context, "", "删除后,活动将无法找回,确认删除吗?", confirmAction = {
                onDeleteClick?.invoke(activities[position].id!!)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // A viewType of 0 inflates base_empty and any other value inflates item_my_activity,
        // without attaching the view to the parent.
        return object: MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (viewType == 0) R.layout.base_empty else R.layout.item_my_activity,
                    parent,
                    false
                )
        ){}
    }


    /**
     * Each findViewById runs at most once per holder, and its result is reused on later binds.
     */
    open class MyViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        // The empty row (base_empty) holds only the empty views, so each view is found on first use.
        val titleView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_title) }
        val timeView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_time) }
        val typeView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_type) }
        val amountView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_amount) }
        val chargeUnitView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_charge_unit) }
        val subscribeView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_subscribe) }
        val photoView: ImageFilterView by lazy { itemView.findViewById(R.id.iv_photo) }
        val editView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_edit) }
        val deleteView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_activity_delete) }
        val emptyContentView: android.widget.TextView by lazy { itemView.findViewById(R.id.tv_empty_content) }
        val emptyImageView: android.widget.ImageView by lazy { itemView.findViewById(R.id.iv_empty) }
    }
}
