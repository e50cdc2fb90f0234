/*
 * Click handler that passes the captured view to onCancelClick, if set, then dismisses the dialog
 * in privDialog only when isCancelDismiss is true.
 */
package app.file

import android.app.Dialog
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class CancelDismissClickHandler(
    val onCancelClick: ((View) -> Unit)?,
    val view: View,
    val isCancelDismiss: Boolean?,
    val privDialog: Ref.ObjectRef<Dialog>
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        onCancelClick?.invoke(view)
        // A null or false isCancelDismiss leaves the dialog open, and so does an empty reference.
        when (isCancelDismiss) {
            true -> privDialog.element?.dismiss()
            else -> {}
        }
    }
}
