package app.file

/**
 * 各类提示弹窗的调用入口：DialogHelper.xxx 即 AppLoader 伴生对象中的同名方法。
 */
typealias DialogHelper = AppLoader
