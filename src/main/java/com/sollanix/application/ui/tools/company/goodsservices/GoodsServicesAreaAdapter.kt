/*
 * Shows a list of provinces read from the local object store, with a label entry with sqlId -1 put
 * first, and keeps `selected` in step with each entry's `isSelect` flag. Each bind paints an item
 * by its flag and routes a throttled click to `onItemSelected`, which updates the flags and
 * `selected` and then asks the RecyclerView to redraw. With `allAreas` true the list is
 * single-choice; otherwise it is multi-choice, and the first entry toggles every province at once.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.lylib.common.throttleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

import db.BoxStoreHolder

import app.util.CommonUtils

class GoodsServicesAreaAdapter(private var allAreas: Boolean = false) : RecyclerView.Adapter<GoodsServicesAreaAdapter.MyViewHolder>() {

    val provinces = ArrayList<ProvinceCodeBean>()
    /**
     * Holds the same instances as `provinces`; in multi-choice mode it never holds the first
     * entry, so its size counts real provinces only.
     */
    val selected = ArrayList<ProvinceCodeBean>()

    init {
        // The cast to a mutable list is what lets the label entry be inserted at index 0.
        val tempProvinces =
            BoxStoreHolder.get().boxFor(ProvinceCodeBean::class.java).all as MutableList<ProvinceCodeBean>

        if (allAreas) {
            tempProvinces.add(
                0, ProvinceCodeBean(
                    sqlId = -1, name = "全部地区"
                )
            )
        } else {
            tempProvinces.add(
                0, ProvinceCodeBean(
                    sqlId = -1, name = "全国"
                )
            )
        }

        provinces.addAll(tempProvinces)

        // The binder and the single-choice match read `areaName`, so it is filled here for every
        // entry, the label entry included.
        provinces.forEach {
            it.areaName = it.name
            it.areaCode = it.code
        }
    }


    fun onItemSelected(position: Int, data: ProvinceCodeBean) {
        if (allAreas) {
            // Single-choice mode matches by `areaName`, so every entry sharing the clicked name
            // ends up selected.
            selected.clear()
            provinces.forEach {
                if (data.areaName == it.areaName) {
                    it.isSelect = true
                    selected.add(it)
                } else {
                    it.isSelect = false
                }
            }

            notifyDataSetChanged()
            return
        }

        // Position 0 is the label entry; clicking it selects all entries or clears all, depending
        // on its current flag.
        if (position == 0) { // 全部
            if (data.isSelect != true) {
                provinces.forEach {
                    it.isSelect = true
                }
                selected.clear()
                selected.addAll(provinces)
                // Drops the label entry so only provinces remain; for example, 35 entries leave 34
                // in `selected`.
                selected.removeAt(0)
            } else {
                provinces.forEach {
                    it.isSelect = false
                }
                selected.clear()
            }
            notifyDataSetChanged()
        } else {
            if (data.isSelect != true) {
                data.isSelect = true
                selected.add(data)
                // Once every real province is selected (size equals `provinces.size - 1`), the
                // label entry is marked too, so a full refresh is needed rather than one item.
                if (selected.size == provinces.size - 1) {
                    provinces[0].isSelect = true
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(position)
                }
            } else {
                data.isSelect = false
                selected.remove(data)
                // Any deselection means not all provinces are chosen, so the label entry's mark is
                // cleared and redrawn with the rest.
                if (provinces[0].isSelect == true) {
                    provinces[0].isSelect = false
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(position)
                }
            }
        }

    }


    /**
     * Holds no view references; the binder looks up `tv_name_1` on every bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return provinces.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val data = provinces[position]

        holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).text = data.areaName

        // Selected entries get the highlight text colour and fill, others the default; both use
        // 16dp rounded corners.
        if (data.isSelect == true) {
            holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                    R.color.ellipsize
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    CommonUtils.dpToPx(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#FFF1E6")).build()
            holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                drawable
        } else {
            holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).setTextColor(
                holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context.resources.getColor(
                    R.color.c333333
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    CommonUtils.dpToPx(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#F4F4F5")).build()
            holder.itemView.findViewById<BLTextView>(R.id.tv_name_1).background =
                drawable
        }

        // The click captures the position and data of this bind; the 200 value is passed to
        // `throttleClick` as its interval to damp repeated taps.
        holder.itemView.throttleClick(200) {
            onItemSelected(position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // `attachToRoot` is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_company_rank_screening, parent, false)
        return MyViewHolder(view)
    }

}
