/*
 * Binds activity items to rows and picks the empty-state text and image by followOnly. Each row
 * shows a title, an online or offline label before the formatted start time, an optional speaker
 * line and a cover image, plus action buttons whose visibility depends on state and
 * myRegistration. Button and row clicks pass an id to the matching optional callback. Subscribe
 * and appointment go through the login-required click, while watch, detail and the row itself use
 * throttled clicks.
 */
package com.sollanix.application.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import app.binding.setLoginRequiredClick
import app.file.MediaUtils
import app.binding.loadImage
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnThrottledClickListener
import com.noober.background.view.BLButton
import com.noober.background.view.BLLinearLayout

/**
 * items is copied into a mutable list for the base adapter. Each callback may be null, in which
 * case its clicks do nothing.
 */
class ActivityAdapter(
    items: List<ActivityBean>,
    private val selectable: Boolean? = false,
    private val onEventClick: ((String) -> Unit)? = null,
    private val onAppointmentClick: ((String) -> Unit)? = null,
    private val onSubscribedClick: ((String) -> Unit)? = null,
    private val followOnly: Boolean = false
) : BaseSimpleRecyclerAdapter<ActivityBean>(R.layout.item_activity, items.toMutableList()) {

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text =
            if (followOnly) "官方暂未发言哦" else "暂无活动哦"
        emptyView.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(if (followOnly) R.mipmap.icon_empty_follow else R.mipmap.icon_empty)
    }

    override fun onBindItemView(itemView: View, i: Int, itemData: ActivityBean) {
        itemView.findViewById<TextView>(R.id.tv_activity_title).text = items[i].name
        val tvActivityTime = itemView.findViewById<TextView>(R.id.tv_activity_time)
        // The online/offline label is prefixed to the formatted start time. The label is cleared when
        // startTime is absent.
        val activityStatus = if (items[i].isOnline) {
            "线上"
        } else {
            "线下"
        }
        tvActivityTime.text = items[i].startTime?.let {
            activityStatus + "    " + DateUtils.formatTodayTomorrow(it)
        } ?: ""
        itemView.findViewById<TextView>(R.id.tv_activity_owner).text =
            if (items[i].isShowSpeaker) {
                "主讲人：${items[i].speaker}（${items[i].speakersOrganization}）"
            } else {
                ""
            }
        // At most one action button shows per row. State 2 shows detail; state 1 shows watch plus
        // the status layout; state 0 shows subscribed when myRegistration exists and appointment
        // otherwise. Any other state shows none of them.
        itemView.findViewById<BLButton>(R.id.bt_activity_detail).isVisible =
            items[i].state == 2
        itemView.findViewById<BLButton>(R.id.bt_activity_appointment).isVisible =
            items[i].state == 0 && items[i].myRegistration == null
        itemView.findViewById<BLButton>(R.id.bt_activity_watch).isVisible =
            items[i].state == 1
        itemView.findViewById<BLLinearLayout>(R.id.ll_activity_status).isVisible =
            items[i].state == 1
        itemView.findViewById<BLButton>(R.id.bt_activity_subscribed).isVisible =
            items[i].myRegistration != null && items[i].state == 0
        val ivPhoto = itemView.findViewById<ImageFilterView>(R.id.iv_photo)
        loadImage(
            ivPhoto,
            itemView.context,
            MediaUtils.buildMediaUrl(items[i]?.coverImage)
        )
        // Each listener captures the position i and reads items[i] when clicked, not when bound.
        // The subscribed callback gets the registration's id, not the eventId.
        itemView.findViewById<BLButton>(R.id.bt_activity_subscribed).setLoginRequiredClick {
            val registration = items[i].myRegistration
            registration?.let {
                onSubscribedClick?.invoke(it.id!!)
            }
        }
        itemView.findViewById<BLButton>(R.id.bt_activity_appointment).setLoginRequiredClick {
            val eventIdValue = items[i].eventId
            eventIdValue?.let { eventId ->
                onAppointmentClick?.invoke(eventId)
            }
        }
        itemView.findViewById<BLButton>(R.id.bt_activity_watch).setOnThrottledClickListener {
            val eventIdValue = items[i].eventId
            eventIdValue?.let { eventId ->
                onEventClick?.invoke(eventId)
            }
        }
        // The row, the watch button and the detail button all send eventId to onEventClick. If
        // eventId is null, a click does nothing.
        itemView.setOnThrottledClickListener {
            val eventIdValue = items[i].eventId
            eventIdValue?.let { eventId ->
                onEventClick?.invoke(eventId)
            }
        }

        itemView.findViewById<BLButton>(R.id.bt_activity_detail).setOnThrottledClickListener {
            val eventIdValue = items[i].eventId
            eventIdValue?.let { eventId ->
                onEventClick?.invoke(eventId)
            }
        }
    }
}
