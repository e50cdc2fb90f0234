/*
 * Text-watching helpers, digit-only input and an icon-prefixed hint for TextView and EditText.
 * Each watcher helper adds a new TextWatcher per call and none removes one, so calling a helper
 * twice on the same view runs both blocks.
 */
package com.sollanix.lylib.common

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.span.VerticalImageSpan

/**
 * 文字变化时回调
 */
fun TextView.onTextChanged(block: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            block(s)
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * 文字改变后回调
 */
fun TextView.afterTextChanged(block: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            block(s)
        }
    })
}

/**
 * 每次输入后把内容交给 filter 处理（可直接修改 Editable）
 */
fun EditText.setEditableFilter(filter: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // One flag per watcher, so separate setEditableFilter calls do not block each other.
        private var filtering = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // filter 修改内容会再次触发回调，这里避免重入
            if (s == null || filtering) return
            filtering = true
            filter(s)
            filtering = false
        }
    })
}

/**
 * 份数等整数输入：只能输入数字
 */
fun EditText.setupInput() {
    inputType = InputType.TYPE_CLASS_NUMBER
    // Appends to the existing filters rather than replacing them; inputType alone does not stop
    // pasted text, this filter does. Pasting "1a2" gives start 0, end 3 and digits "12", whose
    // length 2 differs from 3, so "12" is inserted; for "123" it returns null, which keeps the
    // input unchanged.
    filters = filters + InputFilter { source, start, end, _, _, _ ->
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        if (digits.length != end - start) digits else null
    }
}

fun EditText.setInputRule() = setupInput()

/**
 * 提示文字前加图标
 */
fun EditText.setHintWithIcon(hintText: String, iconRes: Int) {
    // The span over index 0 draws the icon in place of the first space; the second space is the
    // gap before the text.
    val hintSpan = SpannableString("  $hintText")
    hintSpan.setSpan(VerticalImageSpan(context, iconRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    hint = hintSpan
}
