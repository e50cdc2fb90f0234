/*
 * Shows one company's pipeline entries in a pull-to-refresh list, with a route to an add/edit
 * screen and deletion after a confirm dialog. The company id comes from the fragment arguments.
 * initData registers for EventBus, wires the views, observes the view model and requests the list.
 * Pull-to-refresh, loadData and RefreshPipelineEvent each request the list again. A new list
 * replaces the adapter source, a returned position removes one row locally, and messages appear as
 * toasts.
 */
package com.sollanix.application.ui.tools.company.pipeline

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshPipelineEvent
import com.sollanix.application.bean.PipelineBean
import com.sollanix.application.databinding.FragmentPipelineBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.lylib.common.addDecoration
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_pipeline.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils

/**
 *
 * 功能模块：商机
 */
class PipelineFragment :
    BaseLoadBindingFragment<FragmentPipelineBinding, PipelineViewModel>(),
    OnRefreshListener {

    /**
     * Falls back to an empty string when the argument is missing, which initData treats as an
     * error.
     */
    private val companyId: String by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID") ?: ""
    }
    /**
     * The first callback opens the edit screen with the tapped bean and the company id; the second
     * asks for confirmation before deleting.
     */
    private val adapter = PipelineAdapter(
        ArrayList(),
        { itemDate, position ->
            val bundle = Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyId)
                putParcelable("bundle_pipeline_bean", itemDate)
            }
            navController.navigate(R.id.pipelineAddFragment, bundle)
        },
        { itemDate, position ->
            showDeleteConfirm(itemDate, position)
        },
    )

    override fun getLayoutId() = R.layout.fragment_pipeline

    override fun initData(bundle: Bundle?) {
        // Registration runs before the empty-id check, so the unregister in onDestroyView has a
        // matching register even when setup is skipped.
        EventBus.getDefault().register(this)
        if (companyId.isEmpty()) {
            ToastUtils.show("企业Id为空")
            // Returning here leaves the views unwired and nothing observed, so the list stays
            // empty.
            return
        }
        setupViews()
        observeViewModel()
        loadPipelines()
    }

    override fun getLoadingTargetId(): Int = R.id.srf_pipeline

    override fun loadData() {
        loadPipelines()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPipelines()
    }

    override fun onDestroyView() {
        // Unregistered together with the view, so refresh events no longer reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN mode delivers the event on the main thread before it triggers the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(refreshEvent: RefreshPipelineEvent) {
        loadPipelines()
    }

    override fun initViewModel(): PipelineViewModel {
        return ViewModelProvider(this)[PipelineViewModel::class.java]
    }

    private fun updateBackground() {
        // A white background is used when the list is empty, and a light grey one once rows exist.
        if (adapter.getItems().isNullOrEmpty()) {
            rv_pipeline?.setBackgroundColor(
                Color.parseColor("#FFFFFF")
            )
        } else {
            rv_pipeline?.setBackgroundColor(
                Color.parseColor("#F7F7F7")
            )
        }
    }

    private fun loadPipelines() {
        viewModel.getPipelineList(companyId)
    }

    private fun observeViewModel() {
        // Each delivered list ends the refresh animation, even when a pull did not start the load.
        viewModel.pipelines.observe(viewLifecycleOwner) { pipelines ->
            adapter.setSource(pipelines)
            srf_pipeline?.finishRefresh()
            updateBackground()
        }

        // Position of the deleted item
        viewModel.positionResult.observe(viewLifecycleOwner) { position ->
            val items = adapter.getItems()!!
            // The position comes back from the delete request; an index outside the current list
            // is ignored, since items[position] would otherwise throw.
            if (position!! in 0 until items.size) {
                // The row is removed from the adapter's own list rather than by reloading from the
                // view model.
                items.remove(items[position])
                // notifyDataSetChanged redraws every row, not just the removed one.
                adapter.notifyDataSetChanged()
                updateBackground()
            }
        }

        viewModel.messageResult.observe(viewLifecycleOwner) {
            ToastUtils.show(
                it?.errorMessage
            )
        }
    }

    private fun setupViews() {
        srf_pipeline.setOnRefreshListener(this)
        srf_pipeline.setEnableLoadMore(false)
        rv_pipeline.addDecoration(CustomDividerItemDecoration(requireContext(), 10f))
        rv_pipeline.layoutManager = LinearLayoutManager(context)
        rv_pipeline.adapter = adapter
        tv_add.clickWithInterval {
            val bundle = Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyId)
            }
            navController.navigate(R.id.pipelineAddFragment, bundle)
        }
    }

    /**
     * The list position goes along with the id so the view model can hand it back through
     * positionResult.
     */
    private fun showDeleteConfirm(bean: PipelineBean, position: Int) {
        DialogHelper.showConfirmDialog(
            context = requireContext(),
            content = "确定删除？",
            onConfirm = { viewModel.deletePipeline(bean.id, position) },
        )
    }

}
