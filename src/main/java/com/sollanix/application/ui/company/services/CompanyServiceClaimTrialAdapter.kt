/*
 * Binds each TrialBean to a row of the claim-trial list, putting the study status in the state
 * badge and the popular title in the content text; the list and the row layout go to the base
 * adapter.
 */
package com.sollanix.application.ui.company.services

import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.view.BLTextView

class CompanyServiceClaimTrialAdapter(list:MutableList<TrialBean>) : BaseSimpleRecyclerAdapter<TrialBean>(R.layout.item_company_service_claim_trial,list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: TrialBean) {
        itemView.findViewById<BLTextView>(R.id.tv_state).text = itemData.studyStatus
        itemView.findViewById<TextView>(R.id.tv_content).text = itemData.popularTitle
    }
}
