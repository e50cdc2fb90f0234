/*
 * Confirm-button handler that first dismisses the dialog held in privDialog, if any, and then
 * reports either the check box state or the captured view.
 */
package app.file

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ConfirmDialogClickHandler(
    val privDialog: Ref.ObjectRef<Dialog>,
    val isShowCheckBox: Boolean?,
    val onCheckConfirmClick: ((Boolean) -> Unit)?,
    val cb_content: CheckBox,
    val onConfirmClick: ((View) -> Unit)?,
    val view: View
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        privDialog.element?.dismiss() // 关闭 Dialog
        // Only an explicit true goes to onCheckConfirmClick; a null or false value goes to
        // onConfirmClick, and the other callback is not called.
        when (isShowCheckBox) {
            true -> onCheckConfirmClick?.invoke(cb_content.isChecked) // 调用回调函数，传递复选框的状态
            else -> onConfirmClick?.invoke(view) // 调用回调函数
        }
    }
}
