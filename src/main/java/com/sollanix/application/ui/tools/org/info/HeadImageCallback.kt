/*
 * Handles the result of an image pick for the logo by storing the first URI as the fragment's
 * logoUri, showing the head image container and loading the picture into it.
 */
package com.sollanix.application.ui.tools.org.info

import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import app.util.loadUri

class HeadImageCallback(private val fragment: OrgInfoFragment) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        // An empty list throws here, so nothing is stored or shown.
        fragment.logoUri = uriList[0]
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_head).visibility = View.VISIBLE
        loadUri(
            fragment.requireView().findViewById<ImageFilterView>(R.id.iv_head),
            fragment.context!!,
            uriList[0],
            false,
            true
        )
        // The add placeholder is hidden only after loadUri returns, so an exception in loading
        // leaves it visible.
        fragment.requireView().findViewById<View>(R.id.v_photo_add).visibility = View.GONE
    }
}
