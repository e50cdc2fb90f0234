/*
 * Binds a shared list of rows, each a QuestionAndAnswer or a CriteriaItemBean, to one editable row
 * layout, and writes typed text straight back into the row objects. Each bind removes the
 * TextWatcher kept in the EditText's tag before attaching a new one, so a recycled view writes
 * only into the item it currently shows. Deleting removes from the list and rebinds every row.
 * onDeleteListener and onTextChangedListener let the owner react to both kinds of change.
 */
package com.sollanix.application.ui.tools.person.project

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CriteriaItemBean
import com.sollanix.application.bean.QuestionAndAnswer
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLEditText

class EditProjectInformationCriteriaAdapter(
    items: MutableList<Any>,
    val canDeleteLast: Boolean = false,// 只有一条数据时是否可删除
    private val hint: String? = null,
    val onDeleteListener: (() -> Unit)? = null,
    val onTextChangedListener: (() -> Unit)? = null
) : BaseSimpleRecyclerAdapter<Any>(
    R.layout.item_edit_project_information_criteria_content,
    items
) {

    /**
     * With the empty view hidden, an empty list shows nothing at all.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.visibility = View.GONE
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.findViewById<BLEditText>(R.id.bet_content).isEnabled = false
        holder.itemView.findViewById<BLEditText>(R.id.bet_content).isEnabled = true
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Any) {
        // Numbering is 1-based, so position 0 shows "1.".
        itemView.findViewById<TextView>(R.id.tv_num).text = "${position + 1}."
        // The divider is hidden on the last row only.
        itemView.findViewById<View>(R.id.v_line).visibility =
            if (position == items.size - 1) View.GONE else View.VISIBLE
        // The delete area shows with two or more rows, or with one row when canDeleteLast is true;
        // one row with canDeleteLast false hides it.
        itemView.findViewById<ConstraintLayout>(R.id.cl_delete).visibility =
            if (items.size > 1 || canDeleteLast) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.iv_delete).onSingleClick {
            // This repeats the visibility rule, so the last row is never removed when
            // canDeleteLast is false.
            if (items.size == 1 && !canDeleteLast) {
                return@onSingleClick
            }
            // position was captured at bind time. notifyDataSetChanged rebinds every row, so after
            // a removal each row's number and captured position are refreshed, not only the rows
            // near it.
            items.removeAt(position)
            onDeleteListener?.invoke()
            notifyDataSetChanged()
        }
        // Without this removal, a recycled view would keep the old item's watcher. Typing would
        // then write into that item as well, and the setText calls below would fire it.
        if (itemView.findViewById<BLEditText>(R.id.bet_content).tag is TextWatcher) {
            itemView.findViewById<BLEditText>(R.id.bet_content).removeTextChangedListener(
                itemView.findViewById<BLEditText>(
                    R.id.bet_content
                ).tag as TextWatcher
            )
        }
        hint?.let {
            itemView.findViewById<BLEditText>(R.id.bet_content).hint = it
        }
        if (itemData is QuestionAndAnswer) {
            // The text is set before the new watcher is attached, so binding does not call
            // onTextChangedListener or rewrite the item.
            itemView.findViewById<BLEditText>(R.id.bet_content).setText(itemData.question)
            // Questions are capped at 50 characters; the counter shows the current length, e.g.
            // "12/50".
            itemView.findViewById<BLEditText>(R.id.bet_content).filters = arrayOf(
                InputFilter.LengthFilter(50)
            )
            itemView.findViewById<TextView>(R.id.tv_total_case_count).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_total_case_count).text = "${
                itemView.findViewById<BLEditText>(R.id.bet_content).text.toString().length
            }/50"
        } else if (itemData is CriteriaItemBean) {
            itemView.findViewById<BLEditText>(R.id.bet_content).setText(itemData.name)
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The owner's listener runs before the item is updated, so a listener that reads the
            // items sees the text from before this change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextChangedListener?.invoke()
                if (itemData is QuestionAndAnswer) {
                    itemView.findViewById<TextView>(R.id.tv_total_case_count).text = "${
                        s.toString().length
                    }/50"
                    // Text that is only whitespace is stored as an empty string, e.g. "  " becomes
                    // "", while "a " is kept with its spaces.
                    if (s.trim().isNotEmpty()) {
                        itemData.question = s.toString()
                    } else {
                        itemData.question = ""
                    }
                } else if (itemData is CriteriaItemBean) {
                    if (s.trim().isNotEmpty()) {
                        itemData.name = s.toString()
                    } else {
                        itemData.name = ""
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        itemView.findViewById<BLEditText>(R.id.bet_content).addTextChangedListener(textWatcher)
        // The tag holds this watcher so the next bind of this view can find and remove it.
        itemView.findViewById<BLEditText>(R.id.bet_content).tag = textWatcher
        // TextView.setTextIsSelectable also sets the focusable, focusableInTouchMode, clickable
        // and longClickable flags. That is why, after selection is turned off on losing focus,
        // those four flags are set back to true so the field can still be tapped and focused.
        itemView.findViewById<BLEditText>(R.id.bet_content)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    itemView.findViewById<BLEditText>(R.id.bet_content).isEnabled = true
                    itemView.findViewById<BLEditText>(R.id.bet_content).setTextIsSelectable(true)
                } else {
                    itemView.findViewById<BLEditText>(R.id.bet_content).setTextIsSelectable(false)
                    itemView.findViewById<BLEditText>(R.id.bet_content).isFocusableInTouchMode = true
                    itemView.findViewById<BLEditText>(R.id.bet_content).isFocusable = true
                    itemView.findViewById<BLEditText>(R.id.bet_content).isClickable = true
                    itemView.findViewById<BLEditText>(R.id.bet_content).isLongClickable = true
                }
            }
    }
}
