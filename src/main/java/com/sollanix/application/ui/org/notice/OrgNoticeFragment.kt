/*
 * Shows an organization's single activity item and its notice list, loaded through
 * OrgNoticeViewModel. Any load goes through loadNotices, which re-reads orgId and type from the
 * arguments, copies type into the view model's page and asks for data. LiveData observers
 * registered in initData then set which sections are visible, fill the two adapters, end the
 * refresh spinner and dismiss loading dialogs. Subscribing or unsubscribing shows a dialog first;
 * its result reloads the data. Circle mode, set by an argument, changes load-more handling and
 * which sections are visible.
 */
package com.sollanix.application.ui.org.notice

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.bean.OrgCircleBean
import com.sollanix.application.ui.activity.ActivityAdapter
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.lylib.common.setDelayClick
import app.file.DialogHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_org_notice.*

class OrgNoticeFragment : LazyVmNoBindingFragment<OrgNoticeViewModel>(),
    OnRefreshLoadMoreListener {
    // Written by loadNotices from the arguments; while it is null, no data request is made.
    var orgId: String? = null
    // Used only as the adapter's starting list; later activity data reaches the adapter through
    // setSource.
    private var activities: List<ActivityBean> = ArrayList()
    // Defaults to 1 and is also copied into viewModel.page on every load.
    var type: Int = 1
    private val isCircle by lazy {
        arguments?.getBoolean("BUNDLE_KEY_IS_CIRCLE", false) ?: false
    }
    private val orgCircle by lazy {
        arguments?.getParcelable<OrgCircleBean>("BUNDLE_KEY_ORG_CIRCLE_BEAN")
    }

    override fun getLayoutId(): Int = R.layout.fragment_org_notice

    override fun initData(savedInstanceState: Bundle?) {
        setupRefresh()
        val activityManager = LinearLayoutManager(activity)
        rv_org_activity.layoutManager = activityManager

        // Before going to the detail page, an observer is attached to the current back stack
        // entry's saved state, so a result posted back by the detail page reloads this screen.
        val activityAdapter = ActivityAdapter(
            activities, onEventClick = {
                val args = bundleOf("BUNDLE_KEY_ACTIVITY_ID" to it)
                val controller = navController
                // 详情页回传结果时重新加载数据
                controller.currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("")
                    ?.observe(viewLifecycleOwner) {
                        loadNotices()
                    }
                controller.navigate(R.id.activityDetailFragment, args)
            },
            onAppointmentClick = {
                // 显示预约加载中提示
                DialogHelper.showLoading(context!!, "预约中...")
                viewModel.subscribe(it)
            },
            onSubscribedClick = {
                // 显示取消预约加载中提示
                DialogHelper.showLoading(context!!, "取消预约中...")
                viewModel.unSubscribe(it)
            }, followOnly = isCircle
        )

        rv_org_activity.adapter = activityAdapter
        rv_org_notice.layoutManager = LinearLayoutManager(activity)
        // The first callback opens an article by its id; the second passes the clicked topic
        // object as a Parcelable to the topic page.
        val orgNoticeAdapter = OrgNoticeAdapter(mutableListOf(), { articleId ->
            findNavController().navigate(R.id.articleDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_ARTICLE_ID", articleId)
            })
        }, {
            findNavController().navigate(R.id.topicContentFragment, Bundle().apply {
                putParcelable("BUNDLE_KEY_TOPIC_TYPE", it)
            })
        })
        rv_org_notice.adapter = orgNoticeAdapter


        // The result holds at most one activity. A null or empty id hides the tag and the count.
        viewModel.activityResult.observe(viewLifecycleOwner) {
            it?.let {
                if (it.id.isNullOrEmpty()) {
                    tv_activity_tag.visibility = View.GONE
                    tv_activity_num.visibility = View.GONE
                } else {
                    tv_activity_tag.visibility = View.VISIBLE
                    tv_activity_num.visibility = View.VISIBLE
                }
                tv_activity_num.text = "全部 ${it.totalEventCount}"
                tv_activity_num.setDelayClick {
                    // 创建 Bundle 并传递 orgId
                    val args = Bundle().apply {
                        // orgId and type hold the values last read by loadNotices.
                        putString("BUNDLE_ORG_ID", orgId)
                        putInt("BUNDLE_KEY_TYPE", type)
                    }
                    findNavController().navigate(R.id.orgActivityFragment, args)
                }

                // Only a null id clears the list, so an item with an empty id is still shown while
                // its tag and count are hidden.
                activityAdapter.setSource(if (it.id == null) mutableListOf() else mutableListOf(it))

                // In circle mode, the activity block and the divider change only while the notice
                // block is visible. Otherwise the last state is kept.
                if (isCircle) {
                    if (rl_notice.visibility == View.VISIBLE) {
                        if (it.id.isNullOrEmpty()) {
                            rl_activity.visibility = View.GONE
                            v_split_line.visibility = View.GONE
                        } else {
                            rl_activity.visibility = View.VISIBLE
                            v_split_line.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Runs even when the result is null, so the spinner and the dialog always close.
            finishRefreshAndLoadMore()
            DialogHelper.dismiss()
        }

        viewModel.articleListResult.observe(viewLifecycleOwner) {
            if (it.items.isNullOrEmpty()) {
                rl_notice.visibility = View.GONE
                v_split_line.visibility = View.GONE
            } else {
                rl_notice.visibility = View.VISIBLE
                v_split_line.visibility = View.VISIBLE
            }
            // Load-more is on only when a page is full. For example, 10 items turn it on and 9
            // turn it off. This replaces the setting made in setupRefresh.
            srf_notice?.setEnableLoadMore((it.items?.size ?: 0) >= 10)
            orgNoticeAdapter.setData(it.items)
            DialogHelper.dismiss()
        }

        // Success for both subscribe and unsubscribe reloads everything, so the activity's
        // subscription state is read again from the data.
        viewModel.subscribeInfoResult.observe(viewLifecycleOwner) {
            // 关闭 loading 提示框，显示预约成功
            loadNotices()
            DialogHelper.dismiss()
            DialogHelper.showTips(context!!, "预约成功")
        }

        viewModel.unSubscribeResult.observe(viewLifecycleOwner) {
            // 关闭 loading 提示框，显示取消预约成功
            loadNotices()
            DialogHelper.dismiss()
            DialogHelper.showTips(context!!, "取消预约成功")
        }

        // Errors only stop the spinners and dialogs; the lists keep their old content.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            // 关闭 loading 提示框
            finishRefreshAndLoadMore()
            DialogHelper.dismiss()
        }
    }

    override fun initViewModel(): OrgNoticeViewModel =
        ViewModelProvider(this)[OrgNoticeViewModel::class.java]

    override fun loadData() {
        loadNotices()
    }


    override fun reload() {
        loadNotices()
    }

    override fun getDelayMillis(): Long = 500

    // Pull-to-refresh starts again from the first page, because loadNotices sets viewModel.page
    // back to type.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadNotices()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    // Safe calls, because these callbacks may run after the view is gone.
    private fun finishRefreshAndLoadMore() {
        srf_notice?.finishRefresh()
        srf_notice?.finishLoadMore()
    }

    // In circle mode, load-more is allowed even when the content does not fill the screen.
    // Elsewhere it stays off until a full page arrives.
    private fun setupRefresh() {
        // 设置刷新监听器
        srf_notice.setOnRefreshListener(this)
        if (isCircle) {
            srf_notice.setEnableLoadMoreWhenContentNotFull(true)
            srf_notice.setEnableLoadMore(true)
        } else {
            srf_notice.setEnableLoadMoreWhenContentNotFull(false)
            srf_notice.setEnableLoadMore(false)
        }
    }

    // Arguments are read again on each call, so arguments changed later are used on the next
    // refresh.
    private fun loadNotices() {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        type = arguments?.getInt("BUNDLE_KEY_TYPE", 1) ?: 1
        viewModel.page = type
        orgId?.let { viewModel.loadNoticeFragmentData(it) }
    }


    companion object {
        /**
         * Creates the fragment with no arguments. Until arguments are set, orgId stays null and
         * loadNotices requests nothing.
         */
        fun newInstance() = OrgNoticeFragment()
    }


}
