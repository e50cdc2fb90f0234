/*
 * Calls DialogHelper.dismissDialog() first, then hands the captured view, not the clicked one, to
 * onConfirmClick if it is set.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class ConfirmForwardHandler(
    val onConfirmClick: ((View) -> Unit)?,
    val view: View
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onConfirmClick?.invoke(view) // 调用回调函数
    }
}
