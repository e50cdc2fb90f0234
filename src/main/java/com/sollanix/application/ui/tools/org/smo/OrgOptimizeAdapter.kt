/*
 * Binds each SmoBean row to its logo, name and optional remark, plus a "more" button that opens a
 * popup with move up, move down, edit, delete and cancel actions. Each action calls the matching
 * nullable constructor callback, if one was given, and then dismisses the popup. The empty view
 * shows either an orange "add" prompt or the plain emptyText, chosen from onEmptyClick and
 * emptyStateEnabled. moreEnabled and emptyStateEnabled are mutable and are read only when the
 * popup opens or the empty view is bound.
 */
package com.sollanix.application.ui.tools.org.smo

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import app.util.loadUrlWithAuth
import app.popup2.BasePopupWindow
import app.span.buildSpannableString
import app.file.DateUtils
import app.file.MediaUtils

class OrgOptimizeAdapter(
    val list: MutableList<SmoBean>,
    private val onEdit: ((SmoBean) -> Unit)? = null,
    private val onDelete: ((SmoBean) -> Unit)? = null,
    private val onMoveUp: ((String) -> Unit)? = null,
    private val onMoveDown: ((String) -> Unit)? = null,
    private val singleLineName: Boolean = false,
    private val onItemClick: ((String) -> Unit)? = null,
    private val onEmptyClick: (() -> Unit)? = null,
    val activity: Activity? = null,
    private var emptyText: String = "您暂未设置机构优选SMO名单哦",
    private var emptyStateEnabled: Boolean? = null
) : BaseSimpleRecyclerAdapter<SmoBean>(R.layout.item_org_optimize, list) {
    /**
     * Read inside the "more" click handler, so a change applies from the next tap without
     * rebinding rows.
     */
    var moreEnabled = true //为 false 时无下移上移，只可编辑和删除

    // 设置空数据时是否显示"添加优选SMO"入口
    fun updateEmptyState(enabled: Boolean) {
        // Only stored here; the new value shows the next time onEmptyViewBound runs.
        emptyStateEnabled = enabled
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: SmoBean) {
        // The row is taken from list by position rather than from itemData, so list must stay in
        // step with the base adapter's data.
        val item = list[position]
        val ivLogo = itemView.findViewById<ImageFilterView>(R.id.iv_friend_head)
        loadUrlWithAuth(
            imageView = ivLogo,
            context = itemView.context,
            url = MediaUtils.buildMediaUrl(item.companyLogo),
            placeholderRes = R.mipmap.ic_default_company_logo
        )
        itemView.findViewById<TextView>(R.id.tv_name).text = item.companyName
        // singleLineName also hides the "more" button below, which leaves the row with only the
        // item click.
        if (singleLineName) {
            itemView.findViewById<TextView>(R.id.tv_name).run {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        itemView.findViewById<TextView>(R.id.tv_remark).text = item.remarks
        itemView.findViewById<TextView>(R.id.tv_remark).visibility =
            if (TextUtils.isEmpty(item.remarks)) View.GONE else View.VISIBLE
        itemView.findViewById<ImageButton>(R.id.ib_more).visibility =
            if (singleLineName) View.GONE else View.VISIBLE

        // The item click passes companyId, while the move callbacks pass item.id.
        itemView.onSingleClick { onItemClick?.invoke(item.companyId) }
        itemView.findViewById<ImageButton>(R.id.ib_more).onSingleClick {
            activity?.let { DateUtils.hideKeyboard(it) }
            val popupWindow = BasePopupWindow(-1, -1)
            val popContent = LayoutInflater.from(itemView.context)
                .inflate(R.layout.popwindow_org_optimize_more, null)
            popContent.findViewById<View>(R.id.tv_up).run {
                onSingleClick {
                    // position is captured at bind time, and this guard repeats the visibility
                    // rule, so the first row never asks to move up.
                    if (position > 0) onMoveUp?.invoke(item.id)
                    popupWindow.dismiss()
                }
            }
            popContent.findViewById<View>(R.id.tv_down).run {
                onSingleClick {
                    // list.size is read at tap time, but position comes from bind time; with 3
                    // rows, the row at position 2 sees 2 < 2 fail and does not call onMoveDown.
                    if (position < list.size - 1) onMoveDown?.invoke(item.id)
                    popupWindow.dismiss()
                }
            }
            popContent.findViewById<View>(R.id.tv_edit).run {
                onSingleClick {
                    onEdit?.invoke(item)
                    popupWindow.dismiss()
                }
            }
            popContent.findViewById<View>(R.id.tv_delete).run {
                onSingleClick {
                    onDelete?.invoke(item)
                    popupWindow.dismiss()
                }
            }
            popContent.findViewById<TextView>(R.id.tv_cancel).run {
                onSingleClick {
                    popupWindow.dismiss()
                }
            }
            // The v_up and v_down views share their button's rule. With 3 rows and moreEnabled
            // true, position 0 hides the up pair, position 2 hides the down pair and position 1
            // shows both; moreEnabled false hides all four.
            popContent.findViewById<View>(R.id.tv_up).visibility =
                if (position == 0 || !moreEnabled) View.GONE else View.VISIBLE
            popContent.findViewById<View>(R.id.v_up).visibility =
                if (position == 0 || !moreEnabled) View.GONE else View.VISIBLE
            popContent.findViewById<View>(R.id.tv_down).visibility =
                if (position == list.size - 1 || !moreEnabled) View.GONE else View.VISIBLE
            popContent.findViewById<View>(R.id.v_down).visibility =
                if (position == list.size - 1 || !moreEnabled) View.GONE else View.VISIBLE
            popupWindow.setContentView(popContent)
            popupWindow.showAtLocation(
                itemView.findViewById<ImageButton>(R.id.ib_more),
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        // A null emptyStateEnabled counts as disabled, because only true passes the == true check.
        if (onEmptyClick != null && emptyStateEnabled == true) {
            emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.base_empty_smo)
            val tvContent = emptyView.findViewById<TextView>(R.id.tv_empty_content)
            tvContent.buildSpannableString {
                addText("添加优选SMO>") {
                    setColor("#E0701B")
                }
                addText("\n\n添加后将在【机构页-机构优选】模块展示")
            }
            // onEmptyClick is a private val already checked non-null above, so the smart cast
            // allows a direct invoke.
            emptyView.onSingleClick { onEmptyClick.invoke() }
        } else {
            emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty)
            emptyView.findViewById<TextView>(R.id.tv_empty_content)
                .setText(emptyText)
            // This no-op listener replaces any earlier one, so an empty view last bound in the
            // enabled state stops calling onEmptyClick.
            emptyView.onSingleClick { }
        }
    }
}
