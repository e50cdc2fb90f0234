/*
 * Calls DialogHelper.dismissDialog(), then passes the clicked view itself to the required onCancel
 * callback.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class CancelViewHandler(
    val onCancel: (View) -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onCancel.invoke(p1)
    }
}
