/*
 * Shows the user's download-coupon summary and a paged coupon history in a pull-to-refresh list.
 * Every load goes through requestPage, which keeps pageNumber and asks MineDocViewModel for data.
 * The view model's two LiveData results come back through the observers set up in observeData. The
 * summary observer writes the three totals. The list observer closes the refresh or load-more
 * animation, decides whether more pages may exist, and hands the page to the adapter.
 */
package com.sollanix.application.ui.document.mine

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.ScoreFormatter
import com.sollanix.application.R
import com.sollanix.application.bean.DocCouponBean
import com.sollanix.application.databinding.FragmentMineCouponBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.span.buildSpannableString
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.abs

class MineCouponFragment : BaseLoadBindingFragment<FragmentMineCouponBinding, MineDocViewModel>(),
    OnRefreshLoadMoreListener {
    /**
     * Index of the last page requested; it is reset to 0 on every refresh and advanced only by
     * load-more.
     */
    private var pageNumber = 0

    private val adapter = MineCouponAdapter(mutableListOf())

    override fun getLayoutId(): Int? {
        return R.layout.fragment_mine_coupon
    }

    override fun initViewModel(): MineDocViewModel {
        return ViewModelProvider(this).get(MineDocViewModel::class.java)
    }

    override fun getLoadingTargetId(): Int? {
        return R.id.cl_mine_coupon
    }

    /**
     * Wires the refresh listener, layout manager and adapter, then attaches the observers before
     * issuing the first request.
     */
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_coupon).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_coupon).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_coupon).adapter = adapter

        observeData()

        requestPage()
    }

    // Pull-to-refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestPage()
    }

    override fun loadData() {
        requestPage()
    }

    /**
     * A refresh reloads the summary as well as page 0, while load-more increments first, so the
     * first load-more after a refresh asks for page 1 and leaves the summary as it is.
     */
    private fun requestPage(isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            viewModel.getMineDocCoupon()
            pageNumber = 0
        } else pageNumber++
        viewModel.getCouponList(pageNumber, isLoadMore)
    }

    private fun observeData() {
        viewModel.mineDocCoupon.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_coupon_available).text =
                "${ScoreFormatter.getHandleNumber(it.currentCoupon)}"
            requireView().findViewById<TextView>(R.id.tv_coupon_count).buildSpannableString {
                addText("累计获取下载劵 ")
                addText(ScoreFormatter.getHandleNumber(it.gainCoupon)) {
                    color("#E0701B")
                }
            }

            requireView().findViewById<TextView>(R.id.tv_coupon_used).buildSpannableString {
                addText("已用下载劵 ")
                // loseCoupon is shown as a positive count whatever its stored sign, and a null
                // value reads as 0.0.
                addText(ScoreFormatter.getHandleNumber(abs(it.loseCoupon ?: 0.0))) {
                    color("#E0701B")
                }
            }
        }

        // A null isLoadMore is treated as false, so that page is handled as a refresh both for the
        // animation that gets finished and for the flag given to setSource.
        viewModel.couponList.observe(this) {
            applyLoadState(it.items.size, it.isLoadMore == true)
            adapter.setSource(it.items as MutableList<DocCouponBean>, it.isLoadMore == true)
        }
    }

    /**
     * dataSize is the size of the page just received, not of the whole list. A short page of 7
     * passes false to setEnableLoadMore even after full pages.
     */
    private fun applyLoadState(dataSize: Int, isLoadMore: Boolean) {
        if (isLoadMore) requireView().findViewById<SmartRefreshLayout>(R.id.srf_coupon)?.finishLoadMore()
        else requireView().findViewById<SmartRefreshLayout>(R.id.srf_coupon)?.finishRefresh()
        // A full page of 20 means more data may follow
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_coupon)
            ?.setEnableLoadMore(dataSize >= 20)
    }

    // Load the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestPage(true)
    }
}
