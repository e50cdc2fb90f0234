/*
 * Shows an organisation's filed majors and researchers in four sections: drug filing and device
 * filing, each with a major list and a researcher list. initData wraps each section container in a
 * LoadService, wires the lists, clicks and LiveData observers. loadData then calls reload, which
 * asks ResearcherViewModel for all four sections, with type 0 for drug and 1 for device, but only
 * when orgId is set. Each observer fills its adapter, title count, more links and container
 * visibility. The major observers also switch the whole page between content and a custom empty
 * state.
 */
package com.sollanix.application.ui.org.researcher

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sollanix.application.R
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.org.researcher.adapter.OrgMajorAdapter
import com.sollanix.application.ui.org.researcher.adapter.ResearcherAdapter
import com.sollanix.lylib.common.onThrottledClick
import com.sollanix.lylib.common.onThrottledClicks

import app.util2.FieldAlias

import kotlinx.android.synthetic.main.fragment_org_researcher.*

import loadstate.LoadService

import app.binding.CustomEmptyState

/**
 * 机构-研究者
 */
class OrgResearcherFragment : LazyVmNoBindingFragment<ResearcherViewModel>() {

    /**
     * Organisation id that every load passes to the view model, and that is forwarded under
     * BUNDLE_ORG_ID to researcher search. While it is null, reload fetches nothing. The load
     * helpers read it with !!, so they must not run before it is set.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    /**
     * One LoadService per section container. They stay null until initStateLayouts creates them,
     * so the observers reach them through ?. calls.
     */
    private var deviceMajorState: LoadService? = null
    private var deviceResearcherState: LoadService? = null
    private var medicineMajorState: LoadService? = null
    private var medicineResearcherState: LoadService? = null
    override fun getLayoutId(): Int =
        R.layout.fragment_org_researcher
    /**
     * Delay in milliseconds handed to the base class, alongside shouldDelayLoad returning true.
     */
    override fun getDelayMillis(): Long =
        500L
    override fun shouldDelayLoad(): Boolean =
        true

    companion object {
        fun create() = OrgResearcherFragment()
    }

    /**
     * First fetch goes straight to reload, which does nothing without an org id.
     */
    override fun loadData() {
        reload()
    }

    /**
     * Major adapters start empty and are filled by setSource in the observers.
     */
    private val deviceMajorAdapter: OrgMajorAdapter by lazy {
        OrgMajorAdapter(ArrayList())
    }
    private val medicineMajorAdapter: OrgMajorAdapter by lazy {
        OrgMajorAdapter(ArrayList())
    }

    /**
     * The device researcher adapter gets an extra true argument that the drug one leaves at its
     * default; both start empty.
     */
    private val deviceResearcherAdapter: ResearcherAdapter by lazy {
        ResearcherAdapter(this, ArrayList(), true)
    }
    private val medicineResearcherAdapter: ResearcherAdapter by lazy {
        ResearcherAdapter(this, ArrayList())
    }

    override fun initData(bundle: Bundle?) {
        // Runs first so every section already shows loading before any observer can call
        // showContent on it.
        initStateLayouts()

        // 初始化 RecyclerView 和适配器
        rv_medicine_major.layoutManager = LinearLayoutManager(activity)
        rv_medicine_major.adapter = medicineMajorAdapter
        // Opens the major detail screen with the tapped major's id and tab index 0 for this drug
        // list; the device list below passes 1. The id is null if getItem finds nothing at that
        // position.
        medicineMajorAdapter.setOnItemClickListener { _, position ->
            navController.navigate(
                R.id.orgMajorFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_ORG_MAJOR_ID", medicineMajorAdapter.getItem(position)?.id)
                    putInt(
                        "BUNDLE_KEY_TAB_INDEX",
                        0
                    )
                }
            )
        }

        rv_medicine_researcher.layoutManager = LinearLayoutManager(activity)
        rv_medicine_researcher.adapter = medicineResearcherAdapter

        rv_device_major.layoutManager = LinearLayoutManager(activity)
        rv_device_major.adapter = deviceMajorAdapter
        deviceMajorAdapter.setOnItemClickListener { _, position ->
            navController.navigate(
                R.id.orgMajorFragment,
                Bundle().apply {
                    putString("BUNDLE_KEY_ORG_MAJOR_ID", deviceMajorAdapter.getItem(position)?.id)
                    putInt(
                        "BUNDLE_KEY_TAB_INDEX",
                        1
                    )
                }
            )
        }

        rv_device_researcher.layoutManager = LinearLayoutManager(activity)
        rv_device_researcher.adapter = deviceResearcherAdapter

        // The drug more link refetches through loadMedicineMajor(true), which calls
        // getOrgMajorsMore asking for 10 instead of getOrgMajors with maxCount 5.
        tv_medicine_major_more.onThrottledClick {
            loadMedicineMajor(true)
        }
        // Both the more text and its icon open researcher search for this org with type 0. The
        // device pair below uses type 1.
        onThrottledClicks(
            tv_medicine_researcher_more,
            iv_medicine_researcher
        ) {
            navController.navigate(
                R.id.researcherSearchTabFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putInt("BUNDLE_KEY_TYPE", 0)
                }
            )
        }
        tv_device_major_more.onThrottledClick {
            loadDeviceMajor(true)
        }
        onThrottledClicks(
            tv_device_researcher_more,
            iv_device_researcher
        ) {
            navController.navigate(
                R.id.researcherSearchTabFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putInt("BUNDLE_KEY_TYPE", 1)
                }
            )
        }

        // Observers are attached last, after the adapters and state layouts exist, because every
        // callback writes into them.
        observeViewModels()
    }

    private fun observeViewModels() {
        with(viewModel) {
            // Observing with viewLifecycleOwner drops these callbacks when the view is destroyed,
            // so the synthetic view references are not touched after that.
            orgMajorsResult.observe(this@OrgResearcherFragment.viewLifecycleOwner) { majors ->
                medicineMajorState?.showContent()
                // isLoadMore == true turns a null flag into false. itemCount is read after
                // setSource, so the check below sees the new rows. For example, totalCount 12 with
                // 5 rows leaves 7 and shows the link, while totalCount 5 with 5 rows hides it.
                medicineMajorAdapter.setSource(majors.items.toMutableList(), majors.isLoadMore == true)
                tv_medicine_major_title.text = "药物备案-专业 ${majors.totalCount}"
                tv_medicine_major_more.visibility =
                    if ((majors.totalCount - medicineMajorAdapter.itemCount) > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // A zero total hides the whole drug major section, which counts toward the page
                // empty state.
                cl_medicine_major.visibility = if (majors.totalCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Shows the researcher block only when there are majors and researcher rows have
                // loaded. The researcher observer may overwrite this.
                cl_medicine_researcher.visibility = if (majors.totalCount == 0 || medicineResearcherAdapter.getItems().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Called after cl_medicine_major visibility is set, because it reads that value.
                updateEmptyState()
            }
            // Same flow as the drug major observer, but orgMajorsMoreResult feeds the device major
            // list, title and containers.
            orgMajorsMoreResult.observe(this@OrgResearcherFragment.viewLifecycleOwner) { majors ->
                deviceMajorState?.showContent()
                deviceMajorAdapter.setSource(majors.items.toMutableList(), majors.isLoadMore == true)
                tv_device_major_title.text = "器械备案-专业 ${majors.totalCount}"
                tv_device_major_more.visibility =
                    if ((majors.totalCount - deviceMajorAdapter.itemCount) > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                cl_device_major.visibility = if (majors.totalCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Shows the researcher block only when there are majors and researcher rows have
                // loaded. The researcher observer may overwrite this.
                cl_device_researcher.visibility = if (majors.totalCount == 0 || deviceResearcherAdapter.getItems().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Called after cl_device_major visibility is set, because it reads that value.
                updateEmptyState()
            }
            researchersResult.observe(this@OrgResearcherFragment.viewLifecycleOwner) { researchers ->
                medicineResearcherState?.showContent()
                medicineResearcherAdapter.setSource(researchers.items.toMutableList(), researchers.isLoadMore == true)
                tv_medicine_researcher_title.text = "药物备案-研究者 ${researchers.totalCount}"
                // Shown only when this list has entries and the matching major section is visible.
                // This reads cl_medicine_major, so the result depends on whether the major data
                // has already arrived. The major observer also sets this container from its own
                // count and the loaded researcher rows, so both observers agree.
                cl_medicine_researcher.visibility = if (
                    if ((researchers.totalCount) > 0) {
                        cl_medicine_major.visibility == View.VISIBLE
                    } else {
                        false
                    }
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The threshold 3 matches maxCount = 3 in the researcher loads. A total of 4 shows
                // both the more text and the icon, while 3 or fewer hides both.
                tv_medicine_researcher_more.visibility =
                    if ((researchers.totalCount) > 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                iv_medicine_researcher.visibility = if (researchers.totalCount > 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
            // Device counterpart of researchersResult. It reads cl_device_major and uses the same
            // threshold of 3 for the device more text and icon.
            researchersMoreResult.observe(this@OrgResearcherFragment.viewLifecycleOwner) { researchers ->
                deviceResearcherState?.showContent()
                deviceResearcherAdapter.setSource(researchers.items.toMutableList(), researchers.isLoadMore == true)
                tv_device_researcher_title.text = "器械备案-研究者 ${researchers.totalCount}"
                // Shown only when this list has entries and the matching major section is visible.
                // This reads cl_device_major, so the result depends on whether the major data has
                // already arrived. The major observer also sets this container from its own count
                // and the loaded researcher rows, so both observers agree.
                cl_device_researcher.visibility = if (
                    if ((researchers.totalCount) > 0) {
                        cl_device_major.visibility == View.VISIBLE
                    } else {
                        false
                    }
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tv_device_researcher_more.visibility =
                    if ((researchers.totalCount) > 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                iv_device_researcher.visibility = if (researchers.totalCount > 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Each section starts in loading. Its reload listener shows loading again and refetches only
     * that section with the default isRefresh false.
     */
    private fun initStateLayouts() {
        medicineMajorState = LoadService(cl_medicine_major).apply {
            showLoading()
            this.setOnReloadListener {
                this.showLoading()
                loadMedicineMajor()
            }
        }
        medicineResearcherState = LoadService(cl_medicine_researcher).apply {
            showLoading()
            this.setOnReloadListener {
                this.showLoading()
                loadMedicineResearcher()
            }
        }
        deviceMajorState = LoadService(cl_device_major).apply {
            showLoading()
            this.setOnReloadListener {
                this.showLoading()
                loadDeviceMajor()
            }
        }
        deviceResearcherState = LoadService(cl_device_researcher).apply {
            showLoading()
            this.setOnReloadListener {
                this.showLoading()
                loadDeviceResearcher()
            }
        }
    }

    /**
     * Issues all four requests at once. Which observer fires last decides the final researcher
     * container visibility.
     */
    override fun reload() {
        if (orgId != null) {
            loadMedicineMajor()
            loadDeviceMajor()
            loadMedicineResearcher()
            loadDeviceResearcher()
        }
    }

    /**
     * Decides from the two major containers only, since researcher observers never call it. When
     * both are GONE it adds a CustomEmptyState with the no-researchers message and switches to the
     * state named CUSTOM_EMPTY. Otherwise it shows the page content. If getStatusLayout() returns
     * null, nothing changes.
     */
    private fun updateEmptyState() {
        if (cl_device_major.visibility == View.GONE &&
            cl_medicine_major.visibility == View.GONE
        ) {
            // 显示自定义空视图
            getStatusLayout()?.addState(
                CustomEmptyState(
                    "本机构暂无备案研究者哦\n" +
                            "数据来源：药物/器械临床试验机构备案网站"
                )
            )
            getStatusLayout()?.showState("CUSTOM_EMPTY")
        } else {
            // 显示默认视图
            getStatusLayout()?.showContent()
        }
    }

    /**
     * Type 0 selects the drug filing. The more link passes true and gets getOrgMajorsMore with 10,
     * while the initial load and reload listener get getOrgMajors with maxCount 5.
     */
    private fun loadMedicineMajor(isRefresh: Boolean = false) {
        if (isRefresh) {
            viewModel.getOrgMajorsMore(orgId!!, 0, 10)
        } else {
            viewModel.getOrgMajors(orgId!!, 0, maxCount = 5)
        }
    }

    /**
     * Researchers are always requested with maxCount 3, and isRefresh is passed through unchanged.
     * Every caller in this fragment uses the default false.
     */
    private fun loadMedicineResearcher(isRefresh: Boolean = false) {
        viewModel.getRecordResearchers(orgId!!, 0, isRefresh, maxCount = 3)
    }

    /**
     * Device counterpart of loadMedicineMajor, with type 1 in both branches.
     */
    private fun loadDeviceMajor(isRefresh: Boolean = false) {
        if (isRefresh) {
            viewModel.getOrgMajorsMore(orgId!!, 1, 10)
        } else {
            viewModel.getOrgMajors(orgId!!, 1, maxCount = 5)
        }
    }

    private fun loadDeviceResearcher(isRefresh: Boolean = false) {
        viewModel.getRecordResearchers(orgId!!, 1, isRefresh, maxCount = 3)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
     * configuration changes but not shared with the activity.
     */
    override fun initViewModel(): ResearcherViewModel {
        return ViewModelProvider(this)[ResearcherViewModel::class.java]
    }

}
