/*
 * Click handler for a row's name field: it hides the keyboard of the remark field, then passes the
 * row's position and bean to the adapter's change listener.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.view.View
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.lylib.view.CountEditText

class ItemTextClickAction(
    private val itemView: View,
    private val adapter: AddTestSystemAdapter,
    private val position: Int,
    private val bean: TestSystemBean
) : (View) -> Unit {

    override fun invoke(view: View) {
        KeyboardUtils.hideKeyboard(itemView.findViewById<CountEditText>(R.id.et_remark).editText)
        // Does nothing if no listener is set.
        adapter.changeListener?.invoke(position, bean)
    }

}
