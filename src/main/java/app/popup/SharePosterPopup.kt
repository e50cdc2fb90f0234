/*
 * A full-screen popup that shows a share poster with the user's avatar, certification badge,
 * nickname and learning totals. It offers three actions in a grid: WeChat friends, WeChat Moments
 * and saving to the gallery. Each action captures the cl_content view as a bitmap, either to pass
 * to WeChatShare or to write to the media store. It then fires the caller's optional callback and
 * closes the popup. The cancel button only dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.file.WeChatShare
import app.popup2.BasePopupWindow
import app.span.SpannableHelper
import app.util.ImageLoader
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.UserLearningSummaryBean
import com.sollanix.application.ui.user.uncertifiedIdentitySelect.PopwindowGridAdapter
import com.sollanix.lylib.common.clickWithInterval
import me.jessyan.autosize.utils.AutoSizeUtils

class SharePosterPopup(
    val context: Context,
    userInfo: UserInfoBean,
    private val learningSummary: UserLearningSummaryBean,
    private val onWechatShared: (() -> Unit)? = null,
    private val onCircleShared: (() -> Unit)? = null,
    private val onSaveImage: (() -> Unit)? = null
) : BasePopupWindow(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.popwindow_my_college_share,
            null
        )
        contentView = view
        val ivHead = contentView.findViewById<ImageFilterView>(R.id.iv_head)
        // The avatar is loaded through the authenticated loader using the preview URL of
        // userInfo.avatar, with the default head icon set as a fallback.
        ImageLoader.loadUrlWithAuth(
            ivHead,
            context,
            MediaUtils.getPreviewUrl(userInfo.avatar),
            defaultIconRes = R.mipmap.ic_user_default_head,
            override = true
        )
        ///-----是否认证设置
        if (userInfo.isCertificated == true) {
            // Only an isCertificated of exactly true reaches this branch; null counts as
            // uncertified. The certificationType "Studysite" picks the organization badge, and any
            // other type picks the company badge.
            contentView.findViewById<ImageView>(R.id.iv_certificated).apply {
                setImageResource(
                    if (userInfo.certificationType == "Studysite")
                        R.mipmap.ic_identity_org_home
                    else R.mipmap.ic_identity_company_home
                )
            }
        } else {
            contentView.findViewById<ImageView>(R.id.iv_certificated).apply {
                setImageResource(R.mipmap.ic_identity_home)
            }
        }
        ///-----昵称
        contentView.findViewById<TextView>(R.id.tv_name).apply {
            text = userInfo.nickName
        }
        ///-----学习时长
        contentView.findViewById<TextView>(R.id.tv_studyMin_thisWeek).apply {
            SpannableHelper.buildSpannableString(this, false) {
                // Each statistic is shown as its number in bold at 15 dp, converted to pixels by
                // AutoSizeUtils, followed by a plain unit. A value of 120 reads "120  分钟".
                addText(learningSummary.currentWeekLearningTime.toString()) {
                    textBold(true)
                    textSize(AutoSizeUtils.dp2px(context, 15f))
                }
                addText("  分钟")
            }
        }
        contentView.findViewById<TextView>(R.id.tv_studyMin_total).apply {
            SpannableHelper.buildSpannableString(this, false) {
                addText(learningSummary.totalLearningTime.toString()) {
                    textBold(true)
                    textSize(AutoSizeUtils.dp2px(context, 15f))
                }
                addText("  分钟")
            }
        }
        ///-----总学习天数
        contentView.findViewById<TextView>(R.id.tv_studyDay).apply {
            SpannableHelper.buildSpannableString(this, false) {
                addText(learningSummary.totalLearningDay.toString()) {
                    textBold(true)
                    textSize(AutoSizeUtils.dp2px(context, 15f))
                }
                addText("  天")
            }
        }

        ///-----取消分享
        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithInterval {
            dismiss()
        }
        ///-----微信分享
        val shareItemList: MutableMap<String, Int> = LinkedHashMap()
        // A LinkedHashMap keeps insertion order, so these three labels iterate in the order
        // written. The same strings are the keys matched by the when block below.
        shareItemList["微信好友"] = R.mipmap.icon_wechat
        shareItemList["朋友圈"] = R.mipmap.icon_wechat_circle_friends
        shareItemList["保存图片"] = R.mipmap.icon_share_download

        // Three columns fit the three share items on one row.
        contentView.findViewById<RecyclerView>(R.id.rcv)
            .layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // The callback receives the label of the tapped item. onWechatShared and onCircleShared
        // fire after shareToWeChat returns, even if WeChat was missing or no bitmap could be made.
        val adapter = PopwindowGridAdapter(shareItemList) {
            when (it) {
                "微信好友" -> {
                    shareToWeChat(0)
                    onWechatShared?.let { it() }
                }

                "朋友圈" -> {
                    shareToWeChat(1)
                    onCircleShared?.let { it() }
                }

                "保存图片" -> {
                    // The success toast appears only when a bitmap was produced. onSaveImage fires
                    // either way.
                    MediaUtils.helper.getViewBitmap(contentView.findViewById<ConstraintLayout>(R.id.cl_content))
                        ?.let { data ->
                            MediaUtils.helper.saveBitmapToMediaStore(context, data)
                            ToastUtils.showToast("保存图片到相册成功")
                        }
                    onSaveImage?.let { it() }
                }

                else -> {}
            }
            // Every branch, including an unknown label, ends by dismissing. The bitmap capture
            // above therefore runs while the poster is still shown.
            dismiss()
        }

        contentView.findViewById<RecyclerView>(R.id.rcv).adapter = adapter

    }

    /**
     * Shares a capture of the cl_content poster as an image. The type is passed unchanged as the
     * scene: 0 for friends and 1 for Moments, as called above.
     */
    private fun shareToWeChat(type: Int) {
        // 是否安装微信客户端
        val weChat = WeChatShare.create(context)!!
        // Without the WeChat client installed, only a toast is shown and no bitmap is captured.
        if (!weChat.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        // If no bitmap can be made from the view, nothing is shared and no message is shown.
        MediaUtils.helper.getViewBitmap(contentView.findViewById<ConstraintLayout>(R.id.cl_content))
            ?.let { data ->
                // 分享到微信
                val share = WeChatShare.create(context)!!
                share.shareImage(
                    bmp = data,
                    scene = type
                )
            }
    }
}
