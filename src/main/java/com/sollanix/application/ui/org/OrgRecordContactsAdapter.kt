/*
 * Binds a list of record contacts into rows showing title, name and phone number, and hides the
 * name, number and call icon when the phone number is null or empty. Taps on the call icon and on
 * the copy text go to the optional callCallback and copyCallback. The copy callback gets a
 * multi-line summary built from the study site name, title, name and number. Because contacts is
 * lateinit, it must be assigned before the RecyclerView asks for the item count.
 */
package com.sollanix.application.ui.org

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RecordContactBean
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLTextView

class OrgRecordContactsAdapter : RecyclerView.Adapter<OrgRecordContactsAdapter.ViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder; any access before assignment throws.
     */
    lateinit var contacts: List<RecordContactBean>
    /**
     * Receives the assembled multi-line contact text; while null, copy taps do nothing.
     */
    var copyCallback: ((String) -> Unit)? = null
    var callCallback: ((String) -> Unit)? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = contacts[position]
        holder.titelView.text = itemData.title
        holder.nameView.text = itemData.name?:""
        holder.numberView.text = itemData.phoneNumber?:""
        // valueIf yields GONE only when there is no phone number, otherwise null
        holder.nameView.visibility = CommonUtils.valueIf(itemData.phoneNumber.isNullOrEmpty(),View.GONE)?:View.VISIBLE
        holder.numberView.visibility = CommonUtils.valueIf(itemData.phoneNumber.isNullOrEmpty(),View.GONE)?:View.VISIBLE
        holder.callIcon.visibility = CommonUtils.valueIf(itemData.phoneNumber.isNullOrEmpty(),View.GONE)?:View.VISIBLE
        holder.callIcon.onSingleClick {
            // The icon is only visible when phoneNumber is non-empty, so a tap on it comes with a
            // present number.
            callCallback?.invoke(itemData.phoneNumber!!)
        }
        // Listeners are set again on every bind, so a recycled holder always acts on the current
        // itemData.
        holder.copyView.onSingleClick {
            copyCallback?.invoke("${itemData.studysiteName}\n${itemData.title}联系人：${itemData.name}\n联系方式：${itemData.phoneNumber}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing attachToRoot false lets RecyclerView add the row itself while the parent still
        // supplies the layout params.
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_org_record_contacts, parent, false))
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val titelView: TextView = inflate.findViewById(R.id.tv_record_title)
        val nameView: TextView = inflate.findViewById(R.id.tv_record_contacts)
        val numberView: TextView = inflate.findViewById(R.id.tv_record_contacts_number)
        val copyView: BLTextView = inflate.findViewById(R.id.tv_copy)
        val callIcon: ImageView = inflate.findViewById(R.id.iv_call)
    }
}
