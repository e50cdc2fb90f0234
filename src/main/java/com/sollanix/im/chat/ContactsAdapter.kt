/*
 * Shows a list of business-card contacts where one row at a time can be chosen by radio button.
 * The adapter keeps the caller's mutable list and one shared selectedPosition. Each bind fills the
 * avatar, the name with an optional settled icon and the identity, and checks the radio only on
 * the selected row. A tap on the row or on its radio records that position and redraws every row,
 * which unchecks the previous choice. replaceItems swaps the list contents in place.
 */
package com.sollanix.im.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util.loadAvatar
import com.sollanix.application.R
import com.sollanix.im.bean.UserBusinessCardInfo
import com.sollanix.lylib.common.onClick

class ContactsAdapter(private val context: Context, val items: MutableList<UserBusinessCardInfo>) :
    RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {
    /**
     * -1 matches no adapter position, so every radio stays unchecked until the first tap.
     */
    var selectedPosition = -1

    class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {

        val radioButton: RadioButton = inflate.findViewById(R.id.rb)
        val nameText: TextView = inflate.findViewById(R.id.tv_name)
        val identityText: TextView = inflate.findViewById(R.id.tv_identity)
        val headImage: ImageView = inflate.findViewById(R.id.iv_friend_head)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contacts = items[position]
        val avatar = MediaUtils.buildAvatarUrl(contacts.avatar)
        // The placeholder depends on organizationType: "Company" gets the company head, and any
        // other value gets the organization default.
        holder.headImage.loadAvatar(
            holder.itemView.context, avatar,
            placeholder = if (contacts.organizationType == "Company") R.mipmap.ic_company_default_head else R.mipmap.ic_org_contacts_default_head
        )
        holder.nameText.text = contacts.name
        if (contacts.isSettled) {
            val drawable =
                context.resources.getDrawable(R.mipmap.org_settled_icon)
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size
            // is used as its bounds.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            holder.nameText.setCompoundDrawables(null, null, drawable, null)
        } else {
            // Rows are recycled, so the icon must be cleared here. Otherwise an unsettled contact
            // could keep the icon left by an earlier binding.
            holder.nameText.setCompoundDrawables(null, null, null, null)
        }

        holder.identityText.text = contacts.identity
        // For example, with selectedPosition 2 only row 2 is checked, and every other rebound row
        // is cleared.
        holder.radioButton.isChecked = position == selectedPosition
        holder.itemView.onClick {
            selectedPosition = position
            // A full refresh is needed so the previously checked row is rebound and unchecked.
            this@ContactsAdapter.notifyDataSetChanged()
        }
        // The radio handles its own taps, which do not reach itemView's listener, so it records
        // the choice too.
        holder.radioButton.onClick {
            selectedPosition = position
            this@ContactsAdapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This clears and refills the same list object held in items, so anyone sharing that list sees
     * the change. selectedPosition is kept, so the same index stays checked after the swap.
     */
    fun replaceItems(source: List<UserBusinessCardInfo>){
        items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }
}
