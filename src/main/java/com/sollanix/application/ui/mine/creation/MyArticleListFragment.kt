/*
 * Lists articles in one of three modes chosen by the constructor flags: published only, drafts, or
 * the default list. loadData writes publishedOnly into localMode and draftMode into the view
 * model. It then fetches drafts for categoryId, which takes no page start, or fetches the
 * published list at pageStart. Each batch of items is stamped with sourceType before it reaches
 * the adapter, and the total goes to articleCountResult. Deletions behave as in the other creation
 * lists: a toast, a RefreshHomeEvent, a count one lower and the row removed.
 */
package com.sollanix.application.ui.mine.creation

import androidx.lifecycle.Observer
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.event.MinePublishRefreshEvent
import com.sollanix.application.bean.event.RefreshHomeEvent
import com.sollanix.application.databinding.ItemArticleContent2Binding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.toastMsg

/**
 * 我的文章列表Fragment
 * @param draftMode 是否为草稿箱模式
 */
class MyArticleListFragment(
    private val categoryId: String? = null,
    val isMarked: Boolean = false,
    private val draftMode: Boolean = false,
    private val publishedOnly: Boolean = false,
    val articleCountResult: MutableResult<Int> = MutableResult(0)
) : BaseListFragment<ArticleItem, ItemArticleContent2Binding>() {

    /**
     * publishedOnly takes priority over draftMode. Both flags true gives 2, only draftMode gives
     * 1, and neither gives 0.
     */
    val sourceType: Int
        get() = if (publishedOnly) 2 else if (draftMode) 1 else 0

    fun isDraftMode(): Boolean = draftMode

    override fun createAdapter(): BaseListAdapter<ArticleItem, ItemArticleContent2Binding> {
        // Drafts use adapter type -1; every other mode uses 3.
        return BaseListAdapter(
            R.layout.item_article_content2, this, viewModel,
            if (draftMode) -1 else 3
        )
    }

    override fun loadData() {
        // The view model's localMode flag carries publishedOnly for articles.
        viewModel.localMode.set(publishedOnly)
        viewModel.draftMode.set(draftMode)
        if (draftMode) {
            viewModel.getDraftArticleList(categoryId)
        } else {
            viewModel.getPublishArticleList(pageStart)
        }
    }

    override fun initListeners() {
        viewModel.articleResult.observe(this, Observer {
            articleCountResult.value = it.totalCount
            it.items.forEach { item ->
                item.sourceType = sourceType
            }
            finishLoad(it.items.size)
            adapter.addItems(it.items as MutableList<ArticleItem>, pageIndex > 0)
            // Only in draft mode is the empty-state text set, and it is set again after each
            // result arrives.
            if (isDraftMode()) {
                adapter.setEmptyState(content = "暂无草稿内容")
            }
        })
        viewModel.deleteResult.observe(this, Observer {
            // 删除成功
            toastMsg("删除成功")
            EventBus.getDefault().post(RefreshHomeEvent())
            articleCountResult.value = articleCountResult.value!! - 1
            adapter.items.removeAt(adapter.items.indexOf(adapter.items.find { item -> item.id == it }))
            adapter.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reacts only to type 3. The dynamic and question lists respond to types 0 and 1 instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: MinePublishRefreshEvent) {
        // 刷新页面
        if (event.type == 3) {
            refreshData()
        }
    }
}
