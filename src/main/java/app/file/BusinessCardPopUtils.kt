package app.file

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.popup.OrgPhonePopup
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.copyToClipboard

class BusinessCardPopUtils {

    companion object Helper {
        /** The helpers themselves, for callers that reach them as `BusinessCardPopUtils.helper`. */
        val helper: Helper
            get() = this

        @SuppressLint("StaticFieldLeak")
        private var businessCardPopWindow: OrgPhonePopup? = null
        @SuppressLint("StaticFieldLeak")
        private var photoGalleryPopWindow: PhotoGalleryPopWindow? = null

        fun showBusinessCardPopUp(fragment: Fragment, phone: String?, copyText: String) {
            // A new popup replaces the stored one unless the stored one is showing, in which case
            // it is dismissed. The copy label is passed only
            // when the phone differs from the text to copy.
            if (businessCardPopWindow?.isShowing != true) {
                businessCardPopWindow = OrgPhonePopup(
                    fragment.requireContext(),
                    phone,
                    CopyTextAction(fragment, copyText),
                    if (phone != copyText) "复制名片" else null
                )
            }
            businessCardPopWindow?.let {
                if (!it.isShowing) {
                    it.showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
                } else {
                    it.dismiss()
                }
            }
        }

        /**
         * The gallery opens at position, 0 by default. onPhotoClick receives the tapped index.
         */
        fun showPhotoGallery(fragment: Fragment, medias: List<MediaBean>, position: Int = 0,onPhotoClick:((position:Int)->Unit)?= null) {
            photoGalleryPopWindow =
                PhotoGalleryPopWindow(fragment.requireContext(), position, medias,onPhotoClick = onPhotoClick)
            photoGalleryPopWindow?.showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }

        class CopyTextAction(private val fragment:Fragment,private val copyText: String): () -> Unit{
            override fun invoke() {
                // The clipboard uses the application context. activity!! throws if the fragment is
                // no longer attached.
                fragment.activity!!.applicationContext.copyToClipboard(copyText)
                AppLoader.showToast(fragment.requireContext(), "复制成功")
            }

        }

    }
}
