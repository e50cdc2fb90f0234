/*
 * Shows an organization's contacts in a RecyclerView, capped at two rows while `collapsed` is
 * true, or as a single empty placeholder row when there are no contacts. Each contact row shows
 * either a chat button or a copy button, chosen by `isBound`. The chat button opens the chat
 * screen for that contact, and the copy button puts the contact's details on the clipboard.
 * replaceContacts refills the list in place and redraws every row. Changing `collapsed` alone does
 * not redraw, so the caller must notify the adapter after it.
 */
package com.sollanix.application.ui.org.questions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setDebouncedClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.tencent.imsdk.v2.V2TIMManager

import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.file.MediaUtils
import image.ImageOptions
import app.binding.loadImage
import app.util.showToast

class OrgContactsAdapter(val fragment: Fragment, private val contacts: MutableList<ContactsBean>) :
    RecyclerView.Adapter<OrgContactsAdapter.MyViewHolder>() {

    /**
     * getItemCount reads this flag on each call, but the adapter never notifies itself when it
     * changes.
     */
    var collapsed = true

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With no contacts, the only row uses the placeholder layout, so the contact views in the
        // holder were never found and binding must stop here.
        if (contacts.isEmpty()) {
            return
        }
        val contact = contacts[position]
        // Bound contacts get the settled mark and the chat button. Unbound contacts get only the
        // copy button, so exactly one of the two buttons shows on each row.
        holder.settledView.isVisible = contact.isBound
        holder.contactButton.isVisible = contact.isBound
        holder.copyButton.isGone = contact.isBound
        holder.headImage.loadImage(
            holder.itemView.context,
            MediaUtils.buildMediaUrl(contact.avatar),
            ImageOptions.avatarOptions(),
            placeholder = R.mipmap.ic_org_contacts_default_head
        )
        // The copied text is three lines: name, job title, then phone number. The email is left
        // out.
        holder.copyButton.setDebouncedClick {
            val context = holder.itemView.context
            context.copyToClipboard(
                contact.name + "\n" + contact.jobTitle + "\n" + contact.phoneNumber
            )
            DialogHelper.showTips(context, "复制成功")
        }
        holder.contactButton.setLoginRequiredClick {
            // The current IM login id is compared with the contact id, so a user cannot open a
            // chat with themselves.
            if (V2TIMManager.getInstance().loginUser == contact.id) {
                showToast("暂不支持和自己聊天")
                return@setLoginRequiredClick
            }
            NavHostFragment.findNavController(fragment).navigate(
                R.id.chatFragment,
                Bundle().apply {
                    putString("CHAT_TYPE", "CHAT_TYPE_ORG_CONTACT")
                    putString("BUNDLE_KEY_CHAT_ID", contact.id)
                    putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                }
            )
        }
        holder.nameView.text = contact.name
        holder.jobTitleView.text = contact.jobTitle
        holder.phoneView.text = contact.phoneNumber
        holder.emailView.text = contact.email
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // view type 0 is the empty placeholder
        val view = LayoutInflater.from(parent.context)
            .inflate(
                if (viewType == 0) R.layout.base_empty else R.layout.item_org_contacts,
                parent,
                false
            )
        return object : MyViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        // For example, five contacts collapsed give 2 rows, one contact gives 1 row, and five
        // contacts expanded give 5 rows. An empty list still gives 1 row, the placeholder.
        if (contacts.isNotEmpty()) return if (collapsed && contacts.size >= 2) 2 else contacts.size
        return 1
    }


    /**
     * The view type depends only on whether the list is empty, never on the position, so every row
     * shares one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (contacts.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contactButton = itemView.findViewById<Button>(R.id.bt_contact)
        val copyButton = itemView.findViewById<Button>(R.id.bt_copy)
        val headImage = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        val settledView = itemView.findViewById<View>(R.id.iv_settled)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        val jobTitleView = itemView.findViewById<TextView>(R.id.tv_identity)
        val phoneView = itemView.findViewById<TextView>(R.id.tv_phone_num)
        val emailView = itemView.findViewById<TextView>(R.id.tv_email)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceContacts(contacts: List<ContactsBean>) {
        // The new items are copied into the list object passed to the constructor, so that
        // reference stays the one the adapter reads.
        this.contacts.clear()
        this.contacts.addAll(contacts)
        notifyDataSetChanged()
    }
}
