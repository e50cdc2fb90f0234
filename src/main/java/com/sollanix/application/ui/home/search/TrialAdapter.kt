/*
 * Binds TrialBean rows for a RecyclerView, numbering each row and reporting taps through onDetail
 * with the trial's id. Rows come from displayList, which is filled from the constructor list and
 * replaced wholesale by replaceItems. onCreateViewHolder inflates item_trial with data binding.
 * onBindViewHolder fetches that binding back to set the trial and a DetailNavigator handler.
 */
package com.sollanix.application.ui.home.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.databinding.ItemTrialBinding
import com.sollanix.lylib.common.clickWithDebounce
import app.navigation.detail.DetailNavigator

class TrialAdapter(
    private val context: Fragment,
    private var list: MutableList<TrialBean>,
    val onDetail: (String) -> Unit
) :
    RecyclerView.Adapter<TrialAdapter.MyViewHolder>() {

    val displayList: MutableList<TrialBean> = mutableListOf()

    init {
        displayList.addAll(list)
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val rankTv = holder.itemView.findViewById<TextView>(R.id.tv_rank)
        rankTv?.apply {
            text = "${(i + 1)}"
            // Positions 0 to 2 are bold. For example, i = 2 shows "3" in bold, and i = 3 shows "4"
            // in the default face.
            typeface = if (i > 2)
                Typeface.DEFAULT
            else
                Typeface.DEFAULT_BOLD
        }
        holder.itemView.clickWithDebounce {
            onDetail(displayList[i].id)
        }

        DataBindingUtil.getBinding<ItemTrialBinding>(holder.itemView)?.apply {
            trial = displayList[i]
            handler = DetailNavigator(context)
            // Applies the new trial at once, so a recycled row does not briefly show the previous
            // item's data.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_trial,
            parent, false
        )
        return MyViewHolder((binding as ItemTrialBinding).root)
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    fun replaceItems(source: MutableList<TrialBean>) {
        displayList.clear()
        // The list is cleared before copying, so source must not be displayList itself or the
        // result would be empty. The fragments pass a fresh copy.
        displayList.addAll(source)
        notifyDataSetChanged()
    }
}
