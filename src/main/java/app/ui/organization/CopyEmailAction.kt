/*
 * Click handler that copies the email value to the clipboard and shows a success tip.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper

class CopyEmailAction(
    private val fragment: Fragment,
    private val email: String?
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // email must be non-null when clicked, or `!!` throws a NullPointerException.
        fragment.requireContext().copyToClipboard(email!!)
        DialogHelper.showTips(fragment.requireContext(), "复制成功")
    }
}
