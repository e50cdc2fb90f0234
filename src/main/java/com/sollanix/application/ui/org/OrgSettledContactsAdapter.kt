/*
 * Renders organization contact cards through BaseSimpleRecyclerAdapter and wires copy, chat, call
 * and email actions on each row. onBindItemView fills in the name, bracketed job title, phone,
 * email and responsibility, and hides the chat icon and responsibility views when the data lacks
 * them. Calls and chat requests go out through the onCall and onMessage lambdas given at
 * construction. Copying is done in place with copyText, followed by a confirmation dialog. Each
 * created row gets a white shadowed background before the base holder is built, and the empty view
 * is kept hidden.
 */
package com.sollanix.application.ui.org

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.util.CommonUtils
import app.util.ToastUtils
import com.lxj.xpopup.core.AttachPopupView
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import com.lxj.xpopup.XPopup as PopupHelper
import shadow.ShadowHelper

class OrgSettledContactsAdapter(
    private val contacts: List<ContactsBean>,
    private val onCall: (String, String) -> Unit,
    private val onMessage: (String) -> Unit,
) : BaseSimpleRecyclerAdapter<ContactsBean>(R.layout.item_org_contacts1, contacts.toMutableList()) {

    override fun onBindItemView(itemView: View, position: Int, itemData: ContactsBean) {

        val bt_contact = itemView.findViewById<ImageView>(R.id.bt_contact)
        // The chat entry is only shown for contacts flagged isBound.
        bt_contact.visibility = if (itemData.isBound) View.VISIBLE else View.GONE

        val btCopy = itemView.findViewById<BLTextView>(R.id.bt_copy)
        btCopy.onSingleClick {
            // Built in order: name, then study site and job title, then responsibility only when
            // non-empty, then phone and email.
            var result = "姓名：${itemData.name}\n" +
                    "职务：${itemData.studysiteName}-${itemData.jobTitle}"
            if (!itemData.responsibility.isNullOrEmpty()) {
                result += "\n负责：${itemData.responsibility}"
            }
            result += "\n电话：${itemData.phoneNumber}\n" +
                    "邮箱：${LinkSpanFactory.builder.orDash(itemData.email)}"
            itemView.context.copyText(result)
            DialogHelper.showMessage(itemView.context, "复制成功")
        }
        val btContact = itemView.findViewById<ImageView>(R.id.bt_contact)
        btContact.onSingleClick {
            // Compares the logged-in IM user id with the contact id; when they match, a toast is
            // shown and onMessage is not called.
            if (V2TIMManager.getInstance().loginUser == itemData.id) {
                ToastUtils.showToast("暂不支持和自己聊天")
                return@onSingleClick
            }
            onMessage(itemData.id)
        }

        val tvTel = itemView.findViewById<TextView>(R.id.tv_tel)
        tvTel.onSingleClick {
            onCall(itemData.phoneNumber!!, itemData.phoneNumber!!)
        }
        val tvEmail = itemView.findViewById<TextView>(R.id.tv_email)
        tvEmail.onSingleClick {
            // A null or empty email copies nothing and shows no dialog.
            if (itemData.email.isNullOrEmpty()) {
                return@onSingleClick
            }
            itemView.context.copyText(itemData.email)
            DialogHelper.showMessage(itemView.context, "复制成功")
        }
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvName.text = itemData.name
        val tvIdentity = itemView.findViewById<TextView>(R.id.tv_identity)
        val jobTitle = itemData.jobTitle
        if (jobTitle != null) {
            // The job title is wrapped in full-width brackets, so a jobTitle of X shows as （X）.
            tvIdentity.text = "（$jobTitle）"
            tvIdentity.onSingleClick {
                // Show the full job title in a popup only when the last line is ellipsized
                if (tvIdentity.layout.getEllipsisCount(tvIdentity.lineCount - 1) > 0) {
                    // The popup is anchored under tvIdentity and centred horizontally, with no
                    // shadow background and with click-through enabled. It is destroyed on
                    // dismiss, so each qualifying tap builds a fresh one.
                    PopupHelper.Builder(tvIdentity.context).hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .backgroundColor(Color.WHITE)
                        .offsetY(1)
                        .isCenterHorizontal(true)
                        .atView(tvIdentity)
                        .isClickThrough(true)
                        .asCustom(CustomAttachPopup2(tvIdentity.context, jobTitle))
                        .show()
                }
            }
        } else {
            // Cleared explicitly so that a recycled row from a contact with a job title keeps
            // neither the old text nor the popup listener.
            tvIdentity.text = ""
            tvIdentity.setOnClickListener(null)
        }
        // This is the same view as tvTel above; only its text is set here.
        val tvPhone = itemView.findViewById<TextView>(R.id.tv_tel)
        tvPhone.text = itemData.phoneNumber
        val tvEmail1 = itemView.findViewById<TextView>(R.id.tv_email)
        tvEmail1.text = LinkSpanFactory.builder.orDash(itemData.email)
        // tv_job and tv_job_tag follow one rule: both are gone when responsibility is null or
        // empty.
        itemView.findViewById<TextView>(R.id.tv_job).visibility =
            if (itemData.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_job_tag).visibility =
            if (itemData.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_job).text = itemData.responsibility
    }

    override fun onEmptyViewBound(emptyView: View) {
        // The empty placeholder is always hidden, so an empty list shows nothing at all.
        emptyView.visibility = View.GONE
    }

    override fun createViewHolder(view: View): BaseSimpleRecyclerAdapter.ViewHolder {
        // 8dp is converted to pixels for the device density and passed twice to
        // ShadowHelper.setShadow, once as the radius argument.
        CommonUtils.dpToPx(view.context, 8f).let { radius ->
            ShadowHelper.setShadow(
                view,
                Color.WHITE,
                radius,
                Color.parseColor("#33999999"),
                CommonUtils.dpToPx(view.context, 8f),
                0,
                0
            )
        }
        // The shadow is applied once per created view rather than per bind, so recycled rows keep
        // it.
        return super.createViewHolder(view)
    }

    /**
     * An attach popup that displays a single string; the text is written in onCreate, once the
     * implementation layout is available.
     */
    class CustomAttachPopup2(context: Context, private val text: String) :
        AttachPopupView(context) {


        override fun getImplLayoutId(): Int {
            return R.layout.popwindow_text_tip
        }


        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.tv_pop_tip).text = text
        }
    }
}
