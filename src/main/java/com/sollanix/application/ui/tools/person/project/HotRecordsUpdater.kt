/*
 * Replaces the profession tags shown in the fragment with the given records. It marks the fragment
 * dirty and hides the FluidLayout when the list is empty. It then clears both the layout's child
 * views and filingProfessions, refills the list from data, and adds one tag view per record. The
 * flag argument is not read.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.view.FluidLayout

class HotRecordsUpdater(private val fragment: EditProjectInformationFragment) :
    (List<HotRecordBean>, Boolean) -> Unit {
    override fun invoke(data: List<HotRecordBean>, flag: Boolean) {
        fragment.dirty = true
        fragment.requireView().findViewById<FluidLayout>(R.id.fl_filing_profession).visibility =
            if (data.isEmpty())
                View.GONE
            else View.VISIBLE
        fragment.requireView().findViewById<FluidLayout>(R.id.fl_filing_profession).removeAllViews()
        // The list is cleared and refilled together with the views, so filingProfessions and the
        // shown tags stay in the same order and count.
        fragment.filingProfessions.clear()
        fragment.filingProfessions.addAll(data)
        fragment.filingProfessions.forEach {
            fragment.requireView().findViewById<FluidLayout>(R.id.fl_filing_profession)
                .addView(fragment.createProfessionTag(it))
            fragment.requireView().findViewById<FluidLayout>(R.id.fl_filing_profession)
                .postInvalidate()
        }
    }
}
