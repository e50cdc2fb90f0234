/*
 * Shows the SMOs blocked for one organisation and lets the user unblock them one at a time. The
 * list is fetched through the view model with isShield = true, and each result replaces the
 * adapter's contents. Tapping an item's unblock action records it in selectedSmo and sends an
 * unblock request. A successful reply broadcasts RefreshOrgOptimizeSmoEvent, then either leaves
 * the screen or drops the row locally without fetching again.
 */
package com.sollanix.application.ui.tools.org.smo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import app.file.DialogHelper
import app.util2.FieldAlias
import kotlinx.android.synthetic.main.fragment_blocked_smo.*
import org.greenrobot.eventbus.EventBus
import app.util.showToast

class BlockedSmoFragment : BaseLoadFragment<NoIdentifitionViewModel>() {
    /**
     * requestSmoList sends nothing while this is null, so the list and the refresh spinner are
     * only updated once it has a value.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    var orgId: String? = null

    private lateinit var adapter: BlockedSmoAdapter

    /**
     * Kept from the tap until the shield reply arrives, because the reply does not name the SMO.
     * Rows are removed by companyId, so every row sharing that company id goes at once.
     */
    private var selectedSmo: SmoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_blocked_smo;
    }

    override fun initData(bundle: Bundle?) {
        tv_title.text = "已屏蔽SMO"
        bt_right.visibility = View.GONE

        observeViewModel()

        adapter = BlockedSmoAdapter(mutableListOf(), {
            findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", it.companyId)
            })
        }, { smo ->
            DialogHelper.showLoading(requireContext())
            selectedSmo = smo
            // isShield = false lifts the block. Errors close the loading dialog and show a toast
            // here, while a successful reply comes back through shieldResult.
            viewModel.setShieldNoIdentificationSmo(smo.id, isShield = false, onPostError = {
                DialogHelper.dismiss()
                showToast(it)
            })
        })

        rcv.layoutManager = LinearLayoutManager(requireContext())
        rcv.adapter = adapter

        // The whole list comes back in one request, so only pull-to-refresh is enabled, and it
        // simply repeats the same query.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadData() }

        loadData()
    }

    override val targetViewId: Int? get() = R.id.cl

    override fun loadData() {
        requestSmoList()
    }

    override fun initViewModel(): NoIdentifitionViewModel {
        return ViewModelProvider(this)[NoIdentifitionViewModel::class.java]
    }

    private fun observeViewModel() {
        viewModel.smoListResult.observe(viewLifecycleOwner) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()

            adapter.setSource(it)

            updateStateTitle()
        }

        viewModel.shieldResult.observe(viewLifecycleOwner) { data: SubmitResBean ->
            DialogHelper.dismiss()
            if (data.success == true) {
                EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                DialogHelper.showTips(context!!, "操作成功")
                // With one row left the screen closes instead of showing an empty list. With three
                // rows, the matching row is removed and the title is rebuilt to count two.
                if (adapter.getItems()?.size == 1) {
                    // 只有一条，删除后关闭页面
                    findNavController().popBackStack()
                } else {
                    adapter.getItems()?.removeIf { it.companyId == selectedSmo?.companyId }
                    adapter.notifyDataSetChanged()

                    updateStateTitle()
                }
            }
        }
    }

    private fun requestSmoList() {
        orgId?.let {
            // isShield = true selects the blocked entries for this organisation. The other two
            // arguments are fixed for this screen.
            viewModel.getSmoList(it, false, "", isShield = true)
        }
    }

    private fun updateStateTitle() {
        tv_state_title.text = "已屏蔽${adapter.getItems()?.size}家合作SMO，屏蔽后企业将不会在机构页展示"
    }
}
