/*
 * A full-screen popup for switching a project between public and hidden. The checkbox starts from
 * the privacyLevel passed in. Each toggle at once reports the new level through onChangeLevel and
 * rebuilds the label. The close and cancel controls only dismiss the popup.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.popup2.BasePopupWindow
import app.span.SpannableHelper
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithInterval

class PrivacyLevelPopup(
    val context: Context,
    private val privacyLevel: Int?,
    private val onChangeLevel: (Int) -> Unit
) : BasePopupWindow(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {
    init {

        val view = LayoutInflater.from(context).inflate(
            R.layout.popwindow_project_privacy_level_setting,
            null
        )
        contentView = view
        initViews()
    }

    private fun initViews() {
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val checkBox = contentView.findViewById<CheckBox>(R.id.cb_content)
        val tvCbContent = contentView.findViewById<TextView>(R.id.tv_cb_content)

        //-----对号的数据选中
        checkBox.isChecked = privacyLevel == 2

        // Only a privacyLevel of 2 checks the box. A null value or any other number leaves it
        // unchecked, so the label starts on the hidden wording.
        SpannableHelper.buildSpannableString(tvCbContent, false) {
            addText(if (checkBox.isChecked) "公开" else "隐藏")
            addText(if (checkBox.isChecked) " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)" else " (仅有您主动申请的机构可查看项目)", {
                // The 12 is scaled by screen density and truncated to whole pixels, so a density
                // of 2.75 gives 33 px.
                textSize((context.resources.displayMetrics.density * 12).toInt())
            }) {
                textColor("#9C9C9C")
            }
        }
        // The listener is attached after the initial isChecked is set, so setting the starting
        // state does not fire onChangeLevel. A checked box reports 2 and an unchecked box reports
        // 1, and the label is rebuilt to match.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onChangeLevel.invoke(if (isChecked) 2 else 1)
            //-----显示文字
            SpannableHelper.buildSpannableString(tvCbContent, false) {
                addText(if (isChecked) "公开" else "隐藏")
                addText(if (isChecked) " (项目信息公开，支持机构主动报名，公开时将自动隐藏参与方信息和联系方式)" else " (仅有您主动申请的机构可查看项目)", {
                    textSize((context.resources.displayMetrics.density * 12).toInt())
                }) {
                    textColor("#9C9C9C")
                }
            }
        }

        // Closing or cancelling does not undo anything, because every toggle was already sent to
        // onChangeLevel when it happened.
        ivClose.clickWithInterval {
            dismiss()
        }

        tvCancel.clickWithInterval {
            dismiss()
        }

    }
}
