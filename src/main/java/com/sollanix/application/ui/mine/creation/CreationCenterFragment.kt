/*
 * Shows the creation center as four tabs, each a list fragment handed one of the view model's
 * shared count results. Once the tabs are ready, observers on all four counts rebuild every title
 * whenever any count changes, so each tab label follows its list's count. The publish button opens
 * a popup whose callback posts an event selecting home tab 2 and returns to mainFragment.
 */
package com.sollanix.application.ui.mine.creation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import app.popup.PublishPopup

class CreationCenterFragment : BaseTabLayoutFragment<CreationCenterViewModel>() {

    /**
     * The value!! calls rely on each count starting at 0 in CreationCenterViewModel.
     */
    override fun getTitles() = listOf(
        "动态 ${formatCount(viewModel.dynamicCount.value!!)}",
        "提问 ${formatCount(viewModel.questionCount.value!!)}",
        "回答 ${formatCount(viewModel.answerCount.value!!)}",
        "文章 ${formatCount(viewModel.articleCount.value!!)}"
    )

    /**
     * A count of 0 gives an empty string, so the label ends with its space only; a count of 12
     * gives "12".
     */
    private fun formatCount(count: Int): String =
        if (count == 0) "" else "$count"
    override fun getLayoutId(): Int {
        return R.layout.fragment_creation_center
    }

    /**
     * Equals the number of tabs, so no page is dropped when switching.
     */
    override fun getOffscreenPageLimit() = 4

    override fun getDefaultPage(): Int {
        // Falls back to the first tab when the arguments or the key are missing.
        return arguments?.getInt("BUNDLE_KEY_TAB_INDEX", 0) ?: 0
    }

    override fun onTabsReady() {
        // 添加数量监听器
        viewModel.dynamicCount.observe(viewLifecycleOwner) { setTabTitles(getTitles()) }
        viewModel.questionCount.observe(viewLifecycleOwner) { setTabTitles(getTitles()) }
        viewModel.answerCount.observe(viewLifecycleOwner) { setTabTitles(getTitles()) }
        viewModel.articleCount.observe(viewLifecycleOwner) { setTabTitles(getTitles()) }
        requireView().findViewById<BLButton>(R.id.bt_publish).singleClick {
            PublishPopup(this@CreationCenterFragment, {
                EventBus.getDefault().post(GoHomeAndSelectTabEvent(2))
                // Passing false keeps mainFragment on the back stack and removes everything above
                // it.
                findNavController().popBackStack(R.id.mainFragment, false)
            }).showAsDropDown(requireView().findViewById<BLButton>(R.id.bt_publish).rootView)
        }
    }

    override fun initViewModel(): CreationCenterViewModel =
        ViewModelProvider(this).get(CreationCenterViewModel::class.java)

    /**
     * The order matches getTitles, so each count and title lands on the same tab.
     */
    override fun getFragments2(): List<Fragment> = listOf(
        DynamicListFragment(viewModel.dynamicCount),
        MyQuestionListFragment(viewModel.questionCount),
        MyAnswerListFragment(answerCountResult = viewModel.answerCount),
        MyArticleListFragment(articleCountResult = viewModel.articleCount)
    )

    companion object
}
