/*
 * Binds each course material row with just its name. It serves as the nested list inside catalog
 * rows, where the owning adapter sets the click handling.
 */
package com.sollanix.application.ui.tools.college.detail

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter

class CollegeCatalogMaterialAdapter(list: List<CourseMaterialBean>) :
    BaseSimpleRecyclerAdapter<CourseMaterialBean>(R.layout.item_college_catalog_material, list.toMutableList()) {

    override fun onBindItemView(itemView: View, position: Int, itemData: CourseMaterialBean) {
        itemView.findViewById<TextView>(R.id.tv_material_name)
            .text = itemData.name
    }
}
