/*
 * Turns a mutable list of Tencent IM messages into chat rows for a RecyclerView. A row uses the
 * sent layout when the message sender equals selfInfo's id and the received layout otherwise, and
 * an empty list gets a single placeholder row. Binding shows one of four content groups (text,
 * business card, image or video), loads the avatar with a fallback picked from organization and
 * identity type, and hides the time header for messages close to the previous one. Taps open a
 * profile or the photo gallery, and long presses open a copy/delete bubble. appendMessages is the
 * only path that adds data, and it also rebuilds the caches that shouldShowTimeHeader reads.
 */
package com.sollanix.im.chat

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadImage
import com.lxj.xpopup.core.BasePopupView
import com.sollanix.application.R
import com.sollanix.im.bean.SelfSignatureBean
import com.sollanix.im.bean.UserBusinessCardInfo
import com.sollanix.im.view.CustomBubbleAttachPopup
import com.sollanix.im.view.MsgPhotoGalleryPopWindow
import com.sollanix.lylib.common.copyText
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.navigation.NavHostFragment
import com.tencent.imsdk.v2.V2TIMImageElem.V2TIMImage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.file.DateUtils
import app.file.MediaUtils
import app.util.CommonUtils as DensityUtils
import com.lxj.xpopup.XPopup
import app.util.loadUrlWithAuth
import app.util.loadUrlWithError
import com.lxj.xpopup.enums.PopupPosition
import java.math.BigDecimal
import app.popup.MediaSavePopWindow
import app.util2.JsonUtils
import app.util2.TimeFormatter as TimeUtils

/**
 * The messages list is held by reference. appendMessages, the delete action and the photo gallery
 * all work on this same list, so a change from any of them shows up in every other.
 */
class MessageAdapter(
    private val fragment: Fragment,
    private val context: AppCompatActivity,
    private val selfInfo: SelfSignatureBean?,
    private var messages: MutableList<V2TIMMessage>,
    private var peerInfo: SelfSignatureBean?,
    private val onDelete: (message: V2TIMMessage) -> Unit,
) :
    RecyclerView.Adapter<MessageAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list still reports one item. getItemViewType returns -1 for it, and
        // onCreateViewHolder maps -1 to the empty-state layout.
        return if (messages.size == 0) 1 else messages.size
    }

    /**
     * 获取两个 item 的布局样式
     */
    override fun getItemViewType(position: Int): Int {
        if (messages.size <= 0) return -1
        // 1 means the signed-in user's row and 2 means the other party's row. If selfInfo is null,
        // the comparison is against null, so any message with a non-null sender gets 2.
        return if (messages[position].sender == selfInfo?.id) 1 else 2
    }

    /**
     * Holds the latest message whose sender equals peerInfo's id. Only appendMessages recomputes
     * it, so deleting a message through the bubble leaves it unchanged.
     */
    private var lastPeerMessage: V2TIMMessage? = null
    /**
     * Collects distinct image URLs in the order their rows are first bound, and it only grows.
     */
    private val imageUrls = mutableListOf<String>()
    /**
     * Holds every message in the list whose status is 2, in list order. appendMessages rebuilds
     * it, and shouldShowTimeHeader reads it.
     */
    private val sendingMessages = mutableListOf<V2TIMMessage>()

    /**
     * When isFront is true the batch is prepended and keeps its own order. When it is false or
     * null the batch is appended.
     */
    fun appendMessages(messages: List<V2TIMMessage>, isFront: Boolean? = false) {
        if (isFront == true) {
            this.messages.addAll(0, messages)
        } else {
            this.messages.addAll(messages)
        }
        notifyDataSetChanged()
        // The cache is cleared and the whole list is rescanned, not just the new batch, so it
        // always matches the full list after any append.
        sendingMessages.clear()
        this.messages.forEach {
            if (it.status == 2) sendingMessages.add(it)
        }
        // If peerInfo is null, this matches the last message whose sender is null.
        lastPeerMessage = this.messages.lastOrNull { it.sender == peerInfo?.id }
    }

    /**
     * 对方 7 天内发过消息时返回 false，否则根据最近的消息判断
     */
    fun shouldShowTimeHeader(index: Int): Boolean {
        lastPeerMessage?.let {
            val now = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")!!
            val before = DateUtils.formatTimestamp(it.timestamp, "yyyy-MM-dd HH:mm:ss")!!
            val days = DateUtils.daysBetween(now, before, "yyyy-MM-dd HH:mm:ss")
            if (days <= 7) return false
        }
        // index only takes part in this size check. Fewer than three status-2 messages always
        // gives false.
        if (sendingMessages.size < index || sendingMessages.size < 3) return false
        var startCount = sendingMessages.size
        var endCount = sendingMessages.size - 2
        // The loop looks at the last three cached messages, newest first. With 5 cached it checks
        // indices 4, 3 and 2, and returns true once index 2 is also isSelf. The first message that
        // is not the user's own ends the loop early.
        while (endCount <= startCount) {
            if (!sendingMessages[startCount - 1].isSelf) break
            if (startCount == endCount) return true
            startCount -= 1
        }
        // This is reached only when one of the last three cached messages came from the other
        // side. The answer then depends on the third-newest cached message, compared with
        // daysBetween against a limit of 7.
        val now = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")!!
        val before = DateUtils.formatTimestamp(
            sendingMessages[sendingMessages.size - 3].timestamp,
            "yyyy-MM-dd HH:mm:ss"
        )!!
        val days = DateUtils.daysBetween(now, before, "yyyy-MM-dd HH:mm:ss")
        if (days <= 7) return true
        return false
    }

    /**
     * The branches are checked in order and the first match wins. A null bean falls through to the
     * user home page, keyed by the message sender.
     */
    private fun navigateToProfile(bean: SelfSignatureBean?, message: V2TIMMessage) {
        when {
            bean?.identityType == "Users" -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.userHomePageFragment, Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", message.sender)
                    }
                )
            }
            (bean?.organizationType == "Company")
                    && (bean?.identityType == "OrganizationContact") -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.companyDetailFragment, Bundle().apply {
                        putString("BUNDLE_COMPANY_ID", bean?.organizationId)
                        // The company detail page opens on tab index 3 here. The business-card
                        // click below uses index 2.
                        putInt("BUNDLE_KEY_TAB_INDEX", 3)
                    }
                )
            }
            // A Studysite bean whose identityType matches none of the three branches below does
            // not navigate anywhere.
            bean?.organizationType == "Studysite" -> {
                when {
                    bean?.identityType == "OrganizationContact" -> {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.orgDetailHomeFragment, Bundle().apply {
                                putString("BUNDLE_ORG_ID", bean?.organizationId)
                                putString("BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME", "机构")
                            }
                        )
                    }
                    bean?.identityType == "Investigator" -> {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.researcherDetailFragment, Bundle().apply {
                                putString("BUNDLE_KEY_RESEARCHER_ID", message.sender)
                            }
                        )
                    }
                    bean?.identityType == "EthicsContact" -> {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.orgDetailHomeFragment, Bundle().apply {
                                putString("BUNDLE_ORG_ID", bean?.organizationId)
                                putString("BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME", "伦理")
                            }
                        )
                    }
                }
            }
            else -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.userHomePageFragment, Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", message.sender)
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This guard stops binding for the placeholder row, which has no message behind it.
        if (messages.size <= 0) return
        val message = messages[position]
        // Each branch sets the visibility of all four content groups, because holders are
        // recycled. Any other element type leaves them as the recycled holder last had them.
        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                holder.messageText.visibility = View.VISIBLE
                holder.picture.visibility = View.GONE
                holder.videoRow.visibility = View.GONE
                holder.contactsRow.visibility = View.GONE
                //设置内容
                holder.messageText.text = message.textElem.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                holder.picture.visibility = View.GONE
                holder.messageText.visibility = View.GONE
                holder.videoRow.visibility = View.GONE
                holder.contactsRow.visibility = View.VISIBLE

                // The card payload is UTF-8 JSON. A null payload, or a null result from fromJson,
                // skips filling the fields, so they keep their recycled values.
                val data = message.customElem.data
                if (data != null) {
                    JsonUtils.fromJson(String(data, Charsets.UTF_8), UserBusinessCardInfo::class.java)
                        ?.run {
                            holder.nameText.text = this.name

                            // Settled organizations get a badge to the right of the name, sized to
                            // the drawable's minimum bounds. The else branch clears it so a
                            // recycled row does not keep it.
                            if (this.isSettled) {
                                val drawable =
                                    context.resources.getDrawable(R.mipmap.org_settled_icon)
                                drawable.setBounds(
                                    0, 0,
                                    drawable.minimumWidth,
                                    drawable.minimumHeight
                                )
                                holder.nameText.setCompoundDrawables(null, null, drawable, null)
                            } else {
                                holder.nameText.setCompoundDrawables(null, null, null, null)
                            }

                            // The avatar fallback depends only on the card's organizationType:
                            // Company gets the company head, and anything else gets the
                            // organization-contacts head.
                            holder.friendHeadView.loadUrlWithAuth(
                                holder.itemView.context,
                                MediaUtils.buildMediaUrl(this.avatar),
                                errorImgId = if (this.organizationType == "Company")
                                    R.mipmap.ic_company_default_head
                                else
                                    R.mipmap.ic_org_contacts_default_head
                            )
                            holder.orgText.text = this.identity
                        }
                }
                // The payload is parsed again when tapped. A Company card navigates only if
                // contactId is set. Other cards prefer investigatorId, then organizationId, and
                // otherwise do nothing.
                holder.contactsRow.onClick {
                    if (data != null) {
                        JsonUtils.fromJson(String(data, Charsets.UTF_8), UserBusinessCardInfo::class.java)
                            ?.run {
                                if (this.organizationType == "Company") {
                                    if (!this.contactId.isNullOrEmpty()) {
                                        NavHostFragment.findNavController(fragment).navigate(
                                            R.id.companyDetailFragment, Bundle().apply {
                                                putString("BUNDLE_COMPANY_ID", this@run.organizationId)
                                                putInt("BUNDLE_KEY_TAB_INDEX", 2)
                                            }
                                        )
                                    }
                                } else {
                                    if (!this.investigatorId.isNullOrEmpty()) {
                                        NavHostFragment.findNavController(fragment).navigate(
                                            R.id.action_chatFragment_to_researcherDetailFragment,
                                            Bundle().apply {
                                                putString("BUNDLE_KEY_RESEARCHER_ID", this@run.investigatorId)
                                            }
                                        )
                                    } else {
                                        this.organizationId?.let { id ->
                                            NavHostFragment.findNavController(fragment).navigate(
                                                R.id.orgDetailHomeFragment, Bundle().apply {
                                                    putString("BUNDLE_ORG_ID", id)
                                                    putString(
                                                        "BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME",
                                                        if (this@run.department == "Ethics") "伦理" else "机构"
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                holder.picture.visibility = View.VISIBLE
                holder.messageText.visibility = View.GONE
                holder.videoRow.visibility = View.GONE
                holder.contactsRow.visibility = View.GONE
                //设置内容
                //修复图片宽高
                holder.picture.layoutParams.apply {
                    // Only the first entry of imageList is used, both for sizing and for the URL
                    // below.
                    val imgInfo = message.imageElem.imageList[0] as V2TIMImage
                    val maxWidth = holder.picture.maxWidth
                    when {
                        // Wide images are scaled to maxWidth, with the scale rounded down to 3
                        // decimals. Example: maxWidth 600 and a 1200x3000 image give scale 0.5 and
                        // 600x1500. The ratio of 2.5 is above 16/9, so the height is capped to
                        // 600/9*16 = 66*16 = 1056.
                        imgInfo.width > maxWidth -> {
                            // A non-positive width or height leaves the layout params exactly as
                            // the recycled view had them.
                            if (imgInfo.height <= 0 || imgInfo.width <= 0) {
                            } else {
                                val scale = BigDecimal(maxWidth).divide(
                                    BigDecimal(imgInfo.width),
                                    3,
                                    BigDecimal.ROUND_DOWN
                                ).toFloat()
                                var h = (imgInfo.height * scale).toInt()
                                val w = (imgInfo.width * scale).toInt()
                                if (h.toFloat() / w > 16f / 9f) {
                                    h = w / 9 * 16
                                }
                                holder.picture.layoutParams.apply {
                                    height = h
                                    width = w
                                }
                            }
                        }
                        else -> {
                            // Images no wider than maxWidth keep their raw pixel size, with the
                            // same 16:9 height cap. A zero width makes the ratio infinite or NaN,
                            // and h ends up 0.
                            var h = imgInfo.height
                            val w = imgInfo.width
                            if (h.toFloat() / w > 16f / 9f) {
                                h = w / 9 * 16
                            }
                            holder.picture.layoutParams.apply {
                                height = h
                                width = w
                            }
                        }
                    }
                }
                holder.picture.loadImage(
                    context,
                    (message.imageElem.imageList[0] as V2TIMImage).url,
                    holder = if (getItemViewType(position) == 1) {
                        R.drawable.icon_image_placeholder_blue
                    } else {
                        R.drawable.icon_image_placeholder
                    }
                )
                imageUrls.apply {
                    // contains is checked first, so rebinding the same row does not add its URL
                    // twice.
                    if (!this.contains((message.imageElem.imageList[0] as V2TIMImage).url)) {
                        this.add((message.imageElem.imageList[0] as V2TIMImage).url)
                    }
                }
                // The gallery gets this message's msgID together with the whole message list.
                holder.contentRow.onClick {
                    this.showPhotoGallery(holder.itemView, message.msgID)
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                holder.picture.visibility = View.GONE
                holder.messageText.visibility = View.GONE
                holder.contactsRow.visibility = View.GONE
                val videoElem = message.videoElem
                holder.videoRow.visibility = View.VISIBLE
                holder.videoTimeText.text =
                    TimeUtils.formatSecondsClock(videoElem.duration)
                // For status 2, the thumbnail is scaled to maxWidth using the snapshot's aspect
                // ratio, with no 16:9 cap. The snapshot URL is then fetched asynchronously.
                if (message.status == 2) {
                    if (videoElem.snapshotHeight > 0 && videoElem.snapshotWidth > 0) {
                        val maxWidth = holder.videoThumb.maxWidth
                        holder.videoThumb.layoutParams.apply {
                            val scale = BigDecimal(maxWidth).divide(
                                BigDecimal(videoElem.snapshotWidth),
                                3, BigDecimal.ROUND_DOWN
                            ).toFloat()
                            height = (videoElem.snapshotHeight * scale).toInt()
                            width = (videoElem.snapshotWidth * scale).toInt()
                        }
                    }
                    videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(t: String?) {
                            // The holder may have been rebound, or removed (adapterPosition of -1
                            // gives null), before the callback arrives. The load is skipped unless
                            // this holder still shows the same message.
                            if (messages.getOrNull(holder.adapterPosition) != message) return
                            // A null URL falls back to the local snapshot path. The error callback
                            // below also uses that path.
                            holder.videoThumb.loadImage(context, t ?: videoElem.snapshotPath)
                        }

                        override fun onError(code: Int, desc: String?) {
                            if (messages.getOrNull(holder.adapterPosition) != message) return
                            holder.videoThumb.loadImage(context, videoElem.snapshotPath)
                        }
                    })
                } else {
                    holder.videoThumb.layoutParams.apply {
                        // Other statuses get a portrait 16:9 box based on the current width. For
                        // example, a width of 270 gives a height of 16*30 = 480. The width itself
                        // is not reset, so it carries over from the holder's last bind.
                        height = width / 9 * 16
                    }
                    holder.videoThumb.loadUrlWithError(
                        context,
                        videoElem.snapshotPath
                    )
                }
                holder.contentRow.onClick {
                    this.showPhotoGallery(holder.itemView, message.msgID)
                }
            }
        }

        //判断要显示谁的信息
        val senderIsSelf = (messages[position].sender == selfInfo?.id)
        // This uses the same test as getItemViewType, so the info chosen matches the row layout.
        val selectedInfo = if (senderIsSelf) selfInfo else peerInfo
        //加载头像
        val defHead =
            if ((selectedInfo?.organizationType == "Company")
                && (selectedInfo?.identityType == "OrganizationContact")
            )
                R.mipmap.ic_company_default_head
            else if (
                (selectedInfo?.organizationType == "Studysite")
                && (selectedInfo?.identityType == "OrganizationContact"
                        || selectedInfo?.identityType == "Investigator"
                        || selectedInfo?.identityType == "EthicsContact")
            )
                R.mipmap.ic_org_contacts_default_head
            else
                R.mipmap.ic_user_default_head
        // The avatar image comes from the message's faceUrl. Only the fallback depends on selfInfo
        // or peerInfo.
        holder.friendHead.loadUrlWithAuth(
            context,
            message.faceUrl,
            errorImgId = defHead
        )
        //点击头像跳转
        holder.friendHead.onClick {
            navigateToProfile(if (senderIsSelf) selfInfo else peerInfo, message)
        }

        // Visibility is reset first because recycled rows may have hidden it.
        holder.timeText.visibility = View.VISIBLE
        //判断是否显示时间
        if (position != 0) {
            //与上一条消息的时间戳进行判断
            val pre = messages[position - 1]
            // Timestamps are in seconds. A gap of 600 or less hides the header: 12:00:00 followed
            // by 12:09:59 (599) is hidden, and 12:10:01 is shown.
            if (message.timestamp - pre.timestamp <= 10 * 60) holder.timeText.visibility = View.GONE
        }
        // The value is multiplied by 1000 because the formatter takes milliseconds.
        holder.timeText.text = TimeUtils.formatMillisCst(message.timestamp * 1000)
        // The send-error text appears only on the user's own messages whose status is 3 or 5.
        holder.sendErrorText?.visibility = if (
            senderIsSelf &&
            (message.status == 3
                    || message.status == 5)
        ) View.VISIBLE else View.GONE
        // The no-reply text appears for status 5 only on the last row in the list, whoever sent
        // it.
        holder.noReplyText?.visibility =
            if (
                message.status == 5
                && position == messages.size - 1
            ) View.VISIBLE else View.GONE
        // The builder anchors the bubble above the content row. pop is captured so the bubble's
        // callbacks can dismiss whichever popup was shown last.
        val builder = XPopup.Builder(context).atView(holder.contentRow)
        var pop: BasePopupView? = null
        builder.popupPosition(PopupPosition.Top).isClickThrough(true).isTouchThrough(true).hasShadowBg(false)
        //设置消息块长按事件
        holder.contentRow.setOnLongClickListener {
            // A new bubble is built on each long press. The boolean tells it whether the message
            // is text.
            pop = builder.asCustom(
                CustomBubbleAttachPopup(
                    context,
                    message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
                    {
                        //拷贝
                        context.copyText(message.textElem.text)
                        pop?.dismiss()
                    },
                    {
                        //删除
                        messages.remove(message)
                        notifyDataSetChanged()
                        onDelete.invoke(message)
                        pop?.dismiss()
                    }
                ).setArrowWidth(DensityUtils.dp2px(context, 5f))
                    .setArrowHeight(DensityUtils.dp2px(context, 6f))
                    .setArrowRadius(DensityUtils.dp2px(context, 3f))
            ).show()
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * 根据 viewType 选择 item 布局文件
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val res = when (viewType) {
            1 -> R.layout.item_send_message
            2 -> R.layout.item_reciver_message
            else -> R.layout.layout_message_empty
        }
        val itemView = inflater.inflate(res, parent, false)
        // The view type was already resolved into a layout above, so each holder only looks up
        // views by id.
        return object : MyViewHolder(itemView) {}
    }

    private fun showPhotoGallery(view: View, msgID: String) {
        // The keyboard is hidden before the full-screen gallery opens at the bottom of the window.
        DateUtils.hideKeyboard(context)
        // The gallery receives the clicked msgID and the full message list. Saving opens a save
        // popup below the tapped row.
        MsgPhotoGalleryPopWindow(
            context, msgID, messages,
            onSave = { url ->
                MediaSavePopWindow(context, url).showAsDropDown(view)
            }
        ).showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Every lookup runs once when the holder is created, for all three layouts. An id that the
     * inflated layout lacks gives null, and binding for the empty layout returns before touching
     * any view.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //头像
        var friendHead = itemView.findViewById<ImageFilterView>(R.id.iv_head)

        //消息内容
        val messageText = itemView.findViewById<TextView>(R.id.tv_message_content)
        val timeText = itemView.findViewById<TextView>(R.id.tv_message_time)
        val picture = itemView.findViewById<ImageFilterView>(R.id.iv_picture_content)

        val contentRow = itemView.findViewById<View>(R.id.rl_content)

        //视频视图组
        val videoRow = itemView.findViewById<View>(R.id.rl_video)
        val videoThumb = itemView.findViewById<ImageFilterView>(R.id.iv_video_content)
        val videoTimeText = itemView.findViewById<TextView>(R.id.tv_video_time)

        //名片视图组
        val contactsRow = itemView.findViewById<View>(R.id.fl_contacts_content)
        val friendHeadView = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        /**
         * identityBadge and enterText are looked up here but never read by this adapter.
         */
        val identityBadge = itemView.findViewById<View>(R.id.v_identity)
        val nameText = itemView.findViewById<TextView>(R.id.tv_name)
        val orgText = itemView.findViewById<TextView>(R.id.tv_org)
        val enterText = itemView.findViewById<TextView>(R.id.tv_enter)

        /**
         * The two status texts are read with safe calls in onBindViewHolder.
         */
        val sendErrorText = itemView.findViewById<TextView>(R.id.tv_send_error)
        val noReplyText = itemView.findViewById<TextView>(R.id.tv_no_reply)
    }

}
