/*
 * Shows a company's course store: yesterday's counters, four status tabs with totals, and the
 * course list for the selected tab. Every load goes through the view model with the company id.
 * The courseStore observer fills the counters, rebuilds the tabs and the list, then ends the
 * pull-to-refresh. Publish, unpublish and delete actions, refresh events and operation results
 * each trigger a reload. tabIndex is shared by the tab binding and the list selection, so both
 * always reflect the same tab.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.DalreZaBean
import com.sollanix.application.bean.DalreZaTitleBean
import com.sollanix.application.bean.event.RefreshDalreZaEvent
import com.sollanix.application.databinding.FragmentDalreZaBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import com.sollanix.application.utils.dsl.AdapterFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.ThreadMode

class DalreZaFragment :
    BaseLoadBindingFragment<FragmentDalreZaBinding, DalreZaViewModel>() {

    /**
     * Assigned only in the courseStore observer, and both update methods read it, so they may run
     * only after the first emission.
     */
    private lateinit var mStoreBean: DalreZaBean
    /**
     * Tab position: 1 is unpublished, 2 is publishing, 3 is failed, and any other value falls back
     * to published. This matches the order of the titles built in updateTitles.
     */
    private var tabIndex = 0
    /**
     * Read once from the arguments; a missing id becomes an empty string, which is still passed to
     * every load.
     */
    private val companyIdLazy by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID") ?: ""
    }

    override fun initData(bundle: Bundle?) {
        // Pairs with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this)
        // Both adapters are property initializers, so they already exist when they are attached
        // here.
        requireView().findViewById<RecyclerView>(R.id.rv_store_title).adapter = titleAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_college).adapter = courseAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_dalreZa).setOnRefreshListener {
            loadCourses()
        }
        observeViewModel()
        loadCourses()
    }

    override fun getLoadingTargetId(): Int = R.id.srf_dalreZa

    override fun loadData() {
        loadCourses()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefresh(refreshEvent: RefreshDalreZaEvent) {
        loadCourses()
    }

    private val companyId: String
        get() = companyIdLazy
    override fun getLayoutId(): Int = R.layout.fragment_college_store

    override fun initViewModel(): DalreZaViewModel =
        ViewModelProvider(this).get(DalreZaViewModel::class.java)

    private fun loadCourses() {
        viewModel.loadCourseStore(companyId)
    }

    private val courseAdapter = DalreZaAdapter(ArrayList(), { item ->
        viewModel.collegeCoursePublish(item.id) {
            loadCourses()
        }
    }, { item ->
        if (!item.learningUserCount.isNullOrEmpty() && item.learningUserCount != "0") {
            DialogHelper.showConfirm(requireContext(),
                content = "当前课程共有${item.learningUserCount}位用户正在学习，是否确认下架？",
                onConfirm = {
                    viewModel.collegeCourseUnPublish(item.id) {
                        loadCourses()
                    }
                })
        } else {
            viewModel.collegeCourseUnPublish(item.id) {
                loadCourses()
            }
        }
    }, { item ->
        // 编辑
        navController.navigate(R.id.collegeEditFragment, Bundle().apply {
            putString("bundle_college_course_id", item.id)
        })
    }, { item ->
        // 删除
        DialogHelper.showConfirm(requireContext(),
            "确认删除吗？", "删除后该课程无法恢复，请谨慎操作！", "确认删除", onConfirm = {
                viewModel.collegeCourseDelete(item.id) {
                    loadCourses()
                }
            })
    }
    )

    private fun observeViewModel() {
        viewModel.courseStore.observe(this) { data ->
            mStoreBean = data
            requireView().findViewById<TextView>(R.id.tv_online_course).text =
                data.yesterdayPublishedCount
            requireView().findViewById<TextView>(R.id.tv_course_visitor_count).text =
                data.yesterdayReviewCount
            requireView().findViewById<TextView>(R.id.tv_course_browse_count).text =
                data.yesterdayReviewTotalCount
            updateTitles()
            updateCourseList()
            // Stops the refresh indicator after every emission, whichever path started the load.
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_dalreZa).finishRefresh()
        }

        // Every operation result reloads again, on top of the reload passed as each action's
        // callback.
        viewModel.operationResult.observe(this) { data ->
            loadCourses()
        }
    }

    private fun updateCourseList() {
        // Picks from the cached store without a request; for example, tabIndex 2 shows
        // publishingCourses.
        val items: List<CollegeBean> = when (tabIndex) {
            1 -> mStoreBean.unPublishCourses.items
            2 -> mStoreBean.publishingCourses.items
            3 -> mStoreBean.failCourses.items
            else -> mStoreBean.publishedCourses.items
        }
        // The adapter gets the tab index as its status together with the new items.
        courseAdapter.setStatus(tabIndex)
        courseAdapter.setSource(items)
    }

    private fun updateTitles() {
        val data = ArrayList<DalreZaTitleBean>()
        // The order of these entries defines the tab positions that updateCourseList maps.
        data.add(DalreZaTitleBean("已上架", mStoreBean.publishedCourses.totalCount))
        data.add(DalreZaTitleBean("已下架", mStoreBean.unPublishCourses.totalCount))
        data.add(DalreZaTitleBean("发布中", mStoreBean.publishingCourses.totalCount))
        data.add(DalreZaTitleBean("未通过", mStoreBean.failCourses.totalCount))
        titleAdapter.submitList(data)
    }

    private val titleAdapter = AdapterFactory.createAdapter<DalreZaTitleBean>(
        R.layout.item_college_store_title
    ) {
        onBind { v, m, p ->
            val title = v.getView<BLTextView>(R.id.tv_title)
            // A count of zero shows only the name; ("已上架", 3) shows "已上架 3".
            title.text = if (m.count > 0) {
                "${m.name} ${m.count}"
            } else {
                m.name
            }
            // The title whose position equals tabIndex gets the highlighted rounded background and
            // text color; all others get the plain style.
            if (p == tabIndex) {
                title.background = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(context, 12f).toFloat())
                    .setSolidColor(Color.parseColor("#FBF0E8"))
                    .build()
                title.setTextColor(Color.parseColor("#E0701B"))
            } else {
                title.background = DrawableCreator.Builder()
                    .setCornersRadius(AutoSizeUtils.dp2px(context, 12f).toFloat())
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .build()
                title.setTextColor(Color.parseColor("#313030"))
            }
        }
        // A click sets tabIndex, rebinds every title so the highlight moves, then swaps the list
        // from the cached data.
        setOnItemClick { _, position ->
            tabIndex = position
            notifyDataSetChanged()
            updateCourseList()
        }
    }
}
