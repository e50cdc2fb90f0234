/*
 * Shows one organization's offices as a list that can be refreshed and paged, and lets the user
 * add, delete or open an office. initData wires the add button, item taps, pull-to-refresh and
 * load-more, and observes three view-model results. Loaded pages fill the adapter, a successful
 * create closes its dialog and reloads, and a delete result either reloads or shows a toast. Every
 * load goes through loadOffices, which does nothing while orgId is null.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.org.researcher.ResearcherViewModel
import com.sollanix.application.ui.tools.org.researcher.adapter.OfficeManageAdapter
import com.sollanix.application.view.dialog.CreateNewOfficeDialogFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import app.util2.FieldAlias
import app.listener.RefreshListener
import app.util.showToast

class OfficeManageFragment : BaseLoadFragment<ResearcherViewModel>(), RefreshListener {

    /**
     * The first lambda shows a confirm dialog and then deletes the office. Its callback only
     * handles errors; success arrives through the deleteOfficeResult observer. The second lambda
     * opens the create dialog.
     */
    private val adapter by lazy {
        OfficeManageAdapter(ArrayList(), { officeId ->
            //提示确定删除
            DialogHelper.showConfirmDialog(requireContext(), "确定删除吗？",
                "删除后，该科室下研究者的所属科室数据将被清空，您可在各研究者信息维护页重新维护",
                "确定删除", onConfirm = {
                    //删除科室
                    DialogHelper.showLoading(requireContext(), "删除中")
                    viewModel.deleteOffice(officeId) { error ->
                        DialogHelper.dismiss()
                        showToast(error.errorMessage)
                    }
                })

        }, {
            showCreateOfficeDialog()
        })
    }
    /**
     * Kept so the create observer can dismiss the dialog and the duplicate check can show an error
     * in it. Each showCreateOfficeDialog call replaces it.
     */
    private var createOfficeDialog: CreateNewOfficeDialogFragment? = null

    /**
     * Read by loadOffices and createOffice. While it is null, no offices load.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    override fun getLayoutId() = R.layout.fragment_office_manage

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<BLButton>(R.id.bt_add).clickWithDebounce {
            showCreateOfficeDialog()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_office).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_office).adapter = adapter
        // getItem may return null, so the ids and logo passed to the detail screen can be null.
        adapter.setOnItemClickListener { _, position ->
            navController.navigate(R.id.officeDetailFragment, Bundle().apply {
                putString("BUNDLE_KEY_OFFICE_ID", adapter.getItem(position)?.id)
                putString("BUNDLE_ORG_ID", adapter.getItem(position)?.studysiteId)
                putString("BUNDLE_KEY_ORG_LOGO", adapter.getItem(position)?.logo)
            })
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            loadOffices()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            loadOffices(true)
        }
        viewModel.officesResult.observe(viewLifecycleOwner, Observer {
            // Items with a null id are dropped before display. The second argument appends the
            // items when isLoadMore is true and replaces the list otherwise.
            // finishRefreshAndLoadMore still gets the unfiltered items. For example, a page of 10
            // with 2 null ids shows 8 rows but is judged as 10.
            adapter.setSource(it.items.filter { it.id != null }.toMutableList(), it.isLoadMore == true)
            adapter.finishRefreshAndLoadMore(
                it.items,
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            )
        })
        viewModel.createOfficeResult.observe(viewLifecycleOwner, Observer {
            DialogHelper.dismiss()
            createOfficeDialog?.dismiss()
            loadOffices()
        })
        viewModel.deleteOfficeResult.observe(viewLifecycleOwner, Observer {
            DialogHelper.dismiss()
            // Only success == true posts the event and reloads. A null or false result shows the
            // server message, or a default text.
            if (it.success == true) {
                EventBus.getDefault().post(RefreshResearcherEvent())
                loadOffices()
            } else {
                showToast(it.message ?: "删除失败")
            }
        })

        loadOffices()
    }

    override val targetViewId: Int? get() = R.id.smartRefreshLayout

    override fun loadData() {
        loadOffices()
    }

    override fun initViewModel() = ViewModelProvider(this).get(ResearcherViewModel::class.java)

    /**
     * Sets true in the previous entry's saved state before popping, so the flag is already there
     * when that screen resumes.
     */
    override fun onRefresh() {
        with(navController) {
            previousBackStackEntry?.savedStateHandle?.set("", true)
            popBackStack()
        }
    }

    private fun showCreateOfficeDialog() {
        // The callback receives the entered name. A name that exactly equals an existing name
        // (case-sensitive, no trimming) ends the callback early and leaves the dialog open with an
        // error.
        createOfficeDialog = CreateNewOfficeDialogFragment(this) {
            DialogHelper.showLoading(requireContext())
            //判断当前列表中是否存在该科室，存在无法添加
            if (!adapter.getItems().isNullOrEmpty() &&
                adapter.getItems().any { office -> office.name == it }
            ) {
                DialogHelper.dismiss()
                createOfficeDialog?.showError("该科室已存在，无需重复新建")
                return@CreateNewOfficeDialogFragment
            }
            // Throws if orgId is null.
            viewModel.createOffice(orgId!!, it) { errorMsg ->
                DialogHelper.dismiss()
                showToast(errorMsg.errorMessage)
            }
        }
        createOfficeDialog?.showAtLocation(this)
    }

    /**
     * With false it requests the first page, and with true the next page.
     */
    fun loadOffices(loadMore: Boolean = false) {
        orgId?.let {
            viewModel.getOffices(it, loadMore)
        }

    }
}
