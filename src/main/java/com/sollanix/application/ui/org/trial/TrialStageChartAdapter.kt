/*
 * Shows a list of trial stages as rows, each with a rounded colour swatch, the stage name and its
 * count. The adapter holds a nullable list that setData swaps out. Each row's colour comes from a
 * fixed palette, picked by the row's position.
 */
package com.sollanix.application.ui.org.trial

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sollanix.application.R
import com.sollanix.application.bean.TrialStageBean
import app.util.CommonUtils
import com.noober.background.drawable.DrawableCreator

/**
 * 试验项目阶段饼图
 *
 */
class TrialStageChartAdapter(var beans: List<TrialStageBean>?) :
    RecyclerView.Adapter<TrialStageChartAdapter.MyViewHolder>() {

    /**
     * Six colours reused by position: the colour is colors[position % 6], so position 6 wraps back
     * to the first green.
     */
    val colors = listOf(
        Color.parseColor("#72C77C"),
        Color.parseColor("#E16C7D"),
        Color.parseColor("#56A0F8"),
        Color.parseColor("#66C8C9"),
        Color.parseColor("#8E64DD"),
        Color.parseColor("#FF9600")
    )

    /**
     * MyViewHolder is open so that it can be created here as an anonymous subclass, which adds
     * nothing to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_trial_stage_chart,
                parent,
                false
            )
        ) {

        }
    }

    /**
     * A null list counts as zero rows, so a null list shows an empty list.
     */
    override fun getItemCount(): Int {
        return if (beans == null) {
            0
        } else {
            beans!!.size
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If the item is null, binding is skipped, and the row keeps whatever a recycled holder
        // showed before.
        val item = beans?.get(position)
        if (item != null) {
            // Each bind builds a new drawable: a 5dp corner radius turned into pixels, filled with
            // the colour for this position.
            val shape = DrawableCreator.Builder().setCornersRadius(
                CommonUtils.dpToPx(
                    holder.itemView.context,
                    5f
                )
            ).setSolidColor(colors[position % colors.size]).build()
            holder.colorView.background = shape
            holder.stageNameView.text = item.cdeProjectStageName
            // The count is turned into a String because setText with an Int would treat it as a
            // string resource id.
            holder.stageCountView.text = item.cdeProjectStageCount.toString()
        }
    }


    /**
     * The three child views are looked up once per holder rather than on every bind.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: View = itemView.findViewById(R.id.v_color)
        val stageNameView: TextView = itemView.findViewById(R.id.tv_chart_stage_name)
        val stageCountView: TextView = itemView.findViewById(R.id.tv_chart_stage_count)
    }

    /**
     * This only replaces the reference; nothing here tells the RecyclerView to redraw.
     */
    fun setData(beans: List<TrialStageBean>?) {
        this.beans = beans
    }

}
