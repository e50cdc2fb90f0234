package provider

import app.toast.ToastDisplay
import app.ui.model.SwipeSide

/**
 * Toast 的配置入口：依次设置样式后 commit 得到 [ToastDisplay]
 */
interface ToastProvider {

    /** 开始一次新的配置 */
    fun reset(): ToastProvider

    /** 背景 drawable 资源 */
    fun background(backgroundRes: Int): ToastProvider

    /** 文字颜色、大小(sp)、是否加粗 */
    fun textStyle(textColor: Int, textSize: Float, bold: Boolean): ToastProvider

    /** 圆角半径(dp) */
    fun cornerRadius(cornerRadius: Float): ToastProvider

    /** 滑动关闭的方向 */
    fun swipeSide(side: SwipeSide): ToastProvider

    /** 图标 drawable 资源 */
    fun icon(iconRes: Int): ToastProvider

    /** 按当前配置生成 Toast */
    fun commit(): ToastDisplay
}
