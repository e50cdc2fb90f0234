/*
 * Shows a list of volunteer project registrations, one row per VelneRexBean. Each row gets a name
 * with an optional bidding prefix, a submission time, an audit status and a styled link. The row's
 * state, recoveryResult and isReadForStudysite decide the status text, colours and icons. The
 * three drawables are loaded from context the first time a branch needs them and are then shared
 * by every row the adapter binds. When the list is empty, the empty view shows emptyContent and
 * forwards taps to onEmptyClick. setEmptyContent replaces that text and asks for a full rebind.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLTextView
import views.ViewFinder
import app.span.buildSpannableString
import app.util2.DateUtils

/**
 * A null projects list is replaced by a new empty ArrayList for the base adapter, but the projects
 * property itself stays null.
 */
class VoluntaryRegistrationProjectAdapter(
    val projects: MutableList<VelneRexBean>?,
    private var emptyContent:SpannableStringBuilder? = null,
    private val onItemClick: ((VelneRexBean) -> Unit)? = null,
    private val onEmptyClick: (() -> Unit)?=null
) :
    BaseSimpleRecyclerAdapter<VelneRexBean>(
        R.layout.item_voluntary_registration_project,
        projects ?: arrayListOf()
    ) {
    // 审核icon
    private var auditIcon: Drawable? = null

    // 小箭头
    private var arrowRightIcon: Drawable? = null

    // 项目箭头
    private var projectArrowIcon: Drawable? = null

    override fun onBindItemView(itemView: View, position: Int, data: VelneRexBean) {
        // The click listener is set again on every bind, so a reused row reports the item it
        // currently shows.
        itemView.onClick {
            onItemClick?.invoke(data)
        }

        ViewFinder.getView(itemView, R.id.tv_name, TextView::class.java).text =
            "${if (data.isCompetitiveBidding == true) "【竞标项目】" else ""}${data.projectName}"
        // After the fixed label, the time is added in grey parentheses when creationTime is set. A
        // time in the current year uses formatShortDateTime, and any other year uses
        // formatToMinute. If creationTime is null, only the label is shown.
        ViewFinder.getView(itemView, R.id.tv_org_time, TextView::class.java)
            .buildSpannableString {
                addText("提交报名")
                data.creationTime?.also { t ->
                    if (DateUtils.getYearText(t) == DateUtils.getCurrentYearText()) {
                        addText(
                            "（${DateUtils.formatShortDateTime(t)}）"
                        ) {
                            color("#999999")
                        }
                    } else {
                        addText(
                            "（${DateUtils.formatToMinute(t)}）"
                        ) {
                            color("#999999")
                        }
                    }
                }
            }
        // Only state 1 takes the first branch; any other value, including null, is treated as
        // audited.
        when (data.state) {
            // 未审核
            1 -> {
                ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java)
                    .setTextColor(Color.parseColor("#CCCCCC"))
                if (arrowRightIcon == null) {
                    arrowRightIcon = context.getDrawable(R.mipmap.arrow_right)
                }
                ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightIcon, null)
                // The status drawable is cleared here because a reused row may still carry the
                // audit icon from an audited item.
                ViewFinder.getView(itemView, R.id.tv_project_audit_status, TextView::class.java).text = "——"
                ViewFinder.getView(itemView, R.id.tv_project_audit_status, TextView::class.java).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                ViewFinder.getView(itemView, R.id.tv_point, BLTextView::class.java).visibility = View.GONE
            }
            // 已审核
            else -> {
                if (auditIcon == null) {
                    auditIcon = context.getDrawable(R.mipmap.iocn_right_black)
                }
                ViewFinder.getView(itemView, R.id.tv_project_audit_status, TextView::class.java)
                    .setCompoundDrawablesWithIntrinsicBounds(auditIcon, null, null, null)
                // A recoveryResult of 1 adds its text in green and 2 adds it in red. Any other
                // value adds no result text, which leaves just the label and the time.
                ViewFinder.getView(itemView, R.id.tv_project_audit_status, TextView::class.java).buildSpannableString {
                    addText("已审核：")
                    when (data.recoveryResult) {
                        1 -> {
                            addText(data.recoveryResultText.toString()) {
                                color("#21AE24")
                            }
                        }
                        2 -> {
                            addText(data.recoveryResultText.toString()) {
                                color("#FA4C4C")
                            }
                        }
                        else -> {}
                    }

                    // The recovery time follows the same rule as the submission time: short format
                    // within the current year, minute format otherwise.
                    data.recoveryTime?.also { t ->
                        if (DateUtils.getYearText(t) == DateUtils.getCurrentYearText()) {
                            addText(
                                "（${DateUtils.formatShortDateTime(t)}）"
                            ) {
                                color("#999999")
                            }
                        } else {
                            addText(
                                "（${DateUtils.formatToMinute(t)}）"
                            ) {
                                color("#999999")
                            }
                        }
                    }
                }

                // A true isReadForStudysite hides the dot and greys the link. A false or null
                // value shows the dot with an orange link and the project arrow. Each branch sets
                // all three properties, so a reused row never keeps the other branch's look.
                if (data.isReadForStudysite == true) {
                    ViewFinder.getView(itemView, R.id.tv_point, BLTextView::class.java).visibility = View.GONE
                    ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java).setTextColor(Color.parseColor("#CCCCCC"))
                    if (arrowRightIcon == null) {
                        arrowRightIcon = context.getDrawable(R.mipmap.arrow_right)
                    }
                    ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightIcon, null)
                } else {
                    ViewFinder.getView(itemView, R.id.tv_point, BLTextView::class.java).visibility = View.VISIBLE
                    ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java).setTextColor(Color.parseColor("#E0701B"))
                    if (projectArrowIcon == null) {
                        projectArrowIcon = context.getDrawable(R.mipmap.ic_arrow_project)
                    }
                    ViewFinder.getView(itemView, R.id.tv_project_look, TextView::class.java).setCompoundDrawablesWithIntrinsicBounds(null, null, projectArrowIcon, null)
                }
            }
        }

    }

    /**
     * A full notifyDataSetChanged is used so the empty view is bound again with the new text.
     */
    fun setEmptyContent(s:SpannableStringBuilder){
        this.emptyContent = s
        notifyDataSetChanged()
    }

    /**
     * When emptyContent is null, the empty view keeps its layout text and gets no click listener,
     * so onEmptyClick is never called.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyContent?.also {
            ViewFinder.getView(emptyView, R.id.tv_empty_content, TextView::class.java).text = it
            emptyView.onClick {
                onEmptyClick?.invoke()
            }
        }
    }
}
