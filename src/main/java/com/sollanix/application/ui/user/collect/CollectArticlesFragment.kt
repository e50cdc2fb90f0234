/*
 * Lists collected articles in a RecyclerView and keeps articleCount, shared with the parent
 * screen, in step. initView registers with EventBus, creates CollectArticlesAdapter, observes
 * articleResult and then calls loadData, so the adapter exists before any result. Each result sets
 * the count from totalCount, then replaces or appends rows depending on pageIndex. Removals inside
 * the adapter rewrite the count through onCountChanged. Login and collect-change events call
 * refresh2.
 */
package com.sollanix.application.ui.user.collect

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshCollectViewEvent
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The default holder lets the fragment be built without an argument, but its counts then stay
 * private to it.
 */
class CollectArticlesFragment(private val articleCount: MutableResult<Int> = MutableResult(0)) :
    BaseRefreshFragment<BaseListViewModel>() {
    override val contentLayoutId: Int get() {
        return R.layout.layout_recyclerview
    }


    /**
     * Assigned in initRecyclerView, which must run before observeArticles.
     */
    private lateinit var questionAnswerAdapter: CollectArticlesAdapter
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initRecyclerView()
        observeArticles()
        loadData()
    }

    override fun loadData() {
        // Unlike the answers list, it only requests the page and leaves localMode untouched.
        viewModel.getArticleCollectList(total)
    }

    override fun createViewModel(): BaseListViewModel {
        return ViewModelProvider(this).get(BaseListViewModel::class.java)
    }

    private fun observeArticles() {
        viewModel.articleResult.observe(viewLifecycleOwner) {
            articleCount.value = it.totalCount
            postRefresh(it.items.size)
            val tempList = arrayListOf<ArticleItem>()
            // Items are copied into a fresh ArrayList, the MutableList form updateItems takes.
            it.items.forEach {
                tempList.add(it)
            }
            // pageIndex 0 replaces the rows and clears the adapter's like/follow map. A later page
            // appends.
            questionAnswerAdapter.updateItems(tempList, pageIndex > 0)
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_common).layoutManager = layoutManager
        // A removal in the adapter sets articleCount to the remaining size, so 4 articles minus
        // one shows 3.
        questionAnswerAdapter = CollectArticlesAdapter(
            this,
            mutableListOf(),
            onCountChanged = {
                articleCount.value = it
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_common).adapter = questionAnswerAdapter
    }

    override fun onDestroyView() {
        // Pairs with the register in initView, so each view instance registers exactly once.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 事件接收
     * 登录结果监听
     * @param loginResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        refresh2()
    }

    /** A page's CollectView collected or uncollected something: the list reloads from its first page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectChanged(event: RefreshCollectViewEvent) = refresh2()

    companion object
}
