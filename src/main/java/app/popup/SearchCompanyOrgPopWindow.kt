/*
 * Shows a full-screen popup that searches companies, organisations or projects and returns the
 * chosen name and id through the onClick callback. Typing is debounced and sent to requestSearch,
 * which picks a MyProjectViewModel loader based on type. The view model's LiveData results feed
 * the adapter and the SmartRefreshLayout paging state, and switch the LoadService from loading to
 * content. Picking a row dismisses the popup and then reports the choice. Tapping the empty-result
 * row dismisses the popup and submits the current query as feedback.
 */
package app.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import loadstate.LoadService
import loadstate.LoadingHost
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import com.sollanix.application.ui.tools.person.project.SearchCompanyOrgPopWindowAdapter
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 搜索公司弹窗
 */
class SearchCompanyOrgPopWindow(
    val fragment: Fragment,
    private var title: String,
    private var content: String,
    private var hintContent: String,
    val type: Int,
    val onClick: (OrgName: String, OrgId: String) -> Unit
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), LoadingHost {

    /**
     * Holds the delayed keyboard-opening coroutine started in showAtLocation; it is launched in
     * the fragment's lifecycleScope.
     */
    private var showJob: Job? = null
    /**
     * Built directly by each popup instance, so the LiveData observed below belongs to this popup
     * alone.
     */
    private var viewModel = MyProjectViewModel()

    /**
     * Wraps the refresh layout; it shows a loading state until the first result arrives, and its
     * reload action calls back into onReload.
     */
    private var loadService: LoadService? = null

    private lateinit var adapter: SearchCompanyOrgPopWindowAdapter

    /**
     * The order matters: the content view must be set before findViewById works, and the loading
     * state is shown before initViews fires the first search.
     */
    init {
        val view =
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.popwindow_search_list, null)
        setContentView(view)
        val refreshLayout = contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val loadService = LoadService(refreshLayout)
        loadService.showLoading()
        loadService.setOnReloadListener(this)
        this.loadService = loadService
        initViews()
    }

    /**
     * Called by LoadService when the user asks to retry; this always restarts from the first page.
     */
    override fun onReload() {
        requestSearch()
    }

    /**
     * The pending debounce timer; each keystroke disposes the previous one, so only the last edit
     * in a burst runs a search.
     */
    private var searchDisposable: Disposable? = null

    private fun initViews() {
        // A click on the root view dismisses the popup, so taps on the dimmed area outside the
        // content close it.
        contentView.clickWithInterval {
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.iv_cancel).clickWithInterval {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        contentView.findViewById<ClearEditText>(R.id.et_search).apply {
            hint = hintContent
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Typing "abc" quickly cancels the timers for "a" and "ab"; only the timer for
                // "abc" fires 500 ms after the last key.
                override fun afterTextChanged(s: Editable?) {
                    searchDisposable?.dispose()
                    // 输入停止500毫秒后再搜索
                    searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // The Rx timer emits off the main thread, so posting to contentView
                            // moves the search back to the UI thread, where views can be read.
                            contentView.post {
                            if (contentView.findViewById<ClearEditText>(R.id.et_search) != null) {
                                requestSearch()
                            }
                            }
                        }
                }
            })
            // Hides the keyboard whenever the search field loses focus.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(contentView.findViewById(R.id.et_search))
                }
            }
        }

        observeViewModel()

        // Rows are converted to a name and id by their bean type; any other item type reports two
        // empty strings. The popup is dismissed before the caller's callback runs.
        adapter =
            SearchCompanyOrgPopWindowAdapter(mutableListOf(), type, onClick = { item ->
                var orgId: String = ""
                var orgName: String = ""
                when (item) {
                    is OptimizeCompanyBean -> {
                        orgId = item.companyId
                        orgName = item.name
                    }

                    is OrgCooperation -> {
                        orgId = item.studysiteId ?: ""
                        orgName = item.name ?: ""
                    }
                }
                dismiss()
                onClick.invoke(orgName, orgId)
            }, onEmptyClick = {
                // 提交搜索内容作为反馈
                dismiss()
                viewModel.feedBack(
                    contentView.findViewById<ClearEditText>(R.id.et_search)
                        .text.toString().trim(),
                    type,
                ) { errorMsg ->
                    ToastUtils.showToast(errorMsg)
                }
            })
        // The adapter starts empty; the observers in observeViewModel fill it.
        contentView.findViewById<RecyclerView>(R.id.rv_result).apply {
            layoutManager =
                LinearLayoutManager(fragment.requireContext())
            adapter = this@SearchCompanyOrgPopWindow.adapter
        }
        // Allows load-more even when the first page does not fill the screen, so short first pages
        // can still be extended.
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableLoadMoreWhenContentNotFull(true)
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableLoadMore(true)
        // Pull-to-refresh reloads from the first page, while load-more asks for the next page of
        // the same query.
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refreshLayout ->
                requestSearch(false)
            }
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener { refreshLayout ->
                requestSearch(true)
            }
        // Runs the first search with whatever the field holds, usually empty text.
        requestSearch()
    }

    /**
     * Every call reads the trimmed query live from the field. A type other than 0, 1 or 2 sends no
     * request, so the loading state stays visible.
     */
    fun requestSearch(isLoadMore: Boolean = false) {
        when (type) {
            0 -> {
                // 根据projectTitle搜索项目列表
                viewModel.loadMyProjectsByName(
                    contentView.findViewById<ClearEditText>(R.id.et_search)
                        .text.toString().trim(),
                    isLoadMore
                )
            }

            // With type 1 and an empty query, the extra argument 1 is passed to request
            // recommended companies instead of search matches.
            1 -> {
                if (contentView.findViewById<ClearEditText>(R.id.et_search)
                        .text.toString().trim().isEmpty()
                ) {
                    // 搜索框为空，联想推荐
                    viewModel.loadOptimizeCompanyList(
                        contentView.findViewById<ClearEditText>(R.id.et_search)
                            .text.toString().trim(), isLoadMore,
                        1
                    )

                } else {
                    // 搜索框不为空
                    viewModel.loadOptimizeCompanyList(
                        contentView.findViewById<ClearEditText>(R.id.et_search)
                            .text.toString().trim(), isLoadMore
                    )
                }
            }

            2 -> {
                viewModel.loadOptimizeCompanyList(
                    contentView.findViewById<ClearEditText>(R.id.et_search)
                        .text.toString().trim(), isLoadMore
                )
            }
        }
    }

    /**
     * Hides the keyboard and cancels any pending debounced search, so no request fires after the
     * popup closes.
     */
    override fun dismiss() {
        KeyboardUtils.hideKeyboard(contentView.findViewById(R.id.et_search))
        searchDisposable?.dispose()
        super.dismiss()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Waits 300 ms after the popup appears, then opens the keyboard on the main thread,
        // because views may only be touched there.
        showJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(contentView.findViewById(R.id.et_search))
            }
        }

    }


    /**
     * Observers are bound to the fragment's view lifecycle, so they stop delivering once the
     * fragment's view is destroyed.
     */
    private fun observeViewModel() {


        // 监听反馈结果
        viewModel.feedbackResult.observe(fragment.viewLifecycleOwner) {
            // Shows a confirmation dialog with no cancel button for each feedback result emitted.
            DialogHelper.showSubmitTip(
                fragment.requireContext(),
                content = "提交成功，感谢您的反馈，我们将在三个工作日内处理。",
                showCancel = false
            )
        }

        // 监听列表结果
        viewModel.orgCooperationList.observe(fragment.viewLifecycleOwner) { data: BaseListBean<OrgCooperation>? ->
            if (data != null) {
                // The isLoadMore flag carried in the result tells the adapter whether to append
                // the page or replace the list.
                adapter.updateItems(data.items, data.isLoadMore)
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh()
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMore()
                // A short page ends paging: with pageSize 20, a page of 7 items marks no more
                // data, while a full page of 20 keeps load-more enabled.
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(data.items.size < viewModel.pageSize)
            }
            // Runs even when data is null, so a null emission still clears the loading state.
            loadService?.showContent()
        }

        // Same handling as the cooperation list, for the company results that types 1 and 2
        // request.
        viewModel.optimizeCompanyList.observe(fragment.viewLifecycleOwner) { data: BaseListBean<OptimizeCompanyBean>? ->
            if (data != null) {
                adapter.updateItems(data.items, data.isLoadMore)
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh()
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMore()
                contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(data.items.size < viewModel.pageSize)
            }
            loadService?.showContent()

        }
    }
}
