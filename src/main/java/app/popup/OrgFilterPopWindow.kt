/*
 * Shows a filter menu with two actions and a cancel button. Each button closes the popup. The two
 * action buttons then call onFilterOrgs or onSearchOrg, so the caller's next screen or popup opens
 * only after this one has been dismissed.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickNoRepeat

/**
 * 初筛列表筛选弹窗
 */
class OrgFilterPopWindow(
    private val context: Context,
    private val onFilterOrgs: () -> Unit,
    private val onSearchOrg: () -> Unit
) : BasePopupWindow(-1, -1) {

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_preliminary_screening_list_filter, null)
        setContentView(contentView)
        bindClicks()
    }

    private fun bindClicks() {
        // This lookup is typed as View, not TextView, because only a click listener is attached to
        // it.
        val tvSelectorSources = contentView.findViewById<View>(R.id.tv_filter_orgs)
        val tvSelectorOrg = contentView.findViewById<TextView>(R.id.tv_select_org)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)

        tvSelectorSources.clickNoRepeat {
            // Dismissing before the callback means the menu is already closed when the caller
            // reacts.
            dismiss()
            onFilterOrgs.invoke()
        }
        tvSelectorOrg.clickNoRepeat {
            dismiss()
            onSearchOrg.invoke()
        }
        tvCancel.clickNoRepeat {
            dismiss()
        }
    }

}
