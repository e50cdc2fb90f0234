/*
 * Hosts two tabs, organizations and companies, each a CompanyOrgListFragment with orgType 0 or 1.
 * Once the tabs are ready, a back-press callback tied to this fragment's lifecycle pops the
 * navigation back stack.
 */
package com.sollanix.application.ui.publish.question

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment

class InviteAnswerFragment : BaseTabLayoutFragment<InviteAnswerViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_answer
    }

    override fun getTitles(): List<String> =
        listOf("机构", "企业")

    /**
     * This order must match getTitles: the organizations tab at index 0 gets orgType 0.
     */
    override fun getFragments2(): List<Fragment> =
        listOf(
            CompanyOrgListFragment(0),
            CompanyOrgListFragment(1),
        )

    override fun initViewModel(): InviteAnswerViewModel {
        return ViewModelProvider(this@InviteAnswerFragment).get(InviteAnswerViewModel::class.java)
    }

    override fun onTabsReady() {
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            })
    }

    companion object {

    }

}
