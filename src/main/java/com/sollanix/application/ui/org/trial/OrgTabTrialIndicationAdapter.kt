/*
 * Shows indication categories with a rank number and a count, three rows by default; toggleExpand
 * switches between three rows and the whole list. An empty list gives one base_empty placeholder
 * row. Ranks one to three get orange text on a light orange rounded badge, and later ranks get
 * grey text on light grey. Both badge drawables are built once per adapter and shared by every
 * row.
 */
package com.sollanix.application.ui.org.trial

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import app.util2.ColorUtils
import com.sollanix.application.R
import com.sollanix.application.bean.NormalSymptomBean
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class OrgTabTrialIndicationAdapter(
    private val context: Context,
    val items: MutableList<NormalSymptomBean>
) : RecyclerView.Adapter<OrgTabTrialIndicationAdapter.MyViewHolder>() {

    /**
     * Rows shown when the list is not empty; toggleExpand sets it to either 3 or items.size.
     */
    private var displayLimit = 3

    /**
     * The 7.5dp corner radius is converted to pixels using the context passed in.
     */
    private var normalBackground: Drawable = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(context, 7.5f))
        .setSolidColor(Color.parseColor("#F4F4F4"))
        .build()
    private var highlightBackground: Drawable = DrawableCreator.Builder()
        .setCornersRadius(CommonUtils.dpToPx(context, 7.5f))
        .setSolidColor(Color.parseColor("#FBF0E8"))
        .build()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (viewType == 0) R.layout.base_empty else R.layout.item_org_tab_indication,
                    parent,
                    false
                )
        ) {}
    }

    override fun getItemCount(): Int {
        // For example, 10 items show 3 rows collapsed and 10 expanded, 2 items show 2 rows either
        // way, and 0 items show one placeholder.
        return if (items.isEmpty()) 1 else minOf(items.size, displayLimit)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (items.isEmpty()) return
        // Positions 0 to 2 are the top three ranks. A position above 2 is only bound after the
        // list is expanded.
        if (position > 2) {
            holder.getNoView().setTextColor(ColorUtils.parseColor("#999999"))
            holder.getNoView().background = normalBackground
        } else {
            holder.getNoView().setTextColor(ColorUtils.parseColor("#E0701B"))
            holder.getNoView().background = highlightBackground
        }
        holder.getTitleView().text = items[position].indicationClassificationName
        holder.getCountView().text = items[position].count.toString()
        // The rank is one-based, so position 0 shows 1.
        holder.getNoView().text = (position + 1).toString()
    }

    fun toggleExpand() {
        // Takes items.size at call time, so items added later stay hidden until the next toggle.
        // With exactly 3 items, both states equal 3 and nothing visibly changes.
        // notifyDataSetChanged then rebinds every row.
        displayLimit = if (displayLimit == 3) items.size else 3
        notifyDataSetChanged()
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var noView = itemView.findViewById<BLTextView>(R.id.tv_indication_no)
        private var titleView = itemView.findViewById<TextView>(R.id.tv_indication_title)
        private var countView = itemView.findViewById<TextView>(R.id.tv_indication_count)
        fun getCountView() = countView
        fun getNoView() = noView
        fun getTitleView() = titleView
    }
}
