/*
 * Binds organization or company rows into a list layout and fills the empty-state view with a
 * feedback prompt. The list goes to BaseSimpleRecyclerAdapter, which calls onBindItemView for each
 * row and onEmptyViewBound when there are none. Both read orgType, which picks a default logo or
 * the noun in the prompt. Row taps report the position to itemClick, and taps on the prompt call
 * emptyClick if it is set.
 */
package com.sollanix.application.ui.certificate.orgSelect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnSingleClickListener
import app.util.loadLogo
import app.file.MediaUtils
import app.span.buildSpannableString

// orgType 0 means organizations, any other value (or null) means companies
class OrgAdapter(
    var orgs: MutableList<OrgCompanyBean> = mutableListOf(),
    private val orgType: Int? = 0,
    private val itemClick: (position: Int) -> Unit = { _ -> },
    private val emptyClick: (()->Unit)? = null,
) : BaseSimpleRecyclerAdapter<OrgCompanyBean>(R.layout.item_org_or_company, orgs) {
    override fun onBindItemView(itemView: View, position: Int, itemData: OrgCompanyBean) {
        // The divider is hidden only on the last row, so with 3 items only position 2 loses it.
        itemView.findViewById<View>(R.id.v_line).visibility = if (position == orgs.size - 1) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.item_name).text = orgs[position]?.name
        // Only orgType 0 gets the organization default logo, and null or any other value gets the
        // company one.
        itemView.findViewById<ImageFilterView>(R.id.iv_item).loadLogo(context, MediaUtils.getMediaUrl(orgs[position]?.logo), defaultLogoRes = when(orgType) {
            0 -> R.mipmap.ic_default_org_logo
            else -> R.mipmap.ic_default_company_logo
        })

        // The position captured at bind time is what itemClick receives.
        itemView.setOnSingleClickListener { //整个item都可点击
            itemClick.invoke(position)
        }
    }


    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_discuss)
        val tvBlock = emptyView.findViewById<TextView>(R.id.tv_empty_content)

        tvBlock.buildSpannableString {
            // The noun follows the same orgType rule as the logo, so null gives the company
            // wording.
            addText("未找到" + when (orgType) {
                0 -> "机构"
                else -> "企业"
            } + "？\n点击")
            // Only this segment is colored, which marks the tappable feedback prompt.
            addText("未收录反馈>") { setTextColor("#E0701B") }
            addText("，我们将进行人工核实")
        }
        //点击
        emptyView.findViewById<TextView>(R.id.tv_empty_content).setOnSingleClickListener {
            // With no emptyClick given, tapping the prompt does nothing.
            emptyClick?.invoke()
        }
    }
}
