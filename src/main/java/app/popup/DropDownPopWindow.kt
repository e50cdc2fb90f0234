/*
 * Shows a small two-choice dropdown. The first and last strings of items become the labels of the
 * hot and num options. Tapping the hot option reports index 0 and tapping num reports index 1, and
 * either tap then dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickNoRepeat

/**
 * 下拉选择弹窗
 * 热度 0，数量 1
 */
class DropDownPopWindow(
    private val context: Context, val items: List<String>?, val selected: Int, val onItemClick: (Int) -> Unit
) : BasePopupWindow(-2, -2) {
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_spinner_drop_down, null)
        setContentView(contentView)
        //热度
        contentView.findViewById<TextView>(R.id.tv_sort_hot).run {
            // A null list keeps the layout's label. first() needs a non-empty list, and a
            // one-element list puts the same string on both options.
            items?.let { text = items.first() }
            //热度点击
            clickNoRepeat {
                onItemClick(0)
                dismiss()
            }
        }
        // The num label takes items.last(), so with three items the middle one never appears.
        val num = contentView.findViewById<TextView>(R.id.tv_sort_num).also { num ->
            items?.let { num.text = items.last() }
        }
        //数量点击
        num.clickNoRepeat {
            onItemClick(1)
            dismiss()
        }
    }
}
