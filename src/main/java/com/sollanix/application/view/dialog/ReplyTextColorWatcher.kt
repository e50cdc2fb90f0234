/*
 * Recolors the given TextView whenever the watched text changes, using the first color while the
 * text is non-empty and the second once it is empty; the other two callbacks do nothing.
 */
package com.sollanix.application.view.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class ReplyTextColorWatcher(private val view: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s!!.isNotEmpty()) {
            view.setTextColor(Color.parseColor("#E0701B"))
        } else {
            view.setTextColor(Color.parseColor("#CCCCCC"))
        }
    }
}
