/*
 * Resizes the content view of an activity or dialog to the part of its window that is left
 * visible, so a shown soft keyboard shrinks the layout instead of pushing it up. Attaching takes
 * the first child of the content frame and hooks a global layout listener whose adjustLayout
 * compares the visible height with the last one and sets the view's layout-params height.
 * restoreLayout later sets that height from the largest height recorded plus a stored navigation
 * height. The view, its params and the heights live in companion fields, so only one view is
 * tracked at a time and the latest attach or restore replaces it. isServiceRunning is an unrelated
 * check kept alongside.
 */
package app.file

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.util2.SharedPrefs

/**
 * 解决activity中由于软键盘弹出而导致布局被顶起的问题
 */
class SoftKeyboardHelper {
    
    companion object Util {
        
        private var contentView: View? = null
        /**
         * These fields are shared by every attached view. lastHeight starts at 0, so the first
         * layout pass with a nonzero visible height always adjusts. baseHeight holds the larger of
         * the two heights at the last change.
         */
        private var lastHeight = 0
        private var baseHeight = 0
        private var contentLayoutParams: FrameLayout.LayoutParams? = null
        
        /**
         * 给Activity加软键盘布局调整，防止软键盘弹起时顶替原布局
         * @param activity Activity context
         * @param windowTranslucent 是否是全屏透明布局
         */
        fun attachToActivity(activity: Activity, windowTranslucent: Boolean) {
            // The cast throws ClassCastException if the content frame is not a FrameLayout. With
            // no child, getChildAt returns null and nothing is attached.
            val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
            contentView = content.getChildAt(0)
            
            contentView?.let { view ->
                watchLayout(view, windowTranslucent)
                // The params cast needs the view's parent to be a FrameLayout; adjustLayout later
                // writes their height.
                contentLayoutParams = view.layoutParams as FrameLayout.LayoutParams
            }
        }
        
        /**
         * 给Dialog加软键盘布局调整，防止软键盘弹起时顶替原布局
         * @param dialog Dialog context
         * @param windowTranslucent 是否是全屏透明布局
         */
        fun attachToDialog(dialog: Dialog, windowTranslucent: Boolean) {
            // window!! throws for a dialog without a window. Here the first child of the decor
            // view is taken, not the android.R.id.content frame.
            val content = dialog.window!!.decorView as FrameLayout
            contentView = content.getChildAt(0)
            
            contentView?.let { view ->
                watchLayout(view, windowTranslucent)
                contentLayoutParams = view.layoutParams as FrameLayout.LayoutParams
            }
        }
        
        private fun watchLayout(view: View, windowTranslucent: Boolean) {
            // The listener reads the shared fields rather than view, so it resizes whichever view
            // is current when it fires.
            val listener = ViewTreeObserver.OnGlobalLayoutListener { adjustLayout(windowTranslucent) }
            // A non-null windowToken means the view is already attached and gets the listener now;
            // otherwise the attach callback below adds it.
            if (view.windowToken != null) view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Each attach makes this view current again, replacing any view attached after
                    // it, and re-adds the listener that detach removed.
                    contentView = v
                    contentLayoutParams = v.layoutParams as FrameLayout.LayoutParams
                    v.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
                
                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    // The fields are cleared only if no other view has taken over meanwhile, so
                    // detaching an old dialog view leaves a newer activity view tracked.
                    if (contentView === v) {
                        contentView = null
                        contentLayoutParams = null
                    }
                }
            })
        }
        
        /**
         * 当前窗口可见区域的高度，透明布局时取可见区域底部坐标
         */
        fun getVisibleHeight(windowTranslucent: Boolean): Int {
            val r = Rect()
            contentView!!.getWindowVisibleDisplayFrame(r)
            // For example, a frame with top 80 and bottom 1200 gives 1200 for a translucent window
            // and 1120 otherwise. contentView!! throws if nothing is attached.
            return if (windowTranslucent) r.bottom else r.bottom - r.top
        }
        
        fun isServiceRunning(mContext: Context, className: String): Boolean {
            val activityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the first 30 running services are examined, so a match beyond them returns
            // false.
            val serviceList = activityManager.getRunningServices(30)
            if (serviceList.isEmpty()) return false
            
            for (serviceInfo in serviceList) {
                if (serviceInfo.service.className == className) {
                    return true
                }
            }
            return false
        }
        
        fun adjustLayout(windowTranslucent: Boolean) {
            // The view is cleared when it leaves its window; another window's listener may still run.
            if (contentView == null) return
            val currentHeight = getVisibleHeight(windowTranslucent)
            if (currentHeight != lastHeight) {
                // When the keyboard opens, the visible height drops and baseHeight keeps the
                // earlier, taller value; when it closes, baseHeight takes the new one.
                baseHeight = if (currentHeight > lastHeight) currentHeight else lastHeight
                val rootHeight = contentView!!.rootView!!.height
                val mainInvisibleHeight = rootHeight - currentHeight
                // A hidden part larger than a quarter of the window counts as a keyboard. With
                // rootHeight 2000, a visible 1200 hides 800, which is above 500, so the height
                // becomes 1200. A visible 1900 hides only 100, so the height returns to the full
                // 2000.
                if (mainInvisibleHeight > rootHeight / 4) {
                    // 状态发生改变
                    contentLayoutParams!!.height = rootHeight - mainInvisibleHeight
                } else {
                    // 键盘隐藏
                    contentLayoutParams!!.height = rootHeight
                }
                contentView!!.requestLayout()
                // Storing the height only after a change lets later layout passes with the same
                // height skip the resize, including the pass this requestLayout triggers.
                lastHeight = currentHeight // 更新高度
            }
        }
        
        /**
         * 还原布局
         */
        fun restoreLayout(activity: Activity) {
            val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
            contentView = content.getChildAt(0)
            // Re-reads the activity's view and params, replacing any dialog view being tracked.
            // contentView!! throws if the content frame has no child.
            contentLayoutParams = contentView!!.layoutParams as FrameLayout.LayoutParams
            
            // For example, baseHeight 1900 and a stored SP_NAVIGATION_HEIGHT of 120 give 2020.
            // With no stored value, the default 0 leaves 1900. baseHeight is 0 if adjustLayout
            // never changed it.
            contentLayoutParams!!.height = baseHeight + SharedPrefs.getInt2("SP_NAVIGATION_HEIGHT", 0)
            contentView!!.requestLayout()
        }
    }
}
