/*
 * Reuses CompanyRankAdapter's row binding for filter search results and then adjusts each row. It
 * hides the rank badge, fills the match count and match-degree text, shows the followed icon only
 * for followed companies, and shows the match panel only in match mode. The empty view gets a
 * centered fixed message, and each row's horizontal margins are removed when its holder is
 * created.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.find.rank.CompanyRankAdapter
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLTextView

class FilterResultCompanyAdapter(
    fragment1: Fragment,
    list: MutableList<CompanyDetailBean>,
    private val keyword: String?,
    private val showMatch: Boolean,
    onClick: (Int) -> Unit
) :
    CompanyRankAdapter(fragment1, list, false, onClick) {

    override fun onBindItemView(itemView: View, position: Int, itemData: CompanyDetailBean) {
        super.onBindItemView(itemView, position, itemData)
        // The match panel is shown only when showMatch is true and the count is above zero. A null
        // count counts as 0. When the condition fails, this method leaves the panel's visibility
        // as it was.
        if (showMatch && (itemData.matchedStudysiteCount ?: 0) > 0) {
            itemView.findViewById<BLConstraintLayout>(R.id.bcl_match_content).visibility = View.VISIBLE
        }
        // The rank badge is hidden on every row, after the base class has bound it.
        itemView.findViewById<BLTextView>(R.id.tv_rank).visibility = View.GONE
        // A null count shows as empty text, and a count of 5 shows as "5".
        itemView.findViewById<TextView>(R.id.tv_match_count).text =
            itemData.matchedStudysiteCount?.toString() ?: ""
        itemView.findViewById<TextView>(R.id.tv_match_percent).text =
            itemData.matchDegreeText ?: ""

        // The followed icon is set on every bind, so a recycled row never keeps a stale icon.
        itemView.findViewById<ImageView>(R.id.iv_focused).visibility =
            if (itemData.isAttention) View.VISIBLE else View.GONE
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.setBackgroundColor(Color.TRANSPARENT)
        // The fixed no-results text replaces the empty layout's default content and is centered.
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无筛选结果"
        emptyView.findViewById<TextView>(R.id.tv_empty_content).gravity = Gravity.CENTER
    }

    override fun createViewHolder(view: View): BaseSimpleRecyclerAdapter.ViewHolder {
        // This cast requires the view's layoutParams to be RecyclerView.LayoutParams, and any
        // other type throws ClassCastException. The params are assigned back so the zeroed margins
        // take effect before the base class builds the holder.
        val layoutParams = (view.layoutParams as RecyclerView.LayoutParams)
            .also {
                it.rightMargin = 0
                it.leftMargin = 0
            }
        view.layoutParams = layoutParams
        return super.createViewHolder(view)
    }
}
