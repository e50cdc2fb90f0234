/*
 * Calls DialogHelper.dismissDialog(), then runs the required no-argument onCertificateClick
 * callback; the clicked view is ignored.
 */
package app.file

import android.view.View
import kotlin.jvm.functions.Function1

class CertificateClickHandler(
    val onCertificateClick: () -> Unit
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        DialogHelper.dismissDialog()
        onCertificateClick.invoke()
    }
}
