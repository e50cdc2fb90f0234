/*
 * Calls DialogHelper.dismissDialog(), then runs the required no-argument onIntentionClick
 * callback; the clicked view is ignored.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class IntentionClickHandler(
    val onIntentionClick: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onIntentionClick.invoke()
    }
}
