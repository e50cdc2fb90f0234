/*
 * Lists OrgMajorBean entries as single text rows. Tapping a row navigates the given fragment to
 * orgMajorFragment and passes the entry's id under BUNDLE_KEY_ORG_MAJOR_ID.
 */
package com.sollanix.application.ui.org.researcher.adapter

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.OrgMajorBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import views.ViewFinder

class ResearcherMajorAdapter(private val fragment: Fragment, list: MutableList<OrgMajorBean>) :
    BaseSimpleRecyclerAdapter<OrgMajorBean>(R.layout.item_researcher_major, list) {

    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: OrgMajorBean
    ) {

        ViewFinder.find(itemView, R.id.text, TextView::class.java).text = itemData.name

        // The listener is set again on every bind and captures that bind's itemData. A recycled
        // row therefore navigates with the id of the entry it currently shows.
        itemView.clickWithDebounce {
            fragment.findNavController()
                .navigate(R.id.orgMajorFragment, bundleOf("BUNDLE_KEY_ORG_MAJOR_ID" to itemData.id))
        }
    }
}
