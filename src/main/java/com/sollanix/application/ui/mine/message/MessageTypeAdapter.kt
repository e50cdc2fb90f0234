/*
 * Shows the message-category list in a RecyclerView, or a single empty-state row when the list is
 * empty. Rows come from messageTypeList, which callers can change in three ways: replace a block
 * at the start with updateHeadItems, replace a block at the end with updateTailItems, or empty it
 * with clearMessages. headItems and tailItems remember which beans each update inserted, so the
 * next update can remove them first. Taps go to onClick for official categories and to onIMClick
 * for every other row.
 */
package com.sollanix.application.ui.mine.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.MessageTypeBean
import com.sollanix.application.bean.event.RefreshMsgCountViewEvent
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.lylib.common.clickWithDebounce
import app.util.loadUrlWithAuth
import org.greenrobot.eventbus.EventBus
import app.util2.DateUtils

class MessageTypeAdapter(
    private val context: Context,
    val messageTypeList: MutableList<MessageTypeBean>,
    val onClick: (type: Int, position: Int) -> Unit,
    private val onIMClick: (messageTypeBean: MessageTypeBean) -> Unit,
) : RecyclerView.Adapter<MessageTypeAdapter.MyViewHolder>() {
    private val tailItems: MutableList<MessageTypeBean> = mutableListOf()
    private val headItems: MutableList<MessageTypeBean> = mutableListOf()

    fun clearMessages() {
        messageTypeList.clear()
        notifyDataSetChanged()
    }

    /**
     * A position of -1 is ignored. A count of -1 is left unchanged here, so only rows holding a
     * real count are zeroed and redrawn.
     */
    fun resetCountAt(position: Int) {
        if (position == -1) return
        if (messageTypeList[position].count != -1) {
            messageTypeList[position].count = 0
            notifyItemChanged(position)
        }
    }

    /**
     * An empty list still reports one item so the empty-state row has a slot. getItemViewType
     * gives 0 for that row and 1 for real rows, and onCreateViewHolder picks the layout from that
     * value.
     */
    override fun getItemCount(): Int {
        return if (messageTypeList.isEmpty()) 1 else messageTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (messageTypeList.isEmpty()) 0 else 1
    }

    /**
     * Picks a placeholder by type, e.g. type 1 gives icon_admin and -2 or -3 gives
     * ic_org_contacts_default_head; a null bean gets the user default. With no headPath the
     * placeholder is shown directly, otherwise it is the error image for the authenticated URL
     * load.
     */
    fun loadHeadImage(view: ImageFilterView, bean: MessageTypeBean?) {
        val placeHolderId = when (bean?.type) {
            0 -> {
                R.mipmap.icon_qa_assitant
            }

            3 -> {
                R.mipmap.icon_activity_assitant
            }

            1 -> {
                R.mipmap.icon_admin
            }

            -2, -3 -> {
                R.mipmap.ic_org_contacts_default_head
            }

            -4 -> {
                R.mipmap.ic_company_default_head
            }

            else -> {
                R.mipmap.ic_user_default_head
            }
        }
        if (bean?.headPath.isNullOrEmpty()) {
            view.setImageResource(placeHolderId)
        } else {
            view.loadUrlWithAuth(
                context,
                bean?.headPath,
                errorResId = placeHolderId
            )
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (messageTypeList.isEmpty()) {
            holder.emptyContent.apply {
                text = "暂无消息"
            }
            return
        }
        val bean = messageTypeList[position]
        // Keeps this holder from being recycled, so it is not reused to show another row.
        holder.setIsRecyclable(false)
        // Beans with an id are shown through RemarkNickNameView, bound with the id and tag. Beans
        // without one show mainTitle as plain text.
        if (bean.id.isNullOrEmpty()) {
            holder.mainTitle.visibility = View.VISIBLE
            holder.mTvMainTitle1.visibility = View.GONE
            holder.mainTitle.text = bean.mainTitle
        } else {
            holder.mainTitle.visibility = View.GONE
            holder.mTvMainTitle1.visibility = View.VISIBLE
            holder.mTvMainTitle1.bind(bean.id!!, bean.mainTitle, bean.tag)
        }
        holder.secondTitle.text = bean.secondTitle
        holder.officialIcon.visibility =
            if (bean.type in 0..1 || bean.type == 3) View.VISIBLE else View.GONE
        // Counts above 99 are capped in the text, e.g. 120 shows "99+" while 99 shows "99".
        holder.countView.text = if (bean.count <= 99) bean.count.toString() else "99+"
        // For muted or blocked rows a positive count appears in countBlacklistView instead of
        // countView. With a count of 0 or below, neither view is shown.
        holder.countBlacklistView.visibility =
            if (!(bean.isMute || bean.isBlocked) || bean.count <= 0) View.GONE else View.VISIBLE
        holder.countView.visibility =
            if (!(bean.isMute || bean.isBlocked) && bean.count > 0) View.VISIBLE else View.GONE
        holder.userOrg.visibility = if (bean.type == 4) View.VISIBLE else View.GONE
        loadHeadImage(holder.mIvHead, bean)
        holder.timeView.text = DateUtils.formatSmartDate(bean.time)
        holder.muteIcon.visibility = if (bean.isMute) View.VISIBLE else View.GONE
        holder.identity.text = bean.identity
        holder.identity.visibility =
            if (bean.type == 0 || bean.type == 1 || bean.type == 3) View.GONE else View.VISIBLE

        // Official types 0, 1 and 3 post their current count on the event bus before calling
        // onClick with the type and bound position. For other rows, a count of -1 is turned into 0
        // and redrawn before onIMClick receives the bean.
        holder.itemView.clickWithDebounce {
            if (bean.type == 0 || bean.type == 1 || bean.type == 3) {
                EventBus.getDefault().post(RefreshMsgCountViewEvent(bean.count))
                onClick.invoke(bean.type, position)
            } else {
                if (bean.count == -1) {//表示点击后数字重置为0
                    bean.count = 0
                    notifyItemChanged(position)
                }
                onIMClick.invoke(bean)
            }
        }
    }

    /**
     * viewType 0 inflates base_empty and any other value inflates item_message_type. The holder is
     * an anonymous subclass of MyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return object : MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (viewType == 0) R.layout.base_empty else R.layout.item_message_type,
                    parent,
                    false
                )
        ) {}
    }

    /** Views are looked up on first use: the empty-state row (base_empty) has only tv_empty_content. */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvHead: ImageFilterView by lazy { itemView.findViewById(R.id.iv_message_type) }
        val mainTitle: TextView by lazy { itemView.findViewById(R.id.tv_main_title) }
        val mTvMainTitle1: RemarkNickNameView by lazy { itemView.findViewById(R.id.tv_main_title1) }
        val identity: TextView by lazy { itemView.findViewById(R.id.tv_identity) }
        val officialIcon: ImageView by lazy { itemView.findViewById(R.id.tv_official) }
        val secondTitle: TextView by lazy { itemView.findViewById(R.id.tv_second_title) }
        val countView: TextView by lazy { itemView.findViewById(R.id.tv_count) }
        val countBlacklistView: TextView by lazy { itemView.findViewById(R.id.tv_count_blacklist) }
        val userOrg: TextView by lazy { itemView.findViewById(R.id.tv_user_org) }
        val muteIcon: ImageView by lazy { itemView.findViewById(R.id.iv_mute) }
        val timeView: TextView by lazy { itemView.findViewById(R.id.tv_time) }
        val emptyContent: TextView by lazy { itemView.findViewById(R.id.tv_empty_content) }
    }

    /**
     * Removes the previous head block, then inserts the new list at index 0 in its given order. An
     * empty list simply removes the old block.
     */
    fun updateHeadItems(list: List<MessageTypeBean>) {
        messageTypeList.removeAll(headItems)
        headItems.clear()
        headItems.addAll(list)
        messageTypeList.addAll(0, headItems)
        notifyDataSetChanged()
    }

    /**
     * Works like updateHeadItems but appends the new block at the end, after whatever rows are
     * already in the list.
     */
    fun updateTailItems(list: List<MessageTypeBean>) {
        messageTypeList.removeAll(tailItems)
        tailItems.clear()
        tailItems.addAll(list)
        messageTypeList.addAll(tailItems)
        notifyDataSetChanged()
    }

}
