/*
 * Hides or shows the soft keyboard through InputMethodManager. The target can be one EditText, the
 * activity's focused view, a fragment's window, or every EditText found by walking a view tree.
 * Visibility is read by calling a hidden InputMethodManager method through reflection, and any
 * failure counts as not visible. That check decides whether hideFragmentKeyboard acts and what
 * value the layout listener reports. The optional callbacks run right after the hide request, not
 * after the keyboard finishes closing.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

class KeyboardUtils {
    companion object KeyboardOps {
        /** The operations themselves, for callers that reach them as `KeyboardUtils.keyboardOps`. */
        val keyboardOps: KeyboardOps
            get() = this

        /** The same as [keyboardOps]. */
        val ops: KeyboardOps
            get() = this

        /**
         * 在View执行键盘隐藏的相关操作
         * @param view 获取焦点的View
         */
        fun hideKeyboardInHierarchy(view: View?) {
            // A null view or a plain View does nothing. Every EditText in the tree gets
            // hideKeyboard, so each one loses focus even if the keyboard did not belong to it.
            if (view is ViewGroup) {
                // 遍历ViewGroup中的所有子View
                for (childView in view.children) {
                    if (childView is EditText) {
                        hideKeyboard(childView)
                    } else {
                        // 递归遍历子View
                        hideKeyboardInHierarchy(childView)
                    }
                }
            }
        }

        /**
         * 隐藏 Activity 当前焦点 View 的软键盘，没有焦点时不处理
         */
        fun hideSoftInput(activity: Activity) {
            // The focused view is needed only for its window token; with no focus, nothing is
            // hidden.
            val view = activity.currentFocus ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        fun hideKeyboard(activity: Activity) = hideSoftInput(activity)

        /**
         * 隐藏键盘、并执行相关的操作
         * @param mEditText 当前获取焦点的EditText
         */
        fun hideKeyboard(mEditText: EditText, callback: (() -> Unit)? = null) {
            val imm =
                mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Focus is cleared after the hide request so the field does not keep the cursor.
            mEditText.clearFocus()
            callback?.invoke()
        }

        /**
         * 在Fragment执行键盘隐藏的相关操作
         * @param fragment 当前获取焦点的Fragment
         */
        fun hideKeyboardFromFragment(fragment: Fragment, callback: (() -> Unit)? = null) {
            val inputMethodManager: InputMethodManager =
                fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // This also sets the window's soft-input mode to hidden, and that setting stays on the
            // window after this call.
            @Suppress("DEPRECATION")
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            fragment.activity?.window?.let {
                // The decor view's token is used, so no focused view is needed; a destroyed
                // activity is skipped.
                if (fragment.activity!!.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    inputMethodManager.hideSoftInputFromWindow(
                        it.peekDecorView().windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
            // The callback runs even when the activity is gone or destroyed.
            callback?.invoke()
        }

        /**
         * 根据当前界面键盘是否被开启，关闭键盘
         * @param fragment 当前获取焦点的Fragment
         */
        fun hideFragmentKeyboard(fragment: Fragment, callback: (() -> Unit)? = null) {
            // When the visibility check fails or reports zero height, nothing is hidden but the
            // callback still runs.
            if (isKeyboardVisible(fragment.view)) {
                fragment.view?.let { hideKeyboardInHierarchy(it) }
            }
            callback?.invoke()
        }

        /**
         * 判断当前获取焦点的View键盘是否开启
         * @param view 当前获取焦点的View
         */
        fun isKeyboardVisible(view: View?): Boolean {
            if (view == null) {
                return false
            }
            return runCatching {
                val manager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Any exception, such as the method being absent or inaccessible, is turned into
                // false by getOrElse.
                val method = manager.javaClass.getDeclaredMethod("getInputMethodWindowVisibleHeight")
                method.isAccessible = true
                val invoke = method.invoke(manager)
                // The height is read through its string form: 0 gives false, and 840 gives true.
                invoke.toString().toInt() > 0
            }.getOrElse {
                false
            }
        }

        /**
         * 显示键盘
         * @param text EditText 当前打开键盘的
         */
        fun showKeyboard(text: EditText?) {
            if (text != null) {
                // Focus is requested first because the keyboard is shown for the focused field.
                // SHOW_IMPLICIT is a weaker request that the system may ignore.
                text.requestFocus()
                val imm =
                    text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        fun addKeyboardVisibilityListener(
            activity: Activity,
            listener: (Boolean) -> Unit
        ): ViewTreeObserver.OnGlobalLayoutListener {
            val rootView = activity.window.decorView

            // This runs on every layout pass, so the listener may get the same value many times;
            // it stays until the caller removes the returned layout listener.
            return ViewTreeObserver.OnGlobalLayoutListener {
                // Each layout pass repeats the reflective check on the decor view and passes its
                // result straight to listener.
                val isVisible = isKeyboardVisible(rootView)
                listener(isVisible)  // 直接调用监听器
            }.also { rootView.viewTreeObserver.addOnGlobalLayoutListener(it) }
        }
    }
}
