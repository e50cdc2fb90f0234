/*
 * No-argument action that opens the user agreement page: invoke() delegates to
 * openUserAgreement(), which starts WebActivity from the stored activity with the page address
 * under the BUNDLE_KEY_URL extra.
 */
package app.file

import android.app.Activity
import android.content.Intent
import com.sollanix.application.WebActivity
import kotlin.jvm.functions.Function0

class OpenUserAgreementAction(
     context: Activity
) : Function0<Unit> {

    val context: Activity = context

    override fun invoke() {
        openUserAgreement()
    }

    fun openUserAgreement() {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("BUNDLE_KEY_URL", "https://www.app.example/user-agreement.html")
        context.startActivity(intent)
    }
}
