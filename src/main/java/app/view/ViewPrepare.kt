package app.view

import android.view.View
import android.view.ViewGroup

/**
 * 弹窗内容 View 显示前的准备：无父布局 inflate 出的 View 没有 LayoutParams，
 * 这里补上占满窗口的 LayoutParams，使 setContentView 后按布局文件的根尺寸显示
 */
fun View.prepare() {
    if (layoutParams == null) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
