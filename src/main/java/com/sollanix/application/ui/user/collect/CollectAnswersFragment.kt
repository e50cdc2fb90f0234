/*
 * Shows the user's collected answers in a RecyclerView and keeps a count holder, shared with the
 * parent screen, up to date. initView registers with EventBus, builds the adapter, starts
 * observing answerResult and then requests data, so the adapter already exists when the first
 * result arrives. Each result sets the count from totalCount. It then turns every answer into a
 * RecommendListBeanItem, and either replaces or extends the list depending on pageIndex. The
 * adapter's size callback also writes the count, so whichever update comes last is what the tab
 * shows.
 */
package com.sollanix.application.ui.user.collect

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.JsonUtils
import com.google.gson.JsonParser
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.RecommendListBeanItem
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.event.RefreshCollectViewEvent
import com.sollanix.application.ui.base.BaseRefreshFragment
import com.sollanix.application.ui.home.recommend.RecommendAdapter
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All constructor parameters have defaults, so the fragment can be built with no argument; its
 * counts then go to a private holder that nothing outside reads.
 */
class CollectAnswersFragment(private val answerCount: MutableResult<Int> = MutableResult(0)) : BaseRefreshFragment<BaseListViewModel>() {
    override val contentLayoutId: Int get() {
        return R.layout.layout_recyclerview
    }


    /**
     * Assigned in initRecyclerView. The answerResult observer uses it, which is why
     * initRecyclerView runs before observeAnswers.
     */
    private lateinit var questionAnswerAdapter: RecommendAdapter
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initRecyclerView()
        observeAnswers()
        loadData()
    }

    override fun loadData() {
        // localMode is set to true before every request, including later pages and refreshes.
        viewModel.localMode.set(true)
        viewModel.getAnswerList(total)
    }

    override fun createViewModel(): BaseListViewModel {
        return ViewModelProvider(this).get(BaseListViewModel::class.java)
    }

    private fun observeAnswers() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed and
        // resume for a recreated view.
        viewModel.answerResult.observe(viewLifecycleOwner) {
            answerCount.value = it.totalCount
            postRefresh(it.items.size)
            val tempList = ArrayList<RecommendListBeanItem>()
            it.items.forEach {
                // A null creationTime becomes an empty string. The answer is serialized with
                // JsonUtils and parsed back, so the adapter receives it as a JsonObject rather
                // than as the typed item.
                tempList.add(
                    RecommendListBeanItem(
                        it.creationTime ?: "",
                        JsonParser.parseString(JsonUtils.toJson(it)).asJsonObject,
                        4,
                        it.isAttention,
                        it.isThumbsUp,
                        it.author
                    )
                )
            }
            // pageIndex 0 replaces the list, and any later page appends. A first load of 10
            // answers therefore shows 10 rows, and page 1 with 10 more shows 20.
            questionAnswerAdapter.setData(tempList, pageIndex > 0)
            questionAnswerAdapter.updateEmptyState(content = "暂无收藏内容哦")
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_common).layoutManager = layoutManager
        // onSizeChanged overwrites answerCount with the adapter's own size. For example, removing
        // one of 7 rows sets the tab count to 6 without a reload.
        questionAnswerAdapter = RecommendAdapter(
            this,
            mutableListOf(),
            onSizeChanged = {
                answerCount.value = it
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_common).adapter = questionAnswerAdapter
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, which pairs with the register in initView. A
        // recreated view can then register again without being registered twice.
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
        // A login result reloads the list from its first page, so the list matches the new account.
        refresh2()
    }

    /** A page's CollectView collected or uncollected something: the list reloads from its first page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectChanged(event: RefreshCollectViewEvent) = refresh2()

    companion object
}
