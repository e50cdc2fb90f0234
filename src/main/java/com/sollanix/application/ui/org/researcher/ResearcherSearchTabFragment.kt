/*
 * Hosts two ResearcherSearchFragment tabs for the same orgId, typed 0 and 1, that share one search
 * field, and keeps each tab title showing that tab's latest total count. orgId and type come from
 * bundle keys through FieldAlias, and type also sets the initially selected tab.
 */
package com.sollanix.application.ui.org.researcher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util2.FieldAlias
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import kotlinx.android.synthetic.main.fragment_tab_researcher_search.*

class ResearcherSearchTabFragment : BaseTabLayoutFragment<ResearcherViewModel>() {

    // Must be set before getFragments2 runs, since it is unwrapped with !!.
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    @FieldAlias("BUNDLE_KEY_TYPE")
    var type = 0

    // Both counts start at 0, so titles show 0 until a tab reports its first result.
    private var firstCount = 0
    private var secondCount = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_researcher_search
    }

    override fun getDefaultPage(): Int {
        return type
    }

    override fun getTitles(): List<String> {
        return listOf("药物备案", "器械备案")
    }

    override fun getFragments2(): List<Fragment> {
        // Both children receive et_search and each adds its own watcher, so one edit triggers a
        // debounced query in both tabs. Each callback updates only its own count, then rewrites
        // both titles.
        val drugSearchFragment = ResearcherSearchFragment(orgId!!, 0, et_search) { count: Int ->
            firstCount = count
            setTabTitles(mutableListOf("药物备案 $firstCount","器械备案 $secondCount"))
        }
        val deviceSearchFragment = ResearcherSearchFragment(orgId!!, 1, et_search) { count: Int ->
            secondCount = count
            setTabTitles(mutableListOf("药物备案 $firstCount","器械备案 $secondCount"))
        }
        return mutableListOf(drugSearchFragment, deviceSearchFragment)
    }

    override fun initViewModel(): ResearcherViewModel {
        return ViewModelProvider(this).get(ResearcherViewModel::class.java)
    }

    // With two tabs, this keeps both children created, so both counts keep updating.
    override fun getOffscreenPageLimit(): Int {
        return 2
    }

    override fun onTabsReady() {
    }
}
