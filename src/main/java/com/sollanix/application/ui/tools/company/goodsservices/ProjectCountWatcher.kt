/*
 * Copies the text of a count field into the bound IndicationBean's projectCount each time the text
 * changes, and only afterTextChanged does any work.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.text.Editable
import android.text.TextWatcher
import com.sollanix.application.bean.IndicationBean

class ProjectCountWatcher constructor(private val bean: IndicationBean) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Empty text and the exact text "0" store null, while any other text is parsed as an Int.
        if (editable.isNullOrEmpty() || editable.toString() == "0") {
            bean.projectCount = null
        } else {
            bean.projectCount = editable.toString().toInt()
        }
    }
}
