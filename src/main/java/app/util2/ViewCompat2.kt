/*
 * Adds or removes a global layout listener on the view's current ViewTreeObserver, skipping a null
 * listener.
 */
package app.util2

import android.view.View
import android.view.ViewTreeObserver

/**
 * ViewTreeObserver 监听的添加/移除
 */
object ViewCompat2 {

    fun addOnGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener ?: return
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun removeOnGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener ?: return
        // Removal only takes effect with the same listener object that was added.
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
