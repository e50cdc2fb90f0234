/*
 * Binds a list of organizations as single-choice checkbox rows, keeps the chosen row index in the
 * adapter, and passes the chosen item to onSelect. For type 0, each row also shows a red dot based
 * on unread counts and a per-item timestamp stored in SharedPrefs.
 */
package com.sollanix.application.view.popwin

import android.view.View
import android.widget.CheckBox
import app.file.SpKeys
import app.util.CommonUtils
import app.util2.DateUtils
import app.util2.ScreenUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyDtoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLTextView

class ToolsOrgSelectAdapter(
    private val type: Int,
    private var list: MutableList<OrgCompanyDtoBean>,
    private val selectedName: String?,
    private val onSelect: (OrgCompanyDtoBean) -> Unit
) : BaseSimpleRecyclerAdapter<OrgCompanyDtoBean>(R.layout.item_tools_org_company_select, list) {

    /**
     * This is -1 when no item's name matches selectedName, so no row starts checked.
     */
    private var selectedPosition: Int = list.indexOfFirst { it.name == selectedName }

    override fun onBindItemView(itemView: View, position: Int, itemData: OrgCompanyDtoBean) {
        if (type == 0) {
            val isUnReadOverSevenDay =
                DateUtils.isInCurrentWeek(
                    SharedPrefs.getLong2(
                        SpKeys.infoUncompleteTimeKey(itemData.id),
                        0
                    )
                )
            // The dot shows when there are unread projects, or when infoCompletion is nonzero and
            // the time stored for this id is not in the current week. A missing stored time is
            // read as 0.
            itemView.findViewById<BLTextView?>(R.id.v_red_circle)?.visibility =
                if (itemData.unReadProjectCount > 0 || (itemData.infoCompletion != 0 && !isUnReadOverSevenDay))
                    View.VISIBLE else View.GONE
        } else {
            itemView.findViewById<BLTextView?>(R.id.v_red_circle)?.visibility = View.GONE
        }
        itemView.findViewById<CheckBox>(R.id.cb_name).apply {
            // The limit is the screen width minus 16dp on each side and a further 12dp.
            maxWidth =
                (ScreenUtils.getScreenWidth(context) - CommonUtils.dpToPx(context, 16f) * 2) - CommonUtils.dpToPx(context, 12f)
            text = itemData.name
            isChecked = selectedPosition == position
            // The checkbox and the row share this handler. It updates selectedPosition and rebinds
            // every row, so only the tapped row stays checked, and then passes the item to
            // onSelect.
            singleClick {
                selectedPosition = position
                notifyDataSetChanged()
                onSelect(itemData)
            }
        }
        itemView.singleClick {
            selectedPosition = position
            notifyDataSetChanged()
            onSelect(itemData)
        }
    }
}
