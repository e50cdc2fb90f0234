/*
 * Builds a full-screen project settings sheet that shows the project's state badge and an action
 * to open or close the intention survey. It also offers delete and close actions and a
 * public/hidden checkbox. The result of every choice goes back to the caller through the
 * constructor callbacks. Each action dismisses the popup before running its callback.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.popup2.BasePopupWindow
import app.span.buildSpannableString
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView

/**
 * The state values handled are 0, 1 and 3. For checkedLevel, only 2 starts the checkbox checked; 1
 * or null start it unchecked.
 */
class ProjectSettingPopup(
    val context: Context,
    private val state: Int, // 0: 待开展, 1: 意向调研已开启, 3: 意向调研已关闭
    private val checkedLevel: Int?, // 1: 隐藏, 2: 公开
    private val onIntentionSurvey: () -> Unit, // 开启意向调研
    private val onCloseIntentionSurvey: () -> Unit, // 关闭意向调研
    private val onDelete: () -> Unit, // 删除
    private val onChangeLevel: (Int) -> Unit, // 隐藏/公开
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_project_manager_setting, null)
        initView()
    }

    fun initView() {
        val tvState = contentView.findViewById<BLTextView>(R.id.btv_state)
        val blLayoutState = contentView.findViewById<BLLinearLayout>(R.id.bll_state_change)
        val tvStateChange = contentView.findViewById<TextView>(R.id.tv_state_change)
        val blLayoutDelete = contentView.findViewById<BLLinearLayout>(R.id.bll_delete)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        val tvPrivacyTitle: View = contentView.findViewById<TextView>(R.id.tv_privacy_title)
        val clCheck: View = contentView.findViewById<ConstraintLayout>(R.id.cl_check)
        val cbContent = contentView.findViewById<CheckBox>(R.id.cb_content)
        val tvCbText = contentView.findViewById<TextView>(R.id.tv_cb_content)

        // The checked state is set before the listener is attached, so showing the initial level
        // does not call onChangeLevel.
        cbContent.isChecked = checkedLevel == 2
        // Runs on each toggle. It reports 2 when checked and 1 when unchecked, then rebuilds the
        // label as a main word plus an explanatory suffix. The suffix is grey and its pixel size
        // is 12 times the screen density, truncated. For example, a density of 2.75 gives 33 px.
        fun onCheckChanged(v: CompoundButton, isChecked: Boolean) {
            onChangeLevel(if (isChecked) 2 else 1)
            tvCbText.buildSpannableString {
                append(if (isChecked) "公开" else "隐藏")
                addText(
                    if (isChecked) " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)" else " (仅有您主动申请的机构可查看项目)",
                    { size((context.resources.displayMetrics.density * 12).toInt()) },
                    { color("#9C9C9C") }
                )
            }
        }

        // This renders the same label as onCheckChanged for the initial state, because the
        // listener is not fired by the assignment above. The two copies of the label text must be
        // kept in step.
        tvCbText.buildSpannableString {
            append(if (cbContent.isChecked) "公开" else "隐藏")
            addText(
                if (cbContent.isChecked) " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)" else " (仅有您主动申请的机构可查看项目)",
                { size((context.resources.displayMetrics.density * 12).toInt()) },
                { color("#9C9C9C") }
            )
        }
        cbContent.setOnCheckedChangeListener(::onCheckChanged)

        // This sets the badge and the action text for each state. State 0 also hides the privacy
        // title and checkbox row, while states 1 and 3 show them. The when has no else branch, so
        // any other state leaves these views as the layout defines them.
        when (state) {
            0 -> {
                // 待开展
                tvState.text = "待开展"
                tvState.setTextColor(Color.parseColor("#FF9C00"))
                // Each badge gets a 4 dp rounded background. Its fill is the text colour with a
                // low alpha prefix added.
                tvState.background =
                    DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(context, 4f).toFloat())
                        .setSolidColor(Color.parseColor("#1AFF9C00"))
                        .build()
                tvStateChange.text = "开启意向调研"
                tvPrivacyTitle.setVisibility(View.GONE)
                clCheck.setVisibility(View.GONE)
            }

            1 -> {
                // 意向调研已开启
                tvState.text = "意向调研已开启"
                tvState.setTextColor(Color.parseColor("#21AE24"))
                tvState.background =
                    DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(context, 4f).toFloat())
                        .setSolidColor(Color.parseColor("#1A21AE24"))
                        .build()
                tvStateChange.text = "关闭意向调研"
                tvPrivacyTitle.setVisibility(View.VISIBLE)
                clCheck.setVisibility(View.VISIBLE)
            }

            3 -> {
                // 意向调研已关闭
                tvState.text = "意向调研已关闭"
                tvState.setTextColor(Color.parseColor("#B3B3B3"))
                tvState.background = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(context, 4f).toFloat())
                    .setSolidColor(Color.parseColor("#4DCCCCCC"))
                    .build()
                tvStateChange.text = "开启意向调研"
                tvPrivacyTitle.setVisibility(View.VISIBLE)
                clCheck.setVisibility(View.VISIBLE)
            }
        }

        blLayoutState.setOnClick {
            dismiss()
            // 开启/关闭意向调研
            if (getState() == 1) {
                onCloseIntentionSurvey()
            } else {
                onIntentionSurvey()
            }
        }

        blLayoutDelete.setOnClick {
            dismiss()
            // 删除
            onDelete()
        }

        ivClose.setOnClick {
            dismiss()
        }

        tvCancel.setOnClick {
            dismiss()
        }
    }

    /**
     * Returns the state given at construction. The click handler above reads the state through
     * this method.
     */
    fun getState(): Int {
        return state
    }
}
