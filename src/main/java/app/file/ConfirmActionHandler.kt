/*
 * Calls DialogHelper.dismissDialog(), then passes the captured view (not the clicked one) to
 * onConfirmClick, if set.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class ConfirmActionHandler(
    val onConfirmClick: ((View) -> Unit)?,
    val view: View
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onConfirmClick?.invoke(view)
    }
}
