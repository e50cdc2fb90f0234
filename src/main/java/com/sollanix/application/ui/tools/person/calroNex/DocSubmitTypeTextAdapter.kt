/*
 * Text selection adapter for document submit types. It passes item clicks to
 * DocSubmitTypeClickHandler through BaseTextSelectAdapter and only customises padding and corner
 * radius.
 */
package com.sollanix.application.ui.tools.person.calroNex

import android.widget.TextView
import com.sollanix.application.ui.base.BaseTextSelectAdapter
import app.util.CommonUtils

class DocSubmitTypeTextAdapter(
    private val fragment: CalroNexFragment,
    list: MutableList<String>,
    clickHandler: DocSubmitTypeClickHandler
) : BaseTextSelectAdapter<String>(
    list = list,
    itemClickListener2 = clickHandler
) {
    override fun onConfigureTextView(textView: TextView) {
        // Sets only horizontal padding, 16 dp on each side, with none above or below.
        // requireContext throws if the fragment is detached.
        textView.setPadding(
            CommonUtils.dpToPx(
                fragment.requireContext(),
                16f
            ),
            0,
            CommonUtils.dpToPx(
                fragment.requireContext(),
                16f
            ),
            0
        )
    }

    override fun getCornerRadius(): Float = 5f

}
