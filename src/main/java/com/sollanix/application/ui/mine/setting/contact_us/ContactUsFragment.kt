/*
 * Shows a contact-us screen: it sets the title, hides the right header item, bolds part of a
 * description and wires four rows to actions. Both WeChat rows open a full confirm dialog. Its
 * left button decodes a bundled image and saves it to the gallery, and its confirm button copies
 * the text shown in the row. The email row copies its text at once. The phone row toggles one
 * popup, held in the popup field and built on first use, so repeated taps show and hide the same
 * instance.
 */
package com.sollanix.application.ui.mine.setting.contact_us

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.onSingleClick
import app.file.DialogHelper
import app.file.MediaUtils
import kotlinx.android.synthetic.main.fragment_contact_us.*
import app.popup.OrgPhonePopup
import app.popup2.BasePopupWindow as BasePopup
import app.util.showToast

/**
 * ContactUsFragment
 * 功能：联系我们
 */
class ContactUsFragment : BaseVmNoBindingFragment<BaseViewModel>(){
    /**
     * Stays null until the first phone tap, then is reused, so the show and dismiss state always
     * belongs to one instance.
     */
    private var popup: BasePopup? = null
    //初始化ViewModel
    override fun initViewModel(): BaseViewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
    //获取布局ID
    override fun getLayoutId(): Int = R.layout.fragment_contact_us
    //页面数据初始化方法
    override fun initData(bundle: Bundle?) {
        //标题
        tv_title.text = "联系我们"
        fl_right.visibility = View.GONE

        //描述
        val span = SpannableStringBuilder()
        span.append("      示例应用是链接所有临研人、陪伴临研人工作和生活、与临研人一起共同成长的开放性生态平台。" +
                "示例应用专注于临床研究行业，不仅是提供内容创造、知识分享、临研信息与工具、临研人交流的互联网信息平台，" +
                "也是为临床研究提供创新数字化服务的协作平台、撮合临床业务交易的电子商务平台。")
        // Bolds indices 6 to 9, the four characters right after the six leading spaces, so
        // changing the indent or the opening words shifts which text is bold.
        span.setSpan(StyleSpan(Typeface.BOLD), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_des.text = span

        //客服微信号
        ll_customer_service.onSingleClick {
            // The message and the copied value both come from the row's current text, so the two
            // always match.
            DialogHelper.showFullConfirm(context!!, "微信客服", "示例助手微信号：${tv_customer_service.text}", "保存二维码", "复制微信号",
                isShowCancel = true, bgImg = R.mipmap.wechat_customer_service, isShowClose = true,
                onleft = {
                    //保存二维码
                    val bitmap = BitmapFactory.decodeResource(context!!.resources, R.mipmap.wechat_customer_service)
                    MediaUtils.saveImageToGallery(context!!, bitmap)
                },
                onConfirm = {
                    //复制微信号
                    context!!.copyToClipboard( tv_customer_service.text.toString())
                    showToast("复制成功")
                })
        }
        //微信公众号
        ll_public_account.onSingleClick {
            DialogHelper.showFullConfirm(context!!, "微信公众号", "${tv_public_account.text}",
                "保存二维码", "复制公众号名称",
                isShowCancel = true, bgImg = R.mipmap.wechat_public_account, isShowClose = true,
                onleft = {
                    //保存二维码
                    val bitmap = BitmapFactory.decodeResource(context!!.resources, R.mipmap.wechat_public_account)
                    MediaUtils.saveImageToGallery(context!!, bitmap)
                },
                onConfirm = {
                    //复制公众号名称
                    context!!.copyToClipboard( tv_public_account.text.toString())
                    showToast("复制成功")
                })
        }
        //客服热线
        ll_phone.onSingleClick {
            // The number is fixed here rather than read from a view, unlike the other rows.
            ll_phone.togglePhonePopup("400-000-0000")
        }
        //邮箱
        ll_email.onSingleClick {
            context!!.copyToClipboard( tv_email.text.toString())
            showToast("复制成功")
        }

    }

    //显示或关闭号码弹窗
    private fun View.togglePhonePopup(phone: String) {
        if (popup == null) {
            // The copy callback captures the phone argument of the first call, and later calls
            // reuse this popup, so a different number passed later is never copied.
            popup = OrgPhonePopup(context!!, phone, {
                context!!.copyToClipboard( "$phone")
                showToast("复制成功")
            })
        }
        popup?.let {
            // A second tap while the popup is showing dismisses it instead of showing it again.
            if (!it.isShowing) {
                // Anchored at the bottom of the receiver's root view with zero offsets.
                it.showAtLocation(rootView, Gravity.BOTTOM, 0,0)
            } else {
                it.dismiss()
            }
        }
    }

}
