/*
 * Opens a save popup for the media entry at the given index, anchored as a drop-down under the
 * head image view.
 */
package com.sollanix.application.ui.user

import androidx.constraintlayout.utils.widget.ImageFilterView
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R
import app.popup.MediaSavePopWindow
import app.popup2.BasePopupWindow

internal class MediaPopupHandler(
    private val fragment: UserHomePageFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val popupWindow: BasePopupWindow = MediaSavePopWindow(
            fragment.requireContext(),
            fragment.mediaList[index].toString(),
        )
        popupWindow.showAsDropDown(
            (fragment as AndroidExtensionsBase).findViewByIdCached(fragment, R.id.iv_head, ImageFilterView::class.java)
        )
    }
}
