/*
 * Click handler that copies the ctms value to the clipboard and shows a success tip.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import com.sollanix.lylib.common.copyToClipboard
import app.file.DialogHelper

class CopyCtmsAction(
    private val fragment: Fragment,
    private val ctms: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // ctms must be non-null at click time, or `!!` throws.
        fragment.requireContext().copyToClipboard(ctms!!)
        DialogHelper.showTips(fragment.requireContext(), "复制成功")
    }
}
