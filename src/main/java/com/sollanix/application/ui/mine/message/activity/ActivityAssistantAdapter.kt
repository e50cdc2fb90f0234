/*
 * Shows activity-assistant messages in a RecyclerView. Each row's sourceData JSON is parsed into
 * an ActivityBean, which supplies the link target, the cover image and the eventId. When the list
 * is empty, getItemCount reports one row and getItemViewType returns 0, so a single empty-state
 * layout is shown instead. Tapping a row or its text passes the activity's eventId to onDetail.
 */
package com.sollanix.application.ui.mine.message.activity

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.file.LinkSpanFactory
import app.file.MediaUtils
import app.util.load
import app.util2.JsonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.SystemMessageBean
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.view.ConnerImageView
import com.noober.background.view.BLTextView

/**
 * The list is read directly on every bind and count, so changes made to it by the caller show up
 * only after the adapter is notified.
 */
class ActivityAssistantAdapter(val list: MutableList<SystemMessageBean>, val onDetail: (id: String) -> Unit) :
    RecyclerView.Adapter<ActivityAssistantAdapter.MyViewHolder>() {

    /**
     * Left open so onCreateViewHolder can return an anonymous subclass for both layouts.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvPlot = itemView.findViewById<ConnerImageView>(R.id.iv_plot)
        val mTvContent = itemView.findViewById<BLTextView>(R.id.tv_content)
        val mTvTime = itemView.findViewById<TextView>(R.id.tv_time)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // When the list is empty, the one placeholder row at position 0 has no item, so binding
        // stops before list[position].
        if (list.isEmpty()) return
        val item = list[position]
        // The parsed activity may be null; every later use goes through ?. or let.
        val activity = JsonUtils.fromJson(item.sourceData, ActivityBean::class.java)
        holder.mTvContent.apply {
            // 应用引用式超链接（活动）
            text = LinkSpanFactory.builder.applyQuoteLink(
                holder.itemView,
                item.messageContent,
                activity?.id,
                "EventDto",
                false
            )
            // Needed so the link spans built above respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        holder.mTvTime.text = item.creationTime
        holder.mIvPlot.load(
            holder.itemView.context,
            MediaUtils.helper.getCoverUrl(activity?.coverImage),
            RetrofitClient.instance.getToken(),
            placeholder = R.mipmap.ic_message_placeholder
        )

        // 跳转活动详情
        holder.itemView.clickWithDebounce {
            activity?.let {
                // Passes eventId, not the activity's id used for the quote link; with no parsed
                // activity, the tap does nothing.
                onDetail(it.eventId!!)
            }
        }
        // The same action is set on the text view so that tapping the text also opens the details.
        holder.mTvContent.clickWithDebounce {
            activity?.let {
                onDetail(it.eventId!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Type 0 occurs only for the empty-list placeholder.
        val view = if (viewType == 0) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.base_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_assistant, parent, false)
        }
        return object : MyViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        // An empty list gives 1 row for the placeholder; 5 messages give 5 rows.
        return if (list.isEmpty()) 1 else list.size
    }

    /**
     * The type depends only on whether the list is empty, never on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) {
            0
        } else {
            1
        }
    }
}
