/*
 * Binds each course video row of the catalog: its name, a highlighted colour and animated marker
 * when it is playing, and a time line that joins the duration with a playing label, a finished
 * label or a progress percentage. When a video has course materials, each bind builds a nested
 * list with its own adapter. Taps in that nested list are passed to the optional listener given to
 * the constructor.
 */
package com.sollanix.application.ui.tools.college.detail

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.bean.CourseVideoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.ChildRecycleView
import pl.droidsonroids.gif.GifImageView

class CollegeCatalogAdapter(
    list: List<CourseVideoBean>,
    private val materialClickListener: ((material: CourseMaterialBean) -> Unit)?
) :
    BaseSimpleRecyclerAdapter<CourseVideoBean>(R.layout.item_college_catalog, list.toMutableList()) {
    override fun onBindItemView(itemView: View, position: Int, itemData: CourseVideoBean) {
        itemView.findViewById<TextView>(R.id.tv_catalog_name).text =
            itemData.name
        // isPlaying is a nullable Boolean, so only true counts as playing and null is treated the
        // same as false.
        if (itemData.isPlaying == true) {
            //正在播放
            itemView.findViewById<TextView>(R.id.tv_catalog_name)
                .setTextColor(Color.parseColor("#E0701B"))
            itemView.findViewById<GifImageView>(R.id.gif_view).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_time).text =
                "${itemData.durationText} | 正在播放"
        } else {
            itemView.findViewById<TextView>(R.id.tv_catalog_name)
                .setTextColor(Color.parseColor("#2D2D2D"))
            itemView.findViewById<GifImageView>(R.id.gif_view).visibility = View.GONE
            // Finished wins over progress. Finished null with progress "100%" still shows the
            // finished label. Progress "45%" shows "duration | 45%", and "0%" shows the duration
            // alone.
            itemView.findViewById<TextView>(R.id.tv_time).text =
                if (itemData.finished == true || itemData.playProgressText == "100%") {
                    "${itemData.durationText} | 已播完"
                } else {
                    if (itemData.playProgressText != "0%") {
                        "${itemData.durationText} | ${itemData.playProgressText}"
                    } else {
                        itemData.durationText
                    }
                }
        }
        // A null or empty material list hides the nested list for this row.
        if (itemData.courseMaterials.isNullOrEmpty()) {
            itemView.findViewById<ChildRecycleView>(R.id.rv_material).visibility = View.GONE
        } else {
            // A fresh nested adapter is created on every bind, so the material list is rebuilt
            // each time a row is rebound.
            val adapter =
                CollegeCatalogMaterialAdapter(
                    itemData.courseMaterials
                )
            adapter.setEmptyLayoutId(null)
            itemView.findViewById<ChildRecycleView>(R.id.rv_material).adapter =
                adapter
            // Position here indexes the nested material list. Nothing happens when getItem gives
            // null or no listener was passed.
            adapter.setOnItemClickListener { view, position ->
                adapter.getItem(position)?.let {
                    materialClickListener?.invoke(it)
                }
            }
        }
    }
}
