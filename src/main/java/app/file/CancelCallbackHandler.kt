/*
 * Calls DialogHelper.dismissDialog(), then passes the captured view (not the clicked one) to
 * onCancelClick, if set.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class CancelCallbackHandler(
    val onCancelClick: ((View) -> Unit)?,
    val view: View
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onCancelClick?.invoke(view)
    }
}
