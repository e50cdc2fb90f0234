/*
 * Shows an organisation's activities in two tabs, each backed by an ActivityListFragment for the
 * same organisation id and type, differing only in the second constructor flag. Each list reports
 * its count through a callback. The callback stores that count and rebuilds both tab labels from
 * the two stored counts.
 */
package com.sollanix.application.ui.org.notice

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.application.ui.activity.ActivityListFragment
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel

class OrgActivityFragment : BaseTabLayoutFragment<BaseViewModel>() {

    /**
     * Both counts live here so either callback can redraw both labels; a tab shows 0 until its
     * list reports.
     */
    private var recentCount: Int = 0
    private var pastCount: Int = 0

    override fun initViewModel() = BaseViewModel()

    override fun getLayoutId() = R.layout.fragment_org_activity

    override fun getTitles(): List<String> {
        return listOf("近期活动", "往期回顾")
    }

    override fun getFragments2(): List<Fragment> {
        val orgId = arguments?.getString("BUNDLE_ORG_ID")
        // Falls back to 1 when the key is absent or there are no arguments, so the header reads
        // 机构活动 by default.
        val type = arguments?.getInt("BUNDLE_KEY_TYPE", 1) ?: 1

        // requireView throws if the fragment has no view yet, so the base class must call
        // getFragments2 only after the layout is inflated.
        val title = requireView().findViewById<TextView>(R.id.tv_title)
        title.text = if (type == 1) "机构活动" else "企业活动"

        val recentFragment = ActivityListFragment(type, false, null, false, orgId) {
            recentCount = it
            refreshTabTitles(listOf("近期活动 $recentCount", "往期回顾 $pastCount"))
        }

        val pastFragment = ActivityListFragment(type, true, null, false, orgId) {
            pastCount = it
            refreshTabTitles(listOf("近期活动 $recentCount", "往期回顾 $pastCount"))
        }

        return listOf(recentFragment, pastFragment)
    }

    override fun onTabsReady() {
    }

    override fun getOffscreenPageLimit() = 2
}
