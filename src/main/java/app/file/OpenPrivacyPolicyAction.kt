/*
 * No-argument action that opens the privacy policy page: invoke() delegates to
 * openPrivacyPolicy(), which starts WebActivity from the given activity with the page address
 * under the BUNDLE_KEY_URL extra.
 */
package app.file

import android.app.Activity
import android.content.Intent
import com.sollanix.application.WebActivity
import kotlin.jvm.functions.Function0

class OpenPrivacyPolicyAction(
    val context: Activity
) : Function0<Unit> {
    override fun invoke() {
        openPrivacyPolicy()
    }

    fun openPrivacyPolicy() {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("BUNDLE_KEY_URL", "https://www.app.example/privacy-policy.html")
        context.startActivity(intent)
    }
}
