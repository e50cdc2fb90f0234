/*
 * Handles the result of picking an address image on EthicToolsFragment. It stores the first picked
 * Uri on the fragment, hides the add button, shows the image container and loads the Uri into its
 * preview.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ImageLoader
import com.sollanix.application.R

class AlbumImagePicked(private val fragment: EthicToolsFragment) : (List<Uri>) -> Unit
{
    override fun invoke(it: List<Uri>) {
        // Only the first Uri is kept, so picking again replaces the earlier address image; the
        // fragment later reads addressUri.
        fragment.addressUri = it[0]
        (fragment.requireView().findViewById(R.id.rl_ethic_image) as ConstraintLayout).visibility =
            View.VISIBLE
        (fragment.requireView().findViewById(R.id.iv_ethic_address_add) as ImageFilterView).visibility =
            View.GONE
        // The memory cache is cleared so a new pick is not shown as the old bitmap held under a
        // matching key.
        ImageLoader.loadUri(
            fragment.requireView().findViewById(R.id.iv_ethic_address),
            fragment.context!!,
            it[0],
            clearDiskCache = false,
            clearMemoryCache = true
        )
    }
}
