/*
 * Handles a picked SSU value. It shows the value's text in the time label, stores the value on the
 * fragment, then refreshes the filter state.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.widget.TextView
import com.kanyun.kace.AndroidExtensionsBase
import com.sollanix.application.R
import com.sollanix.application.bean.SSUValueBean

class SsuTimeSelectHandler(
    private val fragment: CalroNexFragment
) : (SSUValueBean) -> Unit {

    override fun invoke(it: SSUValueBean) {
        (fragment as AndroidExtensionsBase)
            .findViewByIdCached(fragment, R.id.tv_select_ssu_time, TextView::class.java)
            .text = it.text
        // Stored before refreshFilterState runs, so that call can read the new value.
        fragment.selectedSsuValue = it
        fragment.refreshFilterState()
    }

}
