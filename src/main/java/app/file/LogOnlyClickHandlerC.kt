/*
 * Stateless click handler whose only action is DialogHelper.dismissDialog(); the view is ignored.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

object LogOnlyClickHandlerC : Function1<View, Unit> {
    override fun invoke(unit: View) {
        DialogHelper.dismissDialog()
    }
}
