/*
 * Binds each OrgCooperation to the item_intention_org row for the shared base adapter: it loads
 * the logo's preview URL with the current token, shows the org's name and type text, and hands the
 * tapped item to onClick.
 */
package com.sollanix.application.ui.tools.person.project

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.util.ImageLoader
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onSingleClick

class IntentionOrgAdapter(list: MutableList<OrgCooperation>, val onClick: (OrgCooperation) -> Unit) :
    BaseSimpleRecyclerAdapter<OrgCooperation>(R.layout.item_intention_org, list) {


    override fun onBindItemView(itemView: View, position: Int, itemData: OrgCooperation) {
        val view = itemView.findViewById<ImageFilterView>(R.id.iv_intention_org)
        // The token is read at every bind; the default org logo is passed as placeholder.
        ImageLoader.loadUrlWithAuth(view, context, MediaUtils.helper.getPreviewUrl(itemData.logo), RetrofitClient.instance.getToken(),
            placeholder = R.mipmap.ic_default_org_logo)
        itemView.findViewById<TextView>(R.id.tv_intention_org_name).text = itemData.studysiteName
        itemView.findViewById<TextView>(R.id.tv_intention_org_type).text = itemData.typeText

        // The listener covers the whole row and keeps the item from this bind.
        onSingleClick(itemView) {
            onClick(itemData)
        }

    }
}
