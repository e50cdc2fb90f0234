/*
 * Classifies status text and styles TextViews to match it. parseStageIndex reduces a status string
 * to 0 to 3, or -1, by substring search in the status lists below, and setStatusColor colours a
 * view from that index. The setStatus* methods show R.mipmap.org_settled_icon either as an inline
 * image span or as a right-hand compound drawable, and setStatusLabel picks which. filterStages
 * trims a stage response down to the known stage names.
 */
package app.file

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import app.span.VerticalImageSpan
import app.util.CommonUtils
import app.util2.toColor
import com.sollanix.application.R
import com.sollanix.application.bean.TrialStageBean
import com.sollanix.application.bean.TrialStageResBean
import com.noober.background.drawable.DrawableCreator
import me.jessyan.autosize.utils.AutoSizeUtils

class TrialStatusUtils {
    companion object Helper {
        /** The helpers themselves, for callers that reach them as `TrialStatusUtils.helper`. */
        val helper: Helper
            get() = this

        /**
         * Each list is one string joined with 、, so membership is a substring test and any
         * fragment matches, even a single 、.
         */
        private val recruitStatuses = "进行中、尚未招募、招募中、招募完成"
        private val finishedStatus = "已完成"
        private val suspendedStatuses = "主动暂停、IEC/IRB暂停、责令暂停"
        private val terminatedStatuses = "主动终止、IEC/IRB终止、责令终止"
        /**
         * Both 其他 and 其它 are kept. The order of this list sets the output order of filterStages.
         */
        private val trialStages = arrayListOf("I期", "II期", "III期", "IV期", "其他", "其它")

        /**
         * Keeps only stages whose name equals an entry of trialStages, grouped in that list's
         * order and, within one name, in input order; duplicates stay. The bean is changed in
         * place and the same instance is returned.
         */
        fun filterStages(stagesResBean: TrialStageResBean): TrialStageResBean {
            val list = mutableListOf<TrialStageBean>()
            trialStages.forEach { trial ->
                stagesResBean.cdeProjectStageDtos.forEach { stage ->
                    if (stage.cdeProjectStageName == trial) {
                        list.add(stage)
                    }
                }
            }
            stagesResBean.cdeProjectStageDtos = list
            return stagesResBean
        }

        /**
         * 解析试验状态，返回状态下标
         */
        fun parseStageIndex(text: String?): Int {
            // Only the part before the first "(" is compared, so a bracketed suffix is ignored.
            // split never returns an empty list, so the guard below catches null and an empty first part.
            val s = text?.split("(")
            if (!s.isNullOrEmpty() && s[0].isNotEmpty()) {
                // The order of checks matters because matching is by substring: "完成" is found in
                // 招募完成 first and gives 0, not 1, and "招募中(2)" also gives 0.
                if (recruitStatuses.contains(s[0])) {
                    return 0
                } else if (finishedStatus.contains(s[0])) {
                    return 1
                } else if (suspendedStatuses.contains(s[0])) {
                    return 2
                } else if (terminatedStatuses.contains(s[0])) {
                    return 3
                }
            }
            return -1
        }

        /**
         * 判断状态，设置文本
         */
        fun setStatusText(view: TextView, settled: Boolean?, text: String) {
            // When the value is settled, two spaces are appended and the span covers only the
            // second one. For "Abc" the string has length 5, so the icon replaces index 4 and
            // index 3 is left as a gap.
            val s = if (settled == true) {
                SpannableString("$text  ")
            } else {
                SpannableString("$text")
            }
            if (settled == true) {
                s.setSpan(
                    VerticalImageSpan(view.context, R.mipmap.org_settled_icon, 1f),
                    text.length + 1,
                    text.length + 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            view.text = s
        }

        /**
         * 判断状态，设置右边Icon
         */
        fun setSettledIcon(view: TextView, settled: Boolean?) {
            // The icon goes on the right at its intrinsic size with 1dp padding; otherwise all
            // four compound drawables are cleared.
            if (settled == true) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    view.context.getDrawable(R.mipmap.org_settled_icon),
                    null
                )
                view.compoundDrawablePadding = AutoSizeUtils.dp2px(view.context, 1f)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        /**
         * 判断状态，设置文本样式
         */
        fun setStatusStyle(view: TextView, settled: Boolean?) {
            // Replaces the background with a fill rounded to 18dp and sets the matching text
            // colour.
            view.background = DrawableCreator.Builder()
                .setCornersRadius(CommonUtils.dpToPx(view.context, 18f))
                .setSolidColor(Color.parseColor(if (settled == true) "#FBF0E8" else "#F2F2F2"))
                .build()
            view.setTextColor(Color.parseColor(if (settled == true) "#FF804C" else "#999999"))
        }


        /**
         * 判断状态，设置标签样式
         */
        fun setStatusLabel(view: TextView, settled: Boolean?, text: String? = null) {
            // A null text means the mark is shown as a compound drawable; a non-null text means it
            // is drawn inline as a span.
            if (text == null) {
                setSettledIcon(view, settled)
            } else {
                setStatusText(view, settled, text)
            }
        }

        fun setStatusColor(text: String?, statusView: TextView, withBackground: Boolean = true) {
            val status = parseStageIndex(text)
            val textColor: String
            val bgColor: String
            // Only indexes 0 and 1 get their own colours. Index 2, index 3 and the unknown value
            // -1 all share the grey pair.
            when (status) {
                0 -> {
                    textColor = "#FF9C00"
                    bgColor = "#FFF7EA"
                }
                1 -> {
                    textColor = "#58BD6A"
                    bgColor = "#E1F6E5"
                }
                else -> {
                    textColor = "#999999"
                    bgColor = "#F4F4F4"
                }
            }
            statusView.setTextColor(textColor.toColor())
            // When withBackground is false, the view's existing background is left as it is and
            // only the text colour changes.
            if (withBackground) {
                val gd = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(statusView.context, 1.5f))
                    .setSolidColor(Color.parseColor(bgColor))
                    .build()
                statusView.background = gd
            }
        }

    }
}
