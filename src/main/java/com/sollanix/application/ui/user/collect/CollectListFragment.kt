/*
 * Builds a three-tab collection screen for questions, answers and articles, with a count in each
 * tab title. Each child fragment gets one of the view model's count holders and writes into it.
 * onTabsReady observes all three holders and rebuilds every title on any change, so a title such
 * as "回答 5" follows its child.
 */
package com.sollanix.application.ui.user.collect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.application.ui.home.questionAnswer.QuestionAnswerFragment

class CollectListFragment : BaseTabLayoutFragment<CollectListViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_collect_list
    }

    override fun getOffscreenPageLimit(): Int {
        // With three tabs, a limit of 3 keeps every child page alive alongside the visible one.
        return 3
    }

    /**
     * A null count is shown as 0. The order here must match getFragments2.
     */
    override fun getTitles(): MutableList<String> {
        return mutableListOf(
            "问题 ${viewModel.questionCount.value ?: 0}",
            "回答 ${viewModel.answerCount.value ?: 0}",
            "文章 ${viewModel.articleCount.value ?: 0}"
        )
    }

    override fun getFragments2(): MutableList<Fragment> {
        return arrayOf(
            QuestionAnswerFragment(
                1,
                true,
                false,
                viewModel.questionCount
            ),
            CollectAnswersFragment(viewModel.answerCount),
            CollectArticlesFragment(viewModel.articleCount)
        ).toMutableList()
    }

    override fun onTabsReady() {

        // Each observer rebuilds all three titles, tied to the view's lifecycle.
        viewModel.questionCount.observe(viewLifecycleOwner) {
            setTabTitles(getTitles())
        }
        viewModel.answerCount.observe(viewLifecycleOwner) {
            setTabTitles(getTitles())
        }
        viewModel.articleCount.observe(viewLifecycleOwner) {
            setTabTitles(getTitles())
        }
    }

    override fun initViewModel(): CollectListViewModel {
        return ViewModelProvider(this).get(CollectListViewModel::class.java)
    }

    companion object
}
