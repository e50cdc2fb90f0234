package com.sollanix.application.ui.tools.person.project

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLTextView
import app.util2.DateUtils
import app.binding.loadImage
import app.file.MediaUtils
import app.span.buildSpannableString

/**
 * 机构报名项目列表适配器
 */
class OrgRegistrationAdapter(
    items: MutableList<VelneRexBean>?,
    private var emptyText: SpannableStringBuilder? = null,
    private val onStudysiteClick: ((String) -> Unit)? = null,
    private val onLookClick: ((VelneRexBean) -> Unit)? = null,
    private val onAuditClick: ((VelneRexBean) -> Unit)? = null,
    private val onEmptyClick: (() -> Unit)? = null
) : BaseSimpleRecyclerAdapter<VelneRexBean>(R.layout.item_org_registration, items ?: arrayListOf()) {

    override fun onBindItemView(itemView: View, position: Int, data: VelneRexBean) {
        //研究站点信息
        val cl_top = itemView.findViewById<ConstraintLayout>(R.id.cl_top)
        cl_top.clickWithDebounce {
            // If studysiteId is null, the tap does nothing.
            data.studysiteId?.let { onStudysiteClick?.invoke(it) }
        }
        val iv_item = itemView.findViewById<ImageFilterView>(R.id.iv_item)
        iv_item.loadImage(context, MediaUtils.buildMediaUrl(data.logo), default = R.mipmap.ic_default_org_logo)
        itemView.findViewById<TextView>(R.id.tv_name).text = data.studysiteName
        // With no creationTime, only "提交报名" is shown.
        itemView.findViewById<TextView>(R.id.tv_org_time).buildSpannableString {
            addText("提交报名")
            data.creationTime?.let {
                // A time in the current year uses the short format; any other year uses the minute
                // format.
                if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                    addText("（${DateUtils.formatShortDateTime(it)}）") {
                        setTextColor("#999999")
                    }
                } else {

                    addText("（${DateUtils.formatToMinute(it)}）") {
                        setTextColor("#999999")
                    }
                }
            }
        }
        // A null state is handled like any value other than 1 and falls to the else branch.
        if (data.state != null && data.state == 1) {
            itemView.findViewById<TextView>(R.id.tv_project_look).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_project_audit).visibility = View.VISIBLE

            val tv_project_look=itemView.findViewById<TextView>(R.id.tv_project_audit)
            tv_project_look.clickWithDebounce {
                onLookClick?.invoke(data)
            }
            // Rows are recycled, so the status text and arrow left by a row bound in the other
            // branch must be reset here.
            itemView.findViewById<TextView>(R.id.tv_project_audit_status).text = "——"
            val tv_project_audit_status=itemView.findViewById<TextView>(R.id.tv_project_audit_status)
            tv_project_audit_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            itemView.findViewById<TextView>(R.id.tv_project_look).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_project_audit).visibility = View.GONE

            itemView.findViewById<TextView>(R.id.tv_project_look).clickWithDebounce {
                onAuditClick?.invoke(data)
            }

            // The arrow is loaded once, on the first bind that reaches this branch, and the same
            // Drawable is reused for every later row.
            if (auditArrowIcon == null) {
                auditArrowIcon = context.getDrawable(R.mipmap.iocn_right_black)
            }
            val tv_project_audit_status=itemView.findViewById<TextView>(R.id.tv_project_audit_status)
            tv_project_audit_status.setCompoundDrawablesWithIntrinsicBounds(auditArrowIcon, null, null, null)
            itemView.findViewById<TextView>(R.id.tv_project_audit_status).buildSpannableString {
                addText("已审核：")
                // A recoveryResult other than 1 or 2, or null, leaves only the "已审核：" prefix,
                // followed by the time if there is one.
                if (data.recoveryResult != null && data.recoveryResult == 1) {
                    addText("${data.recoveryResultText}") {
                        setTextColor("#21AE24")
                    }
                } else if (data.recoveryResult != null && data.recoveryResult == 2) {
                    addText("${data.recoveryResultText}") {
                        setTextColor("#FA4C4C")
                    }
                }
                data.recoveryTime?.let {
                    if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                        addText("（${DateUtils.formatShortDateTime(it)}）") {
                            setTextColor("#999999")
                        }
                    } else {
                        addText("（${DateUtils.formatToMinute(it)}）") {
                            setTextColor("#999999")
                        }
                    }
                }
            }
        }
        // The dot is hidden only when isRead is true; null or false shows it.
        itemView.findViewById<BLTextView>(R.id.tv_point).visibility =
            if (data.isRead == true) View.GONE else View.VISIBLE
    }

    /**
     * A full refresh is needed so the empty view is bound again with the new text.
     */
    fun setEmptyText(sb: SpannableStringBuilder) {
        emptyText = sb
        notifyDataSetChanged()
    }

    override fun onEmptyViewBound(emptyView: View) {
        // Without emptyText, the empty view keeps its layout text and gets no click handler.
        emptyText?.let {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = it
            emptyView.clickWithDebounce {
                onEmptyClick?.invoke()
            }
        }
    }

    private var auditArrowIcon: Drawable? = null
}
