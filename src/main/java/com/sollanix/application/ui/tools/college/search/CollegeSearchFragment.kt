/*
 * Drives a course search screen: edits to the search field are debounced into a ViewModel query,
 * and the observed results fill a list that opens a detail screen on tap. A history panel and a
 * results panel take turns: the history shows while the field is empty, and each result hides it
 * again. Sort and category popups change the selected filter beans and rerun the search from the
 * first page. Every search reads both filter beans, so they must be set in initFilterData before
 * any search runs.
 */
package com.sollanix.application.ui.tools.college.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CollegeSearchHistory
import com.sollanix.application.bean.DocSearchTypeBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.tools.college.home.CollegeAdapter
import com.sollanix.lylib.common.onClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_college_search.*
import app.popup.DocSearchPopWindow
import io.reactivex.Observable
import app.util2.KeyboardUtils
import app.util2.SharedPrefs
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 搜索页面
 */
class CollegeSearchFragment : BaseAppVmNoBindingFragment<CollegeSearchViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Holds the pending debounce timer. It is disposed on every edit and in onDestroyView, so only
     * the timer from the latest edit can fire a search.
     */
    private var searchDisposable: Disposable? = null
    /**
     * The first callback deletes one history entry through the ViewModel. The second hides the
     * history panel, and its ?. guards against a missing view.
     */
    private val searchHistoryAdapter =
        CollegeSearchHistoryAdapter(mutableListOf(), {
            viewModel.deleteHistory(it)
        }) {
            cl_search_history?.visibility = View.GONE
        }
    /**
     * Both filter beans are lateinit and assigned in initFilterData, and search reads their type,
     * so calling search before that throws.
     */
    private lateinit var mTitleTypeSort: DocSearchTypeBean
    private lateinit var mTitleTypeCategory: DocSearchTypeBean
    private val collegeAdapter =
        CollegeAdapter(mutableListOf(), "暂无搜索结果")
    /**
     * Is -1 when there are no arguments or no key. Then 2 keeps the first sort, 1 picks the second
     * sort, and -1 opens with the keyboard and the history.
     */
    private val docSearchType by lazy {
        arguments?.getInt("BUNDLE_KEY_DOC_SEARCH_TYPE", -1) ?: -1
    }
    private val sortTypes = mutableListOf<DocSearchTypeBean>()
    private val categoryTypes = mutableListOf<DocSearchTypeBean>()

    override fun initViewModel() =
        ViewModelProvider(this).get(CollegeSearchViewModel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.fragment_college_search
    }

    /**
     * Observers are registered first so they are in place when initFilterData starts the first
     * search or history load.
     */
    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        setupSearchViews()
        initFilterData()
        bindClickListeners()
    }

    private fun observeViewModel() {
        viewModel.run {
            // A null or empty history hides the panel. Otherwise the list replaces the adapter
            // data, and the cast assumes the ViewModel emits a mutable list.
            historyList.observe(this@CollegeSearchFragment) { list ->
                if (list == null || list.isEmpty()) {
                    cl_search_history.visibility = View.GONE

                } else {
                    cl_search_history.visibility = View.VISIBLE
                    searchHistoryAdapter.setSource(list as MutableList<CollegeSearchHistory>)
                }
            }
            // Each result stops both refresh indicators, hands the current trimmed keyword to the
            // adapter and switches to the results panel. The !! throws if a null result is posted.
            searchResult.observe(this@CollegeSearchFragment) {
                finishRefresh()
                et_search.text?.trim()
                    .toString().let { keyword ->
                        collegeAdapter.keyword = keyword
                    }
                // The second argument is true only when the result is flagged isLoadMore.
                collegeAdapter.setSource(it!!.items as MutableList<CollegeBean>, it.isLoadMore == true)
                setHistoryVisible(false)
            }
        }
    }

    // Pull-to-refresh: search again from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        search(false)
    }

    // Load the next page of results
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        search(true)
    }

    /**
     * Sends the trimmed keyword with the current sort and category types. The loadMore flag
     * separates the next page from a first page request.
     */
    private fun search(loadMore: Boolean) {
        val keyword = et_search.text?.trim().toString()
        viewModel.searchCollegeCourseList(
            keyword,
            mTitleTypeSort.type, mTitleTypeCategory.type,
            null, loadMore
        )
    }


    private fun setupSearchViews() {

        adjustStatusBarHeight()

        srf_college_search.setOnRefreshLoadMoreListener(this)

        val etSearch = et_search
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Example: typing "a" starts a 300 ms timer; typing "b" 100 ms later disposes it and
            // starts a new one, so one search runs 300 ms after "b".
            override fun afterTextChanged(s: Editable?) {
                searchDisposable?.dispose()
                // Run the search 300 ms after the last edit
                searchDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The timer fires off the main thread, so the view work is posted back to
                        // the field. The text is checked again there, so a cleared field does not
                        // search.
                        etSearch.post {
                            if (!s?.trim().isNullOrEmpty()) {
                                // Each debounced non-empty keyword is saved to history before the
                                // first page is requested.
                                viewModel.saveHistory(s.toString())
                                search(false)
                            }
                        }
                    }
                // Clearing the field shows the history at once, without waiting for the timer.
                if (s?.trim().isNullOrEmpty()) {
                    setHistoryVisible(true)
                }
            }
        })
        et_search.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (et_search.text?.toString()
                        ?.trim().isNullOrEmpty()
                ) {
                    setHistoryVisible(true)
                }
            }
        }


        rv_history.layoutManager =
            LinearLayoutManager(context)
        searchHistoryAdapter.setEmptyLayoutId(null)
        rv_history.adapter = searchHistoryAdapter
        // Puts the tapped entry in the field with the cursor at its end. The text watcher then
        // starts the debounced search.
        searchHistoryAdapter.setOnItemClickListener { _, position ->
            val search = searchHistoryAdapter.getItems()?.get(position)?.text.toString()
            et_search.setText(search)
            et_search.setSelection(search.length)
        }

        rv_college_search.layoutManager =
            LinearLayoutManager(context)
        rv_college_search.adapter =
            collegeAdapter
        // Items without an id are ignored. Otherwise the id is passed to the detail destination.
        collegeAdapter.setOnItemClickListener { _, position ->
            collegeAdapter.getItems()?.get(position)?.id?.let {
                navController.navigate(
                    R.id.collegeDetailFragment, Bundle().apply {
                        putString("bundle_college_course_id", it)
                    }
                )
            }
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun adjustStatusBarHeight() {
        // Sizes the spacer to the stored status bar height, or 0 if none is stored.
        val layoutParams = view_bar_height.layoutParams
        layoutParams.height =
            SharedPrefs.instance.getInt2("SP_STATUS_HEIGHT", 0)  // 新的高度
        view_bar_height?.layoutParams = layoutParams
    }


    private fun initFilterData() {
        // Sort types are 0 to 2. The first category has a null type and the rest are 0 to 11 and
        // 99.
        sortTypes.add(DocSearchTypeBean("综合排序", 0))
        sortTypes.add(DocSearchTypeBean("免费优先", 1))
        sortTypes.add(DocSearchTypeBean("最新优先", 2))

        categoryTypes.add(DocSearchTypeBean("全部分类", null))
        categoryTypes.add(DocSearchTypeBean("PM培训", 0))
        categoryTypes.add(DocSearchTypeBean("CRA培训", 1))
        categoryTypes.add(DocSearchTypeBean("CRC培训", 2))
        categoryTypes.add(DocSearchTypeBean("招募专员培训", 3))
        categoryTypes.add(DocSearchTypeBean("研究者培训", 4))
        categoryTypes.add(DocSearchTypeBean("机构培训", 5))
        categoryTypes.add(DocSearchTypeBean("伦理培训", 6))
        categoryTypes.add(DocSearchTypeBean("政策法规", 7))
        categoryTypes.add(DocSearchTypeBean("医疗器械", 8))
        categoryTypes.add(DocSearchTypeBean("数据管理", 9))
        categoryTypes.add(DocSearchTypeBean("临床稽查", 10))
        categoryTypes.add(DocSearchTypeBean("医学知识", 11))
        categoryTypes.add(DocSearchTypeBean("其他", 99))

        // Defaults are the first entry of each list, before docSearchType may change the sort.
        mTitleTypeSort = sortTypes[0]
        mTitleTypeCategory = categoryTypes[0]


        when (docSearchType) {
            2 -> {
                mTitleTypeSort = sortTypes[0]
            }

            1 -> {
                mTitleTypeSort = sortTypes[1]
            }

            -1 -> {
                //键盘弹起
                view?.postDelayed({
                    // Delayed so the keyboard is requested after the view is laid out.
                    KeyboardUtils.KeyboardOps.showKeyboard(et_search)
                }, 300)
            }
        }
        tv_title_sort.text = mTitleTypeSort.name
        tv_title_type.text = mTitleTypeCategory.name
        // A -1 launch waits for input with the history shown. Any other value searches right away
        // with the preset filters.
        if (docSearchType == -1) {
            setHistoryVisible(true)
        } else {
            search(false)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun bindClickListeners() {
        tv_cancel
            .onClick {
                // For a preset launch with the history showing, cancel closes the history and
                // reruns the search with the current text. Otherwise it leaves the screen.
                if (docSearchType != -1 && cl_search_history.visibility == View.VISIBLE) {
                    setHistoryVisible(false)
                    KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
                    search(false)
                } else {
                    navController.popBackStack()
                }
            }

        tv_clear_search
            .onClick {
                // Clears the history in the ViewModel and in the local adapter, then hides the
                // panel without waiting for the observer.
                viewModel.clearHistory()
                searchHistoryAdapter.getItems()?.clear()
                searchHistoryAdapter.notifyDataSetChanged()
                cl_search_history.visibility =
                    View.GONE
            }

        ll_title_sort
            .onClick {
                tv_title_sort.apply {
                    iv_title_sort.let {
                        // The type value 1 selects the sort list in showTypePopup; 2 selects the
                        // category list.
                        showTypePopup(this, it, 1)
                    }

                }
            }

        ll_title_type
            .onClick {
                tv_title_type.apply {
                    iv_title_type.let {
                        showTypePopup(this, it, 2)
                    }
                }
            }
    }

    /**
     * Disposing the timer keeps a late callback from touching views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable?.dispose()
        KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the spacer height each time the fragment is shown again.
        if (!isHidden) {
            adjustStatusBarHeight()
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
    }

    private fun showTypePopup(titleView: TextView, arrowView: ImageView, type: Int) {
        // The title and arrow are highlighted while the popup is open, and the dismiss listener
        // restores them.
        titleView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.e0701b
            )
        )
        arrowView.setImageResource(R.mipmap.ic_search_arrow_chose)

        val list = if (type == 2) {
            categoryTypes
        } else {
            sortTypes
        }
        // The current title text is passed along with the list. A pick updates the title, stores
        // the bean in the matching field and searches again from the first page.
        DocSearchPopWindow(
            requireContext(),
            type,
            list,
            titleView.text.toString(),
            { data: DocSearchTypeBean ->
                titleView.text = data.name
                if (type == 2) {
                    mTitleTypeCategory = data
                } else {
                    mTitleTypeSort = data
                }
                search(false)
            },
            true
        ).let {
            it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            // Both popups are anchored under the sort title container, whichever title opened
            // them.
            it.showAsDropDown(
                ll_title_sort,
                0, 0, Gravity.TOP
            )
            it.setOnDismissListener {
                restoreTitleStyle(titleView, arrowView)
            }
        }
    }

    private fun restoreTitleStyle(titleView: TextView, arrowView: ImageView) {
        titleView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.c333333
            )
        )
        arrowView.setImageResource(R.mipmap.ic_search_arrow_black)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setHistoryVisible(isVisible: Boolean) {
        // Showing the history also reloads it, and the history observer hides the panel again if
        // the list comes back empty.
        if (isVisible) {
            cl_search_history.visibility =
                View.VISIBLE
            cl_search_content.visibility =
                View.GONE
            viewModel.loadHistory()
        } else {
            cl_search_history.visibility =
                View.GONE
            cl_search_content.visibility =
                View.VISIBLE
        }
    }

    /**
     * Both indicators are stopped because one observer serves both refresh and load more.
     */
    private fun finishRefresh() {
        srf_college_search
            ?.finishRefresh()
        srf_college_search
            ?.finishLoadMore()
    }
}
