// Stand-in for XPopup's BasePopupView (the library is not served here): a popup shown as an
// overlay on top of its Activity's window, holding the layout the subclass names.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    /** Settings from XPopup.Builder; defaults when the popup is shown without one. */
    var popupInfo: PopupInfo = PopupInfo()

    /** The inflated getImplLayoutId() layout. */
    protected lateinit var popupImplView: View

    private var created = false
    private var showing = false

    /** The layout the popup shows. */
    protected abstract fun getImplLayoutId(): Int

    /** Called once after the layout is inflated, before the popup first appears. */
    protected open fun onCreate() {}

    /** Places [popupImplView] inside this full-window overlay; the whole window by default. */
    protected open fun doPopupLayout(container: FrameLayout, content: View) {
        container.addView(content)
    }

    /** Adds the popup over the Activity's window; nothing happens when it is already showing. */
    fun show(): BasePopupView {
        if (showing) return this
        val decor = activityOf(context)?.window?.decorView as? ViewGroup ?: return this
        if (!created) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            removeAllViews()
            doPopupLayout(this, popupImplView)
            created = true
            onCreate()
        }
        setBackgroundColor(if (popupInfo.hasShadowBg) popupInfo.shadowBgColor else 0)
        isFocusableInTouchMode = true
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        requestFocus()
        showing = true
        return this
    }

    /** Removes the popup; with isDestroyOnDismiss its layout is dropped and inflated anew on the next show. */
    fun dismiss() {
        if (!showing) return
        (parent as? ViewGroup)?.removeView(this)
        showing = false
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews()
            created = false
        }
    }

    /**
     * A touch outside the content dismisses the popup (unless it is touch-through) and, when the
     * popup is click- or touch-through, is left for the views below.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && !isInside(popupImplView, event)) {
            if (popupInfo.isTouchThrough) return false
            if (popupInfo.isDismissOnTouchOutside) dismiss()
            return !popupInfo.isClickThrough
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && popupInfo.isDismissOnBackPressed) {
            if (event.action == KeyEvent.ACTION_UP) dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun isInside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX < location[0] + view.width &&
            event.rawY >= location[1] && event.rawY < location[1] + view.height
    }

    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
