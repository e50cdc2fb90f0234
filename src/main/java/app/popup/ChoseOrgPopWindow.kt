/*
 * Full-screen popup offering two choices: tapping either row reports its index to onItemClick and
 * then closes, while the close icon only dismisses without calling back.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.popup2.BasePopupWindow
import views.ViewFinder
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

class ChoseOrgPopWindow(
    private val context: Context,
    onItemClick: (Int) -> Unit
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_chose_org_company, null)
        ViewFinder.find(contentView, R.id.iv_close, ImageView::class.java).singleClick {
            dismiss()
        }

        ViewFinder.find(contentView, R.id.tv_chose_org, TextView::class.java).singleClick {
            // The caller tells the rows apart only by this index, 0 for tv_chose_org here and 1
            // for tv_chose_company below.
            onItemClick.invoke(0)
            dismiss()
        }
        ViewFinder.find(contentView, R.id.tv_chose_company, TextView::class.java).singleClick {
            onItemClick.invoke(1)
            dismiss()
        }
    }
}
