/*
 * Handles the result of an image pick for the office address by keeping the first URI on
 * OrgInfoFragment, showing the image container in place of the add button, and loading the picture
 * into it.
 */
package com.sollanix.application.ui.tools.org.info

import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import app.util.loadUri

class AddressImageCallback(private val fragment: OrgInfoFragment) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        // Only the first URI is used. An empty list throws here, before any view changes.
        fragment.officeAddressUri = uriList[0]
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_address_image).visibility = View.VISIBLE
        fragment.requireView().findViewById<ImageFilterView>(R.id.iv_org_address_add).visibility = View.GONE
        // requireView() and context!! both throw if the fragment has no view or context when the
        // pick returns.
        loadUri(
            fragment.requireView().findViewById<ImageFilterView>(R.id.iv_org_address),
            fragment.context!!,
            uriList[0],
            false,
            true
        )
    }
}
