/*
 * Binds a list of identity certification records to cards that show a logo, organization name,
 * certified role, a colored status badge, a reason message and an optional cancel button. Items
 * arrive through replaceItems, and onBindViewHolder fills each card from them. onBindViewHolder
 * styles the badge through applyStatusStyle and wires the button to one of two dialogs. The caller
 * receives a confirmed cancellation as the item id through cancelCertification, and a tap on the
 * name as the whole item through clickName. One phone popup is shared by every row and lives in
 * the adapter.
 */
package com.sollanix.application.ui.mine.selfInfo

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.setClickableSpan
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import app.file.DialogHelper
import app.file.MediaUtils
import app.popup.OrgPhonePopup
import app.util.CommonUtils
import app.util.ToastUtils
import app.util.loadUrlWithPlaceholder
import app.popup2.BasePopupWindow

/**
 * 认证身份列表：
 * - 卡片展示 logo、机构/企业名、认证身份、状态徽章、提示语、底部按钮
 * - 状态徽章按 approvalState 着色（0/1/2/其他）
 *
 * 参数：
 * - [canCancel]：是否允许取消认证
 * - [cancelCertification]：点击“取消认证”并确认后的回调
 */
class CertificatedAdapter(
    val context: Context,
    private var list: MutableList<IdentityInfoBean> = mutableListOf(),
    /** 是否允许取消认证 */
    private val canCancel: Boolean,
    /** 取消认证回调，参数 id */
    val cancelCertification: (String) -> Unit = {},
    /** 点击机构/企业名称的回调 */
    val clickName: (IdentityInfoBean) -> Unit = {}
) : RecyclerView.Adapter<CertificatedAdapter.MyViewHolder>() {

    // 状态徽章配色
    private val approvedBgColor = "#4DB9D6BB"
    // Eight-digit strings carry an alpha byte in front, and Color.parseColor reads them as ARGB.
    private val approvedTextColor = "#21AE24"
    private val rejectedBgColor = "#4DEBCED4"
    private val rejectedTextColor = "#FF9F9F"
    private val defaultBgColor = "#4DDADADA"
    private val defaultTextColor = "#B3B3B3"

    // Shared by all rows, so the popup opened from any card is the same instance.
    var popupWindow: BasePopupWindow? = null

    // Copies into the adapter's own list rather than keeping the caller's, then redraws every row
    // because no finer change is reported.
    fun replaceItems(source: List<IdentityInfoBean>) {
        list.clear()
        list.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The card takes every value from the item at this position, so the list must not change
        // size without a notify call.
        val item = list[position]

        // Logo
        holder.logo.loadUrlWithPlaceholder(
            holder.itemView.context,
            MediaUtils.buildMediaUrl(item.organizationLogo),
            placeholder = if (item.type == "Studysite") R.mipmap.ic_default_org_logo
            else R.mipmap.ic_default_company_logo
        )

        // 品牌/机构名 + 身份
        holder.companyName.text = "${item.organizationName}"
        // A null label is interpolated into the text as the literal word null.
        holder.companyOrg.text = "认证身份:${item.occupationLabelText}"

        // 状态 & 状态色
        holder.status.text = item.approvalStateText ?: "已通过"
        // Text and color are chosen separately: with a null approvalStateText and state 2, the
        // badge reads 已通过 in the rejected colors.
        applyStatusStyle(holder.status, item.approvalState)

        // 提示语
        holder.messageText.text = item.approvalReason ?: ""

        // 底部按钮：仅 approvalState==1 且 canCancel=true 时显示“取消认证”
        holder.cancleCertificated.visibility =
            if (item.approvalState == 1 && canCancel) View.VISIBLE else View.GONE

        // The listener is replaced on each bind, so it captures the current item and not one from
        // a recycled row.
        holder.cancleCertificated.setOnSingleClickListener {
            //取消认证 弹窗
            if (item.isManager == true) {
                //管理员不支持自己取消认证，请联系客服
                //不可取消认证的提示
                val spannableStr = SpannableStringBuilder()
                // The clickable span is measured back from the end of the string, so the phone
                // number must stay the final characters of the text.
                spannableStr.append("管理员暂不可取消认证哦，若您有特殊需求，可联系人工客服 400-000-0000")
                spannableStr.setClickableSpan(
                    spannableStr.length - "400-000-0000".length,
                    spannableStr.length,
                    "#007EFF"
                ) {}
                // The 拨打电话 button runs callbackBlock and opens the phone popup, while the 复制电话
                // button runs cancelBlock and copies the number to the clipboard.
                DialogHelper.showConfirmSpannable(
                    context,
                    "提示",
                    spannableStr,
                    "拨打电话",
                    "复制电话",
                    Color.parseColor("#666666"),
                    isContentClickable = true,
                    callbackBlock = {
                        showPhonePopup(holder.cancleCertificated, "400-000-0000")
                    },
                    cancelBlock = {
                        context.copyToClipboard("400-000-0000")
                        ToastUtils.showToast("复制成功")
                    }
                )
            } else {
                // 取消认证确认弹窗
                DialogHelper.showSimpleConfirm(
                    context,
                    "您正在取消认证",
                    "取消后，您将不再是该机构/企业的认证用户，确认操作吗？",
                    callbackBlock = {
                        cancelCertification(item.id)
                    }
                )
            }
        }

        // 点击名称回调
        holder.companyName.setOnSingleClickListener {
            // The whole item is passed, not just its id.
            clickName.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_certification_status, parent, false)
        // MyViewHolder is open, and this anonymous subclass adds nothing to it.
        return object : MyViewHolder(view) {}
    }

    // The views are looked up once per inflated card and reused across binds.
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyName: TextView = itemView.findViewById(R.id.tv_company_name)
        val companyOrg: TextView = itemView.findViewById(R.id.tv_company_or_org)
        val status: TextView = itemView.findViewById(R.id.tv_certificated_status)
        val messageText: TextView = itemView.findViewById(R.id.tv_certificated_msg)
        val cancleCertificated: BLButton = itemView.findViewById(R.id.bt_confirm)
        val logo: ImageFilterView = itemView.findViewById(R.id.iv_company_logo)
    }

    /**
     * 应用状态样式
     */
    private fun applyStatusStyle(tv: TextView, state: Int?) {
        // A null or unknown state falls to the grey pair. For example, state 1 gives the green
        // pair and state 3 gives grey.
        val (bgColor, textColor) = when (state) {
            0 -> Pair("#FFF7EA", "#FF9C00")
            1 -> Pair(approvedBgColor, approvedTextColor)
            2 -> Pair(rejectedBgColor, rejectedTextColor)
            else -> Pair(defaultBgColor, defaultTextColor)
        }

        // The dp value is converted with this adapter's context, and a new rounded drawable is
        // built on every bind.
        val radius = CommonUtils.dpToPx(context, 8.5f).toFloat()

        val bgDrawable = DrawableCreator.Builder()
            .setCornersRadius(radius)
            .setSolidColor(Color.parseColor(bgColor))
            .build()

        tv.background = bgDrawable
        tv.setTextColor(Color.parseColor(textColor))
    }

    //机构拨打电话弹窗
    private fun showPhonePopup(view: View, phone: String?) {
        // The popup is built on first use only, so later calls reuse the phone and copy callback
        // captured then.
        if (popupWindow == null) {
            popupWindow = OrgPhonePopup(context, phone, {
                context.applicationContext.copyToClipboard(phone.toString())
                ToastUtils.showToast("复制成功")
            })
        }
        popupWindow?.let {
            // A tap while the popup is showing closes it, so repeated taps toggle it.
            if (!it.isShowing) {
                // It is anchored to the root view at the bottom, independent of which row was
                // tapped.
                it.showAtLocation(view.rootView, Gravity.BOTTOM, 0, 0)
            } else {
                it.dismiss()
            }
        }
    }
}
