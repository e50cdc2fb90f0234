/*
 * Shows its content at the bottom of an attached fragment's view, raised by the bottom system
 * inset, while adjustForKeyboard is on and that inset exceeds 100 pixels. attachToFragment must
 * run first: its inset listener drives showing, moving and dismissing, and showAtOffset shows
 * nothing without the stored fragment.
 */
package app.popup2

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

class KeyboardAwarePopup(private val anchorView: View) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT) {
    private var pendingShow: Boolean? = true
    private var fragment: Fragment? = null;
    /**
     * Off dismisses at once; on asks the fragment's view to reapply insets so the listener acts on
     * the current inset without waiting for a change.
     */
    var adjustForKeyboard = false
        set(value) {
            field = value
            if (!value) {
                dismissIfShowing()
            } else {
               fragment?.view?.requestApplyInsets()
            }
        }
    private var bottomInset = 0
    /**
     * Set by the listener when an inset over 100 arrives, so a later small inset dismisses only
     * after a large one.
     */
    private var keyboardVisible = false

    fun attachToFragment(fragment: Fragment) {
        val act = fragment.activity
        if (act == null) {
            return
        }
        val win = act.window
        if (win == null) {
            return
        }
        val decor = win.decorView
        if (decor != null && decor.viewTreeObserver != null) {
            this.fragment = fragment
            // Every dispatch stores the inset. With the flag on, an inset over 100 shows the popup
            // that far above the bottom (900 gives y offset 900) or moves it if already shown.
            // Otherwise the popup is dismissed only when the previous inset was large.
            ViewCompat.setOnApplyWindowInsetsListener(fragment.view!!) { v, insets ->
                bottomInset = insets.systemWindowInsetBottom;
                if (adjustForKeyboard) {
                    val act = fragment.activity ?: return@setOnApplyWindowInsetsListener insets
                    val win = act.window ?: return@setOnApplyWindowInsetsListener insets
                    val decor = win.decorView ?: return@setOnApplyWindowInsetsListener insets
                    val visible = this.keyboardVisible;

                    var bottom = bottomInset
                    if (bottom > 100) {
                        this.keyboardVisible = true;

                        showAtOffset(0, bottom);
                    } else {
                        if (visible) {
                            dismissIfShowing();
                        }
                        this.keyboardVisible = false;
                    }
                } else {
                    dismissIfShowing()
                }

                insets
            }
        }
    }

    init {
        contentView = anchorView

        isClippingEnabled = false

        isFocusable = true

        if (Build.VERSION.SDK_INT > 28) {
            setIsClippedToScreen(false)
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss();
            pendingShow = null;
        }
    }

    fun showAtOffset(xOff: Int, yOff: Int) {
        if (isShowing) {
            // Moves a shown popup on a later pass of anchorView's queue instead of within the
            // current inset callback.
            anchorView.post { updatePositionDeferred(this, xOff, yOff) }
            return;
        }

        isTouchable = true;

        isOutsideTouchable = false;

        isFocusable = false;

        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED;

        fragment?.view?.let { showAtLocation(it, Gravity.BOTTOM, xOff, yOff) }
    }

    fun updatePosition(x: Int, y: Int) {
        if (isShowing) {
            update(x, y, width, height);
        }
    }

    companion object {

        private fun updatePositionDeferred(
            popup: KeyboardAwarePopup,
            xOff: Int, yOff: Int
        ) {
            popup.updatePosition(xOff, yOff)
        }
    }
}
