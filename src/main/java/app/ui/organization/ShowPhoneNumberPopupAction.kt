/*
 * Click handler that shows OrgPhonePopup at the bottom of the fragment's view. It passes the popup
 * the phone number and a callback that copies the number and shows a success tip.
 */
package app.ui.organization

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper
import app.popup.OrgPhonePopup

class ShowPhoneNumberPopupAction(
    private val fragment: Fragment,
    private val officePhoneNumber: String?
) : (View) -> Unit {
    override fun invoke(p1: View) {
        OrgPhonePopup(fragment.requireContext(), officePhoneNumber, {
            // If fragment.context is null, the copy and tip are skipped.
            fragment.context?.run {
                copyToClipboard(officePhoneNumber!!)
                DialogHelper.showTips(this, "复制成功")
            }
        }).showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
    }
}
