/*
 * Hosts five tabs of organization trial lists that all share one orgId, read from the
 * BUNDLE_ORG_ID argument, plus a search button that forwards the same id to the search screen.
 */
package com.sollanix.application.ui.org.trial

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.widget.ImageView
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.singleClick

class OrgTrialAllFragment : BaseTabLayoutFragment<BaseViewModel>() {
    private var orgId: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_org_trial_all
    override fun getTitles(): List<String> =
        listOf("全部", "进行中", "已完成", "已暂停", "已终止")

    /**
     * Fragments pair with titles by index: the first list has no status filter, and statuses 1 to
     * 4 follow the remaining four titles in order.
     */
    override fun getFragments2(): List<Fragment> {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        return listOf(
            OrgTrialListFragment(orgId),
            OrgTrialListFragment(orgId, status = 1),
            OrgTrialListFragment(orgId, status = 2),
            OrgTrialListFragment(orgId, status = 3),
            OrgTrialListFragment(orgId, status = 4),
        )
    }

    override fun initViewModel(): BaseViewModel = BaseViewModel()

    /**
     * orgId is assigned only inside getFragments2, so the search navigation passes null if that
     * has not run yet.
     */
    override fun onTabsReady() {
        requireView().findViewById<ImageView>(R.id.ibt_search).singleClick {
            getNavController().navigate(
                R.id.action_orgTrialAllFragment_to_trialSearchFragment,
                bundleOf("BUNDLE_ORG_ID" to orgId)
            )
        }
    }
}
