/*
 * Shows TestSystemBean items in a RecyclerView popup, reports a tap through onChose and then
 * dismisses. Two tests set each row's colour, check icon and clickability: whether excludedItems
 * holds its value, and whether it equals selectedValue. The adapter is built as a property, then
 * attached and filled in init, and the close icon dismisses without a choice.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.utils.dsl.createAdapter
import app.popup2.BasePopupWindow
import views.ViewFinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.bean.TestSystemBean
import com.sollanix.lylib.common.singleClick

class TestSystemPopup(
    private val context: Context,
    val selectedValue: Int?,
    private val list: List<TestSystemBean>,
    private val excludedItems: List<TestSystemBean>?,
    private val onChose: (TestSystemBean) -> Unit
) : BasePopupWindow(-1, -1) {
    /**
     * Property initialisers run in declaration order before the following init block, so this
     * adapter already exists when init attaches it.
     */
    private val adapter: BaseQuickAdapter<TestSystemBean, QuickViewHolder> =
        createAdapter(R.layout.item_pop_test_system) {
            onBind { holder, itemBean, _ ->
                val tvName = holder.getView<TextView>(R.id.tv_name)
                tvName.setText(itemBean.text)
                val available = isValueAvailable(itemBean.value)
                if (available) {
                    tvName.setTextColor(Color.parseColor("#333333"))
                } else {
                    tvName.setTextColor(Color.parseColor("#9D9D9D"))
                }
                // Checked after the availability colour, so a selected row always gets the
                // highlight, even when its value is excluded.
                if (itemBean.value == selectedValue) {
                    tvName.setTextColor(Color.parseColor("#E0701B"))
                    holder.setGone(R.id.iv_chose, false)
                } else {
                    holder.setGone(R.id.iv_chose, true)
                }

                // Only selectable or currently selected items react to clicks
                if (available || itemBean.value == selectedValue) {
                    tvName.singleClick {
                        onChose(itemBean)
                        dismiss()
                    }
                } else {
                    // Clears a listener that a recycled holder may keep from an earlier clickable
                    // row.
                    tvName.setOnClickListener(null)
                }
            }
        }

    /**
     * True when excludedItems is null or has no entry with this value; excluding values 1 and 2
     * makes 2 false and 3 true.
     */
    private fun isValueAvailable(value: Int?) = excludedItems?.none { it.value == value } ?: true

    init {
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.popwindow_test_system,
                null
            )
        )
        ViewFinder.findView(contentView, R.id.rv_testSystem_pop, RecyclerView::class.java).adapter = adapter
        adapter.submitList(list)
        val ivClose = ViewFinder.findView(contentView, R.id.iv_close, ImageView::class.java)
        ivClose.singleClick {
            dismiss()
        }
    }
}
