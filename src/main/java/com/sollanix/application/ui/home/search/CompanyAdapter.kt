/*
 * Shows companies as a ranked list with one data-bound row per company, or a single placeholder
 * row when the list is empty. Each row gets its rank from its position, a status label on the
 * name, and a DetailNavigator for the host fragment as its listener. updateData refills the list
 * passed to the constructor in place, so the caller's list changes with it.
 */
package com.sollanix.application.ui.home.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.databinding.ItemCompanyBinding
import com.sollanix.application.view.FluidLayout
import app.navigation.detail.DetailNavigator
import app.file.TrialStatusUtils

class CompanyAdapter(
    private val fragment: Fragment,
    private var companies: MutableList<CompanyDetailBean>,
    private val showFlag: Boolean? = null,
    private val listener: (() -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clears and refills the same list object the caller passed in, then redraws every row.
     */
    fun updateData(companies: List<CompanyDetailBean>) {
        this.companies.clear()
        this.companies.addAll(companies)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One placeholder row stands in for an empty list.
        return if (companies.isEmpty()) 1 else companies.size
    }

    override fun getItemViewType(position: Int): Int {

        // 0 marks the placeholder and 1 a company row; the type depends only on emptiness.
        return if (companies.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<ItemCompanyBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_company,
                parent, false
            )
            holder = MyViewHolder(binding.root)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.base_empty_company_rank, parent, false)
            holder = EmptyViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyViewHolder -> {
                // bind data
                val item = companies[position]
                holder.itemView.findViewById<TextView>(R.id.tv_rank)?.apply {
                    // Ranks are one-based: position 0 shows 1. Positions 0 to 2 (ranks 1 to 3) are
                    // bold and rank 4 onward uses the normal face.
                    text = (position + 1).toString()
                    typeface =
                        if (position > 2) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                }
                // A null showFlag counts as showing, so only an explicit false turns off the
                // approved mark.
                TrialStatusUtils.setStatusLabel(
                    holder.nameView,
                    item.isApproved && showFlag != false
                )
                // The binding exists because company rows are inflated through DataBindingUtil in
                // onCreateViewHolder.
                val binding = DataBindingUtil.getBinding<ItemCompanyBinding>(holder.itemView)
                binding?.setShowFlag(showFlag)
                binding?.setCompanyDetail(item)
                binding?.setListener(DetailNavigator(fragment))
                binding?.executePendingBindings()
            }
            is EmptyViewHolder -> {
            }
        }
    }

    /**
     * Looks up the row's views once per holder; nameView receives the status label during binding.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageFilterView>(R.id.iv_head)
        val rankView = view.findViewById<TextView>(R.id.tv_rank)
        val nameView = view.findViewById<TextView>(R.id.tv_company_name)
        val serviceView = view.findViewById<FluidLayout>(R.id.tv_company_service)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.iv_empty)
        var contentView: TextView = view.findViewById(R.id.tv_empty_content)
        var buttonView: TextView = view.findViewById(R.id.tv_empty_button)
    }

}
