/*
 * Binds each QuestionAndAnswer to a row with a numbered question and an answer box, and copies
 * whatever the user types back into that item's answer field. Rows are reused, so each bind first
 * removes the watcher stored in the input's tag. It then sets the answer text and attaches a new
 * AnswerTextWatcher for the current item. Because the old watcher is removed before the text is
 * set, the previous item is not updated with the new row's text. The optional hint and tip are the
 * same for every row, and focusListener gives the caller the EditText that gained focus.
 */
package com.sollanix.application.ui.tools.org.project

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.view.CountEditText
import views.ViewFinder

class ReplyProjectQuestionsAdapter(
    val list: MutableList<QuestionAndAnswer>,
    private val hint: String? = null,
    private val tip: String? = null,
    private val focusListener: ((EditText) -> Unit)? = null
) :
    BaseSimpleRecyclerAdapter<QuestionAndAnswer>(R.layout.item_reply_project_questions, list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: QuestionAndAnswer) {
        // The tag holds the watcher from this row's previous bind; on a first bind it is not a
        // TextWatcher, so nothing is removed.
        if (ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).tag is TextWatcher) {
            ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java)
                .editText.removeTextChangedListener(ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).tag as TextWatcher)
        }
        // The hint and tip are applied only when given, so a null leaves the layout's own text in
        // place.
        hint?.also {
            ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.hint = it
        }
        tip?.also {
            ViewFinder.getView(itemView, R.id.tv_content_tip, TextView::class.java).text = it
        }
        // Numbering is one-based: position 0 with question "Name?" shows "1.Name?".
        ViewFinder.getView(itemView, R.id.tv_num_title, TextView::class.java).text = "${position + 1}.${itemData.question}"
        ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).setText1(itemData.answer)
        // INVISIBLE keeps the tip's space in the layout, and a null isShow hides it just like
        // false.
        ViewFinder.getView(itemView, R.id.tv_content_tip, TextView::class.java)
            .visibility =
            if (itemData.isShow == true) View.VISIBLE else View.INVISIBLE
        // The tag keeps this watcher so the next bind of the same view can remove it before reuse.
        AnswerTextWatcher(itemData).apply {
            ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).addTextWatcher(this)
            ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).tag = this
        }
        // The listener is replaced on every bind, so the row only ever has the one made for its
        // current bind.
        ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    focusListener?.invoke(ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText)
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.isEnabled = true
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.setTextIsSelectable(
                        true)
                } else {
                    // On Android, setTextIsSelectable(false) also turns off
                    // focusable-in-touch-mode, clicking and long-clicking, so the lines after it
                    // turn them back on and the box can still be tapped again.
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.setTextIsSelectable(
                        false)
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.isFocusableInTouchMode =
                        true;
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.isFocusable = true;
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.isClickable = true;
                    ViewFinder.getView(itemView, R.id.bet_content, CountEditText::class.java).editText.isLongClickable =
                        true;
                }
            }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.visibility = View.GONE
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 先禁用再启用输入框，重置其状态
        ViewFinder.getView(holder.itemView, R.id.bet_content, CountEditText::class.java).editText.isEnabled = false;
        ViewFinder.getView(holder.itemView, R.id.bet_content, CountEditText::class.java).editText.isEnabled = true;
    }

    private class AnswerTextWatcher(private val answer: QuestionAndAnswer) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * A blank or whitespace-only entry is stored as an empty string, and any other text is
         * stored untrimmed, so "  a " stays "  a ".
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.trim().isNotEmpty()) {
                answer.answer = s.toString()
            } else {
                answer.answer = ""
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }
}
