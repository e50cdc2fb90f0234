/*
 * Binds partner entries into list rows. Each row loads the partner logo from its preview URL with
 * the auth token, shows the name, and fills a nested wrapping list of service labels. The base
 * adapter supplies the row and empty layouts and calls both bind hooks. The label list gets its
 * own adapter from createAdapter and is fed a trimmed list of service names.
 */
package com.sollanix.application.ui.company.partner

import com.sollanix.application.utils.dsl.createAdapter
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.view.MyFlexboxLayoutManager
import app.binding.loadImage
import app.file.MediaUtils
import app.api.RetrofitClient

class CompanyPartnerAdapter(list: MutableList<PartnerItemBean>) :
    BaseSimpleRecyclerAdapter<PartnerItemBean>(R.layout.item_company_partner, list) {
    /**
     * Runs when the list holds no partners and sets the empty-state message.
     */
    override fun onEmptyViewBound(emptyView: View) {
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无数据"
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: PartnerItemBean) {
        itemView.findViewById<ImageFilterView>(R.id.iv_item).let {
            loadImage(
                it,
                itemView.context,
                MediaUtils.getPreviewUrl(itemData.logo),
                RetrofitClient.getToken(),
                defImg = R.mipmap.ic_default_company_logo
            )
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name

        // A null or empty service list hides the label strip with GONE, so the row keeps no blank
        // space for it.
        if (itemData.services == null || itemData.services.isEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rv_label).visibility = View.GONE
        } else {
            // The layout manager and adapter are rebuilt on every bind, so a recycled row never
            // keeps the previous partner's labels.
            itemView.findViewById<RecyclerView>(R.id.rv_label).apply {
                visibility = View.VISIBLE
                val flexboxLayoutManager: FlexboxLayoutManager =
                    MyFlexboxLayoutManager(this@CompanyPartnerAdapter.context, 1)
                // In the Flexbox library, 0 and 1 are the row direction and the wrap mode, so
                // labels sit in rows that wrap onto new lines.
                flexboxLayoutManager.setFlexDirection(0)
                flexboxLayoutManager.setFlexWrap(1)
                layoutManager = flexboxLayoutManager
            }
            val recyclerAdapter = createAdapter<String>(R.layout.item_company_partner_label) {
                setOnBind { holder, itemData, _ ->
                    holder.setText(R.id.tv_name, itemData)
                }
            }
            itemView.findViewById<RecyclerView>(R.id.rv_label).adapter = recyclerAdapter

            val label = arrayListOf<String>()
            // Caps the strip at four names plus an ellipsis entry. For example, 6 services give 5
            // labels, while exactly 4 services give those 4 with no ellipsis.
            if (itemData.services.size > 4) {
                itemData.services.take(4).forEach {
                    label.add(it.serviceName)
                }
                label.add("...")
            } else {
                itemData.services.forEach {
                    label.add(it.serviceName)
                }
            }
            recyclerAdapter.submitList(label)
        }
    }
}
