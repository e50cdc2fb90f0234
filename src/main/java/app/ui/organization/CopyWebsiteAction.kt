/*
 * Click handler that copies the website value to the clipboard and shows a success tip.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper

class CopyWebsiteAction(
    private val fragment: Fragment,
    private val webSite: String?
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A null website falls back to an empty string instead of throwing.
        fragment.requireContext().copyToClipboard(webSite ?: "")
        DialogHelper.showTips(fragment.requireContext(), "复制成功")
    }
}
