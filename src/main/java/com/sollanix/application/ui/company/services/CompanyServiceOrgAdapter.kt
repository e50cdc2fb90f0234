/*
 * Binds organisation cooperation entries to list rows. Each row loads a logo from the image URL
 * built from the item's logo value, sends the current token with the request, and passes the
 * default organisation logo resource. It then sets the organisation name.
 */
package com.sollanix.application.ui.company.services

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import app.api.RetrofitClient
import app.binding.loadImage
import app.file.MediaUtils

class CompanyServiceOrgAdapter(list:MutableList<OrgCooperation>) : BaseSimpleRecyclerAdapter<OrgCooperation>(R.layout.item_company_service_org,list){
    override fun onBindItemView(itemView: View, position: Int, itemData: OrgCooperation) {
        itemView.findViewById<ImageFilterView>(R.id.iv_icon).loadImage(context, MediaUtils.buildImageUrl(itemData.logo),
            RetrofitClient.getToken(), defaultResId = R.mipmap.ic_default_org_logo)

        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
    }
}
