/*
 * Click handler that passes the ctms value and its fragment to NavigationHelper.openWebUrl.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import app.file.NavigationHelper

class OpenCtmsAction(
    private val fragment: Fragment,
    private val ctms: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Requires non-null ctms; `!!` throws otherwise.
        NavigationHelper.openWebUrl(fragment, ctms!!)
    }
}
