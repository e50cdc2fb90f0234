/*
 * Shows a company's contacts in a RecyclerView, with a single placeholder row when there are no
 * contacts. getItemViewType and onCreateViewHolder choose the empty or the contact layout from
 * whether the list is empty, and onBindViewHolder fills the contact row. The mode value decides
 * how responsibilities appear: mode 1 uses the free-text responsibility, and any other value, null
 * included, uses the charged service names. Bound contacts get a button that opens the chat
 * screen, and unbound ones get a copy button that puts a labelled text block on the clipboard.
 * updateList swaps the contents of the shared list and redraws everything.
 */
package com.sollanix.application.ui.company.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.binding.setLoginRequiredClick
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.file.MediaUtils
import kotlin.math.min
import app.util2.SharedPrefs
import app.util.loadUrlWithAuth

/**
 * The adapter owns the mutable list passed in and changes it in place through updateList; fragment
 * is used only to find the NavController for the chat button.
 */
class CompanyDetailContactsAdapter(
    val fragment: Fragment,
    private val list: MutableList<ContactsBean>,
    val mode: Int?
) :
    RecyclerView.Adapter<CompanyDetailContactsAdapter.MyViewHolder>() {

    /**
     * Read by getItemCount, so while true only the first two contacts are ever bound.
     */
    var limited = true

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are missing in the empty layout, so they are looked up without null checks
        val headImage = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        val settledIcon = itemView.findViewById<View>(R.id.iv_settled)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        val identityView = itemView.findViewById<TextView>(R.id.tv_identity)
        val phoneView = itemView.findViewById<TextView>(R.id.tv_phone_num)
        val emailView = itemView.findViewById<TextView>(R.id.tv_email)
        val copyButton = itemView.findViewById<Button>(R.id.bt_copy)
        val contactButton = itemView.findViewById<Button>(R.id.bt_contact)
        val flowLayout = itemView.findViewById<FluidLayout>(R.id.fl)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With an empty list the only row is the placeholder built from base_empty, so binding
        // stops here before touching any contact view.
        if (list.isNullOrEmpty()) {
            return
        }
        val bean = list[position]
        // isBound picks the row's actions: bound contacts show the settled icon and contact
        // button, and unbound ones show only the copy button.
        holder.settledIcon.isVisible = bean.isBound
        holder.contactButton.isVisible = bean.isBound
        holder.copyButton.isVisible = !bean.isBound
        holder.headImage.loadUrlWithAuth(
            holder.itemView.context,
            MediaUtils.getPreviewUrl(bean.avatar),
            RetrofitClient.instance.getToken(),
            placeholder = R.mipmap.ic_company_default_head
        )
        // Builds one labelled line per field, and a null field leaves its label with nothing after
        // it.
        holder.copyButton.onSingleClick {
            val builder = StringBuilder()
            builder.append("姓名:")
            bean.name?.run {
                builder.append(this)
            }
            builder.append("\n职务:")
            bean.jobTitle?.run {
                builder.append(this)
            }
            //服务（新模式）
            if (mode != 1) {
                bean.chargeServices?.run {
                    if (this.isNotEmpty()) {
                        builder.append("\n负责:")
                        // Puts the separator only between names, so services A, B and C give A、B、C
                        // with no trailing separator.
                        var index = 0
                        forEach {
                            if (index == size - 1) {
                                builder.append(it.serviceName)
                            } else {
                                builder.append(it.serviceName)
                                builder.append("、")
                            }
                            index++
                        }
                    }
                }
            } else {
                //服务（旧模式）
                if (!bean.responsibility.isNullOrEmpty()) {
                    builder.append("\n负责:${bean.responsibility}")
                }
            }
            builder.append("\n电话:")
            bean.phoneNumber?.run {
                builder.append(this)
            }
            builder.append("\n邮箱:")
            bean.email?.run {
                builder.append(this)
            }
            copyToClipboard(holder.itemView.context, "$builder")
            DialogHelper.showToast(holder.itemView.context, "复制成功")
        }
        holder.contactButton.setLoginRequiredClick {
            // The chat screen gets the stored userId as its own id, this contact's id as the chat
            // id, and a fixed chat type for company contacts.
            NavHostFragment.findNavController(fragment).navigate(R.id.chatFragment, Bundle().apply {
                putString(
                    "BUNDLE_KEY_IM_ID",
                    SharedPrefs.instance.getStringOrInt("userId")
                )
                putString(
                    "BUNDLE_KEY_CHAT_ID",
                    bean.id
                )
                putString(
                    "CHAT_TYPE",
                    "CHAT_TYPE_COMPANY_CONTACT"
                )
            })
        }

        holder.nameView.text = bean.name
        holder.phoneView.text = bean.phoneNumber
        holder.emailView.text = bean.email
        holder.identityView.text = bean.jobTitle
        //服务（旧模式）
        if (mode == 1) {
            holder.flowLayout.isVisible = false
            if (!bean.responsibility.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_job).isVisible = true
                holder.itemView.findViewById<TextView>(R.id.tv_job).text = bean.responsibility
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_job).isVisible = false
            }
        } else {
            //服务（新模式）
            holder.itemView.findViewById<TextView>(R.id.tv_job).isVisible = false
            // Holders are recycled, so the chips from an earlier binding must be cleared first or
            // they would pile up.
            holder.flowLayout.removeAllViews()
            // When the contact covers all services, a single fixed chip replaces the list of
            // service names.
            if (bean.isAllServices == true) {
                holder.flowLayout.isVisible = true
                val itemView =
                    LayoutInflater.from(holder.flowLayout.context)
                        .inflate(R.layout.item_fl_text, null)
                itemView.findViewById<BLTextView>(R.id.btv_item).isVisible = false
                itemView.findViewById<BLTextView>(R.id.btv_item_1).isVisible = true
                itemView.findViewById<BLTextView>(R.id.btv_item_1).text = "全部服务"
                val layoutParams = FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(12, 0, 12, 0)
                holder.flowLayout.addView(
                    itemView,
                    layoutParams
                )
            } else {
                // The chip area is shown only when there is at least one charged service; null or
                // empty hides it.
                holder.flowLayout.isVisible =
                    !bean.chargeServices.isNullOrEmpty() && bean.chargeServices!!.isNotEmpty()
                bean.chargeServices?.forEach {
                    val itemView =
                        LayoutInflater.from(holder.flowLayout.context)
                            .inflate(R.layout.item_fl_text, null)
                    itemView.findViewById<BLTextView>(R.id.btv_item).isVisible = false
                    itemView.findViewById<BLTextView>(R.id.btv_item_1).isVisible = true
                    itemView.findViewById<BLTextView>(R.id.btv_item_1).text = it.serviceName
                    val layoutParams = FluidLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(12, 0, 12, 0)
                    holder.flowLayout.addView(
                        itemView,
                        layoutParams
                    )
                }
            }
        }
        // Hides the divider on the row whose position equals the full list size minus one; with
        // limited set and five contacts, the last shown row is position 1, so it keeps its
        // divider.
        holder.itemView.findViewById<View>(R.id.v_line).isInvisible = position == list.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(if (viewType == 0) R.layout.base_empty else R.layout.item_company_contacts, parent, false)
        // MyViewHolder is open, so an empty anonymous subclass is enough to wrap either layout.
        return object : MyViewHolder(itemView) {

        }
    }

    // An empty list shows one placeholder row; while limited at most two contacts are shown
    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 1 else if (limited) min(2, list.size) else list.size
    }

    /**
     * Type 0 makes onCreateViewHolder inflate base_empty, and type 1 the contact row; every
     * position has the same type, so the layouts are never mixed.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isNullOrEmpty()) 0 else 1
    }

    /**
     * Clears and refills the adapter's own list rather than keeping the caller's, then redraws
     * every row.
     */
    fun updateList(list: List<ContactsBean>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
