package com.sollanix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.testing.AppHost
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 14 and 24-30: rankings, company and institution pages, their trials, researchers and circles,
 * each screen opened through the app's nav graph with the bundle its caller passes.
 */
@RunWith(RobolectricTestRunner::class)
class OrgTest {
    @get:Rule
    val host = AppHost.Backend()
    private val backend get() = host.standIn

    /** The institution circle of site-1, opened as CircleListFragment opens it. */
    private fun openCircle() = AppHost.open(R.id.orgCircleFragment, bundleOf(
        "BUNDLE_KEY_ORG_BEAN" to OrgDetailBean(type = "1").apply { id = "site-1"; name = "华东医院" },
        "BUNDLE_KEY_TAB_INDEX" to 0))

    private fun textView(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun browseRankingsOfCompaniesInstitutionsAndResearchers() {
        // HomeFragment's rank entry opens the institution list (tab 1).
        val screen = AppHost.open(R.id.rankFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 1))
        AppHost.assertShows(screen, "中山大学附属肿瘤医院", "协和医院")
        AppHost.shown<View>(screen, R.id.btv_tab_researcher).performClick()
        AppHost.assertShows(screen, "吴峰", "周明")
    }

    @Test
    fun viewACompanyPage() {
        val screen = AppHost.open(R.id.companyDetailFragment, bundleOf("BUNDLE_COMPANY_ID" to "co-2"))
        AppHost.assertShows(screen, "百研CRO", "临床监查", "服务", "简介", "问企业")
    }

    @Test
    fun viewACompanysServiceDetail() {
        // CompanyDetailServicesFragment's item passes the service and its company.
        val screen = AppHost.open(R.id.companyDetailServicesDetailFragment,
            bundleOf("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID" to "svc-1", "BUNDLE_COMPANY_ID" to "co-2"))
        AppHost.assertShows(screen, "临床监查", "百研CRO")
    }

    @Test
    fun viewAnInstitutionPage() {
        val screen = AppHost.open(R.id.orgDetailHomeFragment, bundleOf("BUNDLE_ORG_ID" to "site-1"))
        AppHost.assertShows(screen, "华东医院", "SSU流程", "伦理", "试验", "研究者")
    }

    @Test
    fun institutionPageOpensOnTheTabItsCallerNames() {
        // OrgRegistrationAduitFragment (a logged-in tool) opens the page on its researcher tab (@FieldAlias tabName).
        AppHost.logIn(backend, "13800000002")
        val screen = AppHost.open(R.id.orgDetailHomeFragment,
            bundleOf("BUNDLE_ORG_ID" to "site-1", "BUNDLE_KEY_ORG_HOME_DETAIL_TAB_NAME" to "研究者"))
        AppHost.assertShows(screen, "林建国", "吴峰")
        // SSU流程, 机构, 伦理, 试验 (site-1 has trials), 研究者
        assertTrue(AppHost.shown<TabLayout>(screen, R.id.tab_top).selectedTabPosition == 4)
    }

    @Test
    fun browseAnInstitutionsClinicalTrials() {
        // OrgTrialFragment's "all trials" link passes the institution id.
        val screen = AppHost.open(R.id.orgTrialAllFragment, bundleOf("BUNDLE_ORG_ID" to "site-1"))
        AppHost.assertShows(screen, "PD-1 单抗治疗晚期肺癌")
    }

    @Test
    fun browseResearchersDepartmentsAndSpecialtiesOfAnInstitution() {
        // ResearcherDetailFragment opens the researcher's department (@FieldAlias officeId).
        val screen = AppHost.open(R.id.officeDetailFragment, bundleOf("BUNDLE_KEY_OFFICE_ID" to "dep-1", "BUNDLE_ORG_ID" to "site-1"))
        AppHost.assertShows(screen, "肿瘤科", "肿瘤专业", "林建国", "主任医师")
        // A specialty row opens its page with the id in BUNDLE_KEY_ORG_MAJOR_ID (@FieldAlias orgMajorId).
        textView(screen.window.decorView, "肿瘤专业")!!.performClick()
        assertTrue(AppHost.idleUntil { AppHost.nav(screen).currentDestination?.id == R.id.orgMajorFragment })
        AppHost.assertShows(screen, "肿瘤专业", "华东医院")
    }

    @Test
    fun joiningACircleAsksAGuestToLogIn() {
        val screen = openCircle()
        AppHost.assertShows(screen, "华东医院圈", "+加入")
        AppHost.shown<View>(screen, R.id.tv_join_circle).performClick()
        assertTrue(AppHost.idleUntil { AppHost.nav(screen).currentDestination?.id == R.id.loginFragment })
    }

    @Test
    fun aCompanyTheServerDoesNotKnowShowsTheErrorView() {
        val screen = AppHost.open(R.id.companyDetailFragment, bundleOf("BUNDLE_COMPANY_ID" to "co-9"))
        // The server answers 404 "内容不存在或已删除"; the page swaps its tabs for the retry (error) view.
        assertTrue(AppHost.idleUntil { AppHost.shown<View?>(screen, R.id.tv_error)?.isShown == true })
    }

    @Test
    fun joinAndTakePartInAnInstitutionCircle() {
        AppHost.logIn(backend, "13800000003")
        val screen = openCircle()
        AppHost.assertShows(screen, "华东医院圈", "+加入")
        AppHost.shown<View>(screen, R.id.tv_join_circle).performClick()
        AppHost.assertShows(screen, "已加入")
    }

    @Test
    fun seeMyCircles() {
        AppHost.logIn(backend, "13800000003")
        val screen = AppHost.open(R.id.mineCircleFragment, bundleOf("BUNDLE_KEY_TAB_INDEX" to 1))
        AppHost.assertShows(screen, "华东医院圈", "CRC 交流圈")
    }
}
