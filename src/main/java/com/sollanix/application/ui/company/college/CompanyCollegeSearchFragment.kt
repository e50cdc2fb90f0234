/*
 * Shows a company's college courses filtered by the text in the search box. Refresh, load-more,
 * the base class's loadData and a 300 ms pause after typing all go through loadPage. loadPage
 * sends the trimmed keyword to the view model. The observed searchResult closes the matching
 * refresh or load-more indicator and hands the items, with the load-more flag, to the adapter. The
 * pending timer is held in disposable so that each new edit can cancel the previous one.
 */
package com.sollanix.application.ui.company.college

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.college.home.CollegeAdapter
import com.sollanix.application.ui.tools.college.search.CollegeSearchViewModel
import com.sollanix.lylib.common.setOnSingleClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_company_college_search.*
import app.util2.KeyboardUtils
import java.util.concurrent.TimeUnit

class CompanyCollegeSearchFragment : BaseLoadFragment<CollegeSearchViewModel>(), OnRefreshLoadMoreListener {
    private var disposable: Disposable? = null
    /**
     * Read from the arguments on first use. It is null when there are no arguments or the key is
     * absent, and is then passed to the search as null.
     */
    private val companyId: String? by lazy { arguments?.getString("BUNDLE_COMPANY_ID") }

    private val adapter = CollegeAdapter(ArrayList<CollegeBean>(), "暂无搜索结果")

    override fun initViewModel(): CollegeSearchViewModel {
        return ViewModelProvider(this).get(CollegeSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_college_search
    }


    /**
     * Views and the result observer are set up before the first request is sent.
     */
    override fun initData(bundle: Bundle?) {
        setupViews()
        observeResults()
        loadPage()
    }

    override val targetViewId: Int? get() {
        return R.id.srf_collegeSearch
    }

    override fun loadData() {
        loadPage()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPage()
    }

    /**
     * Every call reads the current text, so an empty box searches with an empty keyword. Only
     * isLoadMore differs between a refresh and a page load.
     */
    fun loadPage(isLoadMore: Boolean = false) {
        val keyword = et_search.text.toString().trim()
        viewModel.searchCollegeCourseList(keyword, 0, null, companyId, isLoadMore)
    }

    private fun observeResults() {
        // A null result throws at the !! check, and a null isLoadMore is treated as a refresh.
        viewModel.searchResult.observe(viewLifecycleOwner) { data ->
            data!!
            finishLoad(data.items.size, data.isLoadMore ?: false)
            adapter.setSource(data.items as MutableList<CollegeBean>, data.isLoadMore ?: false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending reload so it does not call loadPage after the views are gone.
        disposable?.dispose()
        KeyboardUtils.hideKeyboard(et_search)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(et_search)
    }

    private fun setupViews() {
        et_search.hint = " 请输入课程名称进行搜索"
        srf_collegeSearch.setOnRefreshLoadMoreListener(this)
        rv_collegeSearch.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            val id = adapter.items?.get(position)?.id
            getNavController().navigate(R.id.collegeDetailFragment, Bundle().apply {
                putString("bundle_college_course_id", id)
            })
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit cancels the previous timer and starts a new one, so only a pause of 300 ms
            // triggers a search on the main thread. For example, three letters typed 100 ms apart
            // give one search 300 ms after the third.
            override fun afterTextChanged(s: Editable?) {
                disposable?.dispose()
                // 输入停止300毫秒后重新搜索
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer(ReloadAction(this@CompanyCollegeSearchFragment)))
            }

        })
        // If the view is null here, the keyboard is not shown.
        view?.postDelayed({ KeyboardUtils.showKeyboard(et_search) }, 300)

        tv_cancel.setOnSingleClickListener {
            getNavController().popBackStack()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPage(true)
    }

    private fun finishLoad(itemSize: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            srf_collegeSearch?.finishLoadMore()
        } else {
            srf_collegeSearch?.finishRefresh()
        }

        // 根据返回数据量判断是否还有更多数据
        srf_collegeSearch?.setEnableLoadMore(itemSize >= 20)
    }

}
