/*
 * Runs a document search screen with a query box, a saved-history panel, a results list with
 * pull-to-refresh and load-more, and four filter headers (sort, category, format, page count),
 * each opening a dropdown popup. Launch arguments choose which filters start selected, and whether
 * the screen opens on history with the keyboard or searches at once. Every search path ends in
 * performSearch, which sends the trimmed query and the four current selections to the view model.
 * Results and history return through LiveData observed in observeViewModel. initData registers
 * those observers before setupViews, whose loadFilterData may already start a search or a history
 * load.
 */
package com.sollanix.application.ui.document.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.FileTypeUtils
import com.sollanix.application.R
import com.sollanix.application.bean.DocSearchHistory
import com.sollanix.application.bean.DocSearchTypeBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_doc_search.*
import app.popup.DocSearchPopWindow
import io.reactivex.Observable
import app.util2.KeyboardUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 文档模块-搜索页面
 */
class DocSearchFragment : BaseAppVmNoBindingFragment<DocSearchViewModel>(),
    OnRefreshLoadMoreListener {
    /**
     * Falls back to -1 when there are no arguments or the key is absent. The value -1 means no
     * preset search type, and both loadFilterData and the cancel button branch on it.
     */
    private val searchTypeArg by lazy { arguments?.getInt("BUNDLE_KEY_DOC_SEARCH_TYPE", -1) ?: -1 }
    /**
     * May be null. It is only compared against category names in loadFilterData and is never
     * written into the search box.
     */
    private val keywordArg by lazy { arguments?.getString("BUNDLE_KEY_DOC_SEARCH") }

    /**
     * Each option list is rebuilt by loadFilterData and handed unchanged to the popup for its
     * header.
     */
    private val sortTypes = mutableListOf<DocSearchTypeBean>()
    private val categoryTypes = mutableListOf<DocSearchTypeBean>()
    private val formatTypes = mutableListOf<DocSearchTypeBean>()
    private val pageTypes = mutableListOf<DocSearchTypeBean>()

    /**
     * The first callback deletes one history entry through the view model. The second hides the
     * whole history panel.
     */
    private val historyAdapter = DocSearchHistoryAdapter(mutableListOf(), {
        viewModel.removeHistory(it)
    }, {
        cl_search_history?.visibility = View.GONE
    })
    private val contentAdapter = DocSearchContentAdapter(mutableListOf())

    //当前选择的筛选项目
    private lateinit var mTitleTypeSort: DocSearchTypeBean
    /**
     * These are assigned only in loadFilterData, and performSearch reads their type, so a search
     * started before loadFilterData runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var mTitleTypeCategory: DocSearchTypeBean
    private lateinit var mTitleTypeFormat: DocSearchTypeBean
    private lateinit var mTitleTypePage: DocSearchTypeBean

    //搜索关键词防抖
    private var searchDisposable: Disposable? = null

    //筛选弹窗
    private var popupWindow: DocSearchPopWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_doc_search
    }

    override fun initViewModel(): DocSearchViewModel {
        return ViewModelProvider(this).get(DocSearchViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        observeViewModel()
        setupViews()
        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(et_search)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending debounce timer so that it cannot start a search or save history after
        // the view is gone.
        searchDisposable?.dispose()
        KeyboardUtils.hideKeyboard(et_search)
    }

    /**
     * 绑定点击事件监听
     */
    private fun bindClickListeners() {
        //取消搜索
        tv_cancel.setOnSingleClickListener {
            // With no preset type, or with the history panel hidden, this leaves the screen.
            // Otherwise it switches back to results and searches again with the current text.
            if (searchTypeArg == -1 || cl_search_history.isVisible.not()) {
                getNavController().popBackStack()
            } else {
                showSearchHistory(false)
                KeyboardUtils.hideKeyboard(et_search)
                performSearch()
            }
        }
        //清空搜索历史
        tv_clear_search.setOnSingleClickListener {
            // Clears the stored history and the adapter's local copy, so the list empties without
            // waiting for a reload.
            viewModel.clearHistory()
            historyAdapter.getItems()?.clear()
            historyAdapter.notifyDataSetChanged()
            cl_search_history.visibility = View.GONE
        }
        //排序
        ll_title_sort.setOnSingleClickListener {
            // The numbers 1 to 4 choose both the option list shown and the selection field the
            // popup writes back to.
            selectTitleFilter(tv_title_sort, iv_title_sort, 1)
        }
        //分类
        ll_title_type.setOnSingleClickListener {
            selectTitleFilter(
                tv_title_type,
                iv_title_type,
                2
            )
        }
        //格式
        ll_title_format.setOnSingleClickListener {
            selectTitleFilter(
                tv_title_format,
                iv_title_format,
                3
            )
        }
        //页数
        ll_title_page.setOnSingleClickListener {
            selectTitleFilter(tv_title_page, iv_title_page, 4)
        }
    }

    /**
     * 观察处理数据
     */
    private fun observeViewModel() {
        //处理搜索历史
        viewModel.historyResult.observe(viewLifecycleOwner) {
            // A null or empty history hides the panel, even when showSearchHistory(true) has just
            // made it visible.
            if (it.isNullOrEmpty()) {
                cl_search_history.visibility = View.GONE
            } else {
                cl_search_history.visibility = View.VISIBLE
                historyAdapter.setSource(it as MutableList<DocSearchHistory>)
            }
        }
        //处理搜索结果
        viewModel.docListResult.observe(viewLifecycleOwner) {
            endRefresh()
            // The highlight keyword is the box's trimmed text when the result arrives, not when
            // the request was sent.
            contentAdapter.keyword = et_search.text?.trim().toString()
            // The second argument tells the adapter whether this page came from a load-more
            // request.
            contentAdapter.setSource(it.items as MutableList<DocumentBean>, it.isLoadMore == true)
            // Any result, including an empty one, switches the screen from history to results.
            showSearchHistory(false)
        }
    }

    /**
     * 结束刷新状态
     */
    private fun endRefresh() {
        //设置刷新状态
        srf_doc_search?.finishRefresh()
        srf_doc_search?.finishLoadMore()
    }

    /**
     * 加载筛选数据
     */
    private fun loadFilterData() {
        // Clearing first keeps repeated calls from duplicating entries.
        sortTypes.clear()
        categoryTypes.clear()
        formatTypes.clear()
        pageTypes.clear()
        sortTypes.add(DocSearchTypeBean("综合排序", 0))
        sortTypes.add(DocSearchTypeBean("浏览优先", 1))
        sortTypes.add(DocSearchTypeBean("下载优先", 2))
        sortTypes.add(DocSearchTypeBean("评分优先", 3))
        sortTypes.add(DocSearchTypeBean("最新优先", 4))
        // Entries with a null type sit at index 0 of their list, become the default selection, and
        // performSearch passes that null through as the filter value.
        categoryTypes.add(DocSearchTypeBean("全部分类", null))
        categoryTypes.add(DocSearchTypeBean("SOP", 0))
        categoryTypes.add(DocSearchTypeBean("SOP表格", 1))
        categoryTypes.add(DocSearchTypeBean("项目模板", 2))
        categoryTypes.add(DocSearchTypeBean("法律法规", 4))
        categoryTypes.add(DocSearchTypeBean("诊疗指南", 6))
        categoryTypes.add(DocSearchTypeBean("协议模板", 3))
        categoryTypes.add(DocSearchTypeBean("研究报告", 5))
        categoryTypes.add(DocSearchTypeBean("其他", 99))
        formatTypes.add(DocSearchTypeBean("全部格式", null))
        formatTypes.add(DocSearchTypeBean("Word", FileTypeUtils.DOC_WORD))
        formatTypes.add(DocSearchTypeBean("PDF", FileTypeUtils.DOC_PDF))
        formatTypes.add(DocSearchTypeBean("PPT", FileTypeUtils.DOC_PPT))
        formatTypes.add(DocSearchTypeBean("Excel", FileTypeUtils.DOC_EXCEL))
        pageTypes.add(DocSearchTypeBean("不限页数", null))
        pageTypes.add(DocSearchTypeBean("1-5页", 0))
        pageTypes.add(DocSearchTypeBean("6-10页", 1))
        pageTypes.add(DocSearchTypeBean("10页以上", 2))

        //默认排序为综合
        mTitleTypeSort = sortTypes[0]
        mTitleTypeCategory = categoryTypes[0]
        mTitleTypeFormat = formatTypes[0]
        mTitleTypePage = pageTypes[0]
        //根据搜索类型重置筛选
        when (searchTypeArg) {
            // For type 1, sort jumps to index 3 and category becomes the entry whose name equals
            // keywordArg. If nothing matches, or the keyword is null, category stays at index 0.
            1 -> {
                //按关键词匹配分类
                mTitleTypeSort = sortTypes[3]
                // The loop does not stop at a match, so if two names were equal the last one would
                // win.
                for (type in categoryTypes) {
                    if (type.name == keywordArg) {
                        mTitleTypeCategory = type
                    }
                }
            }
            0 -> {
                //按关键词匹配分类
                for (type in categoryTypes) {
                    if (type.name == keywordArg) {
                        mTitleTypeCategory = type
                    }
                }
            }
            2 -> {
                // For type 2, this reassigns the same index 0 already set as the default.
                mTitleTypeSort = sortTypes[0]
            }
            3 -> {
                mTitleTypeSort = sortTypes[4]
            }
            -1 -> {
                //未指定搜索类型-弹出键盘
                view?.postDelayed({
                    // Runs through the fragment view after a 300 ms delay. Search types outside -1
                    // to 3 skip the when entirely and keep all defaults.
                    KeyboardUtils.showKeyboard(et_search)
                }, 300)
            }
        }
        //重置筛选头部显示
        tv_title_sort.text = mTitleTypeSort.name
        tv_title_type.text = mTitleTypeCategory.name
        tv_title_format.text = mTitleTypeFormat.name
        tv_title_page.text = mTitleTypePage.name
        //设置搜索页面
        if (searchTypeArg == -1) {
            showSearchHistory(true)
        } else {
            //执行搜索
            performSearch()
        }
    }

    /**
     * 处理显示逻辑
     */
    private fun setupViews() {
        //加载筛选数据
        loadFilterData()
        //设置刷新加载
        srf_doc_search.setOnRefreshLoadMoreListener(this)
        //处理输入框输入回调
        val contentView = et_search
        contentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the previous timer, so a search runs only after 300 ms without
                // further change. Typing "abc" quickly yields one search, for "abc". The timer is
                // observed on the main executor because the callback touches views.
                searchDisposable?.dispose()
                searchDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(requireContext())))
                    .subscribe {
                        // Non-blank text saves history (untrimmed) and then searches. The blank
                        // check happens when the timer fires, using the Editable's text at that
                        // moment.
                        if (s?.trim().isNullOrEmpty().not()) {
                            viewModel.saveHistory(s.toString())
                            performSearch()
                        }
                    }
                // Blank text shows history immediately rather than after the delay, and no search
                // runs for it.
                if (s?.trim().isNullOrEmpty()) {
                    showSearchHistory(true)
                }
            }

        })
        // Focusing an empty box brings back the history panel.
        contentView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val content = et_search.text.toString().trim()
                if (content.isEmpty()) {
                    showSearchHistory(true)
                }
            }
        }
        //处理搜索历史列表
        rv_history.layoutManager =
            LinearLayoutManager(context)
        historyAdapter.setEmptyLayoutId(null)
        rv_history.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { _, position ->
            val title = historyAdapter.getItems()?.get(position)?.text.toString()
            // Setting the text fires the TextWatcher above, so a history tap leads to a debounced
            // search and a history save. The cursor is then moved to the end.
            et_search.setText(title)
            et_search.setSelection(title.length)
        }
        //处理搜索内容列表
        rv_doc_search.layoutManager =
            LinearLayoutManager(context)
        rv_doc_search.adapter = contentAdapter
        contentAdapter.setOnItemClickListener { _, position ->
            //跳转文档详情
            contentAdapter.getItems()?.get(position)?.id?.let {
                getNavController().navigate(R.id.docDetailFragment, Bundle().apply {
                    putString("BUNDLE_KEY_DOC_ID", it)
                })
            }
        }
    }

    /**
     * Highlights the tapped header and opens its popup, passing the header's current text so the
     * popup can tell which option is selected. An unknown titleType shows the sort list, but the
     * callback then updates no selection field.
     */
    private fun selectTitleFilter(textView: TextView, imgView: ImageView, titleType: Int) {
        //设置主题色
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.e0701b))
        //更新箭头样式
        imgView.setImageResource(R.mipmap.ic_search_arrow_chose)
        //展示popupwindow
        val filterList = when (titleType) {
            1 -> sortTypes
            2 -> categoryTypes
            3 -> formatTypes
            4 -> pageTypes
            else -> sortTypes
        }
        popupWindow =
            DocSearchPopWindow(requireContext(), titleType, filterList, textView.text.toString(), {
                //处理筛选结果
                textView.text = it.name
                when (titleType) {
                    1 -> {
                        mTitleTypeSort = it
                    }
                    2 -> {
                        mTitleTypeCategory = it
                    }
                    3 -> {
                        mTitleTypeFormat = it
                    }
                    4 -> {
                        mTitleTypePage = it
                    }
                }
                //执行搜索
                performSearch()
            })
        popupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        // All four popups anchor below the sort header's layout, whichever header was tapped.
        popupWindow?.showAsDropDown(ll_title_sort, 0, 0, Gravity.TOP)
        //弹窗关闭后恢复默认样式
        popupWindow?.setOnDismissListener {
            // Dismissal restores the header's normal colour and arrow, whether or not an option
            // was chosen.
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.c333333))
            imgView.setImageResource(R.mipmap.ic_search_arrow_black)
        }
    }

    /**
     * 执行搜索内容加载
     */
    private fun performSearch(isLoadMore: Boolean = false) {
        // A blank box sends an empty string, so preset-type launches search by filters alone.
        val content = et_search.text?.trim().toString()
        //处理搜索内容加载
        viewModel.searchDocList(
            content,
            mTitleTypeSort.type,
            mTitleTypeCategory.type,
            mTitleTypeFormat.type,
            mTitleTypePage.type,
            isLoadMore
        )
    }

    /**
     * 显示搜索历史或搜索内容
     */
    private fun showSearchHistory(isShowHistory: Boolean) {
        if (isShowHistory) {
            // Showing history hides results and asks the view model for fresh history, and its
            // observer may hide the panel again if that history is empty.
            cl_search_history.visibility = View.VISIBLE
            cl_search_content.visibility = View.GONE
            //加载搜索历史
            viewModel.loadHistory()
        } else {
            cl_search_history.visibility = View.GONE
            cl_search_content.visibility = View.VISIBLE
        }
    }

    //加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page with the same text and filters. The observer ends the load-more
        // indicator when the result arrives.
        performSearch(true)
    }

    //重新搜索
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh reruns the search from the first page with the current text and filters.
        performSearch(false)
    }

}
