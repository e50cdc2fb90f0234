/*
 * Binds rows of the partner company list. Each row shows the logo, loaded with the request token
 * and a default placeholder, a one-line name, an approval badge and a "more" button. The button
 * passes the item to the constructor callback, along with whether its row is first and whether it
 * is last.
 */
package com.sollanix.application.ui.tools.company.partner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.util.loadUrlWithFallback
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import me.jessyan.autosize.utils.AutoSizeUtils

class PartnerAdapter(list: MutableList<PartnerItemBean>, onMoreClick: (isFirst: Boolean, isLast: Boolean, item: PartnerItemBean) -> Unit) :
    BaseSimpleRecyclerAdapter<PartnerItemBean>(R.layout.item_partner_company, list) {

    private val moreClickListener = onMoreClick

    override fun onBindItemView(itemView: View, i: Int, itemData: PartnerItemBean) {
        val ivItem = itemView.findViewById<ImageFilterView>(R.id.iv_item)

        // Turns the stored logo value into the URL the image loader fetches.
        val logoBusinessUrl = MediaUtils.buildMediaUrl(itemData.logo)
        ivItem.loadUrlWithFallback(
            itemView.context,
            logoBusinessUrl,
            RetrofitClient.token,
            placeholderRes = R.mipmap.ic_default_company_logo
        )

        itemView.findViewById<TextView>(R.id.tv_name).apply {
            // Caps the name at 230dp, converted to pixels for the current screen.
            maxWidth = AutoSizeUtils.dp2px(this@PartnerAdapter.context, 230f)
            maxLines = 1
            text = itemData.name
        }

        // A null isApproved is treated the same as false.
        itemView.findViewById<ImageView>(R.id.iv_identity).visibility =
            if (itemData.isApproved == true) View.VISIBLE else View.GONE

        val ivMore = itemView.findViewById<ImageView>(R.id.iv_more)
        ivMore.clickWithDebounce {
            // The position comes from bind time, but items.size is read at click time. With three
            // items, row 2 reports (false, true). A single item reports (true, true).
            moreClickListener.invoke(
                i == 0, i == items.size - 1, itemData
            )
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).apply {
            text = "暂无数据"
        }
    }
}
