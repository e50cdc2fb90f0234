/*
 * Binds rows of indication items: bottom-level items get an add/remove button styled by their
 * added state, and the other items show an arrow instead. Tapping the button calls onAdd or
 * onRemove, flips isAdd on the item object itself, and redraws that row so the button style
 * follows the new state. The keyword field is read only when the empty view is bound, to choose
 * its message, so it should be set before an empty list is shown.
 */
package com.sollanix.application.ui.tools.person.filterCompany.indication

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton

/**
 * Both callbacks may be null; a tap then still toggles isAdd and refreshes the row, but nothing
 * outside the adapter hears about it.
 */
class IndicationAdapter(list: MutableList<IndicationBean>, val onAdd: ((IndicationBean) -> Unit)?, val onRemove: ((IndicationBean) -> Unit)?) :
    BaseSimpleRecyclerAdapter<IndicationBean>(R.layout.item_research_product, list = list) {

    /**
     * Null or empty selects the first empty-view text; any other value selects the second.
     */
    var keyword: String? = null

    override fun onBindItemView(itemView: View, position: Int, itemData: IndicationBean) {
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        // The button and arrow are swapped on every bind, because recycled views keep the
        // visibility from their previous item.
        if (itemData.isBottomLevel){
            itemView.findViewById<BLButton>(R.id.bbt_right).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            // isAdd is nullable, and null is treated like false, so an item with no state shows
            // the add style.
            if (itemData.isAdd == true){
                itemView.findViewById<BLButton>(R.id.bbt_right).text = "已添加"
                itemView.findViewById<BLButton>(R.id.bbt_right).setTextColor(itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(R.color.c999999))
                // The added style is a grey fill with 16dp corners; the non-added branch builds
                // the same shape with a different fill and text colour.
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        CommonUtils.dpToPx(
                            context = itemView.findViewById<BLButton>(R.id.bbt_right).context,
                            value = 16f
                        )
                    )
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()
                itemView.findViewById<BLButton>(R.id.bbt_right).background = drawable
            }else{
                itemView.findViewById<BLButton>(R.id.bbt_right).text = "添加"
                itemView.findViewById<BLButton>(R.id.bbt_right).setTextColor(itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(R.color.ellipsize))
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        CommonUtils.dpToPx(
                            context = itemView.findViewById<BLButton>(R.id.bbt_right).context,
                            value = 16f
                        )
                    )
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()
                itemView.findViewById<BLButton>(R.id.bbt_right).background = drawable
            }
        }else{
            // The click listener below is still attached in this branch, but the button is hidden,
            // so it cannot be tapped here.
            itemView.findViewById<BLButton>(R.id.bbt_right).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
        }
        // Toggle the added state and notify the matching callback
        itemView.findViewById<BLButton>(R.id.bbt_right).clickWithInterval {
            // Each callback runs before isAdd is flipped, so onRemove sees isAdd true and onAdd
            // sees it false or null.
            if (itemData.isAdd == true){
                onRemove?.invoke(itemData)
                itemData.isAdd = false
            }else{
                onAdd?.invoke(itemData)
                itemData.isAdd = true
            }
            // This uses the position captured at bind time, and the rebind restyles the button
            // from the updated isAdd.
            notifyItemChanged(position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = if (keyword.isNullOrEmpty()){
            "暂无更多内容哦"
        }else{
            "暂无搜索结果"
        }
    }
}
