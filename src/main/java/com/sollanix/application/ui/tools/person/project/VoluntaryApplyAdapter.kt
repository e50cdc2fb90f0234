/*
 * Binds each VelneRexBean to one item_voluntary_apply row: the logo, the studysite name, the
 * submission time and, when state is not 1, the reply result and reply time. A row whose reply is
 * not yet read shows a dot and an orange look link. Read rows and rows without a reply get a grey
 * link. Taps on the top area and on the look link go to the optional callbacks passed to the
 * constructor. Drawables load once into fields and are reused, and setEmptyContent can change the
 * empty-view text at any time.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnSingleClickListener
import app.file.MediaUtils
import app.span.setSpans
import app.util.loadUrlWithDefault
import app.util2.DateUtils

/**
 * A null projects list reaches the base adapter as a new empty list, but the projects property
 * itself stays null.
 */
class VoluntaryApplyAdapter(
    val projects: MutableList<VelneRexBean>?,
    private var emptyContent: String? = null,
    private val onStudysiteClick: ((String) -> Unit)? = null,
    private val onProjectClick: ((VelneRexBean) -> Unit)? = null
) : BaseSimpleRecyclerAdapter<VelneRexBean>(R.layout.item_voluntary_apply, projects ?: arrayListOf()) {

    /**
     * Each of these fields stays null until the first row that needs it, then holds one Drawable
     * that every later row reuses.
     */
    private var stateDrawable: Drawable? = null
    private var arrowRightDrawable: Drawable? = null
    private var projectArrowDrawable: Drawable? = null

    /**
     * Each branch below sets the dot's visibility and the look link's color and arrow. This way a
     * view that is bound again for another item keeps no styling from before.
     */
    override fun onBindItemView(itemView: View, position: Int, data: VelneRexBean) {
        // The studysite callback fires only when studysiteId is non-null, so a tap on a row
        // without an id does nothing.
        itemView.findViewById<ConstraintLayout>(R.id.cl_top).setOnSingleClickListener {
            data.studysiteId?.let { onStudysiteClick?.invoke(it) }
        }
        itemView.findViewById<TextView>(R.id.tv_project_look).setOnSingleClickListener {
            onProjectClick?.invoke(data)
        }
        itemView.findViewById<ImageFilterView>(R.id.iv_item).loadUrlWithDefault(
            context,
            MediaUtils.getImageUrl(data.logo),
            defaultDrawableId = R.mipmap.ic_default_org_logo
        )
        itemView.findViewById<TextView>(R.id.tv_name).text = data.studysiteName

        itemView.findViewById<TextView>(R.id.tv_project_time)
            .setSpans {
                addText("提交意向调研")
                // If the time falls in the current year, the short date-time format is used; any
                // other year uses formatToMinute. With a null creationTime, only the label is
                // shown.
                data.creationTime?.let {
                    if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                        addText("（${DateUtils.formatShortDateTime(it)}）") { setColor("#999999") }
                    } else {
                        addText("（${DateUtils.formatToMinute(it)}）") { setColor("#999999") }
                    }
                }
            }
        // Any state other than 1, null included, is drawn as replied.
        if (data.state != 1) {
            if (stateDrawable == null) stateDrawable =
                context.getDrawable(R.mipmap.iocn_right_black)
            itemView.findViewById<TextView>(R.id.tv_project_state)
                .setCompoundDrawablesWithIntrinsicBounds(stateDrawable, null, null, null)

            itemView.findViewById<TextView>(R.id.tv_project_state)
                .setSpans {
                    addText("已回复：")
                    // Result 1 is colored #21AE24 and result 2 #FA4C4C. Any other value adds no
                    // result text, so the row shows only the label and any reply time.
                    if (data.recoveryResult == 1) {
                        addText(data.recoveryResultText.toString()) { setColor("#21AE24") }
                    } else if (data.recoveryResult == 2) {
                        addText(data.recoveryResultText.toString()) { setColor("#FA4C4C") }
                    }
                    // This follows the same year rule as the submission time above.
                    data.recoveryTime?.let {
                        if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                            addText("（${DateUtils.formatShortDateTime(it)}）") {
                                setColor("#999999")
                            }
                        } else {
                            addText("（${DateUtils.formatToMinute(it)}）") { setColor("#999999") }
                        }
                    }

                }
            // Only an explicit true counts as read. A null isRead takes the unread branch, with a
            // visible dot and the orange link.
            if (data.isRead == true) {
                itemView.findViewById<com.noober.background.view.BLTextView>(R.id.tv_recovery_point).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_project_look)
                    .setTextColor(Color.parseColor("#cccccc"))
                if (arrowRightDrawable == null) arrowRightDrawable =
                    context.getDrawable(R.mipmap.arrow_right)
                itemView.findViewById<TextView>(R.id.tv_project_look)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null)
            } else {
                itemView.findViewById<com.noober.background.view.BLTextView>(R.id.tv_recovery_point).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_project_look)
                    .setTextColor(Color.parseColor("#E0701B"))
                if (projectArrowDrawable == null) projectArrowDrawable =
                    context.getDrawable(R.mipmap.ic_arrow_project)
                itemView.findViewById<TextView>(R.id.tv_project_look)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, projectArrowDrawable, null)
            }
        } else {
            // Assigning plain text replaces any spans left from an earlier bind, and the null
            // drawables remove the state icon.
            itemView.findViewById<TextView>(R.id.tv_project_state).text = "——"
            itemView.findViewById<TextView>(R.id.tv_project_state)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            itemView.findViewById<com.noober.background.view.BLTextView>(R.id.tv_recovery_point).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_project_look)
                .setTextColor(Color.parseColor("#cccccc"))
            if (arrowRightDrawable == null) arrowRightDrawable =
                context.getDrawable(R.mipmap.arrow_right)
            itemView.findViewById<TextView>(R.id.tv_project_look)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null)
        }
    }

    /**
     * The call to notifyDataSetChanged makes the adapter bind again, so onEmptyViewBound can show
     * the new text.
     */
    fun setEmptyContent(content: String) {
        emptyContent = content
        notifyDataSetChanged()
    }

    /**
     * While emptyContent is null, takeIf returns null and the empty view keeps whatever text its
     * layout gives it.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.takeIf { emptyContent != null }?.findViewById<TextView>(R.id.tv_empty_content)?.text =
            emptyContent
    }
}
