/*
 * Lets the user pick an organisation from a searchable, paged list. Typed text becomes the view
 * model keyword and, after a 500 ms pause, triggers viewModel.getOrgList; clearing the text
 * reloads at once. Each orgListResult fills OrgAdapter and closes the refresh indicators. Tapping
 * an item posts it on EventBus and pops back, while the empty-state action submits feedback.
 */
package com.sollanix.application.ui.certificate.orgSelect

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.setOnClickDebounce
import kotlinx.android.synthetic.main.fragment_org_select.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OrgSelectFragment : BaseLoadFragment<OrgSelectViewModel>() {
    private var disposable: Disposable? = null
    private var adapter: OrgAdapter? = null
    /**
     * A value of 0 picks the first label wording below and any other value picks the second; it is
     * also passed to the view model and the adapter.
     */
    private var selectType: Int? = 0
    override fun getLayoutId(): Int = R.layout.fragment_org_select

    override fun initData(bundle: Bundle?) {
        selectType = arguments?.getInt("selectType", 0) ?: 0
        viewModel.orgType.set(selectType)
        tv_title.text = "选择" + if (selectType == 0) "机构" else "企业"
        et_search.hint = "请输入" + (if (selectType == 0) "机构" else "企业") + "名称搜索"
        bt_right.visibility = View.GONE
        observeData()
        val inputManager = et_search.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus moves and the keyboard opens after a 100 ms delay; et_search is checked for null
        // again because the view may be destroyed before the runnable runs.
        et_search.postDelayed({
            et_search?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                inputManager.showSoftInput(et_search, 0)
            }
        }, 100)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.keyword.set(editable?.toString()?.trim())
                // Empty text skips the delay and reloads straight away with the keyword just set.
                if (editable.isNullOrEmpty()) {
                    iv_close_search.visibility = View.GONE
                    loadingStateView?.showLoading()
                    loadOrgs()
                } else {
                    iv_close_search.visibility = View.VISIBLE
                    // Cancelling any pending timer means only the last keystroke in a burst
                    // triggers a search.
                    disposable?.dispose()
                    // Wait 500 ms after the last change before searching
                    disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Observable.timer emits on RxJava's computation scheduler, so the
                            // loading view is switched back to the main thread.
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadingStateView?.showLoading()
                            }
                            loadOrgs()
                        }
                }

            }
        })
        iv_close_search.setOnClickDebounce {
            et_search.setText("")
        }
        rcv.layoutManager = LinearLayoutManager(activity)
        // The click callback receives a position into the adapter's items; that item is posted on
        // EventBus before returning to the previous screen.
        adapter = OrgAdapter(orgType = selectType, itemClick = {
            EventBus.getDefault().post(adapter?.getItems()?.get(it))
            navController.popBackStack()
        }, emptyClick = {
            viewModel.feedBack(ErrorToastCallback)
        })
        rcv.adapter = adapter
        refreshLayout.setOnRefreshListener {
            loadOrgs()
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more is the only path that passes true to getOrgList.
            viewModel.getOrgList(true)
        }
        loadOrgs()
    }


    override val targetViewId: Int? get() {
        return R.id.cl
    }

    override fun loadData() {
        loadOrgs()
    }

    override fun initViewModel(): OrgSelectViewModel = ViewModelProvider(this)[OrgSelectViewModel::class.java]

    override fun onDestroyView() {
        // Disposing drops a pending search so its callback does not touch views after they are
        // gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun observeData() {
        // Each result ends both the refresh and the load-more animation, whichever was running,
        // then replaces the adapter data.
        viewModel.orgListResult.observe(this, {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            adapter?.setSource(it)
            loadingStateView?.showSuccess()
        })
        viewModel.feedbackResult.observe(this, {
            DialogHelper.showSingleConfirm(context!!, "提交成功，感谢您的反馈，我们将在三个工作日内处理。", callBack = { navController.popBackStack() })
        })
    }

    private fun loadOrgs() {
        viewModel.getOrgList()
    }


}
