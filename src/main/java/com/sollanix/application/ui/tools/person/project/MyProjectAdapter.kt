package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectListBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.CommonUtils

/**
 * Binds project rows whose status label, content text and click targets depend on intentionStatus;
 * a null items list shows as empty.
 */
class MyProjectAdapter(
    items: MutableList<MyProjectListBean>?,
    private val onStatusChanged: ((MyProjectListBean, Int) -> Unit)?,
    private val onEnableClick: ((MyProjectListBean) -> Unit)?,
    private val onAddFilterClick: ((MyProjectListBean) -> Unit)?,
    private val onEmptyClick: (() -> Unit)?
) : BaseSimpleRecyclerAdapter<MyProjectListBean>(R.layout.item_my_project, items ?: mutableListOf()) {

    private var pendingBackground: Drawable? = null

    private var openBackground: Drawable? = null

    private var closedBackground: Drawable? = null

    override fun onBindItemView(itemView: View, position: Int, data: MyProjectListBean) {
        data.run {
            // Each background is built once, on the first bind, and then shared by every row.
            if (pendingBackground == null) {
                pendingBackground = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 4f))
                    .setSolidColor(Color.parseColor("#1AFF9C00"))
                    .build()
            }
            if (openBackground == null) {
                openBackground = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 4f))
                    .setSolidColor(Color.parseColor("#1A21AE24"))
                    .build()
            }
            if (closedBackground == null) {
                closedBackground = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 4f))
                    .setSolidColor(Color.parseColor("#4DCCCCCC")).build()
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // with the count.
            if (unreadStudysiteMessageCount > 0) {
                itemView.findViewById<BLTextView>(R.id.btv_new_message_num).visibility = View.VISIBLE
                itemView.findViewById<BLTextView>(R.id.btv_new_message_num).text =
                    "新消息 $unreadStudysiteMessageCount"
                // Listeners are reassigned on every bind because recycled rows keep the previous
                // item's handlers.
                itemView.findViewById<BLTextView>(R.id.btv_new_message_num).onSingleClick {
                    notifyItemClick(data, intentionStatus)
                }
            } else {
                itemView.findViewById<BLTextView>(R.id.btv_new_message_num).visibility =
                    View.INVISIBLE
            }
            itemView.findViewById<TextView>(R.id.tv_name).text =
                "${if (isCompetitiveBidding == true) "【竞标项目】" else ""}${name}"
            itemView.findViewById<TextView>(R.id.tv_num).text = schemeNumber
            itemView.findViewById<BLTextView>(R.id.btv_privacy_level).text =
                if (privacyLevel == 2) "公开" else "隐藏"
            when (intentionStatus) {
                1 -> {
                    itemView.findViewById<BLTextView>(R.id.btv_privacy_level).setVisibility(View.VISIBLE)
                    itemView.findViewById<BLTextView>(R.id.btv_state).text = "意向调研已开启"
                    itemView.findViewById<BLTextView>(R.id.btv_state)
                        .setBackground(openBackground)
                    itemView.findViewById<BLTextView>(R.id.btv_state).setTextColor(
                        Color.parseColor("#21AE24")
                    )
                    // Without any pre-screened sites the content invites adding them
                    if (filterStudysiteCount == 0) {
                        itemView.findViewById<TextView>(R.id.tv_state_content).text = "添加初筛机构"
                        itemView.findViewById<TextView>(R.id.tv_state_content).onSingleClick {
                            onAddFilterClick?.invoke(data)
                        }
                    } else {
                        // For example, 3 pre-screened and 1 intention site give "初筛机构3，意向机构1".
                        itemView.findViewById<TextView>(R.id.tv_state_content).text =
                            "初筛机构${filterStudysiteCount}，意向机构${intentionStudysiteCount}"
                        itemView.findViewById<TextView>(R.id.tv_state_content).onSingleClick {
                            notifyItemClick(data, intentionStatus)
                        }
                    }

                }

                3 -> {
                    itemView.findViewById<BLTextView>(R.id.btv_privacy_level).setVisibility(View.VISIBLE)
                    itemView.findViewById<BLTextView>(R.id.btv_state).text = "意向调研已关闭"
                    itemView.findViewById<BLTextView>(R.id.btv_state)
                        .setBackground(closedBackground)
                    itemView.findViewById<BLTextView>(R.id.btv_state).setTextColor(
                        Color.parseColor("#B3B3B3")
                    )
                    itemView.findViewById<TextView>(R.id.tv_state_content).text =
                        "意向机构$intentionStudysiteCount"
                    itemView.findViewById<TextView>(R.id.tv_state_content).onSingleClick {
                        notifyItemClick(data, intentionStatus)
                    }
                }

                0 -> {
                    // The privacy label stays hidden until the survey is started; states 1 and 3
                    // make it visible again, which recycled rows rely on.
                    itemView.findViewById<BLTextView>(R.id.btv_privacy_level).setVisibility(View.GONE)
                    itemView.findViewById<BLTextView>(R.id.btv_state).text = "待开展"
                    itemView.findViewById<BLTextView>(R.id.btv_state)
                        .setBackground(pendingBackground)
                    itemView.findViewById<BLTextView>(R.id.btv_state).setTextColor(
                        Color.parseColor("#FF9C00")
                    )
                    itemView.findViewById<TextView>(R.id.tv_state_content).text = "开启意向调研"
                    itemView.findViewById<TextView>(R.id.tv_state_content).onSingleClick {
                        // Starting the survey goes to onEnableClick, not through notifyItemClick.
                        onEnableClick?.invoke(data)
                    }
                }
            }
            // Whole-row taps report the status the same way as the badge and content taps.
            itemView.onSingleClick { notifyItemClick(data, intentionStatus) }
        }
    }

    // Only the open state (1) is reported as 1; every other state is reported as -1.
    private fun notifyItemClick(bean: MyProjectListBean, status: Int) {
        onStatusChanged?.invoke(bean, if (status != 1) -1 else 1)
    }

    override fun onEmptyViewBound(emptyView: View) {
        // Tapping the empty placeholder only fires onEmptyClick, and does nothing when it is null.
        emptyView.onSingleClick { onEmptyClick?.invoke() }
    }
}
