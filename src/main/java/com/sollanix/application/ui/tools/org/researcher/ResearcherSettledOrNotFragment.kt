/*
 * Shows one organization's researchers as a paged list that supports pull-to-refresh and
 * load-more. Every load goes through viewModel.getResearchers with the settledMode flag, and each
 * emission of viewModel.pages either replaces the adapter's rows or appends to them. The fragment
 * registers on EventBus in initData and unregisters in onDestroyView. A successful bind or unbind
 * posts RefreshResearcherEvent, which comes back to refreshResearcher and reloads the first page.
 * In non-settled mode a BindResearcherEvent either reloads the list or starts a bind behind a
 * loading dialog, and bindResult or errorResult later dismisses that dialog.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.BindResearcherEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.org.researcher.adapter.ResearcherSettledOrNotAdapter
import app.file.DialogHelper
import app.util2.FieldAlias
import app.util2.NavigationUtils
import kotlinx.android.synthetic.main.fragment_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResearcherSettledOrNotFragment : BaseLoadFragment<ResearcherManageViewModel>() {

    /**
     * Receives the totalCount of each page that viewModel.pages emits.
     */
    private var totalCountResult: MutableResult<Int> = MutableResult()
    @FieldAlias("BUNDLE_ORG_ID")
    private var organizationId: String? = null
    /**
     * Passed as isSettled to every getResearchers call; bindResearcher reacts to events only while
     * this is false.
     */
    private var settledMode: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initData(bundle: Bundle?) {
        // This registration is paired with the unregister in onDestroyView, so the subscriber
        // methods run only while the view exists.
        EventBus.getDefault().register(this)
        rv.layoutManager = LinearLayoutManager(activity)
        val settledOrNotAdapter = ResearcherSettledOrNotAdapter(this, arrayListOf())
        rv.adapter = settledOrNotAdapter
        // isLoadMore decides whether the items replace the list or are appended to it. Both
        // refresh and load-more indicators are finished, whichever action started the request.
        viewModel.pages.observe(viewLifecycleOwner) {
            totalCountResult.value = it.totalCount
            settledOrNotAdapter.setSource(it.items as MutableList<ResearcherBean>, it.isLoadMore == true)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        refreshLayout.setOnRefreshListener {
            // A refresh always asks for the first page; the !! throws if organizationId is null.
            viewModel.getResearchers(organizationId!!, isSettled = settledMode, isLoadMore = false)
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.getResearchers(organizationId!!, isSettled = settledMode, isLoadMore = true)
        }
        // The bind/unbind observers and the first load are set up only when organizationId is
        // non-null; loadData also loads, but it uses !! instead.
        organizationId?.let { oid ->
            viewModel.bindResult.observe(viewLifecycleOwner) {
                // Closes the loading dialog opened in bindResearcher. The posted
                // RefreshResearcherEvent also reaches this fragment's refreshResearcher.
                DialogHelper.dismiss()
                DialogHelper.showTips(context!!, "绑定成功")
                EventBus.getDefault().post(RefreshResearcherEvent())
                EventBus.getDefault().post(RefreshIMCountEvent())
            }
            viewModel.unbindResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                DialogHelper.showTips(context!!, "解绑成功")
                EventBus.getDefault().post(RefreshResearcherEvent())
                EventBus.getDefault().post(RefreshIMCountEvent())
            }
            viewModel.getResearchers(oid, isSettled = settledMode)
        }
        // Dismissing here keeps a failed bind from leaving the loading dialog on screen.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }
    }

    override fun loadData() {
        viewModel.getResearchers(organizationId!!, isSettled = settledMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindResearcher(event: BindResearcherEvent) {
        // Events that carry no memberIdentityUserId are ignored.
        if (!settledMode) {
            event.memberIdentityUserId?.let {
                // If a ResearcherSearchFragment is present in the activity, the list is only
                // reloaded. Otherwise a bind is started with researcherId, which must be non-null,
                // and the member user id.
                val isContainsSearch = NavigationUtils.containsFragment(activity!!, ResearcherSearchFragment::class.java)
                if (isContainsSearch){
                    viewModel.getResearchers(organizationId!!, isSettled = settledMode)
                }else{
                    DialogHelper.showLoading(context!!, "绑定中...")
                    viewModel.bindResearcher(event.researcherId!!, it)
                }

            }
        }
    }

    override val targetViewId: Int? get() {
        return null
    }

    override fun initViewModel(): ResearcherManageViewModel {
        return ViewModelProvider(this).get(ResearcherManageViewModel::class.java)
    }

    override fun onDestroyView() {
        // Unregisters before super so no event is delivered to a torn-down view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshResearcher(event: RefreshResearcherEvent) {
        viewModel.getResearchers(organizationId!!, isSettled = settledMode, isLoadMore = false)
    }

}
