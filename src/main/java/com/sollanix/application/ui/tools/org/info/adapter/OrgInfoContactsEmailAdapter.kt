/*
 * Binds each Email in a caller-owned mutable list to a row with an address field, a remark field
 * and a delete button, and writes trimmed edits straight into the items. Each field's watcher is
 * kept in its EditText tag so that a rebind can detach the previous one before it sets new text.
 * Both fields share one error label, which is refreshed after either changes. The host calls
 * findIncompleteEmail and then getEmptyIndex to find the first invalid row, and reads
 * getNonEmptyEmails or getFilledEmails for results. Deleting a row updates the shared list and
 * reports the new size through onCountChanged.
 */
package com.sollanix.application.ui.tools.org.info.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.showToast
import app.util2.InputValidators
import com.sollanix.application.R
import com.sollanix.application.bean.Email
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.view.CountEditText

/**
 * 机构信息-机构邮箱适配器
 */
class OrgInfoContactsEmailAdapter(
    private val list: MutableList<Email>,
    private val onCountChanged: ((count: Int) -> Unit)?
) :
    BaseSimpleRecyclerAdapter<Email>(R.layout.item_org_obrodex_contacts_email, list) {

    /**
     * Written only by findIncompleteEmail; it stays 0 until that first runs.
     */
    private var emptyIndex: Int = 0

    /**
     * Keeps a row when either email or remark has text, so a remark-only row is included even
     * though it is invalid.
     */
    fun getNonEmptyEmails(): List<Email> {
        val result = arrayListOf<Email>()
        list.forEach {
            if (it.email.isNullOrEmpty() && it.remark.isNullOrEmpty()) {
            } else {
                result.add(it)
            }
        }
        return result
    }

    fun getEmptyIndex(): Int = emptyIndex

    /**
     * Only rows with email text count; remark-only rows are excluded.
     */
    fun getFilledEmails(): List<Email> {
        val result = arrayListOf<Email>()
        list.forEach {
            if (!it.email.isNullOrEmpty()) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * emptyIndex steps from -1 to each row's index before that row is tested, so true leaves it on
     * the first invalid row, e.g. [valid, "abc", blank] gives 1; false leaves size - 1, or -1 when
     * the list is empty.
     */
    fun findIncompleteEmail(): Boolean {
        emptyIndex = -1
        list.forEach {
            emptyIndex++
            if (isIncompleteEmail(it)) return true
        }
        return false
    }

    /**
     * A non-empty email must pass InputValidators.isEmail; an empty email is a problem only when a
     * remark is present, e.g. empty email with a remark gives true, and both empty gives false.
     */
    private fun isIncompleteEmail(item: Email): Boolean {
        return if (!item.email.isNullOrEmpty()) {
            !InputValidators.isEmail(item.email!!)
        } else !item.remark.isNullOrEmpty()
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Email) {
        // 机构邮箱
        // A recycled row keeps the watchers of the Email it showed before; they are removed before
        // setText1, which would otherwise write this row's text into that Email.
        itemView.findViewById<CountEditText>(R.id.et_email).run {
            (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            setText1(itemData.email)
            addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimmed, so spaces alone are stored as an empty email.
                    val text = s?.toString()?.trim()
                    itemData.email = text
                    itemView.findViewById<TextView>(R.id.tv_email_error).visibility =
                        if (isIncompleteEmail(itemData)) View.VISIBLE else View.GONE
                }
            }.also { editText.tag = it })
        }
        // 机构邮箱备注
        itemView.findViewById<CountEditText>(R.id.et_email_remark).run {
            (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            setText1(itemData.remark)
            addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim()
                    itemData.remark = text
                    // The remark also drives the shared error label, since adding a remark without
                    // an email makes the row invalid.
                    itemView.findViewById<TextView>(R.id.tv_email_error).visibility =
                        if (isIncompleteEmail(itemData)) View.VISIBLE else View.GONE
                }
            }.also { editText.tag = it })
        }
        // 删除
        itemView.findViewById<ImageView>(R.id.iv_delete).run {
            singleClick {
                // The last remaining row cannot be removed; a toast is shown instead.
                if (list.size == 1) {
                    showToast("\u6700\u540e\u4e00\u6761\u673a\u6784\u90ae\u7bb1\u4e0d\u53ef\u5220\u9664\u54e6")
                    return@singleClick
                }
                // Found by identity, because the bound position may be stale after earlier
                // removals; -1 means the item is already gone and nothing happens.
                val index = list.indexOfFirst { it === itemData }
                if (index < 0) return@singleClick
                list.removeAt(index)
                // Invoked after removal, so the host receives the reduced size, e.g. 2 rows become
                // 1.
                onCountChanged?.invoke(list.size)
                notifyItemRemoved(index)
            }
        }
    }
}
