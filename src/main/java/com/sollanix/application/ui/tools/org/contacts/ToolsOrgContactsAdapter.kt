/*
 * Binds each ContactsBean into a contact row and shows a type-specific empty-list message. The
 * row's bound state decides which of the bind and unbind buttons shows and what the bound-user
 * line reads. contactType and responsibilityMode decide whether the row shows a responsibility
 * line or a row of service chips. Callbacks only receive the row's id or bean, so list changes
 * happen in the caller. Views are recycled, so every bind resets visibility, text, listeners and
 * chips.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.popup.OrgContactsMorePopup
import app.util.loadUrlWithAuth
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.common.onNoDoubleClick
import com.sollanix.lylib.common.setColorSpan
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView

class ToolsOrgContactsAdapter(
    private val contactType:Int, //0 组织通讯录，其他为企业通讯录
    private val contacts: MutableList<ContactsBean>?,
    private val responsibilityMode: Int?=0,// 0 隐藏负责事项 1 显示负责事项
    private val onDelete:((id:String)->Unit)?=null,
    private val onEdit:((bean:ContactsBean)->Unit)?=null,
    private val onBind:((id:String)->Unit)?=null,
    private val onUnbind:((id:String)->Unit)?=null,
    private val onUp:((id:String)->Unit)?=null,
    private val onDown:((id:String)->Unit)?=null,
) : BaseSimpleRecyclerAdapter<ContactsBean>(R.layout.item_org_contacts_tools, contacts ?: arrayListOf()) {
    init {
        // Registering the empty layout here means an empty list shows layout_contacts_empty, whose
        // text onEmptyViewBound fills in.
        setEmptyLayoutId(R.layout.layout_contacts_empty)
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: ContactsBean) {
        // The two visibility assignments are complementary, so exactly one of the unbind and bind
        // buttons is visible for any row.
        itemView.findViewById<BLButton>(R.id.bt_unbind)
            .visibility = if(itemData.isBound) View.VISIBLE else View.GONE
        itemView.findViewById<BLButton>(R.id.bt_bind)
            .visibility = if(!itemData.isBound) View.VISIBLE else View.GONE
        //头像
        itemView.findViewById<ImageFilterView>(R.id.iv_friend_head).let {
            // The fallback head image follows the same rule as the rest of the adapter: the
            // organization image for type 0, the company image for any other type.
            it.loadUrlWithAuth(
                itemView.context,
                MediaUtils.buildMediaUrl(itemData.avatar),
                errorResId = if (contactType == 0) R.mipmap.ic_org_contacts_default_head else R.mipmap.ic_company_default_head
            )
        }
        //名字和标签
        itemView.findViewById<TextView>(R.id.tv_name).let {
            it.text = itemData.name
            TrialStatusUtils.setStatusLabel(it,itemData.isBound)
        }
        //手机号
        itemView.findViewById<TextView>(R.id.tv_phone_num).text = itemData.phoneNumber
        //email
        itemView.findViewById<TextView>(R.id.tv_email).text = itemData.email
        //是否是绑定用户
        val nickName = if(itemData.isBound) itemData.organizationUserNickName.let {
            if (it.isNullOrEmpty() || itemData.organizationUserPhoneNumber.isNullOrEmpty()) "——" else "${itemData.organizationUserNickName}(${itemData.organizationUserPhoneNumber})"
        } else "——"

        // Listeners are reassigned on every bind so a recycled row invokes callbacks with the
        // current item's id, not a previous one.
        itemView.findViewById<BLButton>(R.id.bt_bind).onNoDoubleClick {
            onBind?.invoke(itemData.id)
        }
        itemView.findViewById<BLButton>(R.id.bt_unbind).onNoDoubleClick {
            onUnbind?.invoke(itemData.id)
        }
        itemView.findViewById<TextView>(R.id.tv_bind_user).let {
            //规定需要染色的字符位置区间（0开始）
            val builder = SpannableStringBuilder()
            builder.append("绑定用户：")
            builder.append(nickName)
            // Range 0 to 5 covers exactly the five characters of the "绑定用户：" label, so only the
            // label turns grey and the nickname keeps the default color.
            builder.setColorSpan(0, 5, "#CCCCCC") {}
            it.text = builder
        }
        itemView.findViewById<ImageButton>(R.id.ib_more).onNoDoubleClick {
            // The popup receives this row's position and the last index, which is size minus one
            // (4 for five contacts), together with the up, down, delete and edit callbacks.
            OrgContactsMorePopup(itemView.context,
                position, contacts!!.size-1, itemData,onUp,onDown,onDelete,onEdit).showAtLocation(
                itemView.findViewById<ImageButton>(R.id.ib_more).rootView, Gravity.BOTTOM,
                0, 0
            )
        }
        if(contactType ==0){
            itemView.findViewById<TextView>(R.id.tv_identity).text = itemData.jobTitle

            itemView.findViewById<TextView>(R.id.tv_responsibility).let {
                setResponsibility(it,itemData.responsibility)
            }
        }else{
            // Chips are cleared first because a recycled row would otherwise keep and add to the
            // previous item's chips.
            itemView.findViewById<FluidLayout>(R.id.fl).removeAllViews()
            // 企业通讯录
            if(responsibilityMode!=null && responsibilityMode ==1){
                // 显示负责事项
                itemView.findViewById<TextView>(R.id.tv_identity).text = itemData.jobTitle
                itemView.findViewById<TextView>(R.id.tv_responsibility).let {
                    setResponsibility(it,itemData.responsibility)
                }
            }else{
                //隐藏负责事项
                itemView.findViewById<TextView>(R.id.tv_responsibility).visibility =View.GONE
                //解析负责的服务数组
                val charge = itemData.chargeServices
                // Comparing with true treats a null isAllServices as false, so such items fall
                // through to the chargeServices check.
                if (itemData.isAllServices == true) {
                    //负责全部服务
                    itemView.findViewById<TextView>(R.id.tv_identity).text =
                        "${itemData.jobTitle}  | "
                    // Each chip inflates item_fl_text, hides btv_item and shows btv_item_1 with
                    // the text. The "全部服务" chip replaces any per-service chips.
                    var view =
                        LayoutInflater.from(itemView.findViewById<FluidLayout>(R.id.fl).context)
                            .inflate(R.layout.item_fl_text, null)
                    view.findViewById<BLTextView>(R.id.btv_item).visibility = View.GONE
                    view.findViewById<BLTextView>(R.id.btv_item_1).let {
                        it.visibility = View.VISIBLE
                        it.text = "全部服务"
                    }
                    itemView.findViewById<FluidLayout>(R.id.fl).addView(
                        view, FluidLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // setMargins takes pixels, so chips get 12 px on each horizontal side
                            // regardless of screen density.
                            setMargins(12, 0, 12, 0)
                        }
                    )
                } else if (!charge.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_identity).text =
                        "${itemData.jobTitle}  | "
                    // One chip is added per service, in list order. The job title gets a trailing
                    // separator only when at least one chip follows.
                    charge.forEach { chargeService ->
                        var view =
                            LayoutInflater.from(itemView.findViewById<FluidLayout>(R.id.fl).context)
                                .inflate(R.layout.item_fl_text, null)
                        view.findViewById<BLTextView>(R.id.btv_item).visibility = View.GONE
                        view.findViewById<BLTextView>(R.id.btv_item_1).let {
                            it.visibility = View.VISIBLE
                            it.text = chargeService.serviceName
                        }
                        itemView.findViewById<FluidLayout>(R.id.fl).addView(
                            view, FluidLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(12, 0, 12, 0)
                            }
                        )
                    }
                } else {
                    //如果空了就只显示岗位名称
                    itemView.findViewById<TextView>(R.id.tv_identity).text = itemData.jobTitle
                }
            }
        }
    }

    /**
     * Forces the view visible because the enterprise branch may have hidden it on a recycled row.
     * Appends the "负责事项：" label, then either the text or "——" when it is null or empty. Colors
     * only the five label characters grey.
     */
    private fun setResponsibility(it: TextView, res: String?) {
        //规定需要染色的字符位置区间（0开始）
        it.visibility =View.VISIBLE
        val builder = SpannableStringBuilder()
        builder.append("负责事项：")
        res.let { s ->
            if (s.isNullOrEmpty()) {
                builder.append("——")
            } else {
                builder.append(s)
            }
        }
        builder.setColorSpan(
            0,
            5,
            "#CCCCCC"
        ) {}
        it.text = builder
    }
    override fun onEmptyViewBound(emptyView: View) {
        // Both messages are the same two-line prompt. Only the final noun differs: the
        // organization wording for type 0 and the enterprise wording for any other type.
        emptyView.findViewById<TextView>(R.id.tv_content).text = if(contactType==0) "添加联系人后\n其他同仁能更便捷地联系本机构哦" else "添加联系人后\n其他同仁能更便捷地联系本企业哦"
    }

}
