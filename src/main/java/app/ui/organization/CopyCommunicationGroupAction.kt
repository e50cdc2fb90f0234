/*
 * Click handler, usable wherever a (View) -> Unit is expected, that copies the communication group
 * value to the clipboard and then shows a success tip.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper

class CopyCommunicationGroupAction(
    private val fragment: Fragment,
    private val communicationGroup: String?
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.requireContext().copyToClipboard(communicationGroup)
        DialogHelper.showTips(fragment.requireContext(), "复制成功")
    }
}
