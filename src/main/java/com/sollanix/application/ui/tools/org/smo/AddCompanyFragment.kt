/*
 * Lets the user search a paged list of companies, or of organizations when FilterCompanyFragment
 * is already in the back stack, mark entries as added or removed, and hand the chosen set back.
 * initData decodes two JSON lists from the arguments, builds the adapter with callbacks that edit
 * selectedCompanies, and wires up a debounced search box, clear and complete buttons, and
 * pull-to-refresh and load-more. It then runs the first search. Results arrive through the view
 * model's LiveData and pass through updateCompanies, which flags already chosen entries before
 * handing them to the adapter. Tapping complete posts selectedCompanies on EventBus and pops this
 * fragment.
 */
package com.sollanix.application.ui.tools.org.smo

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.bean.event.RefreshOptimizeCompany
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.person.filterCompany.FilterCompanyFragment
import com.sollanix.lylib.common.click
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.ToastUtils
import app.util2.NavigationUtils.NavigationHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddCompanyFragment : BaseLoadFragment<AddCompanyViewModel>() {
    /**
     * Set once in initData. It picks the search call, the detail destination and its bundle key,
     * and the search hint.
     */
    private var orgMode : Boolean = false
    /**
     * Seeded from BUNDLE_KEY_OPTIMIZE_COMPANY, changed by the adapter's add and remove callbacks,
     * and posted as is on complete.
     */
    private val selectedCompanies: MutableList<OptimizeCompanyBean> = mutableListOf()
    /**
     * Seeded from BUNDLE_KEY_ORG_OPTIMIZE_COMPANY and never changed afterwards; its entries are
     * shown as added and locked.
     */
    private val orgSelectedCompanies: MutableList<OptimizeCompanyBean> = mutableListOf()
    private lateinit var companyAdapter: AddCompanyAdapter
    /**
     * The pending debounce timer. Each keystroke replaces it, and onDestroyView disposes it so it
     * cannot fire after the view is gone.
     */
    private var searchDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_company
    }

    override fun initViewModel(): AddCompanyViewModel {
        return ViewModelProvider(this).get(AddCompanyViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        orgMode = NavigationHelper.containsFragment(requireActivity(),
            FilterCompanyFragment::class.java)
        // orgType is 1 in company mode and 0 in org mode.
        viewModel.orgType.set(if (!orgMode) 1 else 0)
        arguments?.getString("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY")?.let {
            // The null check covers arguments whose JSON decodes to null.
            val lbs = GsonUtil.getGson().fromJson<List<OptimizeCompanyBean>>(
                it, object : TypeToken<List<OptimizeCompanyBean>>() {}.type
            )
            lbs?.let { orgSelectedCompanies.addAll(it) }
        }
        arguments?.getString("BUNDLE_KEY_OPTIMIZE_COMPANY")?.let {
            val lbs = GsonUtil.getGson().fromJson<List<OptimizeCompanyBean>>(
                it, object : TypeToken<List<OptimizeCompanyBean>>() {}.type
            )
            lbs?.let { selectedCompanies.addAll(it) }
        }

        // Every callback indexes companyAdapter.getItems() by position. Add appends without
        // checking for duplicates, while remove matches by companyId, so it drops every copy.
        companyAdapter = AddCompanyAdapter(
            mutableListOf(),
            orgMode,
            { position ->
                // 添加逻辑
                selectedCompanies.add(companyAdapter.getItems()[position])
            },
            { position ->
                // 删除逻辑
                selectedCompanies.removeIf { it.companyId == companyAdapter.getItems()[position].companyId }
            },
            { position ->
                // 条目点击逻辑
                findNavController().navigate(
                    if (orgMode) R.id.orgDetailHomeFragment else R.id.companyDetailFragment,
                    Bundle().apply {
                        putString(
                            if (orgMode) "BUNDLE_ORG_ID" else "BUNDLE_COMPANY_ID",
                            companyAdapter.getItems()[position].companyId
                        )
                    }
                )
            },
            {
                // The fifth callback submits feedback using the current search text. An error
                // shows a toast, and success reaches the feedbackResult observer's dialog.
                viewModel.keyword.set(requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim())
                viewModel.feedBack {
                    ToastUtils.showToast(it.errorMessage)
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = companyAdapter
        val etSearch = requireView().findViewById<BLEditText>(R.id.et_search)
        val inputManager =
            etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard request waits 100 ms; showSearchKeyboard uses view?, so it does nothing if
        // the view was destroyed in the meantime.
        etSearch.postDelayed({
            showSearchKeyboard(inputManager)
        }, 100)

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (requireView().findViewById<BLEditText>(R.id.et_search).text.toString().isNotEmpty()){
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                }

                // Debounce: typing "a" then "b" quickly disposes the first timer. Only 500 ms
                // after the last change do the keyword and search run, on the main thread.
                searchDisposable?.dispose()
                searchDisposable = Observable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // s is read when the timer fires, so it holds the text as of the last
                        // change.
                        s?.let {
                            viewModel.keyword.set(it.toString().trim())
                            searchCompanies()
                        }
                    })
            }
        })
        etSearch.hint = "请输入${if (orgMode) "机构" else "企业"}名称"
        // 搜索框清除按钮
        requireView().findViewById<ImageView>(R.id.iv_close).apply {
            this.click {
                // setText("") also triggers afterTextChanged, which hides this icon and schedules
                // one more search 500 ms later after this immediate one.
                requireView().findViewById<BLEditText>(R.id.et_search).setText("")
                searchCompanies()
            }
        }

        // 完成按钮
        requireView().findViewById<TextView>(R.id.tv_complete).apply {
            this.click {
                // The live list itself is posted, not a copy, then the fragment leaves.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    RefreshOptimizeCompany(
                        selectedCompanies
                    )
                )
                findNavController().popBackStack()
            }
        }
        // Observers are registered before the first search at the end of initData, so its results
        // reach updateCompanies.
        observeViewModel()
        with(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)){
            this.setOnRefreshListener{
                onRefresh(it)
            }
            this.setOnLoadMoreListener{
                onLoadMore(it)
            }
        }
        searchCompanies()
    }

    /**
     * The search text is read from the field. In org mode a null isLoadMore becomes false; in
     * company mode it is passed on unchanged.
     */
    fun searchCompanies(isLoadMore: Boolean? = null) {
        val text = requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim()
        if (orgMode){
            viewModel.loadPagedOrgCooperation(text,isLoadMore == true)
        }else{
            viewModel.getOptimizeCompanyList(text,isLoadMore)
        }
    }

    /**
     * Flags are set on the fetched beans in place. For example, with A in orgSelectedCompanies, B
     * in selectedCompanies and fetched A, B, C: A becomes added and locked, B added, C untouched.
     * find marks only the first bean per id. setSource gets a copy and appends only when
     * isLoadMore is true.
     */
    fun updateCompanies(result: List<OptimizeCompanyBean>?, isLoadMore: Boolean? = null) {
        result?.let { fetchedCompanies ->
            orgSelectedCompanies.forEach { selectedCompany ->
                fetchedCompanies.find { it.companyId == selectedCompany.companyId }?.apply {
                    isAdd = true
                    isNoCanAddOrDelete = true
                }
            }
            selectedCompanies.forEach { selectedCompany ->
                fetchedCompanies.find { it.companyId == selectedCompany.companyId }?.apply {
                    isAdd = true
                }
            }
            companyAdapter.setSource(fetchedCompanies.toList(),isLoadMore == true)
        }
        // Runs even for a null result, so the content view shows and both refresh and load-more
        // spinners stop.
        loadingStateView?.showContent()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    private fun showSearchKeyboard(inputManager: InputMethodManager) {
        view?.findViewById<BLEditText>(R.id.et_search)?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            inputManager.showSoftInput(it, 0)
        }
    }

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    /**
     * Reruns the search for the current text without the load-more flag.
     */
    override fun loadData() {
        searchCompanies()
    }

    override fun onDestroyView() {
        searchDisposable?.dispose()
        super.onDestroyView()
    }


    fun observeViewModel() {
        // No load-more flag is passed here, so updateCompanies hands setSource false for these
        // results.
        viewModel.resultList.observe(viewLifecycleOwner) { result ->
            updateCompanies(result)
        }
        // Org pages are converted to beans and keep their own isLoadMore flag.
        viewModel.pagedCooperationResult.observe(viewLifecycleOwner) {
            updateCompanies(
                viewModel.toCompanyBeans(it.items.toList()),
                it.isLoadMore
            )
        }
        viewModel.feedbackResult.observe(viewLifecycleOwner){
            DialogHelper.showTipsDialog(requireContext(),"提交成功","感谢您的反馈。我们将在三个工作日内处理。", cancelable = false)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        searchCompanies()
    }
    private fun onLoadMore(it: RefreshLayout) {
        // Load-more is the only caller that passes true.
        searchCompanies(true)
    }
}
