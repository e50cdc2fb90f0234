/*
 * Waits 500 ms, then opens the fragment's end-time date picker for the given TextView, starting at
 * nextYearDate. Must be called from a coroutine.
 */
package com.sollanix.application.ui.tools.person.project

import android.widget.TextView
import kotlinx.coroutines.delay
import java.util.Date

suspend fun updateEndTime(
    fragment: EditProjectInformationFragment,
    it: TextView,
    nextYearDate: Date
) {
    delay(500)
    fragment.showDatePickerDialog(it, "选择结束时间", nextYearDate.time)
}
