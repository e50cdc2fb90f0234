/*
 * Shows the activities published under the org id from the arguments, with pull-to-refresh and
 * load-more. initData reads the type argument and passes it to the ViewModel. It then wires
 * navigation to the publish screen and the list adapter's open, edit and delete callbacks. Finally
 * it starts the first load and observes the list, delete and error results. Besides refresh and
 * load-more, an EventBus registration reloads the first page when a RefreshActivityEvent or
 * SubscribeInfoBean is posted. The fragment unregisters in onDestroyView.
 */
package com.sollanix.application.ui.mine.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.setCertificationRequiredClick
import app.file.DialogHelper
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.SubscribeInfoBean
import com.sollanix.application.bean.event.RefreshActivityEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 发布的活动列表
 */
class MyPublishActivityFragment : BaseLoadFragment<MyActivityViewModel>() {

    // 0:机构活动，1：企业活动
    private var type = 0

    override fun getLayoutId(): Int = R.layout.fragment_my_publish_activity
    override val targetViewId: Int? get() = R.id.refreshLayout
    override fun initViewModel(): MyActivityViewModel =
        ViewModelProvider(this).get(MyActivityViewModel::class.java)

    override fun loadData() {
        // Reloads from page 0, using the org id taken from the arguments.
        viewModel.loadActivities(arguments?.getString("BUNDLE_ORG_ID"), false)
    }

    override fun initData(bundle: Bundle?) {
        // Paired with the unregister in onDestroyView; both refresh handlers below depend on this
        // registration.
        EventBus.getDefault().register(this)

        val orgId = arguments?.getString("BUNDLE_ORG_ID")
        // getInt returns 0 for a missing key, so without the argument the type is 0.
        type = arguments?.getInt("BUNDLE_KEY_TYPE") ?: 0
        // This must happen before the load below, because the ViewModel sends type with every
        // request.
        viewModel.type = type
        // Without an org id, the title keeps whatever text the layout gives it.
        if (orgId != null) {
            if (type == 0) {
                requireView().findViewById<TextView>(R.id.tv_title).text = "机构活动"
            } else {
                requireView().findViewById<TextView>(R.id.tv_title).text = "企业活动"
            }
        }

        // The text and the image button both open the publish screen with the same org id and
        // type.
        requireView().findViewById<TextView>(R.id.tv_history).setCertificationRequiredClick {
            findNavController().navigate(
                R.id.activityPublishFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putInt("BUNDLE_KEY_TYPE", type)
                })
        }
        requireView().findViewById<ImageButton>(R.id.ibt_history).setCertificationRequiredClick {
            findNavController().navigate(
                R.id.activityPublishFragment,
                Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                    putInt("BUNDLE_KEY_TYPE", type)
                })
        }

        requireView().findViewById<RecyclerView>(R.id.rv_my_activities).layoutManager =
            LinearLayoutManager(activity)
        // The adapter starts empty and gets its items from the activityListResult observer.
        val adapter = MyActivityAdapter(
            arrayListOf(),
            { activityId ->
                findNavController().navigate(
                    R.id.activityDetailFragment,
                    Bundle().apply {
                        putBoolean("BUNDLE_KEY_IS_MY_ACTIVITY", true)
                        putString("BUNDLE_KEY_ACTIVITY_ID", activityId)
                        putInt("BUNDLE_KEY_TYPE", type)
                    }
                )
            },
            { activity ->
                navController.navigate(
                    R.id.activityPublishFragment,
                    Bundle().apply {
                        // The edit path passes only the activity bean, not the org id or type.
                        putParcelable("BUNDLE_KEY_ACTIVITY_BEAN", activity)
                    }
                )
            },
            { activityId ->
                DialogHelper.showLoading(context!!, "删除中...")
                viewModel.deleteActivity(activityId)
            })
        requireView().findViewById<RecyclerView>(R.id.rv_my_activities).adapter = adapter

        // isLoadMore defaults to false here, so this load replaces the list.
        viewModel.loadActivities(orgId)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { onRefresh(orgId) }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener { onLoadMore(orgId) }

        // Both indicators are finished on every result, whichever gesture started the load.
        viewModel.activityListResult.observe(viewLifecycleOwner) {
            adapter.activities = it
            adapter.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            ToastUtils.show("删除成功")
            // Reloading from page 0 drops any pages added by load-more, so the list falls back to
            // the first 20 items.
            viewModel.loadActivities(orgId)
        }
        // Only the dialog is dismissed on error; the refresh and load-more indicators are not
        // finished here.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh(orgId: String?) {
        viewModel.loadActivities(orgId, false)
    }

    /**
     * 上拉加载
     */
    private fun onLoadMore(orgId: String?) {
        // Passing true makes the ViewModel request the next page and append its items.
        viewModel.loadActivities(orgId, true)
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down stops posted events from reaching this
        // fragment without a view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; the event's contents are ignored and only the first page is
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshActivityEvent) {
        viewModel.loadActivities(arguments?.getString("BUNDLE_ORG_ID"), false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: SubscribeInfoBean) {
        viewModel.loadActivities(arguments?.getString("BUNDLE_ORG_ID"), false)
    }
}
