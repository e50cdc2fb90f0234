/*
 * Lists SSUValueBean options as selectable text items with rounded corners, each showing its text
 * unchanged.
 */
package com.sollanix.application.ui.tools.org.ssu

import com.sollanix.application.bean.SSUValueBean
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import android.view.View

class MeetingAdapter(
    itemClickListener: (v: View, position: Int) -> Boolean
) : BaseTextSelectAdapter<SSUValueBean>(verticalPadding = 6, itemClickListener2 = itemClickListener) {

    override fun getCornerRadius(): Float? {
        return 5f
    }

    /**
     * Returns the index of the first item coded Other, or -1 when none is; it never returns null.
     */
    override fun findCheckedIndex(list: MutableList<SSUValueBean>): Int? {
        return list.indexOfFirst {
            it.code == "Other"
        }
    }

    override fun formatText(itemData: SSUValueBean, selected: Boolean): CharSequence {
        return itemData.text
    }
}
