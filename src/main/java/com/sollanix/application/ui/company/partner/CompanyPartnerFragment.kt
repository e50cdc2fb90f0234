/*
 * Shows a paged partner list, with pull-to-refresh and load-more, for the company whose id comes
 * from the fragment arguments. Every trigger (lazy first load, reload, refresh and load more) goes
 * through loadPage, which keeps the page counter and calls the view model. The view model's page
 * result then updates the count label, stops the matching spinner, and replaces or appends the
 * adapter items.
 */
package com.sollanix.application.ui.company.partner

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.PartnerItemBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.tools.company.partner.PartnerViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CompanyPartnerFragment : LazyVmNoBindingFragment<PartnerViewModel>(),
    OnRefreshLoadMoreListener {
    private val companyId by lazy {
        arguments?.getString("BUNDLE_COMPANY_ID")
    }

    /**
     * Zero-based page index. It is reset to 0 on refresh and incremented only by load more.
     */
    private var page = 0
    private val adapter = CompanyPartnerAdapter(arrayListOf())
    override fun getLayoutId(): Int = R.layout.fragment_company_partner

    override fun initData(savedInstanceState: Bundle?) {
        observeData()
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_partner).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_partner).adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            val bean = adapter.items?.get(position)
            val bundle = Bundle()
            // The clicked partner's id is passed under the same argument key that this fragment
            // reads its own company id from.
            bundle.putString("BUNDLE_COMPANY_ID", bean?.id)
            navController.navigate(R.id.companyDetailFragment, bundle)
        }
    }

    override fun loadData() {
        loadPage()
    }


    override fun reload() {
        loadPage()
    }

    companion object {
        fun newInstance(): CompanyPartnerFragment {
            return CompanyPartnerFragment()
        }

    }

    override fun initViewModel(): PartnerViewModel {
        return ViewModelProvider(this).get(PartnerViewModel::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(true)
    }


    /**
     * Example: after pages 0 and 1 have loaded, a refresh sets page back to 0, while load more
     * requests page 2. Without a company id, no request is made.
     */
    fun loadPage(loadMore: Boolean = false) {
        if (!loadMore) {
            page = 0
        } else {
            page++
        }
        companyId?.let {
            viewModel.getPartnerWithPage(it, page, loadMore)
        }
    }

    private fun observeData() {

        viewModel.partnerPageResult.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_partner_count).text =
                "合作客户" + "  " + it.totalCount
            // A null isLoadMore is treated as a first-page result, so the new items replace the
            // list rather than append to it.
            finishLoading(it.items.size, it.isLoadMore ?: false)
            adapter.setSource(it.items as MutableList<PartnerItemBean>, it.isLoadMore ?: false)
            getStatusLayout()?.showContent()
        })
    }

    private fun finishLoading(count: Int, loadMore: Boolean) {
        if (loadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_partner)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_partner)?.finishRefresh()
        }
        // A result of at least 20 items keeps load more enabled. A result of 15 marks the last
        // page and turns load more off.
        view?.findViewById<SmartRefreshLayout>(R.id.srf_partner)?.setEnableLoadMore(count >= 20)
    }
}
