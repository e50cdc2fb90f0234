/*
 * Text selection adapter for record types that sends clicks to RecordTypeClickHandler. Unlike the
 * document adapters, it uses 11.5 dp horizontal padding.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.widget.TextView
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import app.util.CommonUtils

class RecordTypeTextAdapter(
    private val fragment: CalroNexFragment,
    list: MutableList<String>,
    clickHandler: RecordTypeClickHandler
) : BaseTextSelectAdapter<String>(
    list = list,
    itemClickListener2 = clickHandler
) {

    override fun onConfigureTextView(textView: TextView) {
        // Sets only left and right padding; top and bottom stay 0.
        textView.setPadding(
            CommonUtils.dpToPx(fragment.requireContext(), 11.5f),
            0,
            CommonUtils.dpToPx(fragment.requireContext(), 11.5f),
            0
        )
    }

    override fun getCornerRadius(): Float = 5f

}
