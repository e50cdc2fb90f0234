/*
 * Shows one organisation's preferred-company list (SmoBean items) and lets the user search it,
 * open an entry, add, edit, remove or reorder entries. Loads and changes go through
 * OrgOptimizeViewModel, and its LiveData observers refresh the list, the bottom bar and the
 * loading dialogs. allList holds the last unfiltered result and is sent as JSON to the add, edit
 * and management screens. initData must run before setKeyWord or updateCount, because both of
 * those use the adapter and the views that initData sets up.
 */
package com.sollanix.application.ui.tools.org.smo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import kotlinx.android.synthetic.main.fragment_org_optimize.*
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import app.file.DateUtils
import app.file.DialogHelper
import app.file.GsonUtil

/**
 * orgId comes in through the constructor, and a null value turns loadData into a no-op.
 */
class OrgOptimizeFragment(private val orgId: String?) : BaseLoadFragment<OrgOptimizeViewModel>() {
    fun getOrgId(): String? {
        return orgId
    }

    private val optimizeViewModel by lazy { initViewModel() }
    private var keyWord = ""
    private lateinit var adapter: OrgOptimizeAdapter
    /**
     * Snapshot of the full list, refreshed only by loads made with an empty keyword.
     */
    private lateinit var allList: MutableList<SmoBean>
    private var showBottomBar = true
    private var optimizeCount: SmoCountBean? = null

    /**
     * Stores the search term and reloads, so the list shows only matches while allList keeps the
     * earlier full list.
     */
    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_optimize
    }

    /**
     * The observers are registered before the first loadData, and allList and the adapter exist
     * before then, so the first result has somewhere to go.
     */
    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        bindActions()
        allList = ArrayList()
        val viewManager = LinearLayoutManager(context)
        rcv.setLayoutManager(viewManager)
        adapter = OrgOptimizeAdapter(
            ArrayList(),
            onEdit = {
                findNavController().navigate(R.id.addOrEditOptimizeSmoFragment,
                    (Bundle()).apply {
                        putString("BUNDLE_ORG_ID", getOrgId())
                        putString("BUNDLE_KEY_OPTIMIZE_ID", it.id)
                        // Type 1 marks edit mode; onAddClick sends neither this nor an optimize
                        // id.
                        putInt("BUNDLE_KEY_TYPE", 1)
                        putString(
                            "BUNDLE_KEY_ORG_OPTIMIZE_COMPANY",
                            GsonUtil.gson().toJson(allList)
                        )
                    })
            },
            onDelete = { bean ->
                DialogHelper.showConfirm(
                    context!!,
                    "确定移除吗？",
                    "您正在从优选名单中移除【${bean.companyName}】，移除后该企业将不会在【机构页>机构优选】模块展示",
                    "确定移除",
                    onConfirm = {
                        DialogHelper.showLoading(context!!, "加载中...")
                        optimizeViewModel.deleteSmo(bean.id, {
                            DialogHelper.dismiss()
                            ToastUtils.showToast(it.errorMessage)
                        })
                    }
                )
            },
            onMoveUp = {
                DialogHelper.showLoading(context!!, "加载中...")
                optimizeViewModel.moveUpSmo(it, {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it.errorMessage)
                })
            },
            onMoveDown = {
                DialogHelper.showLoading(context!!, "加载中...")
                optimizeViewModel.moveDownSmo(it, {
                    DialogHelper.dismiss()
                    ToastUtils.showToast(it.errorMessage)
                })
            },
            onItemClick = {
                DateUtils.helper.hideKeyboard(activity!!)
                findNavController().navigate(R.id.companyDetailFragment,
                    (Bundle()).apply {
                        putString("BUNDLE_COMPANY_ID", it)
                    })
            },
            onEmptyClick = {
                onAddClick()
            },
            activity = activity!!,
            emptyText = "暂无更多内容哦"
        )
        rcv.setAdapter(adapter)
        // Pull-to-refresh reloads the whole list, and paging is off.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    /**
     * Always passes true together with the current keyword, so a refresh repeats the active
     * search.
     */
    override fun loadData() {
        orgId?.also {
            optimizeViewModel.getSmoList(it, true, keyWord)
        }
    }

    private fun bindActions() {
        bcl_management.setOnSingleClickListener {
            DateUtils.helper.hideKeyboard(activity!!)
            findNavController().navigate(R.id.managementOrgOptimizeFragment,
                (Bundle()).apply {
                    putString("BUNDLE_ORG_ID", getOrgId())
                    putString("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY", GsonUtil.gson().toJson(allList))
                }
            )
        }
        bcl_add.setOnSingleClickListener {
            onAddClick()
        }
    }

    private fun observeViewModel() {
        optimizeViewModel.smoListResult.observe(viewLifecycleOwner, {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // With keyword "abc" the filtered result is shown but allList keeps the last
            // unfiltered list, so screens opened later still get every company.
            if (keyWord.isEmpty()) {//关键字为空时更新完整列表
                allList.clear()
                allList.addAll(it)
            }
            updateBottomBar()
            adapter.setSource(it)
            loadingStateView?.showContent()
        })
        optimizeViewModel.moveUpResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            // Only an explicit true counts; a null or false success just closes the loader, and
            // the failure message comes from the moveUpSmo error callback.
            if (it.success == true) {
                loadData()
                DialogHelper.showSuccess(context!!, "上移成功")
            }
        })
        optimizeViewModel.moveDownResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            // Same as move-up: a successful reorder reloads the list with the current keyword.
            if (it.success == true) {
                loadData()
                DialogHelper.showSuccess(context!!, "下移成功")
            }
        })
        optimizeViewModel.deleteResult.observe(viewLifecycleOwner, {
            DialogHelper.dismiss()
            if (it.success == true) {
                // A successful delete does not reload here; it posts RefreshOrgOptimizeSmoEvent,
                // so the list updates only if some subscriber reacts to that event.
                EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                DialogHelper.showSuccess(context!!, "移除成功")
            }
        })
    }

    override fun initViewModel(): OrgOptimizeViewModel {
        return ViewModelProvider(this).get(OrgOptimizeViewModel::class.java)
    }

    private fun onAddClick() {
        DateUtils.helper.hideKeyboard(activity!!)
        findNavController().navigate(R.id.addOrEditOptimizeSmoFragment, (Bundle()).apply {
            putString("BUNDLE_ORG_ID", orgId)
            putString("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY", GsonUtil.gson().toJson(allList))
        })
    }

    override val targetViewId: Int? get() {
        return null
    }

    /**
     * Set from outside. It stores the flag and count, redraws the bar, and rebinds every row so
     * the adapter's moreEnabled takes effect; it needs initData to have run first.
     */
    fun updateCount(showBottomBar: Boolean, optimizeCount: SmoCountBean?) {
        this.showBottomBar = showBottomBar
        this.optimizeCount = optimizeCount
        updateBottomBar()
        adapter.moreEnabled = this.showBottomBar
        adapter.notifyDataSetChanged()
    }

    // The bottom bar shows only when enabled and at least one preferred SMO exists
    private fun updateBottomBar() {
        bll_bottom.visibility =
            when {
                !showBottomBar -> View.GONE
                optimizeCount == null -> View.GONE
                optimizeCount?.preferredSMOCount ?: 0 <= 0 -> View.GONE
                else -> View.VISIBLE
            }
        // && binds tighter than ||, so the empty state is on when the bar is enabled, or when
        // there is no keyword and the count is 0 or null; with keyword "x", the bar disabled and a
        // count of 0, it is off.
        adapter.updateEmptyState(
            showBottomBar || keyWord.isEmpty() && optimizeCount?.preferredSMOCount ?: 0 == 0
        )
    }
}
