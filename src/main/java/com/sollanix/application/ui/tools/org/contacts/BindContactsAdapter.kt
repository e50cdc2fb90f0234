/*
 * Shows the members that can be picked for binding, with avatar, nickname, formatted phone and,
 * when boundName is set, the identity that member already holds. A row whose boundName is null or
 * empty reports its position through onBoundClick when tapped. A row that is already bound only
 * opens a tip dialog naming its current identity and bound name, so the callback never fires for
 * it.
 */
package com.sollanix.application.ui.tools.org.contacts

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.PhoneFormatter
import app.util.loadUrlWithAuth
import com.sollanix.application.R
import com.sollanix.application.bean.MembersBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLTextView

/**
 * A null members list is replaced by an empty list before it reaches the base adapter.
 */
class BindContactsAdapter(
    val members:MutableList<MembersBean>?,
    val identityType:Int,
    private val onBoundClick: ((Int) -> Unit)?,
) :BaseSimpleRecyclerAdapter<MembersBean>(
    R.layout.item_bind_contacts, members?: mutableListOf()){

    init {
        // The base adapter shows this layout when there are no items; onEmptyViewBound fills its
        // texts.
        setEmptyLayoutId(R.layout.base_empty_company_rank)
    }
    override fun onBindItemView(itemView: View, position: Int, itemData: MembersBean) {
        // Only 0, 2 and 3 have their own labels; every other value, including 1 and negative
        // values, gets the researcher label.
        val identityName = when(itemData.boundIdentity){
            0 -> "企业联系人"
            2 -> "机构联系人"
            3 -> "伦理联系人"
            else -> "研究者"
        }


        val head = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        head.loadUrlWithAuth(
            context = itemView.context,
            url = MediaUtils.getPreviewUrl(itemData.avatar),
            placeholder = R.mipmap.ic_user_default_head
        )
        itemView.findViewById<TextView>(R.id.tv_name).text =
            itemData.identityUserNickName

        // The formatted number is wrapped in parentheses, so an unformattable number still shows
        // as "(...)".
        itemView.findViewById<TextView>(R.id.tv_phone_num).text =
            "("+PhoneFormatter.format(
                itemData.phoneNumber) + ")"

        val bindInfoTv = itemView.findViewById<TextView>(R.id.tv_bind_info)
       bindInfoTv.isVisible = !itemData.boundName.isNullOrEmpty()

        // The position is the one captured at bind time, and boundName is read from the same
        // itemData when the click happens.
        itemView.clickWithInterval {
            if (itemData.boundName.isNullOrEmpty()) {
                onBoundClick?.invoke(position)
            }else{
                DialogHelper.showSubmitTip(itemView.context,"绑定失败","该用户已绑定"+
                        identityName +
                        "（${itemData.boundName}）身份，您可先取消绑定该用户已有身份再进行操作")
            }
        }

        // The label combines the identity label and boundName. For example, boundIdentity 2 with
        // boundName "A" shows the organisation-contact label followed by "（A）".
        if (!itemData.boundName.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_bind_info).isVisible = true
            itemView.findViewById<TextView>(R.id.tv_bind_info).text =
                "已绑定" + identityName + "（${itemData.boundName}）身份"
        }else{
            itemView.findViewById<TextView>(R.id.tv_bind_info).isVisible = false
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        // These texts replace the layout's defaults whenever the list is empty.
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
        emptyView.findViewById<BLTextView>(R.id.tv_empty_button).text = "您仅可选择本机构已认证用户进行绑定哦"
    }
}
