/*
 * Runs a topic picker screen with a search box, pull-to-refresh and load-more over
 * TopicListAdapter. Typing restarts a 500 ms RxJava timer; when it fires, the text is stored as
 * the view model's keyword and the first page is requested. Each topicsResult emission stops both
 * refresh indicators and passes the items, the current keyword and the isLoadMore flag to the
 * adapter. Tapping a topic posts the TopicBean on the default EventBus and pops the back stack.
 * The disposable holds the pending timer and is shared by the text watcher and onDestroyView.
 */
package com.sollanix.application.ui.topic

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TopicListFragment : BaseLoadFragment<TopicContentViewModel>() {
    /**
     * This list object is handed to the adapter, which mutates it in place.
     */
    private var topics: MutableList<TopicBean> = mutableListOf()
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_topic).layoutManager =
            LinearLayoutManager(activity)
        val adapter = TopicListAdapter(topics) {
            // 通过事件总线发送选中的话题
            EventBus.getDefault().post(it)
            navController.popBackStack()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_topic).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // 监听下拉刷新动作
            requestData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // 监听上拉加载动作
            requestData(true)
        }

        val etSearch = requireView().findViewById<BLEditText>(R.id.et_search)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 输入停止500毫秒后再按关键字搜索
                disposable?.dispose()
                disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The keyword is stored before requesting, so the observer below reads the
                    // same value back for highlighting.
                    viewModel.keyword.set(editable?.toString())
                    requestData()
                }
            }
        })
        // The first page is requested with an empty keyword state, before any typing.
        requestData()
        viewModel.topicsResult.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            adapter.refreshData(viewModel.keyword.get(), it.items.toMutableList(), it.isLoadMore)
        }
    }

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    override fun loadData() {
        requestData()
    }

    override fun initViewModel(): TopicContentViewModel {
        return ViewModelProvider(this)[TopicContentViewModel::class.java]
    }

    /**
     * The default false means a first-page request, which the adapter treats as a replacement
     * rather than an append.
     */
    fun requestData(loadMore: Boolean = false) {
        viewModel.getTopics(loadMore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending search timer so it cannot request data after the view is gone.
        disposable?.dispose()
    }

}
