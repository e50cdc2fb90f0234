/*
 * Watches the custom frequency input of the last frequency row: non-empty text selects that row,
 * and every change is copied into the fragment's otherFrequency for submit to send.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.sollanix.application.utils.dsl.AdapterDSL

class FrequencyInputWatcher(
    private val fragment: SSUInfoFragment,
    private val position: Int,
    private val dsl: AdapterDSL<String>
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        startPosition: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The index check skips the refresh once the row is already selected, so rebinding the row
        // and restoring its text does not refresh again.
        if (!s.isNullOrEmpty() &&
            fragment.meetingIndex != position
        ) {
            fragment.meetingIndex = position
            // 通知适配器刷新，以确保选中状态正确
            dsl.notifyDataSetChanged()
        }
        fragment.otherFrequency = s.toString()
        if (!s.isNullOrEmpty()) {
            // Only hides the empty-input tip that submit shows; clearing the text does not bring
            // it back.
            fragment.tvTip?.visibility = View.GONE
        }
    }
}
