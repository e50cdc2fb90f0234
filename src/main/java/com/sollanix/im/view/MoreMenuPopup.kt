/*
 * Bottom menu built entirely in code: a full-screen backdrop with a white column of four rows at
 * its bottom edge. Each action row runs its callback and then dismisses, while the last row only
 * dismisses. The mute and block labels, and the flag handed to ivBlockClick, come from
 * setNotDisturb and setBlacklist. The constructor sets both to false, so callers update them
 * before showing to match the real state.
 */
package com.sollanix.im.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.popup2.BasePopupWindow

/**
 * 聊天页右上角更多弹窗：免打扰、黑名单、举报
 * @param ivBlockClick 参数为当前是否已在黑名单中
 */
class MoreMenuPopup(
    private val context: Context,
    private val ivMuteClick: () -> Unit,
    private val ivBlockClick: (isAdd: Boolean) -> Unit,
    private val ivReportClick: () -> Unit
) : BasePopupWindow(-1, -1) {

    private var isNotDisturb = false
    private var isBlacklisted = false
    /**
     * Kept as fields so the two setters can relabel them later; they exist before init runs
     * because property initializers run in declaration order.
     */
    private val tvMute = createItem()
    private val tvBlock = createItem()

    init {
        val tvReport = createItem().apply { text = "举报" }
        val tvCancel = createItem().apply { text = "取消" }
        val menu = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // 菜单区域自己消费点击，不触发外层的点击关闭
            isClickable = true
            addView(tvMute)
            addView(tvBlock)
            addView(tvReport)
            addView(tvCancel)
        }
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#66000000"))
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, its own height, pinned to
            // the bottom.
            addView(menu, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        }
        setContentView(root)
        tvMute.setOnClickListener {
            ivMuteClick()
            dismiss()
        }
        tvBlock.setOnClickListener {
            // Passes the state from before the tap: true means the user is already blacklisted and
            // chose removal.
            ivBlockClick(isBlacklisted)
            dismiss()
        }
        tvReport.setOnClickListener {
            ivReportClick()
            dismiss()
        }
        tvCancel.setOnClickListener { dismiss() }
        setNotDisturb(false)
        setBlacklist(false)
    }

    private fun createItem(): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.parseColor("#333333"))
            // Each row is 52 dp converted to pixels and truncated; at density 3 that is 156 px.
            layoutParams = LinearLayout.LayoutParams(-1, (52 * density).toInt())
        }
    }

    /**
     * 更新免打扰状态的菜单文字
     */
    fun setNotDisturb(isNotDisturb: Boolean) {
        this.isNotDisturb = isNotDisturb
        tvMute.text = if (isNotDisturb) "关闭消息免打扰" else "消息免打扰"
    }

    /**
     * 更新黑名单状态的菜单文字
     */
    fun setBlacklist(isBlacklisted: Boolean) {
        this.isBlacklisted = isBlacklisted
        tvBlock.text = if (isBlacklisted) "移出黑名单" else "加入黑名单"
    }
}
