/*
 * Click handler that copies the stored office address to the clipboard, then shows a success tip.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper

class CopyAddressAction(
    private val fragment: Fragment,
    private val officeAddress: String?
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // A null address is copied as an empty string.
        fragment.requireContext().copyToClipboard(officeAddress ?: "")
        DialogHelper.showTips(fragment.requireContext(), "复制成功")
    }
}
