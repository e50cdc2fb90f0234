/*
 * Shows a searchable list of organizations for one project, so the user can add one to the
 * preliminary screening list or send feedback when none match. Typing updates the search keyword.
 * A non-empty keyword waits 500 ms through an RxJava timer before reloading, and an empty one
 * reloads at once. loadOrgs asks MyProjectViewModel for results, and the LiveData observers
 * registered in observeViewModel apply them to the adapter and the refresh layout. Those observers
 * also react to add and feedback results. orgAdapter must be assigned before any list result is
 * delivered, because the observer uses the lateinit field.
 */
package com.sollanix.application.ui.tools.person.project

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
import app.file.DialogHelper
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.AddInitialFilterStudysiteResultBean
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.FeedbackResultBean
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.event.RefreshIntentionSurveyRecordsEvent
import com.sollanix.application.bean.event.RefreshPreliminaryScreeningListEvent
import com.sollanix.application.bean.event.RefreshProjectManagerEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.company.experience.CompanyDetailExperienceFragmentAdapter
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AddPreliminaryScreeningOrgFragment :
    BaseLoadFragment<MyProjectViewModel>() {

    private var projectId: String? = null


    private var keyword: String? = null
    override fun getLayoutId() = R.layout.fragment_add_preliminary_screening_org

    private var disposable: Disposable? = null
    private lateinit var orgAdapter: CompanyDetailExperienceFragmentAdapter

    override fun initViewModel(): MyProjectViewModel {
        val viewModel =
            ViewModelProvider(this)[MyProjectViewModel::class.java]
        return viewModel
    }

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = "选择机构"
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        observeViewModel()

        initCloseSearch()
        // With no project id in the arguments, loadOrgs does nothing, so the list stays empty.
        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        //显示搜索键盘
        val etInput: BLEditText = requireView().findViewById<BLEditText>(R.id.et_search)
        val inputManager: InputMethodManager =
            etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown 100 ms later. showSearchKeyboard looks the field up again through
        // the nullable view, so it skips the work if the view is gone by then.
        etInput.postDelayed(Runnable { showSearchKeyboard(inputManager) }, 100)

        requireView().findViewById<BLEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The trimmed text is stored here because the feedback action sends it.
                    // Loading instead reads the field directly.
                    keyword = editable?.toString()?.trim()
                    // Clearing the text skips the debounce and reloads the list without a filter
                    // right away.
                    if (keyword.isNullOrEmpty()) {
                        requireView().findViewById<ImageView>(R.id.iv_close_search)
                            .visibility = View.GONE
                        loadingStateView?.showLoadingView()
                        loadOrgs()
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_close_search)
                            .visibility = View.VISIBLE
                        // Each keystroke cancels the pending timer, so only the last edit in a
                        // pause triggers a load. For example, typing "a" at 0 ms and "b" at 300 ms
                        // gives one load at 800 ms.
                        disposable?.dispose()
                        //停留0.5秒后再获取数据
                        disposable = Observable.timer(
                            500,
                            TimeUnit.MILLISECONDS
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadingStateView?.showLoadingView()
                            }
                            // The query is read from the field when the timer fires, so it uses
                            // the latest text.
                            loadOrgs()

                        }
                    }
                }
            })
        orgAdapter = CompanyDetailExperienceFragmentAdapter(
            requireContext(),
            mutableListOf(),
            4,
            onItemClick = { bean: OrgCooperation ->
                if(bean.isInInitialFilterStudysite==true){
                    ToastUtils.showToast("该机构已在初筛名单中，无需重复添加")
                }else{
                    viewModel.addInitialFilterStudysite(projectId!!,  mutableListOf(bean.studysiteId!!)){
                        ToastUtils.showToast(it)
                    }
                }
            },
            onAddClick = {
                //反馈
                viewModel.feedBack(keyword!!,0){
                    ToastUtils.showToast(it)
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = orgAdapter

        // Pull-to-refresh passes no flag and so loads the first page. Load-more passes true.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadOrgs()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadOrgs(true)

        }


        loadOrgs()

    }

    override val targetViewId: Int? get() {
        return R.id.cl
    }

    override fun loadData() {
        loadOrgs()
    }


    override fun onDestroyView() {
        // The pending search timer is cancelled here. Otherwise it would call loadOrgs after the
        // view is destroyed, and requireView would throw.
        disposable?.dispose()
        super.onDestroyView()
    }


    /**
     * 关闭搜索框
     */
    private fun initCloseSearch() {
        requireView().findViewById<ImageView>(R.id.iv_close_search).onSingleClick {
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }
    }

    private fun observeViewModel() {
        // Both finishRefresh and finishLoadMore are called because the result does not say which
        // gesture started it. A null result still ends the loading view.
        viewModel.applyStudysiteList.observe(viewLifecycleOwner) { it: BaseListBean<OrgCooperation>? ->
            //处理刷新和加载
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            if (it != null) {
                // The isLoadMore flag carried by the result tells the adapter whether to append
                // the items or replace the list.
                orgAdapter.updateItems(it.items.toMutableList(), it.isLoadMore)

                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(it.items.size < viewModel.pageSize)

            }
            loadingStateView?.showContent()

        }

        // The returned bean is ignored. Any emitted value opens the success dialog, and closing it
        // leaves the screen.
        viewModel.feedbackResult.observe(viewLifecycleOwner) { _: FeedbackResultBean? ->
            //显示已提交的dialog
            DialogHelper.showTipDialog(
                requireContext(),
                content = "提交成功，感谢您的反馈，我们将在三个工作日内处理。",
                showCancel = false
            ) {
                //返回上一页
                findNavController().popBackStack()

            }
        }

        // Other screens are told to refresh through EventBus before this screen pops itself off
        // the back stack.
        viewModel.addFilterResult.observe(viewLifecycleOwner) { _: AddInitialFilterStudysiteResultBean? ->
            EventBus.getDefault().post(RefreshIntentionSurveyRecordsEvent())
            EventBus.getDefault().post(RefreshPreliminaryScreeningListEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            EventBus.getDefault().post(RefreshProjectManagerEvent())
            ToastUtils.showToast("添加成功")
            //返回上一页
            findNavController().popBackStack()
        }
    }


    /**
     * A null isLoadMore means a first-page load, matching the call from refresh and from the
     * initial load.
     */
    private fun loadOrgs(isLoadMore: Boolean? = null) {
        projectId?.let {
            viewModel.loadProjectsByNameFilter(
                it,
                requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim(),
              isLoadMore
            )
        }
    }

    private fun showSearchKeyboard(inputManager: InputMethodManager) {
        val etSearch = view?.findViewById<BLEditText>(R.id.et_search)
        if (etSearch != null) {
            // The field is made focusable before requestFocus, which does nothing on a view that
            // cannot take focus. The flag 0 passed to showSoftInput sets no extra options.
            etSearch.isFocusable = true
            etSearch.isFocusableInTouchMode = true
            etSearch.requestFocus()
            inputManager.showSoftInput(etSearch, 0)
        }
    }

}
