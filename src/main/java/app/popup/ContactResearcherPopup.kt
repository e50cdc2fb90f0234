/*
 * Builds a full-screen popup that shows a researcher's phone and email and, for settled
 * researchers, a link that opens a chat with them. A phone tap closes this popup and opens an
 * OrgPhonePopup under the tapped view, whose callback copies the number. An email tap copies the
 * address straight away. The chat link, and any tap on its row, go through navigateToChat, which
 * blocks chatting with oneself.
 */
package app.popup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.lylib.common.copy
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.setSpan
import com.tencent.imsdk.v2.V2TIMManager
import app.span.IconSpan

/**
 * 联系研究者
 */
class ContactResearcherPopup(
    private val fragment: Fragment,
    private val researcherBean: ResearcherBean
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    /**
     * contentView must be set before initView runs, because initView finds every view through
     * contentView.
     */
    init {
        val root = LayoutInflater.from(fragment.context)
            .inflate(R.layout.popwindow_contact_researcher, null)
        contentView = root
        initView()
    }

    private fun navigateToChat() {
        // The IM SDK's logged-in user id is compared with the researcher id. If they match, only a
        // toast is shown and navigation is skipped.
        val currentUserId = V2TIMManager.getInstance().loginUser
        if (currentUserId == researcherBean.id) {
            ToastUtils.showToast("暂不支持和自己聊天")
            return
        }
        fragment.findNavController().navigate(
            R.id.chatFragment,
            Bundle().apply {
                putString("CHAT_TYPE", "CHAT_TYPE_INVESTIGATOR")
                // The chat screen gets the current user as the IM id and the researcher as the
                // chat partner.
                putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                putString("BUNDLE_KEY_CHAT_ID", researcherBean.id)
            }
        )
    }

    private fun initView() {
        // 联系电话
        contentView.findViewById<TextView>(R.id.tv_phone).run {
            text = LinkSpanFactory.builder.orDash(researcherBean.phone)
            onSingleClick {
                val phone = researcherBean.phone
                // A null or empty phone makes the tap do nothing, and this popup stays open.
                if (phone.isNullOrEmpty()) {
                    return@onSingleClick
                }
                // This popup is dismissed before the phone popup is anchored to the tapped view.
                dismiss()
                OrgPhonePopup(
                    fragment.requireContext(),
                    researcherBean.phone,
                    {
                        // The !! relies on the non-empty check above, because the field is read
                        // again here instead of the local copy.
                        fragment.requireContext().copy(researcherBean.phone!!)
                        DialogHelper.showToast(fragment.requireContext(), "复制成功")
                    }
                ).showAsDropDown(it)
            }
        }

        // 电子邮箱
        contentView.findViewById<TextView>(R.id.tv_email).run {
            text = LinkSpanFactory.builder.orDash(researcherBean.email)
            onSingleClick {
                val email = researcherBean.email
                if (email.isNullOrEmpty()) {
                    return@onSingleClick
                }
                fragment.requireContext().copy(researcherBean.email!!)
                DialogHelper.showToast(fragment.requireContext(), "复制成功")
            }
        }
        // 立即联系
        contentView.findViewById<TextView>(R.id.tv_online).run {
            // When the researcher is not settled, tv_online keeps whatever the layout gives it and
            // has no click handler.
            if (researcherBean.isSettled) {
                val textContent = SpannableStringBuilder().apply {
                    append("研究者已入驻，立即联系 ")

                    // In the 12-character text, "，" sits at index 6, so the colored clickable span
                    // covers indices 7 to 12, "立即联系 ", including the trailing space.
                    val startFwIndex = indexOf("，") + 1
                    val endFwIndexExclusive = length
                    setSpan(startFwIndex, endFwIndexExclusive, "#E0701B") {
                        // 点击事件
                        navigateToChat()
                    }

                    // The trailing space at index 11 carries the icon, so the icon lies inside the
                    // clickable span.
                    val startIconIndex = length - 1
                    val endIconIndexExclusive = length
                    setSpan(
                        IconSpan(fragment.requireContext(), R.mipmap.ic_contact_message),
                        startIconIndex,
                        endIconIndexExclusive,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                text = textContent
                // dismiss runs even when navigateToChat returned early for a self-chat.
                onSingleClick {
                    // 跳转到聊天界面
                    navigateToChat()
                    dismiss()
                }
            }
        }
    }
}
