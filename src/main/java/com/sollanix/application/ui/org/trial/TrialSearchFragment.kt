/*
 * A trial search screen whose behaviour depends on a mode number passed in the arguments. Typing
 * in a search box waits for a 500 ms pause and then calls fetchTrials, which chooses a view model
 * query by mode. Results come back through companyTrialsResult, where any item already in the
 * trials list is flagged before the adapter shows it. In mode 3 the screen also keeps a selection
 * list, seeded from JSON, that the add and remove buttons edit; the right button hands the list on
 * through EventBus or navigation. The debounce and startup timers are disposed in onDestroyView.
 */
package com.sollanix.application.ui.org.trial

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.TrialBean
import com.sollanix.application.bean.event.RefreshServicesTrial
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.company.goodsservices.ClaimTrialNextFragment
import com.sollanix.lylib.common.throttleClick
import com.noober.background.drawable.DrawableCreator
import app.file.GsonUtil
import app.util2.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_trial_search.*
import app.util.CommonUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class TrialSearchFragment : BaseLoadFragment<OrgTrialViewModel>() {
    /**
     * Holds the pending debounce timer; each keystroke disposes the previous one, so only the last
     * pause in typing triggers a fetch.
     */
    private var searchDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var orgId: String? = null
    private var searchText: String? = null
    /**
     * Mode 1 queries service trials for complaintGoodsServicesId, 2 and 3 query company trials,
     * and any other value queries trials of orgId; mode 2 also posts a tapped trial back, and mode
     * 3 enables selection.
     */
    private var searchType: Int = 0
    private lateinit var adapter: OrgTrialAdapter
    private var complaintGoodsServicesId: String? = null
    /**
     * Selection for mode 3, newest first; also used to mark search results that are already
     * picked.
     */
    private var trials: MutableList<TrialBean> = mutableListOf()

    override fun getLayoutId(): Int =
        R.layout.fragment_trial_search
    override val targetViewId: Int
        get() = R.id.cl_rv

    override fun initViewModel(): OrgTrialViewModel {
        return ViewModelProvider(this).get(OrgTrialViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        loadingStateView?.showLoading()
        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        })
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        complaintGoodsServicesId =
            arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
        // getInt yields 0 when the key is absent, so a missing type falls into the orgId branch of
        // fetchTrials.
        searchType = arguments?.getInt("BUNDLE_KEY_TYPE") ?: 0
        val inputManager = et_search.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (searchType == 1 || searchType == 2) {
            bt_back.visibility = View.GONE
            bt_right.visibility = View.VISIBLE
        } else if (searchType == 3) {
            et_search.visibility = View.GONE
            bt_right.visibility = View.VISIBLE
            bt_right.text = "完成"
            cl_search_one.visibility = View.VISIBLE
            et_search_one.postDelayed({
                focusSearchOne(inputManager)
            }, 100)
            et_search_one.doAfterTextChanged {
                searchText = it?.toString()
                // An empty query skips the debounce and reloads straight away.
                if (searchText.isNullOrEmpty()) {
                    iv_close_search_one.visibility = View.GONE
                    loadingStateView?.showLoading()
                    fetchTrials()
                } else {
                    iv_close_search_one.visibility = View.VISIBLE
                    searchDisposable?.dispose()
                    // Debounce: search only after typing pauses for 500 ms
                    searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Observable.timer emits on an RxJava computation thread, so the
                            // loading state is switched on the main thread through lifecycleScope,
                            // while fetchTrials is called from the timer thread.
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadingStateView?.showLoading()
                            }
                            fetchTrials()
                        }
                }
            }
            iv_close_search_one.throttleClick {
                et_search_one.setText("")
            }
            bt_right.background =
                DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext(), 12.5f))
                    .setSolidColor(Color.parseColor("#E0701B")).build()
            bt_right.setTextColor(Color.WHITE)
            bt_right.setTextSize(13f)
            // Gson returns null for a null JSON string, so a missing argument leaves the selection
            // empty.
            trials.addAll(
                GsonUtil.gson.fromJson(
                    arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA"),
                    TrialListType().type
                ) ?: mutableListOf()
            )
        }
        bt_right.throttleClick {
            KeyboardUtils.KeyboardOps.hideKeyboard(et_search)
            if (searchType == 3) { // 点击确定按钮
                // If a ClaimTrialNextFragment is already among the parent's fragments, the
                // selection is sent back as RefreshServicesTrial and this screen pops. Otherwise
                // that screen is opened with the selection serialized under the same key this
                // screen reads it from.
                if (isInClaimTrialNext()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(RefreshServicesTrial(trials))
                    navController.popBackStack()
                } else {
                    navController.navigate(R.id.claimTrialNextFragment, Bundle().apply {
                        putString("BUNDLE_KEY_COMPANY_SERVICE_CDEPROJECTS_DATA", GsonUtil.gson.toJson(trials))
                        putBoolean("bundle_service_update", true)
                    })
                }
            } else {
                navController.popBackStack()
            }
        }
        // The adapter starts empty and shows add buttons only in mode 3. onAdd puts the trial at
        // index 0 of trials, and onRemove drops every entry with the same id.
        adapter = OrgTrialAdapter(mutableListOf(), onDetail = {
            if (searchType == 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(it)
                navController.popBackStack()
            } else {
                navController.navigate(
                    R.id.trialDetailFragment,
                    bundleOf("BUNDLE_KEY_TRIAL_ID" to it.id))
            }
        }, showAddButton = searchType == 3,
            onAdd = {
                trials.add(0, it)
            }, onRemove = { bean ->
                trials.removeIf {
                    it.id == bean.id
                }
            },
            emptyText = "暂无搜索结果"
        )
        rv_trial.layoutManager = LinearLayoutManager(activity)
        rv_trial.adapter = adapter
        if (searchType != 3) {
            et_search.postDelayed({
                focusSearch(inputManager)
            }, 100)
        }
        // Same debounce as the mode 3 field; in mode 3 this field is hidden, so it does nothing
        // there.
        et_search.doAfterTextChanged {
            searchText = it?.toString()
            if (searchText.isNullOrEmpty()) {
                iv_close_search.visibility = View.GONE
                loadingStateView?.showLoading()
                fetchTrials()
            } else {
                iv_close_search.visibility = View.VISIBLE
                searchDisposable?.dispose()
                // Debounce: search only after typing pauses for 500 ms
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        lifecycleScope.launch(Dispatchers.Main) {
                            loadingStateView?.showLoading()
                        }
                        fetchTrials()
                    }
            }
        }
        iv_close_search.throttleClick {
            et_search.setText("")
        }
        refreshLayout.setOnRefreshListener {
            fetchTrials()
        }
        refreshLayout.setOnLoadMoreListener {
            fetchTrials(isLoadMore = true)
        }
        // Flags each incoming item whose id is already in trials. For example, with A and C
        // selected and a page of A, B, C, items A and C get isAdd; the break ends the inner scan
        // once an id matches.
        viewModel.companyTrialsResult.observe(viewLifecycleOwner) {
            for (old in trials) {
                for (new in it.items) {
                    if (old.id == new.id) {
                        new.isAdd = true
                        break
                    }
                }
            }
            // isLoadMore is passed so setSource can tell a next page from a fresh load; both
            // refresh and load-more indicators are then stopped.
            adapter.setSource(it.items.toMutableList(), it.isLoadMore == true)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            loadingStateView?.showContent()
        }
        // The first load uses whatever searchText holds, which is null unless a text listener has
        // already fired.
        fetchTrials()
    }

    override fun onViewReady() {
        // Shows content after 500 ms whether or not the first fetch has finished.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribe {
                lifecycleScope.launch(Dispatchers.Main) {
                    loadingStateView?.showContent()
                }
            }
    }

    override fun loadData() {
        loadingStateView?.showLoading()
        fetchTrials()
    }

    override fun shouldObserveData(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops pending timers from touching the UI or fetching after the view is gone.
        searchDisposable?.dispose()
        timerDisposable?.dispose()
    }

    private fun focusSearchOne(inputManager: InputMethodManager) {
        // The synthetic view is null once the view is destroyed, which guards the delayed focus
        // callback.
        if (et_search_one != null) {
            et_search_one.isFocusable = true
            et_search_one.isFocusableInTouchMode = true
            et_search_one.requestFocus()
            inputManager.showSoftInput(et_search_one, 0)
        }
    }

    private fun focusSearch(inputManager: InputMethodManager) {
        if (et_search != null) {
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
            inputManager.showSoftInput(et_search, 0)
        }
    }

    private fun fetchTrials(isLoadMore: Boolean = false) {
        when (searchType) {
            1 -> {
                // Without a complaint id, mode 1 issues no request.
                complaintGoodsServicesId?.let {
                    viewModel.getCompanyServiceTrials(searchText, it, isLoadMore = isLoadMore)
                }
            }
            2, 3 -> {
                viewModel.getCompanyTrials(searchText, isLoadMore)
            }
            else -> {
                // Without orgId, the default mode issues no request.
                orgId?.run {
                    viewModel.getTrials(this, registrationNo = searchText, isLoadMore = isLoadMore)
                }
            }
        }
    }

    private fun isInClaimTrialNext(): Boolean {
        // Checks the sibling fragments for a ClaimTrialNextFragment; an exception while reading
        // them counts as not found.
        try {
            parentFragmentManager.fragments.forEach {
                if (it is ClaimTrialNextFragment) {
                    return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * The TypeToken subclass keeps the generic list type available at runtime, so Gson can build
     * TrialBean elements.
     */
    private class TrialListType : TypeToken<MutableList<TrialBean>>()
}
