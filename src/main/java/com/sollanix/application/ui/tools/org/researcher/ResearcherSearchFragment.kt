/*
 * Shows an organisation's researchers in a paged list that reloads from the view model when the
 * search box settles, on pull-to-refresh, on load-more and after a bind or unbind succeeds. Typed
 * text is debounced into searchText, which later page requests reuse so paging keeps the same
 * filter. The fragment registers with EventBus in initData and unregisters in onDestroyView, and a
 * posted BindResearcherEvent starts the bind call whose result this fragment then observes.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.BindResearcherEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.tools.org.researcher.adapter.ResearcherSettledOrNotAdapter
import kotlinx.android.synthetic.main.fragment_research_search.*
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

class ResearcherSearchFragment : BaseAppVmNoBindingFragment<ResearcherManageViewModel>() {

    /**
     * Last query committed by the debounce timer; it stays null until a search fires, so refresh
     * and load-more send no filter before then.
     */
    private var searchText: String? = null
    private var searchDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_research_search
    }

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        val orgId = arguments?.getString("BUNDLE_ORG_ID")

        rv_researcher.layoutManager = LinearLayoutManager(activity)

        val adapter = ResearcherSettledOrNotAdapter(this, mutableListOf())

        rv_researcher.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            navController.navigate(R.id.researcherEditFragment, Bundle().apply {
                putString("BUNDLE_KEY_RESEARCHER_ID", adapter.getItem(position)!!.id)
            })
        }

        // 设置搜索
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Disposing the previous timer restarts the 500 ms wait on each change, so
                    // typing "abc" quickly sends one request for "abc" instead of three.
                    searchDisposable?.dispose()

                    // 停止输入 500 毫秒后再搜索
                    searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            searchText = s.toString()
                            // When the fragment was opened without an org id, no search request is
                            // made here.
                            orgId?.let { viewModel.getResearchers(orgId, searchText) }
                        }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        refreshLayout.setOnRefreshListener {
            // Unlike the search path, refresh and load-more assert that the org id is present.
            viewModel.getResearchers(orgId!!, searchText, isLoadMore = false)
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.getResearchers(orgId!!, searchText, isLoadMore = true)
        }

        viewModel.pages.observe(viewLifecycleOwner) { listBean ->
            adapter.setSource(listBean.items as MutableList<ResearcherBean>, listBean.isLoadMore == true)
            // Both finish calls run for every result, so whichever indicator was started is
            // stopped.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }

        viewModel.bindResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            DialogHelper.showTips(context!!, "绑定成功")
            // Reloads with the current filter so the list shows the new binding.
            viewModel.getResearchers(orgId!!, searchText)

            // 刷新IM数量
            EventBus.getDefault().post(RefreshIMCountEvent())

            EventBus.getDefault().post(RefreshResearcherEvent())

        }

        viewModel.unbindResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            DialogHelper.showTips(context!!, "解绑成功")
            viewModel.getResearchers(orgId!!, searchText)

            // 刷新IM数量
            EventBus.getDefault().post(RefreshIMCountEvent())
            EventBus.getDefault().post(RefreshResearcherEvent())
        }

        // Only the loading dialog is dismissed on error.
        viewModel.errorResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
        }
        // The first load is sent without search text.
        viewModel.getResearchers(orgId!!)
    }

    override fun initViewModel() =  ViewModelProvider(this).get(ResearcherManageViewModel::class.java)

    override fun onDestroyView() {
        // Disposing here stops a pending search from firing after the view is destroyed.
        searchDisposable?.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread because it shows a dialog; events with a null memberIdentityUserId
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindResearcher(event: BindResearcherEvent) {
        val memberId = event.memberIdentityUserId
        memberId?.let {
            DialogHelper.showLoading(context!!, "绑定中...")
            viewModel.bindResearcher(event.researcherId!!, it)
        }
    }
}
