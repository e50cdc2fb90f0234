/*
 * Binds one meeting-frequency row and, for the last row only, wires the free-text input holding a
 * custom frequency. Other rows hide the input, underline and tip. The last row publishes its
 * EditText and tip into the fragment for the watcher and submit, restores or clears the text
 * depending on whether it is selected, then after 100 ms focuses the input or hides the keyboard.
 * A click stores the position in meetingIndex and refreshes the list, which rebinds every row.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.os.Handler
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.utils.dsl.AdapterDSL
import app.util2.KeyboardUtils

class FrequencyItemBinder(
    private val fragment: SSUInfoFragment,
    private val dsl: AdapterDSL<String>
) : Function3<QuickViewHolder, String, Int, Unit> {
    override fun invoke(
        holder: QuickViewHolder,
        item: String,
        position: Int
    ) {
        holder.setText(R.id.rb_item, item)
        if (position != fragment.meetingFrequencies.size - 1) {
            holder.setGone(R.id.et_input, true)
                .setGone(R.id.et_bottom_line, true).setGone(R.id.tv_tip, true)
        } else {
            // 最后一项“其他”带自定义输入框
            holder.setGone(R.id.et_input, false)
                .setGone(R.id.et_bottom_line, false)
            fragment.etInput = holder.getView<View>(R.id.et_input) as EditText
            fragment.tvTip = holder.getView<View>(R.id.tv_tip) as TextView
            if (fragment.meetingIndex == fragment.meetingFrequencies.size - 1) {
                // Restoring the text fires any watcher still attached, which finds meetingIndex
                // already equal to its position and so does not refresh again.
                fragment.etInput?.setText(fragment.otherFrequency)
                Handler().postDelayed({
                    focusInput(fragment)
                }, 100)
            } else {
                // When another row is chosen the custom text is discarded, so switching away and
                // back starts empty.
                fragment.otherFrequency = ""
                fragment.etInput?.setText("")
                fragment.tvTip?.visibility = View.GONE
                Handler().postDelayed({
                    hideInputKeyboard(fragment)
                }, 100)
            }
            fragment.etInput?.let { input ->
                (input.tag as? TextWatcher)?.let { input.removeTextChangedListener(it) }
                input.tag = FrequencyInputWatcher(fragment, position, dsl).also { input.addTextChangedListener(it) }
            }
        }
        (holder.getView<View>(R.id.rb_item) as RadioButton).let {
            // 用OnClickListener而不是OnCheckedChangeListener来控制选中状态
            it.isChecked = (position == fragment.meetingIndex)
            it.setOnClickListener {
                fragment.meetingIndex = position
                dsl.notifyDataSetChanged() // 通知刷新以更新所有item的状态
            }
        }
    }

    private fun focusInput(fragment: SSUInfoFragment) {
        fragment.etInput?.requestFocus() // 确保输入框获得焦点
        fragment.etInput?.setSelection(fragment.etInput?.text?.length ?: 0) // 将光标移到文本末尾
    }

    private fun hideInputKeyboard(fragment: SSUInfoFragment) {
        fragment.etInput?.let { KeyboardUtils.hideKeyboard(it) }
    }
}
