/*
 * Click handler that dismisses the dialog stored in privDialog; if the reference is still empty
 * when clicked, nothing happens.
 */
package app.file

import android.app.Dialog
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class DismissDialogClickHandler(
    val privDialog: Ref.ObjectRef<Dialog>
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // 点击时关闭 Dialog
        privDialog.element?.dismiss()
    }
}
