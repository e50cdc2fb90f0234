/*
 * Hosts two tabs for an organization's projects: received applications and organization sign-ups,
 * each a child fragment created for modOrgId. Once the tabs are ready it observes survey record
 * statistics from the view model. Each update rewrites both tab titles with counts, sets the
 * unread badges and passes the statistics to both children, and the first update may switch tabs
 * once. Statistics are requested at start and again on each RefreshIntentionSurveyRecordsNumEvent,
 * and the new values return through the same observer. The EventBus subscription lasts from
 * onAttach to onDetach.
 */
package com.sollanix.application.ui.tools.org.project

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util2.FieldAlias
import com.sollanix.application.R
import com.sollanix.application.bean.SurveyRecordStaticsBean
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsNumEvent
import com.sollanix.application.bean.event.RefreshVelneRexEvent
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.noober.background.view.BLTextView
import kotlinx.android.synthetic.main.fragment_org_project.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机构项目
 */
class VelneRexFragment :
    BaseTabLayoutFragment<VelneRexViewModel>() {

    /**
     * Aliased to BUNDLE_ORG_ID; when it is null no statistics are requested and both children are
     * created with null.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    var modOrgId: String? = null // 机构id

    /**
     * A value of 1 selects the second tab after a delay, and -2 or -1 choose a tab from the first
     * statistics; any other value keeps the first tab.
     */
    @FieldAlias("BUNDLE_KEY_TAB_INDEX")
    private var modTabIndex: Int? = 0 // 传递进来的默认选项

    private var currentStatics: SurveyRecordStaticsBean? = null
    /**
     * True means the one-time automatic tab choice has not run yet.
     */
    private var autoSelectHandled = true // 仅首次收到统计数据时自动切换tab

    /**
     * Assigned in getFragments2, and the observer and the event handlers use it, so they depend on
     * that call having run.
     */
    private lateinit var intentionSurveyApplyFragment: IntentionSurveyApplyFragment

    private lateinit var voluntaryRegistrationProjectFragment: VoluntaryRegistrationProjectFragment

    /**
     * A limit of 2 keeps both pages alive while either one is shown.
     */
    override fun getOffscreenPageLimit(): Int {
        return 2
    }

    override fun initViewModel(): VelneRexViewModel {
        return ViewModelProvider(this)[VelneRexViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_project
    }

    /**
     * These titles have no counts yet; the observer replaces them once statistics arrive.
     */
    override fun getTitles(): List<String> {
        val tabTitles = arrayListOf<String>()
        tabTitles.add("收到申请 ")
        tabTitles.add("机构报名 ")
        return tabTitles
    }

    override fun getFragments2(): List<Fragment> {
        tv_title.text = "机构项目"
        bt_right.visibility = View.GONE

        val fragments = arrayListOf<Fragment>()
        // The list order must match getTitles, with applications first and sign-ups second.
        intentionSurveyApplyFragment = IntentionSurveyApplyFragment.newInstance(modOrgId)

        voluntaryRegistrationProjectFragment = VoluntaryRegistrationProjectFragment.newInstance(modOrgId)

        fragments.add(intentionSurveyApplyFragment)
        fragments.add(voluntaryRegistrationProjectFragment)
        return fragments
    }

    override fun onTabsReady() {
        if (modTabIndex == 1) {
            // Posted on the tab layout with a 500 ms delay instead of selecting the tab at once.
            tabLayout?.postDelayed({ selectSecondTab() }, 500)
        }
        viewModel.surveyRecordStatics.observe(this@VelneRexFragment) { statics: SurveyRecordStaticsBean? ->
            currentStatics = statics
            val tabTitles = arrayListOf<String>()
            statics?.let {
                // For example, count 3 and signUpCount 0 give the titles "收到申请 3" and "机构报名 0".
                tabTitles.add("收到申请 ${statics.count}")
                tabTitles.add("机构报名 ${statics.signUpCount}")
                setTabTitles(tabTitles)

                tabLayout?.apply {
                    getTabAt(0)?.customView?.apply {
                        findViewById<BLTextView>(R.id.btv_un_read_num)?.apply {
                            // The badge caps at 99+: 150 shows 99+, 7 shows 7, and 0 hides the
                            // badge.
                            text = if (statics.unReadApplyCount > 99) "99+"
                            else statics.unReadApplyCount.toString()
                            visibility =
                                if (statics.unReadApplyCount > 0) View.VISIBLE else View.GONE
                        }
                    }
                    getTabAt(1)?.customView?.apply {
                        findViewById<BLTextView>(R.id.btv_un_read_num)?.apply {
                            text = if (statics.unReadSignUpCount > 99) "99+"
                            else statics.unReadSignUpCount.toString()
                            visibility =
                                if (statics.unReadSignUpCount > 0) View.VISIBLE else View.GONE
                        }
                    }
                }
                // Only the first non-null statistics trigger the automatic choice, so later
                // updates leave the selected tab alone.
                if (modTabIndex == -2 || modTabIndex == -1) {
                    if (autoSelectHandled) {
                        autoSelectHandled = false
                        // Posted so that the selection runs after the titles and badges have been
                        // applied.
                        tabLayout?.post { updateTabBadges() }
                    }
                }
                // Both children receive the same statistics object on every update.
                intentionSurveyApplyFragment.showSurveyRecordStatics(statics)
                voluntaryRegistrationProjectFragment.bindStatistics(statics)
            }
        }
        requestRecordStatics()
    }

    private fun requestRecordStatics() {
        // The result arrives through surveyRecordStatics and is handled by the observer set up in
        // onTabsReady.
        modOrgId?.let { viewModel.loadSurveyRecordStatics(it) }
    }

    private fun selectSecondTab() {
        tabLayout?.getTabAt(1)?.select()
    }

    /**
     * Only selects a tab, and returns early if there is no tab layout or no statistics yet.
     */
    private fun updateTabBadges() {
        val layout = tabLayout ?: return
        val statics = this.currentStatics ?: return
        when (modTabIndex) {
            -2 -> {
                // With -2 it switches to sign-ups only when there are no unread applications but
                // some unread sign-ups, for example 0 and 2.
                if (statics.unReadApplyCount == 0 &&
                    statics.unReadSignUpCount > 0
                ) {
                    layout.getTabAt(1)?.select()
                }
            }
            -1 -> {
                // With -1 it switches when there are no applications at all but some sign-ups, for
                // example count 0 and signUpCount 5.
                if (statics.count == 0 && statics.signUpCount > 0) {
                    layout.getTabAt(1)?.select()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister call in onDetach, so events are received only while the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshVelneRexEvent) {
        // Reloads only the applications tab; the counts are refreshed by the other event.
        intentionSurveyApplyFragment.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshIntentionSurveyRecordsNumEvent) {
        // The new counts come back through the observer, which updates the titles, the badges and
        // both children.
        requestRecordStatics()

    }
}
