/*
 * Puts plain text on the system's primary clipboard through Context.copyToClipboard; every other
 * function here forwards to it, and only the String form shows a toast. The top-level forms take
 * the Context as their first parameter.
 */
package com.sollanix.lylib.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.ToastUtils

/**
 * 复制文本到剪贴板。null 复制为空字符串；提示由调用处自行显示。
 */
fun Context.copyToClipboard(text: CharSequence?) {
    val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "text" is the clip's label; null is stored as an empty string rather than skipped.
    manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
}

/**
 * A top-level copyToClipboard(Context, CharSequence?) compiles to the same JVM signature as the
 * Context extension above, so it needs its own JVM name; copyText30 and copy36 exist for the same
 * reason.
 */
@JvmName("copyToClipboard16")
fun copyToClipboard(context: Context, text: CharSequence?) = context.copyToClipboard(text)

/**
 * 复制本字符串并以 Toast 显示 tip。
 */
fun String.copyToClipboard(context: Context, tip: String) {
    context.copyToClipboard(this)
    ToastUtils.showToast(tip)
}

// 以下名称都是 copyToClipboard 的别名

fun Context.copyText(text: CharSequence?) = copyToClipboard(text)

@JvmName("copyText30")
fun copyText(context: Context, text: CharSequence?) = context.copyToClipboard(text)

fun Context.copyText3(text: CharSequence?) = copyToClipboard(text)

fun Context.copy(text: CharSequence?) = copyToClipboard(text)

@JvmName("copy36")
fun copy(context: Context, text: CharSequence?) = context.copyToClipboard(text)

fun Context.toClipboard(text: CharSequence?) = copyToClipboard(text)

fun copyContent(context: Context, text: CharSequence?) = context.copyToClipboard(text)

fun clipboard(context: Context, text: CharSequence?) = context.copyToClipboard(text)
