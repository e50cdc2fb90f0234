/*
 * Selection callback that replaces hotRecordSelected with the chosen records, clearing it first,
 * and passes the same list to setSelectedAreaList. It ignores the Boolean argument.
 */
package com.sollanix.application.ui.tools.person.calroNex

import com.sollanix.application.bean.HotRecordBean

class HotRecordListUpdater(
    private val fragment: CalroNexFragment
) : (List<HotRecordBean>, Boolean) -> Unit {

    override fun invoke(p1: List<HotRecordBean>, p2: Boolean) {
        fragment.hotRecordSelected.run {
            clear()
            addAll(p1)
        }
        fragment.setSelectedAreaList(p1)
    }

}
