/*
 * Binds each ResearchProductBean row of a recycler list: the name always, then for bottom-level
 * items a right-hand button whose text, text color and rounded background follow isAdd, and for
 * other items an arrow instead. A click on the button flips isAdd, fires the add or remove
 * callback and rebinds that row so the styling follows the new state. searchKeyword, set by the
 * caller, picks the empty-view message.
 */
package com.sollanix.application.ui.tools.person.filterCompany.product

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.ResearchProductBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import views.ViewFinder

class ResearchProductAdapter(list: MutableList<ResearchProductBean>,
                             private val onAddClick: ((ResearchProductBean) -> Unit)?,
                             private val onRemoveClick: ((ResearchProductBean) -> Unit)?) :
    BaseSimpleRecyclerAdapter<ResearchProductBean>(R.layout.item_research_product,list) {
    /**
     * Only read in onEmptyViewBound: null or empty selects the first message, any other value the
     * second.
     */
    var searchKeyword: String? = null

    override fun onBindItemView(holder: View, position: Int, item: ResearchProductBean) {
        ViewFinder.findView(holder, R.id.tv_name, TextView::class.java).text = item.name
        // Both branches set the visibility of both the button and the arrow, so a recycled row
        // never keeps the other branch's state.
        if (item.isBottomLevel) {
            ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).visibility = View.VISIBLE
            ViewFinder.findView(holder, R.id.iv_arrow, ImageView::class.java).visibility = View.GONE
            // isAdd is nullable and compared with true, so null is treated as not added.
            if (item.isAdd == true) {
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).text = "已添加"
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).setTextColor(ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).context.resources.getColor(R.color.c999999))
                // A new drawable with a 16dp corner radius is built on every bind for the current
                // state.
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).context, 16f))
                    .setSolidColor(Color.parseColor("#F2F2F2"))
                    .build()
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).background = drawable
            } else {
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).text = "添加"
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).setTextColor(ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).context.resources.getColor(R.color.ellipsize))
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(CommonUtils.dpToPx(ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).context, 16f))
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()
                ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).background = drawable
            }

        } else {
            ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).visibility = View.GONE
            ViewFinder.findView(holder, R.id.iv_arrow, ImageView::class.java).visibility = View.VISIBLE
        }
        // Toggles the item's added state and reports it through the matching callback
        ViewFinder.findView(holder, R.id.bbt_right, BLButton::class.java).onSingleClick {
            // The callback runs before isAdd is flipped, so it sees the item's previous state; a
            // null callback still lets the state toggle.
            if (item.isAdd == true) {
                onRemoveClick?.invoke(item)
                item.isAdd = false
            } else {
                onAddClick?.invoke(item)
                item.isAdd = true
            }
            // Uses the position captured at bind time; rebinding that row redraws the button text,
            // color and background from the updated isAdd.
            notifyItemChanged(position)
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        ViewFinder.findView(emptyView, R.id.tv_empty_content, TextView::class.java).text = if (searchKeyword.isNullOrEmpty()) "暂无更多内容哦" else "暂无搜索结果"
    }
}
