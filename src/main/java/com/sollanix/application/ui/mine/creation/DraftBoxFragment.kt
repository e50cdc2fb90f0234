/*
 * Shows one tab holding a draft-mode article list, with the article count in the tab title. The
 * org id from the arguments sets both the tab label and the category given to the list. The list
 * writes its total into the view model's articleCount, and the observer in onTabsReady turns each
 * change back into a new title.
 */
package com.sollanix.application.ui.mine.creation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment

/**
 * 草稿箱（仅文章）
 */
class DraftBoxFragment : BaseTabLayoutFragment<CreationCenterViewModel>() {

    /**
     * Null or empty gives the label "文章"; any other value gives "通知" and is passed to the list as
     * its category.
     */
    private var orgId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_draft_box

    override fun initViewModel(): CreationCenterViewModel {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        return ViewModelProvider(this).get(CreationCenterViewModel::class.java)
    }

    override fun getTitles(): List<String> {
        val name = if (orgId.isNullOrEmpty()) "文章" else "通知"
        // For example, with no org id and a count of 5, the title is "文章 5".
        return listOf("$name ${formatCount(viewModel.articleCount.value!!)}")
    }

    override fun getFragments2(): List<Fragment> {
        return listOf(
            MyArticleListFragment(categoryId = orgId, draftMode = true, articleCountResult = viewModel.articleCount)
        )
    }

    fun formatCount(count: Int) = if (count == 0) "0" else count.toString()

    override fun onTabsReady() {
        // 文章数量变化时更新标题
        viewModel.articleCount.observe(viewLifecycleOwner) {
            setTabTitles(getTitles())
        }
    }
}
