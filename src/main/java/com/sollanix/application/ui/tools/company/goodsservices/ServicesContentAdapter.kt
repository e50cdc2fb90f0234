/*
 * Shows service types as rounded chips whose text color and fill reflect isSelect, with types the
 * company already has (isHasServices) drawn in gray. Outside read-only mode, tapping a type the
 * company does not have yet makes it the only selected one among such types, refreshes every row
 * and reports the position through onSelectedChanged. Tapping a type the company already has shows
 * a toast instead. The click handler changes flags on the adapter's own list property.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.click
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import app.util.dpToPx
import app.util.showToast
import views.findView

/**
 * 服务内容, 支持只读 选取
 * */
class ServicesContentAdapter(var list: MutableList<GoodsServicesTypeBean>,
                             val isReadOnly: Boolean, val onSelectedChanged: (position: Int) -> Unit)
    : BaseSimpleRecyclerAdapter<GoodsServicesTypeBean>(R.layout.item_company_filter_service) {
    /**
     * Every bind resets text color and background because recycled views keep their earlier
     * styling.
     */
    override fun onBindItemView(itemView: View, position: Int, itemData: GoodsServicesTypeBean) {
        itemView.findView(R.id.tv_name_1, BLTextView::class.java).setText(itemData.serviceName)
        itemView.findView(R.id.tv_hot, BLTextView::class.java).setVisibility(View.GONE)

        // Selected and unselected chips differ only in text color and fill color, and both use a
        // 16dp corner radius converted to pixels with dpToPx.
        if (itemData.isSelect) {
            itemView.findView(R.id.tv_name_1, BLTextView::class.java)
                .setTextColor(
                    itemView.findView(R.id.tv_name_1, BLTextView::class.java).context.resources
                        .getColor(R.color.ellipsize)
                )

            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    dpToPx(
                        itemView.findView(R.id.tv_name_1, BLTextView::class.java).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#FFF1E6"))
                .build()
            itemView.findView(R.id.tv_name_1, BLTextView::class.java).background = drawable
        } else {
            itemView.findView(R.id.tv_name_1, BLTextView::class.java)
                .setTextColor(
                    itemView.findView(R.id.tv_name_1, BLTextView::class.java).context.resources
                        .getColor(R.color.c333333)
                )

            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(
                    dpToPx(
                        itemView.findView(R.id.tv_name_1, BLTextView::class.java).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#F4F4F5"))
                .build()
            itemView.findView(R.id.tv_name_1, BLTextView::class.java).background = drawable
        }

        // This runs after the selection styling, so a type the company already has turns gray_400
        // whatever the previous branch set.
        if (itemData.isHasServices) { // 该服务如果存在
            itemView.findView(R.id.tv_name_1, BLTextView::class.java)
                .setTextColor(
                    itemView.findView(R.id.tv_name_1, BLTextView::class.java).context.resources
                        .getColor(R.color.gray_400)
                )

            // An existing type is never selectable: editable mode shows a toast, and read-only
            // mode removes any click listener.
            if (!isReadOnly) {
                itemView.click {
                    showToast("该服务内容已存在，无需新建")
                }
            } else {
                itemView.setOnClickListener(null)
            }

            // An existing type that is also selected gets the selected text color back, overriding
            // the gray.
            if (itemData.isSelect){
                itemView.findView(R.id.tv_name_1, BLTextView::class.java)
                    .setTextColor(
                        itemView.findView(R.id.tv_name_1, BLTextView::class.java).context.resources
                            .getColor(R.color.ellipsize)
                    )
            }
        } else if (!isReadOnly) {
            // Only types the company does not have get the selection handler.
            itemView.click {
                // The index i counts every entry, including existing types whose isSelect is never
                // changed. For example, with [A existing, B, C], tapping position 2 sets B false
                // and C true and leaves A alone.
                var i = 0
                for (item in list) {
                    if (!item.isHasServices) {
                        item.isSelect = i == position
                    }
                    i++
                }
                // A full refresh is needed because several rows' isSelect may have changed.
                notifyDataSetChanged()

                // The callback runs after the flags are updated, so the listener sees the new
                // selection state.
                onSelectedChanged.invoke(position)
            }
        }

    }
}
