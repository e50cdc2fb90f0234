/*
 * Builds a discovery tab with a project list, researcher and institution rankings, a company
 * ranking filtered by service category, a nearby-users list and an auto-scrolling company activity
 * feed. initData first creates the adapters, because the later setup functions and observers read
 * those lateinit fields. It then wires each RecyclerView and subscribes to FindViewModel LiveData.
 * Loads such as loadFindings, loadColleges, getCompanyGoodsServicesTypes and getCompanyRank push
 * results into observers, which fill adapters, switch section visibility and clear loading states.
 * The fragment registers with EventBus in initData and unregisters in onDestroyView.
 */
package com.sollanix.application.ui.find

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.find.rank.CompanyRankServicesAdapter
import com.sollanix.application.ui.home.recommend.RecommendUserAdapter
import com.sollanix.application.view.AutoScrollRecyclerView
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.common.addDecoration
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.binding.setLoginRequiredClick
import app.util.CommonUtils
import loadstate.LoadService
import loadstate.OnReloadListener
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐发现tab
 */
class FindFragment : LazyVmNoBindingFragment<FindViewModel>() {
    override fun getLayoutId() = R.layout.fragment_find

    /**
     * Scoping the provider to this fragment gives each fragment instance its own FindViewModel.
     */
    override fun initViewModel() = ViewModelProvider(this)[FindViewModel::class.java]

    /**
     * =================
     * 试用列表
     * =================
     */
    lateinit var trialAdapter: FindTrialAdapter

    /**
     * =================
     * 研究者机构榜单
     * =================
     */
    private lateinit var researcherAdapter: FindRankAdapter
    private lateinit var orgAdapter: FindRankAdapter

    /**
     * =================
     * 企业榜单
     * =================
     */
    private lateinit var companyAdapter: FindRankAdapter
    //附近人才
    private lateinit var collegesAdapter: RecommendUserAdapter

    //企业列表服务类别 Adapter
    private lateinit var companyRankServicesAdapter: CompanyRankServicesAdapter
    //项目热度榜Adapter
    private lateinit var findChanceAdapter: FindChanceAdapter

    //企业榜单选中项目类别
    private lateinit var selectTypeBean: GoodsServicesTypeBean

    //企业榜当前选中index
    private var selectedIndex = 0

    //企业动态
    private lateinit var companyDynamicAdapter: FindCompanyDynamicAdapter
    /**
     * Holds the last visibility value handled by the bindFragment callback, so repeated callbacks
     * with the same value neither restart nor stop scrolling a second time.
     */
    private var isDynamicScrolling = false
    //企业榜列表加载状态
    private lateinit var companyLoadService: LoadService
    /**
     * The order matters: initAdapters must run before the init functions that attach or fill
     * adapters, since every adapter except companyRankServicesAdapter is lateinit and assigned
     * there.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initAdapters()
        initObservers()
        initChanceList()
        initOrgRank()
        initResearcherRank()
        initCompanyRank()
        initNearbyUsers()
        initCompanyDynamic()
        val provinceEvent = viewModel.provinceEvent
        // Each provinceEvent emission reloads the whole page. If the LiveData already holds a
        // value, it is delivered once the view lifecycle starts, so this can load in addition to
        // loadData.
        provinceEvent.observe(viewLifecycleOwner) {
            loadPageData()
        }
    }

    //企业榜 "全部"类别bean
    private fun resetServiceTypes() {
        // Makes the 全部 entry the current selection and appends it without clearing, so callers
        // that rebuild serviceTypes clear the list first.
        selectTypeBean = GoodsServicesTypeBean("", "", "全部", false, false)
        serviceTypes.add(selectTypeBean)
    }

    private fun initChanceList() {
        // Project list with a 16f divider between rows; its data arrives through the findings
        // observer.
        requireView().findViewById<RecyclerView>(R.id.rv_chance).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = findChanceAdapter
            addDecoration(
                CustomDividerItemDecoration(
                    requireContext(),
                    16f
                )
            )
        }
        //发布项目按钮
        requireView().findViewById<BLButton>(R.id.bl_publish).setLoginRequiredClick {
            navController.navigate(R.id.myProjectFragment)
        }
    }

    //附近人才
    private fun initNearbyUsers() {
        // The nearby section is hidden when the list is null or empty, and the adapter gets a
        // mutable copy of the list.
        viewModel.recommendUsers.observe(viewLifecycleOwner) {
            requireView().findViewById<BLConstraintLayout>(R.id.cl_nearby).visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            collegesAdapter.replaceItems(it.toMutableList())
        }
        requireView().findViewById<RecyclerView>(R.id.rv_friend).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = collegesAdapter
        }

        // This refresh link reloads only the nearby users, not the rest of the page.
        requireView().findViewById<TextView>(R.id.tv_nearby_refresh).onSingleClick {
            viewModel.loadColleges()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun initCompanyDynamic() {
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_company_dynamic).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = companyDynamicAdapter
            setHasFixedSize(true)
            // The callback receives the list's visibility. Item count is read only when visibility
            // changes, so new data alone does not start or stop scrolling here.
            bindFragment(this@FindFragment) { visible ->
                if (isDynamicScrolling == visible) {
                    return@bindFragment
                }
                isDynamicScrolling = visible
                // Auto scroll needs more than three items: with 4 items and visible it starts,
                // with 3 items it stops even while visible.
                if (visible && companyDynamicAdapter.itemCount > 3) {
                    requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_company_dynamic).startAuto2()
                } else {
                    requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_company_dynamic).stopAuto2()
                }
            }
        }
    }

    //企业榜
    private fun initCompanyRank() {
        //加载状态
        companyLoadService = requireView().findViewById<RecyclerView>(R.id.rv_company).run {
            // The LoadService wraps the company list and starts in loading state until the rank or
            // type observers call showSuccess.
            val ls = LoadService(this)
            ls.showLoading()
            ls.setOnReloadListener(object : OnReloadListener {
                override fun onReload() {
                    ls.showLoading()
                    // Reload repeats the same request a category change makes, using the current
                    // category and viewModel.companyProvince.
                    viewModel.getCompanyRank(
                        sortType = 3,
                        province = viewModel.companyProvince,
                        isLoadMore = false
                    )
                }
            })
            ls
        }
        viewModel.companyRankResult.observe(viewLifecycleOwner) { s ->
            companyAdapter.setSource(s.toMutableList())
            companyLoadService.showSuccess()
        }
        viewModel.goodsServicesTypesResult.observe(viewLifecycleOwner) { s ->
            if (s != null) {
                // The category strip is rebuilt as 全部 followed by the server types, and the
                // selection returns to position 0 so that viewModel.category matches the 全部 bean.
                serviceTypes.clear()
                //加“全部”item
                resetServiceTypes()
                serviceTypes.addAll(s)
                companyRankServicesAdapter.setData(serviceTypes)
                companyRankServicesAdapter.selectedPosition = 0
                selectedIndex = 0
                viewModel.category = selectTypeBean.serviceType
            }
            // showSuccess runs even when the result is null, so the loading view does not stay up.
            companyLoadService.showSuccess()
        }
        // Taps on the already selected position are ignored. Example: with selectedIndex 0,
        // tapping 2 sets selectedIndex and selectTypeBean to items[2], updates the category, shows
        // loading and requests the rank; tapping 2 again does nothing.
        companyRankServicesAdapter = CompanyRankServicesAdapter(ArrayList(), 0) { pos ->
            if (selectedIndex != pos) {
                selectedIndex = pos
                companyRankServicesAdapter.selectedPosition = pos
                selectTypeBean =
                    companyRankServicesAdapter.items[pos] as GoodsServicesTypeBean
                //重新加载数据
                viewModel.category = selectTypeBean.serviceType
                companyLoadService.showLoading()
                viewModel.getCompanyRank(
                    sortType = 3,
                    province = viewModel.companyProvince,
                    isLoadMore = false
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_top).apply {
            // The category strip scrolls horizontally above the company list.
            layoutManager = LinearLayoutManager(this@FindFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = companyRankServicesAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_company).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = companyAdapter
        }
        // Seeds the strip with only 全部 until goodsServicesTypesResult delivers the server
        // categories.
        resetServiceTypes()
        companyRankServicesAdapter.setData(serviceTypes)
        requireView().findViewById<TextView>(R.id.tv_company_more).onSingleClick {
            // Passes the selected position in serviceTypes, where 0 is 全部, along with the selected
            // province.
            val bundle = bundleOf(
                "BUNDLE_KEY_PROVINCE_BEAN" to viewModel.selectedProvince,
                "BUNDLE_KEY_COMPANY_SERVICE_TYPE" to companyRankServicesAdapter.selectedPosition,
            )
            navController.navigate(R.id.rankFragment, bundle)
        }
    }

    private fun initObservers() {
        viewModel.selectedUser.observe(viewLifecycleOwner) {
            // Finds the changed user's row by id and rebinds only that row, passing the user as
            // payload. Nothing happens when recommendUsers is null or the id is absent (index -1).
            val index = viewModel.recommendUsers.value?.indexOfFirst { u ->
                u.id == it.id
            }
            if (index != null && index >= 0) {
                collegesAdapter.notifyItemChanged(index, it)
            }
        }
        viewModel.findings.observe(viewLifecycleOwner) { data ->
            //热门试验项目列表，有数据才能显示“查看更多”
            val list = data.projectBusiness?.toMutableList() ?: mutableListOf()
            findChanceAdapter.setSource(list)
            requireView().findViewById<TextView>(R.id.tv_more_chance).apply {
                // The 查看更多 link shows only when projectBusiness has items. Its click listener is
                // set again on every emission.
                visibility = if (data.projectBusiness.isNullOrEmpty()) View.GONE else View.VISIBLE
                onSingleClick {
                    navController.navigate(R.id.chanceSquareFragment)
                }
            }
            //研究者和机构榜单
            researcherAdapter.setSource(data.investigatorLeaderboard.toMutableList())
            orgAdapter.setSource(data.studysiteLeaderboard.toMutableList())

            //企业动态
            val companyDynamic = data.companyChanging
            // The activity card is shown only when companyChanging has entries; otherwise the
            // whole card is hidden.
            if (!companyDynamic.isNullOrEmpty()) {
                val rv = companyDynamic
                requireView().findViewById<BLConstraintLayout>(R.id.cl_company_dynamic).visibility = View.VISIBLE
                requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_company_dynamic)
                    .apply {
                        val lp = layoutParams
                        // Example: 2 items give a wrap-content height, while 5 items give a fixed
                        // 100dp window for auto scroll to move through.
                        lp.height = if (rv.size < 3) ViewGroup.LayoutParams.WRAP_CONTENT
                        else CommonUtils.dpToPx(requireContext(), 100f)
                        layoutParams = lp
                        companyDynamicAdapter.setData(rv)
                    }
            } else {
                requireView().findViewById<BLConstraintLayout>(R.id.cl_company_dynamic)
                    .visibility = View.GONE
            }
            // rl_org and rl_researcher share one condition: both show if either leaderboard has
            // entries, and both hide only when both are empty.
            requireView().findViewById<ConstraintLayout>(R.id.rl_org).visibility =
                if (data.studysiteLeaderboard.isNullOrEmpty() && data.investigatorLeaderboard.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.rl_researcher).visibility =
                if (data.studysiteLeaderboard.isNullOrEmpty() && data.investigatorLeaderboard.isNullOrEmpty()) View.GONE
                else View.VISIBLE

            // The findings payload also seeds the company ranking, and the category strip is
            // hidden when that list is empty.
            companyAdapter.setSource(data.companyLeaderboard.toMutableList())
            requireView().findViewById<RecyclerView>(R.id.rcv_top).visibility =
                if (companyAdapter.items.size == 0) View.GONE else View.VISIBLE

            // view?.post defers clearing both loading states until after the current main-thread
            // work, and skips it if the view is already gone.
            view?.post {
                getStatusLayout()?.showSuccess()
                companyLoadService.showSuccess()
            }
            // Ends the pull-to-refresh indicator on every emission, including loads that were not
            // started by a pull.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout1).finishRefresh()
        }
    }

    //机构榜单
    private fun initOrgRank() {
        requireView().findViewById<RecyclerView>(R.id.rv_org).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = orgAdapter
        }
        requireView().findViewById<TextView>(R.id.tv_org_more).onSingleClick {
            // The institution and researcher links open the rank screen with tab index 1 and 2
            // respectively, plus the selected province.
            val bundle = bundleOf(
                "BUNDLE_KEY_TAB_INDEX" to 1,
                "BUNDLE_KEY_PROVINCE_BEAN" to viewModel.selectedProvince
            )
            navController.navigate(R.id.action_mainFragment_to_rankFragment, bundle)
        }
    }

    //研究者榜单
    private fun initResearcherRank() {
        requireView().findViewById<RecyclerView>(R.id.rv_researcher).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = researcherAdapter
        }
        requireView().findViewById<TextView>(R.id.tv_researcher_more).onSingleClick {
            val bundle = bundleOf(
                "BUNDLE_KEY_TAB_INDEX" to 2,
                "BUNDLE_KEY_PROVINCE_BEAN" to viewModel.selectedProvince
            )
            navController.navigate(R.id.action_mainFragment_to_rankFragment, bundle)
        }
    }

    private fun initAdapters() {
        trialAdapter = FindTrialAdapter(this, ArrayList())
        researcherAdapter =
            FindRankAdapter(this, ArrayList(), "本地区暂无研究者")
        orgAdapter =
            FindRankAdapter(this, ArrayList(), "本地区暂无机构")
        companyAdapter =
            FindRankAdapter(this, ArrayList())
        companyDynamicAdapter = FindCompanyDynamicAdapter(this, ArrayList())
        collegesAdapter = RecommendUserAdapter(this, ArrayList(), true)
        // A pull reloads without the full-page loading view and also posts
        // RefreshAdminMessageEvent.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout1).setOnRefreshListener {
            loadPageData(true)
            //通知刷新管理员消息
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
        findChanceAdapter = FindChanceAdapter(this)
    }

    //下拉刷新时不显示加载状态
    private fun loadPageData(byRefresh: Boolean = false) {
        // Only non-pull loads cover the page with the loading state.
        if (!byRefresh) {
            getStatusLayout()?.showLoading()
        }
        // Clears selectedUserId before reloading.
        viewModel.selectedUserId = null
        // A failed findings load switches the page to its error state.
        viewModel.loadFindings() {
            getStatusLayout()?.showError()
        }
        viewModel.loadColleges()
        viewModel.getCompanyGoodsServicesTypes()
    }

    /**
     * The first lazy load goes through reload rather than loadPageData.
     */
    override fun loadData() {
        reload()
    }

    /**
     * Uses viewModel.loadData instead of the three loads in loadPageData, shows no loading state,
     * and still refreshes the service categories.
     */
    override fun reload() {
        viewModel.loadData {
            getStatusLayout()?.showError()
        }
        viewModel.getCompanyGoodsServicesTypes()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The view still exists here because super.onDestroyView has not run yet, so the
        // auto-scroll timer can be disposed before the view is torn down.
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_company_dynamic).disposeTimer()
        refreshJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Runs on the main thread. A login result reloads the page only after the first lazy load has
     * set loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        //页面已初始化才刷新
        if (loaded) {
            reload()
        }
    }

    private var refreshJob: Job? = null

    //企业榜单服务类别
    private val serviceTypes = mutableListOf<GoodsServicesTypeBean>()

    companion object
}
