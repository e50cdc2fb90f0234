/*
 * Backs an editable list of phone rows kept in a shared MutableList<Tel>. Each bound row gets two
 * watchers that copy the trimmed number and remark into its Tel and show or hide the row's error
 * text through isInvalid. Callers read the live list back through the filter methods and
 * hasErrorItem. Deletions report the new size to countListener.
 */
package com.sollanix.application.ui.tools.org.info.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.Tel
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.CountEditText
import app.popup2.PhoneNumberInputFilter
import app.util.ToastUtils

class OrgInfoContactsTelAdapter(private val list: MutableList<Tel>,
                                private val countListener: ((Int) -> Unit)?
) : BaseSimpleRecyclerAdapter<Tel>(R.layout.item_org_obrodex_contacts_tel, list) {

    /**
     * Only meaningful after hasErrorItem: it holds the index of the first invalid row, or
     * list.size - 1 when no row is invalid (-1 for an empty list).
     */
    var selectedIndex: Int = 0

    /**
     * Keeps rows where either the number or the remark has text, so a row with both empty counts
     * as an unused blank line.
     */
    fun getNonEmptyTels(): List<Tel> {
        return list.filter {
            !(it.tel.isNullOrEmpty() && it.remark.isNullOrEmpty())
        }
    }

    fun getTelsWithNumber(): List<Tel> {
        return list.filter {
            !it.tel.isNullOrEmpty()
        }
    }

    /**
     * 找到第一条不合法的电话，selectedIndex 停在该位置
     */
    fun hasErrorItem(): Boolean {
        // Starts at -1 so the first increment lands on 0; for rows [valid, invalid, valid] the
        // scan stops with selectedIndex = 1 and returns true.
        selectedIndex = -1
        list.forEach {
            selectedIndex += 1
            if (isInvalid(it)) {
                return true
            }
        }
        return false
    }

    /**
     * Tel号码不合法
     */
    private fun isInvalid(it: Tel): Boolean {
        // A row with both fields empty passes, so blank rows never block saving; only a remark
        // without a number, or a number that hasMisplacedDash reports, fails.
        if (it.tel.isNullOrEmpty() && !it.remark.isNullOrEmpty()) {
            return true // 有备注没号码，不通过
        }
        if (!it.tel.isNullOrEmpty()
            && PhoneNumberInputFilter.hasMisplacedDash(it.tel!!)
        ) {
            return true // 号码格式不合法，不通过
        }
        return false
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: Tel) {
        // A recycled row keeps the watchers of the Tel it showed before; they are removed before
        // setText1, which would otherwise write this row's text into that Tel.
        val etTel = itemView.findViewById<CountEditText>(R.id.et_tel)
        (etTel.editText.tag as? TextWatcher)?.let { etTel.editText.removeTextChangedListener(it) }
        etTel.setText1(itemData.tel)
        // The watcher is kept in the EditText tag so the next bind of this recycled view can find
        // and remove it.
        etTel.editText.tag = TelNumberWatcher(itemData, itemView, this).also { etTel.addTextWatcher(it) }

        val etTelRemark = itemView.findViewById<CountEditText>(R.id.et_tel_remark)
        (etTelRemark.editText.tag as? TextWatcher)?.let { etTelRemark.editText.removeTextChangedListener(it) }
        etTelRemark.setText1(itemData.remark)
        etTelRemark.editText.tag = TelRemarkWatcher(itemData, itemView, this).also { etTelRemark.addTextWatcher(it) }

        val ivDelete = itemView.findViewById<ImageView>(R.id.iv_delete)
        ivDelete.onClick {
            if (list.size == 1) {
                ToastUtils.showToast("最后一条机构电话不可删除哦")
                return@onClick
            }
            // Finds the row by identity when clicked rather than using the bound position, since
            // earlier removals shift positions and an equal Tel elsewhere must not be removed.
            val index = list.indexOfFirst { it === itemData }
            // A second click on a row that is already removed finds nothing and is ignored.
            if (index < 0) return@onClick
            list.removeAt(index)
            countListener?.invoke(list.size)
            notifyItemRemoved(index)
        }
    }

    class TelNumberWatcher(
        private val tel: Tel,
        private val itemView: View,
        private val adapter: OrgInfoContactsTelAdapter
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Whitespace-only input becomes an empty string rather than null; isInvalid treats
            // both the same.
            tel.tel = s?.toString()?.trim()
            itemView.findViewById<TextView>(R.id.tv_tel_error).visibility =
                if (adapter.isInvalid(tel)) View.VISIBLE else View.GONE
        }
    }

    class TelRemarkWatcher(
        private val tel: Tel,
        private val itemView: View,
        private val adapter: OrgInfoContactsTelAdapter
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            tel.remark = s?.toString()?.trim()
            itemView.findViewById<TextView>(R.id.tv_tel_error).visibility =
                if (adapter.isInvalid(tel)) View.VISIBLE else View.GONE
        }
    }
}
