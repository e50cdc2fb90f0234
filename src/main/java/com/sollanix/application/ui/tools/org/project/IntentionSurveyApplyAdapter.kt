/*
 * Renders intention-survey rows: a project name marked when it is a competitive bid, a submission
 * line with its creation time, and an action label and reply summary that depend on state.
 * Drawables for the action and state views are loaded only when first needed and cached in fields
 * that every row then shares. Each row also gets an unread dot and a whole-row click, and the
 * empty view takes an optional text and click. setEmptyText swaps that text and rebinds the list.
 */
package com.sollanix.application.ui.tools.org.project

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.VelneRexBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLTextView
import app.span.buildSpannableString

/**
 * list is passed to the base adapter as its data; emptyText is a var so setEmptyText can replace
 * it after construction.
 */
class IntentionSurveyApplyAdapter(
    val list: MutableList<VelneRexBean>,
    private var emptyText: SpannableStringBuilder? = null,
    private val onItemClick: ((item: VelneRexBean) -> Unit)? = null,
    private val onEmptyClick: (() -> Unit)? = null,
) :
    BaseSimpleRecyclerAdapter<VelneRexBean>(R.layout.item_intention_survey_apply, list) {
    /**
     * Each cached drawable stays null until the first row that needs it is bound, then that same
     * instance is reused for later rows.
     */
    private var iconRightBlack: Drawable? = null
    private var iconArrowRight: Drawable? = null
    private var iconArrowProject: Drawable? = null
    override fun onBindItemView(itemView: View, position: Int, itemData: VelneRexBean) {
        // A null isCompetitiveBidding counts as false; a null projectName prints as "null" in the
        // template.
        itemView.findViewById<TextView>(R.id.tv_name).text =
            "${if(itemData.isCompetitiveBidding == true) "【竞标项目】" else ""}${itemData.projectName}"
        itemView.findViewById<TextView>(R.id.tv_project_time).apply {
            buildSpannableString {// 提交意向调研
                addText("提交意向调研")
                // Without a creation time only the label is shown.
                itemData.creationTime?.let {
                    // 今年与往年使用不同的时间格式
                    if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                        addText("（${DateUtils.formatShortDateTime(it)}）"){
                            textColor("#999999")
                        }
                    }else{
                        addText("（${DateUtils.formatToMinute(it)}）"){
                            textColor("#999999")
                        }
                    }
                }
            }
        }
        val str = "去处理"
        // Only states 1 and 2 change the action and state views; any other value leaves them as
        // they were.
        when (itemData.state) {
            // Pending: orange "去处理" with the project arrow.
            1 -> {
                itemView.findViewById<TextView>(R.id.tv_project_look).apply {
                    text = str
                    setTextColor(Color.parseColor("#E0701B"))
                    if (iconArrowProject == null) {
                        iconArrowProject = this@IntentionSurveyApplyAdapter.context.getDrawable(R.mipmap.ic_arrow_project)
                    }
                    setCompoundDrawablesWithIntrinsicBounds(null, null, iconArrowProject, null)
                }
                itemView.findViewById<TextView>(R.id.tv_project_state).apply {
                    text = "——"
                    // Clears any left icon a state-2 row may have set on this recycled view.
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            // Replied: grey "去查看" with the plain arrow, a left icon on the state view and a reply
            // summary.
            2 -> {
                itemView.findViewById<TextView>(R.id.tv_project_look).apply {
                    text = "去查看"
                    setTextColor(Color.parseColor("#CCCCCC"))
                    if (iconArrowRight == null) {
                        iconArrowRight = this@IntentionSurveyApplyAdapter.context.getDrawable(R.mipmap.arrow_right)
                    }
                    setCompoundDrawablesWithIntrinsicBounds(null, null, iconArrowRight, null)
                }
                itemView.findViewById<TextView>(R.id.tv_project_state).apply {
                    if (iconRightBlack == null) {
                        iconRightBlack = this@IntentionSurveyApplyAdapter.context.getDrawable(R.mipmap.iocn_right_black)
                    }
                    setCompoundDrawablesWithIntrinsicBounds(iconRightBlack, null, null, null)
                    buildSpannableString {//已回复
                        addText("已回复：")
                        // Result 1 is shown in green and 2 in red, while any other value adds
                        // nothing after the label; toString() turns a null text into "null".
                        when (itemData.recoveryResult) {
                            1 -> {
                                addText(itemData.recoveryResultText.toString()) {
                                    textColor("#21AE24")
                                }
                            }
                            2 -> {
                                addText(itemData.recoveryResultText.toString()) {
                                    textColor("#FA4C4C")
                                }
                            }
                            else -> {}
                        }
                        // With no reply time the summary ends after the result.
                        itemData.recoveryTime?.let {
                            // 今年与往年使用不同的时间格式
                            if (DateUtils.getYearText(it) == DateUtils.getCurrentYearText()) {
                                addText("（${DateUtils.formatShortDateTime(it)}）"){
                                    textColor("#999999")
                                }

                            }else{
                                addText("（${DateUtils.formatToMinute(it)}）"){
                                    textColor("#999999")
                                }
                            }
                        }
                    }
                }
            }
        }
        // 未读时显示提示点
        if (itemData.isReadForStudysite != true){
            // A null flag counts as unread, so the dot shows unless the flag is exactly true.
            itemView.findViewById<BLTextView>(R.id.tv_recovery_point).visibility = View.VISIBLE
        }else{
            itemView.findViewById<BLTextView>(R.id.tv_recovery_point).visibility = View.GONE
        }

        // 点击条目
        itemView.onClick {
            // Reports the item captured at this bind.
            onItemClick?.invoke(itemData)
        }


    }

    override fun onEmptyViewBound(emptyView: View) {
        // While emptyText is null, the empty view keeps its default content and gets no click
        // handler.
        if (emptyText != null) {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = emptyText
            emptyView.onClick { onEmptyClick?.invoke() }
        }
    }

    fun setEmptyText(s: SpannableStringBuilder) {
        emptyText = s
        // Rebinding everything lets a visible empty view pick up the new text.
        notifyDataSetChanged()
    }
}
