/*
 * Shows the paged list of notice articles for one organisation or company, whose id and type
 * arrive as fragment arguments. Each load goes through reloadList to the view model, whether it
 * comes from pull-to-refresh, load-more, a deletion, an EventBus event or loadData. The single
 * articleResult observer fills the adapter and closes both refresh indicators. EventBus
 * registration in initData is paired with unregistration in onDestroyView, so events only reload
 * while the view exists.
 */
package com.sollanix.application.ui.tools.org.notice

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.event.RefreshCreationEvent
import com.sollanix.application.databinding.FragmentOrgPublishArticlesBinding
import com.sollanix.application.databinding.ItemArticleContent2Binding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.mine.creation.BaseListFragment
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils

class OrgArticleListFragment : BaseLoadBindingFragment<FragmentOrgPublishArticlesBinding, BaseListViewModel>() {

    companion object {
        const val TYPE_ORG = 0
    }
    private var orgId: String? = null
    override fun getLayoutId(): Int? {
        return R.layout.fragment_org_publish_articles
    }

    override fun initViewModel(): BaseListViewModel {
        return ViewModelProvider(this).get(BaseListViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        // A missing type argument reads as 0, which equals TYPE_ORG, so the screen defaults to
        // organisation notices; any other value shows company notices.
        val type: Int = arguments?.getInt("BUNDLE_KEY_TYPE") ?: 0
        requireView().findViewById<TextView>(R.id.tv_title).text = if (type == TYPE_ORG) "机构通知" else "企业通知"
        val listAdapter = BaseListFragment.BaseListAdapter<ArticleItem, ItemArticleContent2Binding>(
            R.layout.item_article_content2,
            this,
            viewModel,
            3,
            orgId
        )

        // When isLoadMore == true the page is appended; false or null replaces the list. Both
        // finish calls run on every result because the observer cannot tell which gesture started
        // the load.
        viewModel.articleResult.observe(viewLifecycleOwner){
            it.items.forEach {
                // Each item gets sourceType, whose getter always returns 0.
                it.sourceType = sourceType
            }

            // The count shows the server's totalCount, not the number of items loaded so far.
            requireView().findViewById<TextView>(R.id.tv_article_count).text = "已发布 ${it.totalCount}篇"
            listAdapter.addItems(it.items as MutableList<ArticleItem>, it.isLoadMore == true)
            if (it.items.isEmpty()) {
                listAdapter.setEmptyState(content = "暂无通知内容")
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_org_articles).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_org_articles).adapter = listAdapter

        requireView().findViewById<BLTextView>(R.id.tv_draft).onClick {
            navController.navigate(R.id.draftBoxFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", orgId)
            })
        }

        requireView().findViewById<TextView>(R.id.tv_publish).onClick {
            navController.navigate(R.id.articlePublishFragment, Bundle().apply {
                // Drafts always receive the id as BUNDLE_ORG_ID, while publishing picks the
                // organisation or company key from type.
                putString(if (type == TYPE_ORG) "BUNDLE_ORG_ID" else "BUNDLE_COMPANY_ID", orgId)
            })
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            reloadList()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            reloadList(true)
        }

        // After a deletion the list restarts from the first page instead of dropping the item
        // locally.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast("删除成功")
            reloadList()
        }

        EventBus.getDefault().register(this)
        reloadList()
    }

    override fun loadData() {
        reloadList()
    }

    override fun getLoadingTargetId(): Int? {
       return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Both subscribers ignore their payload and reload the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCreationEvent(event: RefreshCreationEvent) {
        reloadList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: ArticleItem) {
        reloadList()
    }

    fun reloadList(isMore: Boolean = false) {
        // Does nothing when the BUNDLE_ORG_ID argument was absent, so the list stays empty and
        // refresh indicators are never finished by a result.
        orgId?.let { viewModel.getOrgArticleList(it, isMore) }
    }

    private val sourceType: Int
        private get() = 0
}
