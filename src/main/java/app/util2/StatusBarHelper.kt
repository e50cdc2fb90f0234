/*
 * Sets up an activity's status bar through its window and insets controller, and also the
 * navigation bar for the splash screen. The style wrappers all end in setStatusBar, and each entry
 * point that takes an activity does nothing when it is null. Also reads the bar height from a
 * platform dimension.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * 状态栏设置
 */
object StatusBarHelper {

    /**
     * @param immersive 为 true 时内容延伸到状态栏下方（状态栏透明）；为 false 时不改变窗口的延伸方式
     * @param darkText 状态栏文字/图标是否为深色
     */
    fun setStatusBar(activity: Activity?, immersive: Boolean, darkText: Boolean) {
        activity ?: return
        val window = activity.window
        // The window paints the status bar background only with this flag set, so without it the
        // colour set below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (immersive) {
            // Content then lays out under the status bar and shows through it once the bar is
            // transparent.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkText
    }

    fun setStatusBarStyle(activity: Activity?, immersive: Boolean, darkText: Boolean) =
        setStatusBar(activity, immersive, darkText)

    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity ?: return
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方，文字深色
     */
    fun setTransparent(activity: Activity?) = setStatusBar(activity, true, true)

    /**
     * 页面的默认状态栏设置，同 [setTransparent]
     */
    fun setUp(activity: Activity?) = setTransparent(activity)

    /**
     * 启动页：全屏透明状态栏和导航栏
     */
    fun setupStatusBar(activity: Activity?) {
        activity ?: return
        setStatusBar(activity, true, true)
        activity.window.navigationBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * 状态栏高度(px)
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means there is no such resource, and the height then falls back to 0.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
