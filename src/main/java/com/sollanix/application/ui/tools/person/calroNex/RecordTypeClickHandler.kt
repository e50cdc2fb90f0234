package com.sollanix.application.ui.tools.person.calroNex

import android.view.View
import androidx.constraintlayout.widget.Group
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R
import com.sollanix.application.view.FluidLayout

class RecordTypeClickHandler(
    private val fragment: CalroNexFragment
) : (View, Int) -> Boolean {

    override fun invoke(p1: View, p2: Int): Boolean {
        fragment.recordPopup.dismiss()
        // Earlier hot-record picks are dropped on every type change.
        fragment.hotRecordSelected.clear()
        // The first two entries show record results; the others hide the record content
        if (p2 < 2) {
            (fragment as AndroidExtensionsBase)
                .findViewByIdCached(fragment, R.id.fl_record_major, FluidLayout::class.java)
                .visibility = View.GONE
            // The popup selection changes only for positions 0 and 1. Position 0 loads
            // hotRecordResults, position 1 loads recordMajorSelected.
            fragment.recordPopup.mode = p2
            fragment.showHotRecords(if (p2 == 0) fragment.hotRecordResults else fragment.recordMajorSelected)
        }
        (fragment as AndroidExtensionsBase)
            .findViewByIdCached(fragment, R.id.gp_record_content, Group::class.java)
            .visibility = if (p2 > 1) View.GONE else View.VISIBLE
        // Runs for every position, after the visibility changes.
        fragment.refreshFilterState()
        return false
    }

}
