/*
 * Shows a ranked list of organizations. Each row gets a rank number from its position and is
 * styled by that number. The row's bean and a DetailNavigator are passed to the row binding.
 * setItems replaces the whole list and redraws it.
 */
package com.sollanix.application.ui.home.search

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.databinding.ItemOrgRankBinding
import app.navigation.detail.DetailNavigator

class OrgRankingAdapter(context: Fragment, list: List<OrgRankBean>) :
    RecyclerView.Adapter<OrgRankingAdapter.MyViewHolder>() {

    private val fragment = context
    /**
     * Read only in init, where it is copied into displayList.
     */
    private var sourceList: List<OrgRankBean> = list
    private var displayList: MutableList<OrgRankBean> = mutableListOf()

    init {
        displayList.addAll(sourceList)
    }

    /**
     * There is no append; each call replaces every row and redraws the full list.
     */
    fun setItems(source: List<OrgRankBean>) {
        displayList.clear()
        displayList.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The rank view is looked up directly rather than through the binding; if it is missing,
        // the rank label is skipped and the data binding below still runs.
        holder.itemView.findViewById<TextView>(R.id.tv_rank)?.let {
            it.text = (position + 1).toString()

            // Positions 0 to 2, shown as ranks 1 to 3, get bold text and the first color; from
            // position 3 (rank 4) on, text is regular and grey.
            it.typeface = if (position > 2) {
                Typeface.DEFAULT
            } else {
                Typeface.DEFAULT_BOLD
            }

            it.setTextColor(Color.parseColor(if (position > 2) "#A1A1A1" else "#E0701B"))
        }

        val binding: ItemOrgRankBinding? =
            DataBindingUtil.getBinding(holder.itemView)

        binding?.orgRank = displayList[position]
        // A new navigator is created on every bind, each one holding the same fragment.
        binding?.presenter = DetailNavigator(fragment)
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ItemOrgRankBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_org_rank,
            parent,
            false
        )

        return MyViewHolder(binding.root)
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
