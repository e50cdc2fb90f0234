/*
 * Renders a row of tabs labelled with TabBean names, giving the tab at selectedPosition one text
 * colour and rounded fill and every other tab a second style. Taps report their bound position
 * through onTabClick. The adapter never changes selectedPosition itself, so the host sets it, and
 * each assignment rebinds all tabs.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.TabBean
import com.sollanix.lylib.common.setThrottleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class RenleDorHomeTabAdapter(
    private var tabs: List<TabBean>,
    var onTabClick: ((Int) -> Unit)?
) : RecyclerView.Adapter<RenleDorHomeTabAdapter.MyViewHolder>() {

    /**
     * Index of the highlighted tab, starting at the first. It is not range-checked: a value
     * outside tabs leaves every tab in the unselected style.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tab = tabs[position]
        holder.itemView.findViewById<BLTextView>(R.id.tv_name).text = tab.name

        if (selectedPosition == position) {
            holder.itemView.findViewById<BLTextView>(R.id.tv_name).setTextColor(Color.parseColor("#DD6B17"))
            // Both branches build a new drawable on each bind with the same 12dp corner radius
            // converted to pixels; only the text and fill colours differ.
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    CommonUtils.dpToPx(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name).context,
                        12f
                    )
                )
                .setSolidColor(Color.parseColor("#FBF0E8"))
                .build()
            holder.itemView.findViewById<BLTextView>(R.id.tv_name).background = drawable
        } else {
            holder.itemView.findViewById<BLTextView>(R.id.tv_name).setTextColor(Color.parseColor("#9B9B9B"))
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    CommonUtils.dpToPx(
                        holder.itemView.findViewById<BLTextView>(R.id.tv_name).context,
                        12f
                    )
                )
                .setSolidColor(Color.parseColor("#F5F5F5"))
                .build()
            holder.itemView.findViewById<BLTextView>(R.id.tv_name).background = drawable
        }

        // Repeated taps are throttled by setThrottleClick with the argument 200, and the reported
        // position is the one captured at bind time.
        holder.itemView.setThrottleClick(200) {
            onTabClick?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scan_doc_home_tab, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
