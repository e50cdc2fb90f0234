/*
 * Binds a mixed list of GoodsServicesTypeBean and ProvinceCodeBean rows, shows the service or area
 * name, and marks the row at selectedPosition with distinct colors and, on chip rows, a rounded
 * background. layoutMode is fixed at construction and picks both the layout inflated in
 * onCreateViewHolder and the TextView that the service branch writes to. setData replaces the
 * contents and the selectedPosition setter redraws every row, so callers change both through these
 * members. Taps on either bean type report their position through the onClick callback.
 */
package com.sollanix.application.ui.find.rank

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.lylib.common.onIntervalClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.CommonUtils

class CompanyRankServicesAdapter(
    list: MutableList<Any>,
    private val layoutMode: Int,
    onClick: (Int) -> Unit
) : RecyclerView.Adapter<CompanyRankServicesAdapter.MyViewHolder>() {

    /**
     * Holds the constructor's list object itself, not a copy, so the clear and addAll in setData
     * also change the caller's list.
     */
    val items: MutableList<Any> = list

    private val onItemClick: (pos: Int) -> Unit = onClick

    /**
     * Setting this triggers a full notifyDataSetChanged. For example, with three rows and a new
     * value of 1, row 1 rebinds with the selected style and rows 0 and 2 with the plain one.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Items that are neither bean type get no text, no style and no click listener.
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // An empty list still reports one row from getItemCount, and this return leaves that row
        // unbound.
        if (items.isEmpty()) {
            return
        }
        val bean = items[position]
        if (bean is GoodsServicesTypeBean) {
            holder.itemView.onIntervalClick {
                onItemClick(position)
            }
            // Mode 0 writes to tv_name and signals selection by color and text size only. Any
            // other mode writes to tv_name_1 and uses color plus a background drawable.
            if (layoutMode == 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.serviceName
                if (selectedPosition == position) {
                    holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(
                        holder.itemView.findViewById<TextView>(R.id.tv_name).context.resources.getColor(
                            R.color.ellipsize
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tv_name).textSize = 14f
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(
                        holder.itemView.findViewById<TextView>(R.id.tv_name).context.resources.getColor(
                            R.color.c333333
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tv_name).textSize = 12f
                }
            } else {
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).text = bean.serviceName
                if (selectedPosition == position) {
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                            R.color.ellipsize
                        )
                    )
                    // A new 16 dp rounded drawable is built on every bind, and only its fill color
                    // differs between selected and unselected rows.
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                        DrawableCreator.Builder()
                            .setCornersRadius(
                                CommonUtils.dpToPx(
                                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                                    16f
                                )
                            )
                            .setSolidColor(Color.parseColor("#FFF1E6"))
                            .build()
                } else {
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                            R.color.c333333
                        )
                    )
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                        DrawableCreator.Builder()
                            .setCornersRadius(
                                CommonUtils.dpToPx(
                                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                                    16f
                                )
                            )
                            .setSolidColor(Color.parseColor("#F4F4F5"))
                            .build()
                }
                holder.itemView.onIntervalClick {
                    onItemClick(position)
                }
            }
        } else if (bean is ProvinceCodeBean) {
            holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).text = bean.areaName
            if (selectedPosition == position) {
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                        R.color.ellipsize
                    )
                )
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                    DrawableCreator.Builder()
                        .setCornersRadius(
                            CommonUtils.dpToPx(
                                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                                16f
                            )
                        )
                        .setSolidColor(Color.parseColor("#FFF1E6"))
                        .build()
            } else {
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                    holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                        R.color.c333333
                    )
                )
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                    DrawableCreator.Builder()
                        .setCornersRadius(
                            CommonUtils.dpToPx(
                                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                                16f
                            )
                        )
                        .setSolidColor(Color.parseColor("#F4F4F5"))
                        .build()
            }
            // The captured position is the one at bind time. The full refreshes from setData and
            // selectedPosition rebind every row, which keeps it in step.
            holder.itemView.onIntervalClick {
                onItemClick(position)
            }
        }

    }


    /**
     * Returns 1 for an empty list so a single row exists, and onBindViewHolder leaves that row
     * blank.
     */
    override fun getItemCount() = if (!items.isNullOrEmpty()) items.size else 1

    override fun getItemViewType(position: Int) = if (items.isNullOrEmpty()) {
        0//没数据
    } else {
        1//数据内容
    }

    /**
     * viewType is ignored here, because the layout depends only on layoutMode, so the empty
     * placeholder uses the same layout as data rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (layoutMode == 0) R.layout.item_company_rank_services else R.layout.item_company_rank_screening,
                parent,
                false
            )
        )
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Copies the elements of data into items instead of keeping data itself, then redraws
     * everything. selectedPosition is not reset, so the same index stays highlighted in the new
     * data.
     */
    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
