/*
 * Binds a list of selected companies or institutions, showing each one's logo and name, with isOrg
 * choosing the default logo resource. mode decides whether a row can be removed: only mode 0 shows
 * the close icon and reports taps on it.
 */
package com.sollanix.application.ui.tools.org.smo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.file.MediaUtils
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce

class AddOrEditOptimizeSmoAdapter(
    private val mode: Int,//模式：0可删除，其他无任何操作
    items: MutableList<OptimizeCompanyBean>,
    private val isOrg: Boolean = false,
    private val onRemoveListener: ((Int) -> Unit)? = null
) :
    BaseSimpleRecyclerAdapter<OptimizeCompanyBean>(R.layout.item_add_or_eidt_optimize_smo, items) {

    override fun onBindItemView(itemView: View, position: Int, itemData: OptimizeCompanyBean) {
        //根据是否是机构选择默认图标：机构使用ic_default_org_logo，否则使用ic_default_company_logo
        itemView.findViewById<ImageFilterView>(R.id.iv_item).loadImage(context, MediaUtils.helper.getMediaUrl(itemData.logo), defaultResId = if (isOrg) R.mipmap.ic_default_org_logo else R.mipmap.ic_default_company_logo)
        itemView.findViewById<TextView>(R.id.item_name).text = itemData.name
        // Taps on the close icon pass the bound position to onRemoveListener; nothing here changes
        // the data, so removing the item from the list is up to that callback.
        if (mode == 0) {
            itemView.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_close).clickWithDebounce {
                onRemoveListener?.invoke(position)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }
    }
}
