/*
 * Shows a searchable list of research organizations for one service, whose id comes from the
 * fragment arguments. Setup builds the adapter, wires the search box and observes the view model's
 * list before a first search runs with an empty query. Clearing the box searches at once, while
 * typing restarts a 500 ms timer so only a pause triggers a query. Each published result replaces
 * the adapter's rows, and the timer is disposed with the view so no late search touches a
 * destroyed view.
 */
package com.sollanix.application.ui.company.services

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.CompanyDetailViewModel
import com.sollanix.application.ui.company.experience.CompanyDetailExperienceFragmentAdapter
import com.sollanix.lylib.common.setDebounceClickListener
import com.noober.background.view.BLEditText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 搜索研究机构界面
 */
class CompanyServiceOrgSearchFragment :
        BaseLoadFragment<CompanyDetailViewModel>() {

    /**
     * Read once from the arguments on first use; search() force-unwraps it, so the fragment must
     * be opened with this key set.
     */
    private val serviceId: String? by lazy {
        arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
    }

    override fun getLayoutId() = R.layout.fragment_company_service_org_search

    override val targetViewId: Int? get() = R.id.cl_rv

    override fun loadData() {
        search()
    }

    /**
     * Views and the adapter must exist before the observer can fill them, and the first search's
     * result arrives through that observer.
     */
    override fun initData(bundle: Bundle?) {
        setupViews()
        observeData()
        search()
    }

    override fun initViewModel(): CompanyDetailViewModel {

        return ViewModelProvider(
                this
        )[CompanyDetailViewModel::class.java]
    }

    private fun observeData() {
        // Each emission ends the loading state and replaces all rows with a mutable copy of the
        // returned items.
        viewModel.companyServiceOrgs.observe(this) { bean: BaseListBean<OrgCooperation> ->
            loadingStateView?.showSuccess()
            adapter?.updateItems(bean.items.toMutableList())
        }
    }

    private var searchDisposable: Disposable? = null

    private var searchText: String? = null
    override fun onDestroy() {
        super.onDestroy()
        searchDisposable?.dispose()
    }

    /**
     * Disposing before the view goes stops a pending timer from calling search(), which uses
     * requireView() and would throw once the view is gone.
     */
    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    private var adapter: CompanyDetailExperienceFragmentAdapter? = null
    private fun setupRecyclerView() {
        val mContext = requireContext()
        // Tapping a row opens the organization detail screen with that row's studysiteId, and the
        // empty text is shown when a search returns no items.
        adapter = CompanyDetailExperienceFragmentAdapter(
                mContext,
                arrayListOf(),
                3,
                onItemClick = { it: OrgCooperation ->
                    findNavController().navigate(
                            R.id.orgDetailHomeFragment,
                            Bundle().apply {
                                putString("BUNDLE_ORG_ID", it.studysiteId)
                            }
                    )
                },
                emptyText = "暂无搜索结果",
        )
        requireView().findViewById<RecyclerView>(R.id.rv_org).layoutManager =
                LinearLayoutManager(
                        requireContext()
                )
        requireView().findViewById<RecyclerView>(R.id.rv_org).adapter = adapter
    }

    private fun setupViews() {
        setupRecyclerView()
        val searchEditText = requireView().findViewById<BLEditText>(R.id.et_search)
        val inputManager: InputMethodManager =
                searchEditText
                        .context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Posted to the view's queue so focus and the keyboard are requested after setup returns
        // rather than during it.
        searchEditText?.postDelayed({
            showSoftKeyboard(inputManager)
        }, 100)

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                searchText = s?.toString()
                // An empty box hides the clear icon and searches immediately, with no debounce.
                if (s.isNullOrEmpty()) {
                    // 清空了
                    view?.findViewById<ImageView>(R.id.iv_close_search)?.visibility = View.GONE
                    search()
                } else {
                    view?.findViewById<ImageView>(R.id.iv_close_search)?.visibility = View.VISIBLE
                    // Dropping the previous timer restarts the wait, e.g. typing 'a' and then 'b'
                    // 300 ms later searches only once, 500 ms after 'b'.
                    searchDisposable?.dispose()
                    // 输入停顿500毫秒后再搜索
                    searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // The loading state is shown just before the request; search()
                                // then reads whatever the box holds when the timer fires.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    loadingStateView?.showLoading()
                                }
                                search()
                            }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.bt_right)
                .setDebounceClickListener {
                    navController.popBackStack()
                }
        requireView().findViewById<ImageView>(R.id.iv_close_search)
                .setDebounceClickListener {
                    // Setting empty text goes through afterTextChanged, which hides this icon and
                    // runs the empty-query search.
                    view?.findViewById<BLEditText>(R.id.et_search)?.setText("")
                }
    }

    fun search() {
        val id = serviceId
        // Takes the query straight from the box, trimmed, so leading or trailing spaces send the
        // same query as without them.
        val searchText = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim()
        viewModel.getCompanyServiceOrg(
                id!!,
                searchText
        )
    }

    /***
     * 显示软键盘
     * @param inputManager
     */
    private fun showSoftKeyboard(inputManager: InputMethodManager) {
        val editText = view?.findViewById<BLEditText>(R.id.et_search)
        editText?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus() // 获取焦点
            inputManager.showSoftInput(
                    editText,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
            )
        }
    }
}
