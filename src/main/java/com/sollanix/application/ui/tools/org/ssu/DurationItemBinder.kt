/*
 * Binds one duration row: its radio button shows the label and is checked only when its position
 * equals the fragment's durationIndex, which a click updates.
 */
package com.sollanix.application.ui.tools.org.ssu

import android.view.View
import android.widget.RadioButton
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.utils.dsl.AdapterDSL

class DurationItemBinder(
    private val fragment: SSUInfoFragment,
    private val dsl: AdapterDSL<String>
) : Function3<QuickViewHolder, String, Int, Unit> {
    override fun invoke(
        holder: QuickViewHolder,
        item: String,
        position: Int
    ) {
        holder.setText(R.id.rb_item, item)
        (holder.getView<View>(R.id.rb_item) as RadioButton).let {
            // 用OnClickListener而不是OnCheckedChangeListener来控制选中状态
            it.isChecked = (position == fragment.durationIndex)
            it.setOnClickListener {
                fragment.durationIndex = position
                dsl.notifyDataSetChanged() // 通知刷新以更新所有item的状态
            }
        }
    }
}
