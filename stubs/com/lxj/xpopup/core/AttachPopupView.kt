// Stand-in for XPopup's AttachPopupView (the library is not served here): a popup placed next to
// the view given by XPopup.Builder.atView, above or below it.
package com.lxj.xpopup.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.enums.PopupPosition

abstract class AttachPopupView(context: Context) : BasePopupView(context) {

    /** True while the content sits above its anchor (known after layout). */
    protected var isShowUp = false
        private set

    /** Horizontal centre of the anchor in the content's own coordinates (known after layout). */
    protected var anchorCenterInContent = 0f
        private set

    override fun doPopupLayout(container: FrameLayout, content: View) {
        container.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Puts the content above the anchor when asked to (PopupPosition.Top) or when it does not fit
     * below, else below; offsetY is the gap to the anchor. Horizontally it is centred on the anchor
     * or left-aligned with it, and kept inside the window.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = popupInfo.atView ?: return
        val content = getChildAt(0) ?: return
        val own = IntArray(2).also { getLocationOnScreen(it) }
        val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val anchorLeft = at[0] - own[0]
        val anchorTop = at[1] - own[1]
        val anchorBottom = anchorTop + anchor.height
        val w = content.measuredWidth
        val h = content.measuredHeight
        val gap = popupInfo.offsetY
        isShowUp = when (popupInfo.popupPosition) {
            PopupPosition.Top -> true
            PopupPosition.Bottom -> false
            else -> anchorBottom + gap + h > height && anchorTop - gap - h >= 0
        }
        val y = if (isShowUp) anchorTop - gap - h else anchorBottom + gap
        val wantedX = if (popupInfo.isCenterHorizontal) anchorLeft + (anchor.width - w) / 2 else anchorLeft
        val x = wantedX.coerceIn(0, maxOf(0, width - w))
        anchorCenterInContent = (anchorLeft + anchor.width / 2f - x).coerceIn(0f, w.toFloat())
        content.layout(x, y, x + w, y + h)
    }
}
