/*
 * Builds a full-screen sheet of share and user actions in which only the actions whose callbacks
 * the caller passes appear. Each non-null callback adds a label-to-icon entry to an
 * insertion-ordered map, and a three-column grid adapter renders that map. The tapped label comes
 * back to the click lambda, which dismisses the popup and routes the tap to the matching callback
 * by comparing the same label strings. The labels added to the map and the labels in the when
 * branches must stay identical, or taps fall through to the empty else.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.ui.user.uncertifiedIdentitySelect.PopwindowGridAdapter
import com.sollanix.lylib.common.clickWithDebounce

class UserHomeMorePopWindow(
    private val context: Context,
    private val onWechatFriendClick: (() -> Unit)? = null,
    private val onMomentsClick: (() -> Unit)? = null,
    private val onCopyLinkClick: (() -> Unit)? = null,
    private val onRemarkClick: (() -> Unit)? = null,
    private val onComplaintClick: (() -> Unit)? = null,
    private val onInfringementClick: (() -> Unit)? = null,
    private val onMoreClick: (() -> Unit)? = null,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_user_home_page_more, null)
        initView()
    }
    private fun initView() {
        val rcv = contentView.findViewById<RecyclerView>(R.id.rcv)
        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithDebounce { dismiss() }
        // Only actions with a callback are shown
       val data= LinkedHashMap<String, Int>()
        if (onWechatFriendClick!=null){
            data["微信好友"] = R.mipmap.icon_wechat
        }
        if (onMomentsClick!=null){
            data["朋友圈"] = R.mipmap.icon_wechat_circle_friends
        }
        if (onCopyLinkClick!=null){
            data["复制链接"] = R.mipmap.icon_user_home_copy
        }
        if (onRemarkClick!=null){
            data["备注"] = R.mipmap.icon_user_home_remark
        }
        if (onComplaintClick!=null){
            data["投诉"] = R.mipmap.icon_user_home_complaint
        }
        if (onInfringementClick!=null){
            data["侵权举报"] = R.mipmap.icon_infringement_report
        }
        if (onMoreClick!=null){
            data["更多信息"] = R.mipmap.icon_user_home_more
        }
        // Three columns with vertical layout: all seven entries would fill rows of 3, 3 and 1.
        rcv.layoutManager = GridLayoutManager(context, 3,GridLayoutManager.VERTICAL,false)
        rcv.adapter = PopwindowGridAdapter(data) {
            // Dismiss runs before any routing, so it happens on every tap, even for a label that
            // matches no branch.
            dismiss()
            // Each branch's label is put into data only when its callback is non-null, yet ?.
            // still guards every call.
            when (it) {
                "微信好友" -> {
                    onWechatFriendClick?.invoke()
                }

                "朋友圈" -> {
                    onMomentsClick?.invoke()
                }

                "复制链接" -> {
                    onCopyLinkClick?.invoke()
                }

                "备注" -> {
                    onRemarkClick?.invoke()
                }

                "投诉" -> {
                    onComplaintClick?.invoke()
                }

                "侵权举报" -> {
                    onInfringementClick?.invoke()
                }

                "更多信息" -> {
                    onMoreClick?.invoke()
                }

                else -> {

                }

            }


        }
    }
}
