/*
 * Binds a list of Tel or Email entries into rows that show the value, plus the remark in
 * full-width parentheses when one exists. The constructor inspects only the last entry and throws
 * if it is neither type. Tapping a phone row opens a business-card popup for that number. Tapping
 * an email row copies the address and shows a tip.
 */
package com.sollanix.application.ui.org.info

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.bean.Email
import com.sollanix.application.bean.Tel
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.singleClick
import app.file.BusinessCardPopUtils
import app.file.DialogHelper

class OrgInfoDetailTelEmailAdapter<T>(
    private val fragment: Fragment,
    private val itemList: MutableList<T>?
) : BaseSimpleRecyclerAdapter<T>(R.layout.item_org_detail_tel_email, itemList ?: ArrayList()) {


    init {
        // Only the last element is type-checked, so a null or empty list passes.
        if (!itemList.isNullOrEmpty() && itemList.last() !is Tel && itemList.last() !is Email) {
            throw RuntimeException("实体必须为Tel或者Email")
        }
    }


    /**
     * Entries that are neither Tel nor Email are not touched: no text is set and no listener is
     * added.
     */
    override fun onBindItemView(itemView: View, i: Int, itemData: T) {
        if (itemData is Tel) {
            itemData.let { tel ->
                val content = StringBuilder(tel.tel)
                val name = itemData.remark
                if (!name.isNullOrEmpty()) {
                    // For example, tel "123" with remark "desk" shows "123（desk）".
                    content.append("（${itemData.remark}）")
                }
                itemView.findViewById<TextView>(R.id.tv_content).text =
                    content.toString()
                itemView.singleClick {
                    BusinessCardPopUtils.showBusinessCardPopUp(
                        fragment, tel.tel, tel.tel!!
                    )
                }
            }
        } else if (itemData is Email) {
            itemData.let { email ->
                val content = StringBuilder(email.email)
                val name = itemData.remark
                if (!name.isNullOrEmpty()) {
                    content.append("（${itemData.remark}）")
                }
                itemView.findViewById<TextView>(R.id.tv_content).text =
                    content.toString()
                itemView.singleClick {
                    // The !! throws at tap time if the email is null.
                    fragment.requireContext().copyToClipboard(email.email!!)
                    DialogHelper.showTips(fragment.requireContext(), "复制成功")
                }
            }
        }


    }
}
