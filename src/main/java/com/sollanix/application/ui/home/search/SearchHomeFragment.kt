/*
 * Runs the search screen, which has a default panel (search history, topic tags and four ranking
 * tabs from the base tab fragment) and a result panel whose seven tabs all get the same
 * BaseSearchViewModel. Typing in et_search switches between the two panels at once. After a pause,
 * it stores the keyword in the view model, saves it to history and posts a SearchEvent. The search
 * and gotoTab handlers only get EventBus events between onResume and onPause. onTabsReady wires
 * everything, and initTabs must assign the lateinit pager and tab layout before gotoTab or
 * selectInitialTab touch them.
 */
package com.sollanix.application.ui.home.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.SearchHistory
import com.sollanix.application.bean.TopicBean
import com.sollanix.application.bean.event.SearchEvent
import com.sollanix.application.bean.event.SetSearchTabIndexEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.application.ui.topic.TopicContentViewModel
import com.sollanix.application.view.TopicView
import com.sollanix.lylib.common.initViewPager
import com.sollanix.lylib.common.onSingleClick
import com.sollanix.lylib.view.ClearEditText
import com.sollanix.lylib.view.WrapLayout
import app.binding.createTabView
import app.binding.updateTabStyle
import app.util.CommonUtils
import app.util2.KeyboardUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchHomeFragment : BaseTabLayoutFragment<BaseSearchViewModel>() {

    /**
     * Assigned in initTabs; reading it before onTabsReady has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultViewPager: ViewPager2
    private lateinit var resultTabLayout: TabLayout
    /**
     * Null until initHistory runs, so the history code uses safe calls and does nothing before
     * then.
     */
    private var historyAdapter: SearchHistoryAdapter? = null

    /**
     * Created in onTabsReady, scoped to this fragment, and feeds the topic tags built in
     * initTopics.
     */
    lateinit var topicViewModel: TopicContentViewModel
    /**
     * Each text change disposes the previous timer, so only the last keystroke's timer fires, and
     * onDestroyView disposes it too.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Set only when the fragment opens with a search_content argument; selectInitialTab uses it
     * once and clears it.
     */
    private var tabSelectPending: Boolean = false

    /**
     * Starts empty and is handed to SearchHistoryAdapter as its initial data.
     */
    private var historyList = mutableListOf<SearchHistory>()

    /**
     * Seven result tab titles, in the same order as the seven fragments added in initTabs;
     * createTabView picks one by position, so a new tab needs a title and a fragment at the same
     * index.
     */
    private val tabTitles = listOf(
        "\u5168\u90e8",
        "\u673a\u6784", "\u4f01\u4e1a", "\u7528\u6237",
        "\u7814\u7a76\u8005", "\u8bd5\u9a8c", "\u5185\u5bb9"
    )

    /**
     * Scoped to this fragment, so the seven result fragments that receive viewModel in initTabs
     * share one keyword and one history store.
     */
    override fun initViewModel(): BaseSearchViewModel {
        return ViewModelProvider(this).get(BaseSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_home

    /**
     * Optional keyword to prefill; read on first access and cached.
     */
    private val searchContentArg: String? by lazy {
        arguments?.getString("search_content")
    }
    /**
     * Result tab to select when a keyword is prefilled; 0 when there are no arguments, and getInt
     * also gives 0 when the key is absent.
     */
    private val searchIndexArg: Int by lazy {
        arguments?.getInt("search_index") ?: 0
    }

    /**
     * Titles of the four ranking tabs on the default panel; each position matches getFragments2.
     */
    override fun getTitles(): List<String> {
        return listOf(
            "\u673a\u6784\u70ed\u641c\u699c", "\u4f01\u4e1a\u70ed\u641c\u699c",
            "\u7814\u7a76\u8005\u70ed\u641c\u699c",
            "\u6700\u65b0\u8bd5\u9a8c"
        )
    }

    /**
     * Ranking fragments in the same order as getTitles.
     */
    override fun getFragments2(): List<Fragment> {
        return listOf(
            SearchRankOrgFragment(),
            SearchRankCompanyFragment(),
            SearchRankResearcherFragment(),
            SearchRankTrialFragment()
        )
    }

    /**
     * Calling setText on a prefilled keyword fires the watcher below, so the prefill schedules a
     * search just like typing does.
     */
    override fun onTabsReady() {
        topicViewModel = ViewModelProvider(this).get(TopicContentViewModel::class.java)
        requireView().findViewById<ClearEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
               }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Text that is only whitespace counts as empty here, so "  " shows the default
                // panel and posts no event.
                override fun afterTextChanged(keyword: Editable?) {
                    requireView().findViewById<CoordinatorLayout>(R.id.v_default).visibility =
                        if (keyword?.trim().isNullOrEmpty()) View.VISIBLE else View.GONE
                    requireView().findViewById<View>(R.id.v_search_result).visibility =
                        if (keyword?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
                    // History is reloaded only when the field is truly empty; with text that is
                    // only whitespace, the panel still switches but no reload happens.
                    if(keyword.isNullOrEmpty()){
                        viewModel.loadSearchHistory()
                    }
                    // With this, typing "a", "ab", "abc" less than 500 ms apart posts a single
                    // SearchEvent, for "abc".
                    searchDisposable?.dispose()
                    // Debounce: only search once typing has paused for 500 ms
                    searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // keyword is the field's Editable, so this check and toString read its
                            // text at the moment the timer fires.
                            if(keyword != null && keyword.trim().isNotEmpty()) {
                                // The keyword is set before the event is posted, so any subscriber
                                // that reads viewModel.keyword when the event arrives sees the new
                                // value.
                                viewModel.keyword.set(keyword.toString())
                                viewModel.saveSearchHistory(keyword.toString())
                                EventBus.getDefault().post(SearchEvent(keyword.toString()))
                            }
                        }
                }
            })
        // Cancel leaves the screen by popping this destination off the back stack.
        requireView().findViewById<TextView>(R.id.tv_cancel).onSingleClick {
            navController.popBackStack()
        }
        initHistory()
        observeHistory()
        initTopics()
        initTabs()
        // A prefilled keyword also marks the initial result tab for selection; otherwise the
        // keyboard is shown in a post delayed by 300 ms.
        if(!searchContentArg.isNullOrEmpty()) {
            requireView().findViewById<ClearEditText>(R.id.et_search)
                .setText(searchContentArg)
            tabSelectPending = true
        }else{
            view?.postDelayed({
                KeyboardUtils.KeyboardOps.showKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
            }, 300L)
        }
    }

    /**
     * Does nothing unless a prefill is pending; an index outside 0..6 makes getTabAt return null.
     */
    fun selectInitialTab() {
        if (tabSelectPending) {
            resultTabLayout.selectTab(resultTabLayout.getTabAt(searchIndexArg))
            tabSelectPending = false
        }
    }

    /**
     * The first callback deletes one entry through the view model; the second hides the whole
     * history section.
     */
    private fun initHistory() {
        requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager = LinearLayoutManager(requireContext())
        historyAdapter = SearchHistoryAdapter(
            requireContext(),
            historyList,
            { history ->
                viewModel.deleteSearchHistory(history)
            },
            {
                requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.GONE
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_history)
            .adapter = historyAdapter
    }

    /**
     * A non-empty list shows the section and hands it to the adapter; more than three entries show
     * the more button (4 shows it, 3 hides it). An empty or null list only hides the section and
     * leaves the adapter as it was.
     */
    private fun observeHistory() {
        viewModel.searchHistories.observe(viewLifecycleOwner) { history ->
            requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility =
                if (history.isNullOrEmpty()) View.GONE else View.VISIBLE
            history?.takeIf { it.isNotEmpty() }?.let { safeHistory ->
                historyAdapter?.replaceHistory(safeHistory as MutableList<SearchHistory>)
                requireView().findViewById<TextView>(R.id.tv_more_history).visibility =
                    if (safeHistory.size <= 3) View.GONE else View.VISIBLE
            }
        }
        // The adapter's list is emptied in place right away, so the screen clears without waiting
        // for a new searchHistories value.
        requireView().findViewById<TextView>(R.id.tv_clear).onSingleClick {
            viewModel.clearSearchHistory()
            // 直接操作 Adapter 清空数据并刷新
            historyAdapter?.getHistory()?.clear()
            historyAdapter?.notifyDataSetChanged()

            // 隐藏历史记录区域
            requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility = View.GONE
        }

        // Expanding works one way only: the button hides itself and shows again only when a later
        // update has more than three entries.
        requireView().findViewById<TextView>(R.id.tv_more_history).onSingleClick {
            historyAdapter?.expandVisibleLimit()
            it.visibility = View.GONE
        }

        // The loaded list arrives through the observer registered above.
        viewModel.loadSearchHistory()
    }

    /**
     * Builds the result pager from seven search fragments that all share viewModel, with
     * scrollable, centered tabs.
     */
    private fun initTabs() {
        // Both lookups go through v_search_result, so they find the viewPager and tabLayout inside
        // the result panel.
        resultViewPager = requireView().findViewById<View>(R.id.v_search_result).findViewById(R.id.viewPager)
        resultTabLayout = requireView().findViewById<View>(R.id.v_search_result).findViewById(R.id.tabLayout)
        val tabFragmentAdapter =
            TabFragmentAdapter(
                childFragmentManager,
                lifecycle
            )
        listOf(
            AllSearchFragment(viewModel),
            OrgSearchFragment(viewModel),
            CompanySearchFragment(viewModel),
            UserSearchFragment(viewModel),
            ResearcherSearchFragment(viewModel),
            TrialSearchFragment(viewModel),
            ContentSearchFragment(viewModel),
        ).forEach { fragment ->
            tabFragmentAdapter.addFragment(fragment)
        }
        resultViewPager.initViewPager()
            resultViewPager.adapter = tabFragmentAdapter

        resultTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        resultTabLayout.tabGravity = TabLayout.GRAVITY_CENTER

            // Each tab gets a custom view with its title by position, and only position 0 starts
            // in the selected style, matching the pager's first page.
            TabLayoutMediator(resultTabLayout, resultViewPager) { tab, position ->
                val view = createTabView(requireContext(), position, tabTitles)
                tab.customView = view
                updateTabStyle(tab, position == 0, 14f, 12f)
            }.attach()


        // Keeps each tab's style in step with its selection and hides the keyboard whenever
        // another tab is chosen; reselecting a tab does nothing.
        resultTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true, 14f, 12f)
                KeyboardUtils.KeyboardOps.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false, 14f, 12f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * Every topicListResult value rebuilds the tags from scratch: the section is hidden for an
     * empty list, old tags are removed, and one TopicView is added per item.
     */
    private fun initTopics() {
        requireView().findViewById<WrapLayout>(R.id.ll_topics).horizontalSpacing = CommonUtils.dpToPx(requireContext(), 10f)
        requireView().findViewById<WrapLayout>(R.id.ll_topics).verticalSpacing = CommonUtils.dpToPx(requireContext(), 10f)
        topicViewModel.topicListResult.observe(viewLifecycleOwner) { topicList ->
            requireView().findViewById<ConstraintLayout>(R.id.cl_topic).visibility =
                if (topicList.items.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<WrapLayout>(R.id.ll_topics).removeAllViews()
            topicList.items.forEach { topic ->
                requireView().findViewById<WrapLayout>(R.id.ll_topics).addView(createTopicView(topic))
            }
            requireView().findViewById<WrapLayout>(R.id.ll_topics).postInvalidate()
        }
        topicViewModel.getTopics(false)
    }

    /** 专题标签 */
    private fun createTopicView(bean: TopicBean): View {
        val v = TopicView(requireContext()).apply {
            content = bean.name
        }
        v.onSingleClick {
            KeyboardUtils.KeyboardOps.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
            findNavController().navigate(
                R.id.topicContentFragment,
                Bundle().apply {
                    putParcelable("BUNDLE_KEY_TOPIC_TYPE", bean)
                }
            )
        }
        return v
    }


    /**
     * Moves the result pager to the given index; a negative index only hides the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoTab(event: SetSearchTabIndexEvent) {
        if (event.index > -1)
            resultViewPager.setCurrentItem(event.index)
        KeyboardUtils.KeyboardOps.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
    }

    override fun onDestroyView() {
        // Disposing here stops a pending timer from posting a search after the view is gone.
        searchDisposable?.dispose()
        KeyboardUtils.KeyboardOps.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
    override fun onPause() {
        super.onPause()
        KeyboardUtils.KeyboardOps.hideKeyboard(requireView().findViewById<ClearEditText>(R.id.et_search))
        // Unregistering on pause means events posted while paused or stopped never reach search or
        // gotoTab.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Unlike the watcher, this decides visibility from the untrimmed key; for a history event the
     * key is also written into the field, which runs the watcher and its delayed search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(searchEvent: SearchEvent) {
        requireView().findViewById<CoordinatorLayout>(R.id.v_default).visibility =
            if (searchEvent.searchKey.isNullOrEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.v_search_result).visibility =
            if (searchEvent.searchKey.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (searchEvent.isHistory) {
            requireView().findViewById<ClearEditText>(R.id.et_search).setText(searchEvent.searchKey)
            // 将光标移至文本末尾
            requireView().findViewById<ClearEditText>(R.id.et_search).setSelection(
                requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().length
            )
        }
    }

    /**
     * Tells the base class to make its ranking tabs scrollable.
     */
    override fun isTabScrollable(): Boolean = true

    fun isLazyLoad(): Boolean = true
}
