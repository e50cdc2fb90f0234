/*
 * Full-screen read-only viewer that renders the given HTML in a RichEditor inside a bottom panel
 * capped at four fifths of the screen height. Tapping an image in the content opens a photo
 * gallery over the fragment's view, and choosing a photo there opens a save popup for its path.
 * The fragment supplies the context, its NavController and the anchor view, so it must be attached
 * both when the popup is built and when images are tapped.
 */
package app.popup

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.popup2.BasePopupWindow
import app.util2.ScreenUtils
import android.view.LayoutInflater
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.singleClick
import com.sollanix.richeditor.RichEditor

class RichEditPopWindow(val fragment: Fragment, private val html:String) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {
    init {
        contentView =
            LayoutInflater.from(fragment.context).inflate(R.layout.popwindow_rich_edit, null)
        initView()
    }

    fun initView() {
        // The popup's views are outside the fragment's hierarchy, so the fragment's NavController
        // is attached to contentView for Navigation.findNavController lookups from inside it.
        Navigation.setViewNavController(contentView, fragment.findNavController())
        val editor = contentView.findViewById<RichEditor>(R.id.rich_edit)
        val vBottomBg = contentView.findViewById<View>(R.id.v_bottom_bg)
        val lp = vBottomBg.layoutParams as ConstraintLayout.LayoutParams
        lp.matchConstraintMaxHeight =
            ScreenUtils.getScreenHeight(fragment.requireContext())/5*4
        vBottomBg.layoutParams = lp
        vBottomBg.singleClick { }

        editor.setEditorFontSize(14f)
        editor.html = html
        editor.setInputEnabled(false)
        editor.setPadding(16, 0, 16, 0)
        editor.setImageClickLookAllListener { nowIndex, _, imageUrlList ->
            val mediaList = arrayListOf<MediaBean>()
            imageUrlList.forEach {
                mediaList.add(MediaBean(it))
            }
            PhotoGalleryPopWindow(
                fragment.requireContext(),
                if (imageUrlList.size > 1) nowIndex else 0,
                mediaList,
                false, { pos ->
                    MediaSavePopWindow(fragment.requireContext(), mediaList[pos].path)
                        .showAsDropDown(fragment.view)
                }).showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }
}
