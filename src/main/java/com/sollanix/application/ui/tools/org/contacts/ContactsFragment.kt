/*
 * Hosts two tabs, one for organisation contacts and one for ethics contacts, built in
 * getFragments2 with the orgId taken from the arguments. Each child fragment reports a count, and
 * the host rewrites both tab titles with it. After the ethics tab reports, a delayed check may
 * switch to the ethics tab once. The fragment registers with EventBus in onTabsReady and
 * unregisters in onDestroyView. While registered, refresh events move the selection to the tab
 * matching the event's department.
 */
package com.sollanix.application.ui.tools.org.contacts

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshOrgToolsContactsEvent
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactsFragment : BaseTabLayoutFragment<BaseViewModel>() {
    /**
     * Holds the count last reported by the organisation tab, not a tab index, and stays 0 until
     * that tab reports.
     */
    private var selectedTab:Int=0
    private var ethicsCount:Int=0
    private var orgId: String? = null
    override fun initViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contacts
    }

    override fun getTitles(): List<String> {
        return listOf("机构联系人", "伦理联系人")
    }

    override fun getFragments2(): List<Fragment> {
        // orgId is stored here so the add button can later pass the same value to the editor.
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        return listOf(
            OrgContactsFragment(orgId) { count ->
                selectedTab=count
                // Each callback rebuilds both titles, so the other tab's last count is kept. For
                // example, if the organisation tab reports 3 while ethics holds 5, the titles end
                // in 3 and 5.
                setTabTitles(listOf("机构联系人 $selectedTab", "伦理联系人 $ethicsCount"))
            },
            EthicsContactsFragment(orgId) { count ->
                ethicsCount=count
                setTabTitles(listOf("机构联系人 $selectedTab", "伦理联系人 $ethicsCount"))
                // The check runs 500 ms later, and the view may be destroyed by then, in which
                // case the getter returns null and nothing happens.
                tabLayout?.postDelayed({
                    if (tabLayout == null) return@postDelayed
                    // The switch happens only when the organisation count is still 0 and the
                    // ethics count is positive. The flag is cleared only when the switch actually
                    // happens, so a later ethics report can still trigger it.
                    if (pendingEthicsTab && selectedTab == 0 && ethicsCount > 0) {
                        pendingEthicsTab = false
                        tabLayout?.getTabAt(1)?.select()
                    }
                }, 500)
            }
        )
    }

    /** 本页的 TabLayout；视图销毁后为 null */
    private val tabLayout: TabLayout?
        @JvmName("contactsTabLayout") get() = view?.findViewById(R.id.tabLayout)

    // 仅首次：机构联系人为空而伦理联系人不为空时自动切换到伦理 Tab
    private var pendingEthicsTab = true
    override fun onTabsReady() {
        // 注册事件总线
        EventBus.getDefault().register(this)
        requireView().findViewById<BLButton>(R.id.bt_add_contacts).clickWithInterval {
            val bundle = bundleOf(
                "BUNDLE_KEY_EDIT_ORG_CONTACTS_INFO" to null,
                "BUNDLE_ORG_ID" to orgId,
                "BUNDLE_KEY_TYPE" to 0,
                // 传入当前 Tab 索引
                "BUNDLE_KEY_TAB_INDEX" to tabLayout?.selectedTabPosition
            )
            // Opens the editor in type 0 with no existing contact info, passing the selected tab
            // position, which is null when the view is gone.
            navController.navigate(R.id.editOrgContactsFragment, bundle)
        }
    }

    override fun onDestroyView() {
        // 注销事件总线
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 切换到事件所属部门对应的 Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshOrgToolsContactsEvent) {
        tabLayout?.apply {
            // Any department other than these two leaves the tabs unchanged, and a tab is selected
            // only when the other one is currently showing.
            when(event.department){
                "Studysite" -> {
                    if(selectedTabPosition==1){
                        getTabAt(0)?.select()
                    }
                }
                "Ethics" -> {
                    if(selectedTabPosition==0){
                        getTabAt(1)?.select()
                    }
                }
            }
        }
    }

    /**
     * Matches the two fragments returned by getFragments2.
     */
    override fun getOffscreenPageLimit(): Int = 2
}
