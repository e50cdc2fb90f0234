/*
 * Passes the captured view (not the clicked one) to onCancelClick, if set, then calls
 * DialogHelper.dismissDialog().
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class CancelClickHandler(
    val onCancelClick: ((View) -> Unit)?,
    val view: View
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onCancelClick?.invoke(view)
        DialogHelper.dismissDialog()
    }
}
