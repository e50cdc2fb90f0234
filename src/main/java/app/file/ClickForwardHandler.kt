/*
 * Passes the captured view to the required onClick, then calls DialogHelper.dismissDialog(); the
 * clicked view is ignored.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class ClickForwardHandler(
    val onClick: (View) -> Unit,
    val view: View
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClick.invoke(view)
        DialogHelper.dismissDialog()
    }
}
