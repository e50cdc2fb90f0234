/*
 * Adapter for a researcher ranking list. Each row is a data-bound item that shows its 1-based rank
 * and the researcher, with a DetailNavigator built from the hosting fragment as its listener. Rows
 * live in the adapter's own displayList, which is seeded from the constructor list and replaced
 * wholesale by replaceItems, which redraws every row.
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
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.databinding.ItemResearcherRankBinding
import app.navigation.detail.DetailNavigator

class ResearcherRankingAdapter(
    private val context: Fragment,
    private val list: List<ResearcherBean>
) : RecyclerView.Adapter<ResearcherRankingAdapter.MyViewHolder>() {
    /**
     * This is a separate list that the adapter owns, so later changes to the constructor's list do
     * not reach the rows.
     */
    private val displayList: MutableList<ResearcherBean> = ArrayList()

    init {
        displayList.addAll(list)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<ItemResearcherRankBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_researcher_rank,
            parent,
            false
        )
        return MyViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_rank)?.apply {
            // The rank is position plus one. Positions 0 to 2 show 1 to 3 in bold with one color.
            // From position 3, which shows 4, the text is regular weight with another color.
            text = (position + 1).toString()
            typeface = if (position > 2) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor(if (position > 2) "#A1A1A1" else "#E0701B"))
        }
        // The binding is looked up from the row view inflated in onCreateViewHolder.
        // executePendingBindings applies the new values at once rather than on the next frame.
        val binding = DataBindingUtil.getBinding<ItemResearcherRankBinding>(holder.itemView)
        binding?.apply {
            researcher = displayList[position]
            // A new navigator is created on every bind.
            listener = DetailNavigator(context)
        }
        binding?.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * 更新适配器全部数据
     * @param source List<ResearcherBean>
     */
    fun replaceItems(source: List<ResearcherBean>) {
        displayList.clear()
        displayList.addAll(source)
        notifyDataSetChanged()
    }
}
