/*
 * Binds office rows to item_office_manage: the name, the logo with a default placeholder, and a
 * researcher-count label. Row delete clicks go to onDeleteClick with the office id, and a tap on
 * the empty layout goes to onEmptyClick. Both callbacks are nullable, and a null callback makes
 * the click do nothing.
 */
package com.sollanix.application.ui.tools.org.researcher.adapter

import android.view.View
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.setOnSafeClickListener
import kotlinx.android.synthetic.main.item_office_manage.view.*

class OfficeManageAdapter(
    list: MutableList<OfficeDetailBean>,
    private val onDeleteClick: ((String) -> Unit)?,
    private val onEmptyClick: (() -> Unit)?
) : BaseSimpleRecyclerAdapter<OfficeDetailBean>(R.layout.item_office_manage, list) {

    private val offices = list

    init {
        setEmptyLayoutId(R.layout.base_empty_office_manage)
    }

    override fun onEmptyViewBound(emptyView: View) {
        emptyView.setOnSafeClickListener { onEmptyClick?.invoke() }
    }

    override fun onBindItemView(itemView: View, i: Int, itemData: OfficeDetailBean) {
        itemView.apply {
            tv_name.text = itemData.name
            iv_logo.loadImage(context, itemData.avatar, placeholder = R.mipmap.ic_default_office_logo)
            tv_researcher_count.text = "备案研究者 ${itemData.investigators}"
            // itemData.id!! is read only when the button is clicked, so an office with a null id
            // throws at that moment, not while binding.
            bt_delete.setOnSafeClickListener { onDeleteClick?.invoke(itemData.id!!) }
        }
    }
}
