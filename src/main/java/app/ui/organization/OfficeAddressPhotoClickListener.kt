/*
 * A click handler, usable as a View lambda, that shows the office-address image in a photo gallery
 * popup anchored to the bottom of the fragment's view.
 */
package app.ui.organization

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.file.MediaUtils
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import kotlin.jvm.internal.Ref

class OfficeAddressPhotoClickListener(
    private val fragment: Fragment,
    private val officeAddressImages: Ref.ObjectRef<String>
) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = fragment.context!!
        val photoPopWin = PhotoGalleryPopWindow(
            context,
            0,
            mutableListOf(MediaBean(MediaUtils.buildMediaUrl(officeAddressImages.element))),
            false
        )
        photoPopWin.showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
    }
}
