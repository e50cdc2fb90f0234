/*
 * Keeps a bean's remark in step with its edit field by storing the trimmed text after each change.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.text.Editable
import android.text.TextWatcher
import com.sollanix.application.bean.TestSystemBean

class RemarkWatcher(private val bean: TestSystemBean) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null editable sets the remark to null.
        bean.remark = editable?.toString()?.trim()
    }

}
