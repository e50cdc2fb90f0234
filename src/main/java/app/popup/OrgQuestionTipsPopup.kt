/*
 * Shows a wrap-content tip popup whose text and four margins can each be overridden when it is
 * built. The init block inflates the layout, sets it as the content view and then applies the
 * overrides, so the content view exists before initView looks up the tip view.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R

/**
 * Any argument left null keeps what the layout already gives the tip view. A null text keeps the
 * layout's text, and a null margin keeps that side's margin from the layout.
 */
class OrgQuestionTipsPopup(
    context: Context,
    private val text: String? = null,
    private val marginLeft: Int? = null,
    private val marginRight: Int? = null,
    private val marginTop: Int? = null,
    private val marginBottom: Int? = null
) : BasePopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_org_question_tips, null)
        // 设置 PopupWindow 的内容视图
        contentView = view
        initView()
    }

    fun initView() {
        val tvTips = contentView.findViewById<TextView>(R.id.tv_tips)
        text?.let {
            tvTips.setText(it)
        }
        // The cast only works if the tip view's parent in the layout is a RelativeLayout; any
        // other parent makes it throw ClassCastException.
        val layoutParams: RelativeLayout.LayoutParams =
            tvTips.layoutParams as RelativeLayout.LayoutParams
        // Each side falls back on its own. For example, marginTop = 8 with the rest null gives
        // setMargins(oldLeft, 8, oldRight, oldBottom).
        val left: Int = marginLeft ?: layoutParams.leftMargin
        val top: Int = marginTop ?: layoutParams.topMargin
        val right: Int = marginRight ?: layoutParams.rightMargin
        val bottom: Int = marginBottom ?: layoutParams.bottomMargin
        layoutParams.setMargins(left, top, right, bottom)
        isClippingEnabled = true
        // 点击外部是否消失
        isOutsideTouchable = true
    }


}
