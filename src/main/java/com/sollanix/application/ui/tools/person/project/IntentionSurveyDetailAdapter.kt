/*
 * Shows a list of contact cards, with an optional header view at adapter position 0 that shifts
 * every contact row down by one. The header is tracked by headerView, and getItemCount,
 * getItemViewType, dataPosition and onCreateViewHolder all read it to decide row count, row type
 * and list index. Binding fills each card's text and wires its tap actions: copying the contact
 * summary or email to the clipboard, starting a chat through onMessage, and calling through
 * onCall. updateItems replaces or appends the backing list, and setHeaderView announces the new
 * header row.
 */
package com.sollanix.application.ui.tools.person.project

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLTextView
import com.tencent.imsdk.v2.V2TIMManager
import app.file.DialogHelper
import shadow.ShadowHelper
import app.util.dpToPx
import app.util.toast
import views.find

class IntentionSurveyDetailAdapter(
    val context: Context,
    private val list: MutableList<ContactsBean>,
    private val onCall: (name: String, num: String?) -> Unit,
    private val onMessage: (accId: String?) -> Unit,
) : RecyclerView.Adapter<IntentionSurveyDetailAdapter.MyViewHolder>() {
    /**
     * When non-null, this view takes adapter position 0 and every contact moves down one position.
     */
    private var headerView: View? = null

    /**
     * Maps an adapter position to a list index. With a header, position 3 gives index 2; without
     * one, 3 stays 3. Bind only calls it for type 1 rows, so the header's position 0 is not mapped
     * to -1 there.
     */
    private fun dataPosition(position: Int): Int {
        return if (headerView != null) position - 1 else position
    }

    override fun getItemCount(): Int {
        // The header adds one row, so 5 contacts plus a header gives 6 rows.
        return if (headerView == null) list.size else list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 applies only to position 0 while a header is set. Every other row is type 1,
        // including position 0 when there is no header.
        return if (headerView != null && position == 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The header row is used as given, so there is nothing to bind.
        if (getItemViewType(position) == 0) {
            return
        }
        val index = dataPosition(position)
        val item = list[index]
        val itemView = holder.itemView

        //聊天
        itemView.find<ImageView>(R.id.bt_contact).apply {
            // The chat button is shown only for contacts whose isBound flag is true.
            visibility = if (item.isBound) View.VISIBLE else View.GONE
        }
        //复制
        itemView.find<BLTextView>(R.id.bt_copy).apply {
            setOnSingleClickListener {
                // The copied summary is built in order: name, site and job title, the
                // responsibility line only if it is non-empty, then phone and email.
                val copyStr = "姓名：${item.name}\n职务：${item.studysiteName}-${item.jobTitle}"
                val withResponsibility = if (!item.responsibility.isNullOrEmpty()) {
                    "$copyStr\n负责：${item.responsibility}"
                } else copyStr
                val copyText = "$withResponsibility\n电话：${item.phoneNumber}\n邮箱：${item.email}"
                this@IntentionSurveyDetailAdapter.context.copyToClipboard(copyText)
                DialogHelper.showToast(this@IntentionSurveyDetailAdapter.context, "复制成功")
            }
        }
        //聊天
        itemView.find<ImageView>(R.id.bt_contact).apply {
            setOnSingleClickListener {
                // If the chat SDK's logged-in user id equals this contact's id, a toast is shown
                // and onMessage is not invoked.
                if (V2TIMManager.getInstance().loginUser == item.id) {
                    toast("暂不支持和自己聊天")
                    return@setOnSingleClickListener
                }
                onMessage(item.id)
            }
        }
        //电话
        itemView.find<TextView>(R.id.tv_tel).apply {
            setOnSingleClickListener {
                // The elvis return leaves the listener when the phone number is null, so onCall
                // runs only with a number; that number is passed as both arguments.
                onCall(item.phoneNumber ?: return@setOnSingleClickListener, item.phoneNumber)
            }
        }
        //邮箱
        itemView.find<TextView>(R.id.tv_email).apply {
            setOnSingleClickListener {
                val copyEmail = item.email!!
                this@IntentionSurveyDetailAdapter.context.copyToClipboard(copyEmail)
                DialogHelper.showToast(this@IntentionSurveyDetailAdapter.context, "复制成功")
            }
        }
        //姓名
        itemView.find<TextView>(R.id.tv_name).apply {
            this.text = item.name
        }
        //身份
        itemView.find<TextView>(R.id.tv_identity).apply {
            // View holders are recycled, so the old text and listener are cleared first; otherwise
            // a contact without a job title would keep the previous row's title and popup.
            text = ""
            setOnClickListener(null)
            item.jobTitle?.let {
                this.text = "（$it）"
                setOnSingleClickListener { _ ->
                    // 文本被省略时弹窗显示完整内容
                    if (layout.getEllipsisCount(lineCount - 1) > 0) {
                        com.lxj.xpopup.XPopup.Builder(context)
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(true)
                            .backgroundColor(Color.WHITE)
                            .offsetY(1)
                            .isCenterHorizontal(true)
                            .atView(this)
                            .isClickThrough(true)
                            .asCustom(OrgSettledContactsAdapter.CustomAttachPopup2(context, it))
                            .show()
                    }
                }
            }
        }
        //手机
        itemView.find<TextView>(R.id.tv_tel).apply {
            this.text = item.phoneNumber
        }
        //邮箱
        itemView.find<TextView>(R.id.tv_email).apply {
            this.text = item.email
        }
        itemView.find<TextView>(R.id.tv_job).apply {
            // The responsibility text and its tag are hidden or shown together, based on the same
            // empty check.
            visibility = if (item.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        itemView.find<TextView>(R.id.tv_job_tag).apply {
            visibility = if (item.responsibility.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        itemView.find<TextView>(R.id.tv_job).apply {
            text = item.responsibility
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // A type 0 row reuses the header view itself. Type 0 is produced only while a header
        // exists, so the fall-through to inflation is for contact rows.
        headerView?.let {
            if (viewType == 0) {
                return MyViewHolder(it)
            }
        }

        //自定义item样式
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_org_contacts1, parent, false)
        (view.layoutParams as RecyclerView.LayoutParams).apply {
            // Converts 12dp to pixels for the side margins; at a density of 2.0 that is 24px on
            // each side.
            val scale = view.context.resources.displayMetrics.density
            val horizontalSpacingPx = (12 * scale).toInt()
            setMargins(horizontalSpacingPx, 0, horizontalSpacingPx, 0)
        }
        // The shadow is applied once when the row is created, not on every bind.
        ShadowHelper.setShadow(
            view,
            Color.WHITE,
            dpToPx(view.context, 8F),
            Color.parseColor("#33999999"),
            dpToPx(view.context, 8F),
            0,
            0
        )
        //创建ViewHolder
        return MyViewHolder(view)
    }

    /**
     * A keep value of true appends the new items; null or false clears the list first. The full
     * refresh then rebinds every row, including after a header shift.
     */
    fun updateItems(newItems: List<ContactsBean>, keep: Boolean? = null) {
        if (keep != true) {
            list.clear()
        }
        list.addAll(newItems)
        this.notifyDataSetChanged()
    }

    fun setHeaderView(headerView: View) {
        this.headerView = headerView
        // Reports one inserted row at position 0, so the existing rows shift down to match
        // dataPosition.
        notifyItemInserted(0)
    }

    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
