/*
 * Shows a row of discussion category labels and tracks one selected label, tinting it orange and
 * the rest grey. A tap goes through selectType, which stores the choice, redraws every row and
 * reports it to the optional callback. updateTypes swaps the whole list in place and sets the
 * selection without calling the callback.
 */
package com.sollanix.application.ui.org.discussion

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.lylib.common.onSingleClick

class HotDiscussTypeAdapter(
    private val types: MutableList<String>,
    private val onTypeSelected: ((String) -> Unit)?
) : RecyclerView.Adapter<HotDiscussTypeAdapter.MyViewHolder>() {
    /**
     * Null until a tap or updateTypes sets it; while null, no label is highlighted.
     */
    private var selectedType: String? = null


    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_topic)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val type = types[position]
        if(selectedType==type){
            holder.titleView.setTextColor(Color.parseColor("#F99200"))
        }else{
            holder.titleView.setTextColor(Color.parseColor("#999999"))
        }
        holder.titleView.text = type
        holder.titleView.onSingleClick {
            selectType(type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hot_discuss_type, parent, false)
        return MyViewHolder(view)
    }

    fun selectType(type: String) {
        // Tapping the label that is already selected is ignored, so the callback fires only on a
        // real change. The full refresh is needed so the previously selected row loses its
        // highlight.
        if (this.selectedType != type) {
            this.selectedType = type
            notifyDataSetChanged()
            onTypeSelected?.invoke(type)
        }

    }

    override fun getItemCount(): Int {
        return if (types.isNotEmpty()) types.size else 0
    }

    fun updateTypes(types: List<String>, selectFirst: Boolean = false, selectType: String? = null) {
        this.types.clear()
        this.types.addAll(types)
        // selectFirst takes precedence over selectType and needs a non-empty list, since types[0]
        // throws otherwise.
        this.selectedType = if (selectFirst) types[0] else selectType
        notifyDataSetChanged()
    }
}
