/*
 * Click handler that opens the website value through NavigationHelper.openWebUrl from the owning
 * fragment.
 */
package app.ui.organization

import android.view.View
import androidx.fragment.app.Fragment
import app.file.NavigationHelper

class OpenWebsiteAction(
    private val fragment: Fragment,
    private val webSite: String?
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Null is passed on as an empty string.
        NavigationHelper.openWebUrl(fragment, webSite ?: "")
    }
}
