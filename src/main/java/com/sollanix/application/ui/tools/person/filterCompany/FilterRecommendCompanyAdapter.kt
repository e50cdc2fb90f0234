/*
 * Shows recommended companies as rows of item_filter_recommend_company. Each row binds the name
 * with a settled icon, a logo loaded from a preview URL, and service tags. When row views are
 * created, their background is cleared and their horizontal padding removed. The empty view also
 * gets a transparent background.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import api.BindingAdapters.bindCompanyService as bindServiceTags
import app.file.MediaUtils
import app.file.TrialStatusUtils
import app.util.loadUrlWithPlaceholder
import com.sollanix.application.R
import com.sollanix.application.bean.FilterRecommendCompanyBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.FluidLayout

class FilterRecommendCompanyAdapter : BaseSimpleRecyclerAdapter<FilterRecommendCompanyBean>(
    R.layout.item_filter_recommend_company
) {

    override fun onEmptyViewBound(emptyView: View) {
        // A color value of 0 is fully transparent, so the empty view shows whatever lies behind
        // it.
        emptyView.setBackgroundColor(0)
    }

    override fun createViewHolder(view: View): ViewHolder {
        view.also {
            it.setBackgroundColor(Color.TRANSPARENT)
            // The left and right padding are zeroed while the layout's top and bottom padding are
            // kept.
            it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
        }
        return super.createViewHolder(view)
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: FilterRecommendCompanyBean) {
        /*
        企业名称
         */
        itemView.findViewById<TextView>(R.id.tv_name).apply {
            text = itemData.name
            // The settled icon is chosen from the isApproved flag and applied to this name
            // TextView.
            TrialStatusUtils.setSettledIcon(this, itemData.isApproved)
        }
        itemView.findViewById<ImageFilterView>(R.id.iv_logo)
            .apply {
                // The raw logo value is first converted through MediaUtils.helper.getPreviewUrl.
                // The default company logo resource is passed as the placeholder.
                loadUrlWithPlaceholder(
                    itemView.context,
                    url = MediaUtils.helper.getPreviewUrl(itemData.logo),
                    placeholderRes = R.mipmap.ic_default_company_logo
                )
            }
        /*
        服务标签
         */
        itemView.findViewById<FluidLayout>(R.id.fl_company_service).apply {
            // The aliased bindCompanyService fills the FluidLayout from the item's serviceNames
            // and businessType.
            bindServiceTags(
                this,
                itemData.serviceNames,
                itemData.businessType
            )
        }
    }

}
