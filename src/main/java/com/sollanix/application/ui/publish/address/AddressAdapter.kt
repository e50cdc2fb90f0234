/*
 * Shows addresses in a RecyclerView and highlights the row whose address equals selectedAddress.
 * An empty list still yields one placeholder row with a fixed message. Tapping a row records its
 * address, rebinds every row and passes the position to the optional callback. setData swaps in
 * new contents and clears the selection.
 */
package com.sollanix.application.ui.publish.address

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bean.AddressBean
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

class AddressAdapter(
    val addresses: MutableList<AddressBean>,
    private val onItemClick: ((Int) -> Unit)?
) :
    RecyclerView.Adapter<AddressAdapter.MyViewHolder>() {
    /**
     * Matching is by address text alone, so two entries with the same address are highlighted
     * together.
     */
    var selectedAddress: String? = null

    fun getItem(position: Int) = addresses[position]

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This row is the single placeholder that getItemCount reports for an empty list; it uses
        // the base_empty layout, which has no name or detail view.
        if (addresses.isEmpty()) {
            holder.emptyView.text = "没有找到你的位置哦"
            return
        }
        holder.nameView.text = addresses[position].address
        holder.detailView.text = addresses[position].detail
        holder.nameView.setTextColor(
            Color.parseColor(
                if (selectedAddress == addresses[position].address) "#E0701B" else "#333333"
            )
        )
        // The position is captured when the row is bound; notifyDataSetChanged rebinds every row,
        // so the listener is replaced with a current position.
        holder.itemView.clickWithDebounce {
            selectedAddress = getItem(position).address
            // A full rebind is needed because the row that was highlighted before must be redrawn
            // in the normal colour.
            notifyDataSetChanged()
            onItemClick?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        // For example, 0 addresses gives 1 row (the placeholder) and 3 addresses give 3 rows.
        return if (addresses.isEmpty()) 1 else addresses.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 makes onCreateViewHolder inflate base_empty, and type 1 inflates item_address.
        return if (addresses.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == 0) R.layout.base_empty else R.layout.item_address,
                parent,
                false
            )
        ) {
        }
    }

    fun setData(data: List<AddressBean>) {
        this.selectedAddress = null
        addresses.clear()
        addresses.addAll(data)
        notifyDataSetChanged()
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The empty row (base_empty) has no name or detail view, so these are found on first use.
        val nameView: TextView by lazy { itemView.findViewById(R.id.tv_address_name) }
        val detailView: TextView by lazy { itemView.findViewById(R.id.tv_address_detail) }
        val emptyView: TextView = itemView.findViewById(R.id.tv_empty_content)
    }

}
