/*
 * Shows a two-option sort menu and highlights the current choice. The first and last strings of
 * items label the hot and num options. The text colors mark which option is selected: dark for the
 * selected one and grey for the other. A tap reports index 0 or 1 through onItemClick, swaps the
 * highlight and dismisses.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickNoRepeat

/**
 * 排名弹窗
 * 热度 0，数量 1
 */
class SortPopWindow(
    private val context: Context,
    val items: List<String>? = null,
    val selected: Int = 0,//默认选中
    val onItemClick: (Int) -> Unit
) : BasePopupWindow(-2, -2) {
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort_rank, null)
        setContentView(contentView)
        //热度
        contentView.findViewById<TextView>(R.id.tv_sort_hot).run {
            // A null list keeps the layout's text. A non-empty list is needed, because first() and
            // last() both read from it.
            items?.let {
                text = items.first()
            }
            // Only selected == 0 makes hot dark. With selected == 2, neither this check nor the
            // one for num matches, so both labels start grey.
            setTextColor(
                Color.parseColor(
                    when (selected) {
                        0 -> "#333333"
                        else -> "#999999"
                    }
                )
            )
            // Keeps a named reference to the hot label so that num's click handler can recolor it.
            val hot = this
            val num = contentView.findViewById<TextView>(R.id.tv_sort_num).also { num ->
                items?.let {
                    num.text = items.last()
                }
                // Only selected == 1 makes num dark.
                num.setTextColor(
                    Color.parseColor(
                        when (selected) {
                            1 -> "#333333"
                            else -> "#999999"
                        }
                    )
                )

            }
            //热度点击
            clickNoRepeat {
                onItemClick(0)
                // The colors are swapped after the callback and just before dismiss, so the labels
                // show the new choice while the popup closes.
                setTextColor(Color.parseColor("#333333"))
                num.setTextColor(Color.parseColor("#999999"))
                dismiss()
            }
            //数量点击
            num.clickNoRepeat {
                onItemClick(1)
                hot.setTextColor(Color.parseColor("#999999"))
                num.setTextColor(Color.parseColor("#333333"))
                dismiss()
            }
        }
    }
}
