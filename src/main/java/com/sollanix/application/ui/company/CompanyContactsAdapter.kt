/*
 * Binds each ContactsBean in the caller-owned items list to one item_company_contacts_pop row,
 * showing avatar, name, an identity line, phone and email. In onBindViewHolder, whether the
 * contact is bound toggles both the message button and the icon after the name, and displayMode
 * selects which responsibility text the identity line uses. Message and phone taps are passed to
 * the optional callbacks as the row position. updateContacts refills that same list in place and
 * redraws every row.
 */
package com.sollanix.application.ui.company

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util.loadUrlWithDefault
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.lylib.common.singleClick
import kotlinx.android.synthetic.main.item_company_contacts_pop.view.*

class CompanyContactsAdapter constructor(
    private val context: Context, val items: MutableList<ContactsBean>,
    var displayMode: Int? = 0, // 显示模式 0:普通联系人模式 1:组织机构权威人士模式
    val messageListener: ((Int) -> Unit)? = null, val phoneListener: ((Int) -> Unit)? = null // 拨打电话回调
) : RecyclerView.Adapter<CompanyContactsAdapter.ViewHolder>() {

    // The holder stores no view references; the bind code reaches the views through the synthetic
    // accessors on itemView.
    open class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_company_contacts_pop, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items[position].apply {
            holder.itemView.iv_friend_head.loadUrlWithDefault(
                holder.itemView.context,
                MediaUtils.helper.getImageUrl(avatar),
                defaultResId = R.mipmap.ic_company_default_head
            )
            holder.itemView.tv_name.text = name
            // Both branches set visibility and the compound drawable, because a recycled row would
            // otherwise keep the previous contact's message button and icon.
            if (isBound) {// 已绑定
                holder.itemView.iv_message.visibility = View.VISIBLE
                val mDrawable: Drawable = context.resources.getDrawable(R.mipmap.org_settled_icon)
                mDrawable.setBounds(
                    0,
                    0,
                    mDrawable.minimumWidth,
                    mDrawable.minimumHeight
                ) // 不设置没有效果
                holder.itemView.tv_name.setCompoundDrawables(null, null, mDrawable, null)
            } else { // 未绑定
                holder.itemView.iv_message.visibility = View.GONE
                holder.itemView.tv_name.setCompoundDrawables(null, null, null, null)
            }
            // 处理身份
            val jobSB = StringBuilder("")
            // The three spaces are appended whenever a title exists, so a title with no
            // responsibility text ends in trailing spaces.
            jobTitle?.let {
                jobSB.append(it)
                jobSB.append("   ")
            }
            // A null displayMode fails this check and falls through to the ordinary contact
            // branch.
            if (displayMode == 1) {// 组织机构权威人士模式
                if (!responsibility.isNullOrEmpty()) {// 负责
                    jobSB.append("负责：${responsibility}")
                }
            } else { // 普通联系人模式
                if (isAllServices == true) {// 全部服务
                    jobSB.append("负责：全部服务")
                } else {
                    chargeServices?.apply {
                        // For services A, B, C the loop builds "负责：A丨B丨C" with no trailing
                        // separator; a null or empty list adds nothing, not even the prefix.
                        forEachIndexed { index, serviceBean ->
                            if (index == 0) {
                                jobSB.append("负责：")
                            }
                            if (index == this.size - 1) {
                                jobSB.append(serviceBean.serviceName)
                            } else {
                                jobSB.append(serviceBean.serviceName)
                                jobSB.append("丨")

                            }
                        }
                    }
                }
            }
            holder.itemView.tv_identity.text = jobSB.toString()
            // 处理手机
            holder.itemView.tv_phone_num.text = phoneNumber
            // 处理邮箱
            holder.itemView.tv_email.text = email
            // The listener gets the position captured when this row was bound, not the row's
            // current adapter position.
            holder.itemView.iv_message.singleClick {
                messageListener?.invoke(position)
            }
            // 是否隐藏手机图标
            if (phoneNumber.isNullOrEmpty()) {
                holder.itemView.iv_phone.visibility = View.GONE
            } else {
                holder.itemView.iv_phone.visibility = View.VISIBLE
            }
            holder.itemView.iv_phone.singleClick {
                phoneListener?.invoke(position)
            }
        }
    }

    // The source list must not be the same list object as items, since clearing items first would
    // leave nothing to copy.
    fun updateContacts(source: List<ContactsBean>) {
        items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }

}
