/*
 * Opens detail screens from a given Fragment through its NavController, passing each screen's id
 * in a Bundle. Opening an organisation can also record its name in search history through a
 * BaseSearchViewModel scoped to the same fragment.
 */
package app.navigation.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.ui.home.search.BaseSearchViewModel

/**
 * The fragment supplies both the NavController and the ViewModel scope, so it must be hosted in a
 * navigation graph whenever a method is called.
 */
class DetailNavigator(val fragment: Fragment) {

    /**
     * @param id 机构 ID
     * @param name 机构名
     * @param showOrgTagProject 为 true 时把机构名交给 BaseSearchViewModel
     */
    fun navigateToOrgDetail(id: String, name: String, showOrgTagProject: Boolean?) {
        // Only the id goes into the bundle, so the name reaches nothing beyond the optional
        // history save below.
        fragment.findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
            putString("BUNDLE_ORG_ID", id)
        })
        // Comparing with true treats null as false, so history is saved only for an explicit true,
        // and only after navigation has been requested.
        if (showOrgTagProject == true){
            ViewModelProvider(fragment).get(BaseSearchViewModel::class.java).saveSearchHistory(name)
        }
    }

    fun navigateToResearcherDetail(id: String) {
        // Bundle keys differ in form between methods, BUNDLE_KEY_*_ID here and BUNDLE_*_ID for
        // organisations and companies, so each key has to be matched one by one.
        fragment.findNavController().navigate(R.id.researcherDetailFragment, Bundle().apply {
            putString("BUNDLE_KEY_RESEARCHER_ID", id)
        })
    }

    fun navigateToTrialDetail(id: String) {
        fragment.findNavController().navigate(R.id.trialDetailFragment, Bundle().apply {
            putString("BUNDLE_KEY_TRIAL_ID", id)
        })
    }

    fun navigateToCompanyDetail(id: String, name: String) {
        fragment.findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
            putString("BUNDLE_COMPANY_ID", id)
        })
    }
    fun navigateToUserHomePage(id: String){
        fragment.findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
            putString("BUNDLE_KEY_USER_ID", id)
        })
    }
}
