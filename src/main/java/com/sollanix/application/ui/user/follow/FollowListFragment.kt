/*
 * Hosts three tabs of followed accounts (institutions, companies, users), each a
 * TypeFollowFragment built with type 0, 1 or 2 and the same user id. Each child reports its count
 * through a callback that stores it in the matching field and rewrites all three titles, so the
 * other tabs keep their last counts. When the type argument is 1, onTabsReady fetches the follow
 * totals and moves to the first tab that is not empty.
 */
package com.sollanix.application.ui.user.follow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment

class FollowListFragment : BaseTabLayoutFragment<FollowListViewModel>() {
    //各Tab显示的数量
    private var institutionCount = 0
    private var companyCount = 0
    /**
     * The counts start at 0, so a tab that has not reported yet is shown with 0.
     */
    private var userCount = 0

    override fun getLayoutId(): Int = R.layout.fragment_follow_list

    companion object {}

    //tab title set
    override fun getTitles(): List<String> = listOf("机构", "企业", "用户")

    //fragments
    override fun getFragments2(): List<Fragment> {
        val userId = arguments?.getString("BUNDLE_KEY_USER_ID")
        return listOf(
            TypeFollowFragment(0, userId) {
                // For example, if companies reported 5 and institutions now report 2, the titles
                // become "机构 2", "企业 5", "用户 0".
                institutionCount = it
                setTabTitles(
                    listOf("机构 $institutionCount", "企业 $companyCount", "用户 $userCount")
                )
            },
            TypeFollowFragment(1, userId) {
                companyCount = it
                setTabTitles(
                    listOf("机构 $institutionCount", "企业 $companyCount", "用户 $userCount")
                )
            },
            TypeFollowFragment(2, userId) {
                userCount = it
                setTabTitles(
                    listOf("机构 $institutionCount", "企业 $companyCount", "用户 $userCount")
                )
            }
        )
    }

    override fun onTabsReady() {
        // A missing key gives 0 and null arguments give null. Neither equals 1, so no fetch
        // happens.
        val type = arguments?.getInt("BUNDLE_KEY_TYPE", 0)
        if (type == 1) {
            viewModel.attentionTotal.observe(viewLifecycleOwner) {
                if (it != null) {
                    // If studysiteCount is above 0, the default tab stays selected. For studysite
                    // 0, company 0 and user 3, the first branch fails and tab 2 is selected.
                    if (it.studysiteCount == 0 && it.companyCount > 0) {
                        getTabLayout().getTabAt(1)?.select()   //选中第二个Tab
                    } else if (it.studysiteCount == 0 && it.companyCount == 0 && it.userCount > 0) {
                        getTabLayout().getTabAt(2)?.select()    //选中第三个Tab
                    }
                }
            }
            // The observer is registered first, so the fetched value reaches it.
            viewModel.getAttentionTotal()
        }
    }

    //viewModel
    override fun initViewModel(): FollowListViewModel {
        return ViewModelProvider(this).get(FollowListViewModel::class.java)
    }


    override fun getOffscreenPageLimit(): Int {
        return 3
    }

}
