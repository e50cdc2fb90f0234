/*
 * Inflates the company selection layout and, once the activity is created, obtains a
 * CompanySelectViewModel scoped to this fragment; it adds no other behaviour.
 */
package com.sollanix.application.ui.certificate.companySelect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R

class CompanySelectFragment : Fragment() {

    companion object {}

    private lateinit var viewModel: CompanySelectViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_company_select, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned here, after onCreateView has run; reading this lateinit field before this point
        // would throw.
        viewModel = ViewModelProvider(this).get(CompanySelectViewModel::class.java)
    }

}
