/*
 * Binds rows of a company search list where each company can be added or removed. Every row shows
 * the logo, the name and an approval badge, plus a right-hand button styled by isAdded. Tapping
 * the button calls onRemoveClick or onAddClick, flips isAdded on the item itself, and rebinds the
 * row so the button restyles. Tapping elsewhere on the row calls onItemClick. All three callbacks
 * are optional and are skipped when null.
 */
package com.sollanix.application.ui.tools.company.partner

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.util.dpToPx
import app.util.loadUrlWithFallback
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import me.jessyan.autosize.utils.AutoSizeUtils

class PartnerAddAdapter(
    list: MutableList<PartnerItemBean>,
    private val onAddClick: ((index: Int, item: PartnerItemBean) -> Unit)?,
    private val onRemoveClick: ((index: Int, item: PartnerItemBean) -> Unit)?,
    private val onItemClick: ((index: Int, item: PartnerItemBean) -> Unit)?,
) : BaseSimpleRecyclerAdapter<PartnerItemBean>(R.layout.item_add_company, list) {

    override fun onBindItemView(itemView: View, i: Int, itemData: PartnerItemBean) {
        val ivItem = itemView.findViewById<ImageFilterView>(R.id.iv_item)

        val logoBusinessUrl = MediaUtils.buildMediaUrl(itemData.logo)
        ivItem.loadUrlWithFallback(
            context,
            logoBusinessUrl,
            RetrofitClient.token,
            placeholderRes = R.mipmap.ic_default_company_logo
        )

        // A null isAdded gets the "add" style. Both branches rebuild the background on every bind
        // with the same 16dp corner radius and differ only in text and colors.
        if (itemData.isAdded == true) {
            itemView.findViewById<BLButton>(R.id.bbt_right).apply {
                text = "已添加"
                setTextColor(context.resources.getColor(R.color.c999999))
                val gd = DrawableCreator.Builder()
                    .setCornersRadius(dpToPx(context, 16f))
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()
                background = gd
            }
        } else {
            itemView.findViewById<BLButton>(R.id.bbt_right).apply {
                text = "添加"
                setTextColor(context.resources.getColor(R.color.ellipsize))
                val gd = DrawableCreator.Builder()
                    .setCornersRadius(dpToPx(context, 16f))
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()
                background = gd
            }
        }

        itemView.findViewById<TextView>(R.id.item_name).apply {
            text = itemData.name
            // The name gets 180dp when the badge is visible and 235dp when it is gone, which
            // leaves room for the badge beside the name.
            maxWidth = AutoSizeUtils.dp2px(
                this@PartnerAddAdapter.context,
                if (itemData.isApproved == true) 180f else 235f
            )
        }

        itemView.findViewById<ImageView>(R.id.iv_identity).visibility =
            if (itemData.isApproved == true) View.VISIBLE else View.GONE

        val addBtn = itemView.findViewById<BLButton>(R.id.bbt_right)
        addBtn.clickWithDebounce {
            // The callback runs before the flag flips, so it sees the item's state from before the
            // tap.
            if (itemData.isAdded == true) {
                onRemoveClick?.invoke(i, itemData)
                itemData.isAdded = false
            } else {
                onAddClick?.invoke(i, itemData)
                itemData.isAdded = true
            }
            // Uses the bind-time position i. The rebind re-runs this method, which applies the new
            // button style.
            notifyItemChanged(i)
        }
        // The button has its own click handler, so taps on it do not trigger this row-level
        // callback.
        itemView.clickWithDebounce {
            onItemClick?.invoke(i, itemData)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).apply {
            text = "暂无搜索结果"
        }
    }
}
