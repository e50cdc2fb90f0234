package app.toast2

import app.toastview.ToastView

/**
 * Toast 工厂接口，用于创建 Toast 视图。
 */
fun interface ToastRenderer {
    /**
     * 根据 ToastConfig 创建 Toast 展示 View。
     *
     * @param config 用户配置（标题、内容、图标、颜色与背景）
     */
    fun createView(config: ToastConfig): ToastView?
}
