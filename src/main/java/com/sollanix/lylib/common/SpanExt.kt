/*
 * Makes a range of a Spannable colored and clickable through one ClickableSpan built in
 * setClickSpan; every other name forwards to it. Only setClickSpan and clickSpanWithColors can set
 * a clicked color, so text set through the rest keeps colorHex after a tap. Colors are parsed in
 * updateDrawState, so a malformed hex throws when the text is drawn, not when the span is set.
 */
package com.sollanix.lylib.common

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 给 [start, end) 的文字设置颜色并响应点击，颜色为 "#RRGGBB" 形式。
 * clickedColorHex 不为空时，点击过后文字改用该颜色。
 * The TextView needs LinkMovementMethod for the click to reach the span.
 */
fun Spannable.setClickSpan(start: Int, end: Int, colorHex: String, clickedColorHex: String? = null, onClick: (View) -> Unit) {
    val span = object : ClickableSpan() {
        // Per span and never reset: once tapped, the range keeps the clicked color.
        private var clicked = false

        override fun onClick(widget: View) {
            // Set before onClick so any redraw the callback causes already uses the clicked color.
            clicked = true
            onClick(widget)
            // 重绘以显示点击后的颜色
            widget.invalidate()
        }

        override fun updateDrawState(ds: TextPaint) {
            // With colorHex "#3366FF" and clickedColorHex "#999999", the text draws #3366FF until
            // the first tap and #999999 after it; with no clickedColorHex it stays #3366FF.
            val hex = if (clicked && clickedColorHex != null) clickedColorHex else colorHex
            ds.color = Color.parseColor(hex)
            // ClickableSpan underlines by default; this turns that off.
            ds.isUnderlineText = false
        }
    }
    // EXCLUSIVE_EXCLUSIVE: text inserted right at start or end is not covered by the span.
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

// 以下名称都是 setClickSpan 的别名

fun Spannable.setClickableSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.setColorClickSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.setColorSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.setSpanColor(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.setSpanClick(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

/**
 * Its parameters differ from the member setSpan(Object, Int, Int, Int), so calls with a String
 * color and a lambda reach this extension, while the setSpan call inside setClickSpan still
 * resolves to the member.
 */
fun Spannable.setSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.setClickableColorSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.highlight(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.clickSpan(start: Int, end: Int, colorHex: String, onClick: (View) -> Unit) = setClickSpan(start, end, colorHex, onClick = onClick)

fun Spannable.clickSpanWithColors(start: Int, end: Int, colorHex: String, clickedColorHex: String, onClick: (View) -> Unit) =
    setClickSpan(start, end, colorHex, clickedColorHex, onClick)
