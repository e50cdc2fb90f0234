/*
 * Shows the cooperating partners of one company, whose id comes from the fragment arguments.
 * Pull-to-refresh, loadData, RefreshPartnerEvent and every successful move-up, move-down or delete
 * all call fetchPartners, which asks PartnerViewModel for the list. Rows are drawn only when
 * partnerResult is posted. Each row's menu calls back into the view model, and tapping a row or
 * the add button navigates onward with bundle data. The fragment stays registered on EventBus from
 * initData until onDestroyView.
 */
package com.sollanix.application.ui.tools.company.partner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.GsonUtil
import app.popup.PartnerMorePopup
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.bean.event.RefreshPartnerEvent
import com.sollanix.application.databinding.FragmentPartnerBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.lylib.common.singleClick
import kotlinx.android.synthetic.main.fragment_partner.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartnerFragment : BaseLoadBindingFragment<FragmentPartnerBinding, PartnerViewModel>() {
    /**
     * Read once on first use; a missing argument gives an empty string, which initData treats as
     * an error.
     */
    private val companyIdLazy : String by lazy { arguments?.getString("BUNDLE_COMPANY_ID")?:"" }

    /**
     * The adapter passes the row's approver and approved flags to showItemMenu, which picks the
     * menu entries from them.
     */
    private val adapter = PartnerAdapter(mutableListOf()) { isApprover, isApproved, item ->
        showItemMenu(isApprover, isApproved, item)
    }
    override fun getLayoutId(): Int? {
        return R.layout.fragment_partner
    }

    override fun initViewModel(): PartnerViewModel {
        return ViewModelProvider(this).get(PartnerViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Registration has already happened, so returning early here still pairs with the
        // unregister in onDestroyView.
        if(getCompanyId().isEmpty()) {
            ToastUtils.showToast("企业Id为空")
            return
        }
        rv_partner.layoutManager = LinearLayoutManager(context)
        rv_partner.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.getItems()?.get(position)
            val nav = getNavController()
            val bundle = Bundle().apply {
                putString("BUNDLE_COMPANY_ID", item?.id)
            }
            nav.navigate(R.id.companyDetailFragment, bundle)
        }
        srf_partner.setOnRefreshListener { fetchPartners() }
        observeViewModel()
        fetchPartners()

        tv_add.singleClick {
            val nav = getNavController()
            val bundle = Bundle().apply {
                val list = adapter.getItems()
                // The rows already shown are passed to the add screen as a JSON string.
                putString("BUNDLE_KEY_OPTIMIZE_COMPANY", GsonUtil.getGson().toJson(list))
                putString("BUNDLE_COMPANY_ID", getCompanyId())
            }
            nav.navigate(R.id.partnerAddFragment, bundle)

        }
    }

    override fun getLoadingTargetId(): Int? {
        return R.id.ll_content
    }

    /**
     * Sends the same request as pull-to-refresh.
     */
    override fun loadData() {
        fetchPartners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the reload starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshPartnerEvent) {
        fetchPartners()
    }

    private fun getCompanyId(): String {
        return companyIdLazy
    }

    private fun fetchPartners() {
        viewModel.getPartnerList(getCompanyId())
    }

    private fun showItemMenu(
        isApprover: Boolean,
        isApproved: Boolean,
        item: PartnerItemBean
    ) {
        // The three callbacks run move-up, move-down and delete, in that order, for this row's id
        // under the current company.
        PartnerMorePopup(
            requireContext(), isApprover, isApproved,
            {
                viewModel.partnerUp(getCompanyId(), item.id)
            },
            {
                viewModel.partnerDown(getCompanyId(), item.id)
            },
            {
                viewModel.partnerDelete(getCompanyId(), item.id)
            }
        ).showAsDropDown(getView())
    }


    private fun observeViewModel() {
        viewModel.partnerResult.observe(viewLifecycleOwner) {
            // A null or empty list hides the header. With 5 total and 5 approved, the header says
            // all have settled in; with 5 and 3, it gives the approved count.
            if(it.cooperationCustomers.isNullOrEmpty()) {
                ll_top.visibility = View.GONE
            } else {
                ll_top.visibility = View.VISIBLE
                tv_top.text = if (it.totalCount == it.approvedCount) {
                    "合作客户共${it.totalCount}家，均已入驻"
                } else {
                    "合作客户共${it.totalCount}家，${it.approvedCount}家已入驻"
                }
            }
            adapter.setSource(it.cooperationCustomers)

            // The add button appears only after a list has loaded.
            tv_add.visibility = View.VISIBLE
            srf_partner?.finishRefresh()
        }
        // A failed load posts errorResult instead; it ends the refresh too, keeping the old rows.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            srf_partner?.finishRefresh()
        }
        // Move up, move down and delete each reload on success so the rows and counts stay current.
        viewModel.partnerUpResult.observe(viewLifecycleOwner) {
            fetchPartners()
        }
        viewModel.partnerDownResult.observe(viewLifecycleOwner) {
            fetchPartners()
        }
        viewModel.deletePartnerResult.observe(viewLifecycleOwner) {
            fetchPartners()
        }
    }


}
