/*
 * Binds each TestSystemBean to a row with its chosen name, an editable remark and a delete icon.
 * Taps on the name and the delete icon go to listeners set by the owning fragment, while remark
 * edits go straight into the bean through a watcher. Because rows are recycled, each bind first
 * detaches the watcher stored on the edit field's tag, then sets the text, then attaches a new
 * one.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.view.CountEditText
import com.noober.background.view.BLTextView

class AddTestSystemAdapter(val fragment: Fragment, list: MutableList<TestSystemBean>) :
    BaseSimpleRecyclerAdapter<TestSystemBean>(R.layout.item_add_test_system, list) {

    var deleteListener: ((position: Int) -> Unit)? = null
    var changeListener: ((position: Int, bean: TestSystemBean) -> Unit)? = null

    override fun onEmptyViewBound(emptyView: View) {

        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂未设置试验系统"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: TestSystemBean) {
        val text = itemData.text
        // Null or empty text shows a grey placeholder; otherwise the chosen name is shown in dark
        // text.
        if (text.isNullOrEmpty()) {
            itemView.findViewById<BLTextView>(R.id.tv_testSystem_name).text = "请选择试验系统"
            itemView.findViewById<BLTextView>(R.id.tv_testSystem_name)
                .setTextColor(Color.parseColor("#b0b0b0"))
        } else {
            itemView.findViewById<BLTextView>(R.id.tv_testSystem_name).text = itemData.text
            itemView.findViewById<BLTextView>(R.id.tv_testSystem_name)
                .setTextColor(Color.parseColor("#333333"))
        }

        //移除已绑定的textWatcher
        if (itemView.findViewById<CountEditText>(R.id.et_remark).editText.tag is TextWatcher) {
            // The tag holds the watcher from the previous bind. It is removed before the text is
            // set, so any change made by setText1 cannot reach the bean this view was bound to
            // earlier.
            itemView.findViewById<CountEditText>(R.id.et_remark).editText.removeTextChangedListener(
                itemView.findViewById<CountEditText>(R.id.et_remark).editText.tag as TextWatcher)
        }
        itemView.findViewById<CountEditText>(R.id.et_remark).setText1(itemData.remark)
        //设置新的textWatcher
        val targetEtTextWatcher = RemarkWatcher(itemData)
        itemView.findViewById<CountEditText>(R.id.et_remark).editText.addTextChangedListener(targetEtTextWatcher)
        // Kept on the tag so that the next bind can find and remove it.
        itemView.findViewById<CountEditText>(R.id.et_remark).editText.tag = targetEtTextWatcher


        itemView.findViewById<BLTextView>(R.id.tv_testSystem_name)
            .clickWithDebounce(action = ItemTextClickAction(itemView, this, position, itemData))
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        itemView.findViewById<ImageView>(R.id.iv_delete).clickWithDebounce {
            deleteListener?.invoke(position)
        }
    }
}
