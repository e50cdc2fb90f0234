/*
 * Shows a paged, searchable list of indications and lets the user build a selection that travels
 * between nested levels of this same screen. Typing, pull-to-refresh and load-more all go through
 * loadIndications, which asks the view model for a page. The observer marks rows already selected,
 * hands them to the adapter and updates the refresh layout. Tapping a non-bottom-level row opens
 * another IndicationFragment with the selection passed as JSON. Finish posts the selection over
 * EventBus and pops back, or opens the add screen. The fragment registers with EventBus in
 * initData and unregisters in onDestroyView.
 */
package com.sollanix.application.ui.tools.person.filterCompany.indication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.IndicationBean
import com.sollanix.application.bean.event.RefreshIndication
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.company.goodsservices.AddIndicationFragment
import com.sollanix.lylib.common.onClickWithInterval
import com.sollanix.lylib.view.ClearEditText
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.GsonUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util2.KeyboardUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class IndicationFragment : BaseLoadFragment<IndicationViewModel>(),
    OnRefreshLoadMoreListener {
    /**
     * Pending debounced search timer; replaced on every text change and disposed when the view is
     * destroyed.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Zero-based page index; the view model turns it into an offset.
     */
    private var pageNumber = 0

    /**
     * When true, finish leads to the add-indication screen instead of the filter screen; the flag
     * is passed on to every child level.
     */
    private val addMode: Boolean by lazy {
        arguments?.getBoolean("bundle_company_service_add", false) ?: false
    }

    /**
     * Current selection for this level, seeded from arguments, edited by the adapter callbacks and
     * replaced wholesale by RefreshIndication events, hence var.
     */
    private var indicationList = mutableListOf<IndicationBean>()
    private val indicationTitle by lazy {
        arguments?.getString("bundle_indication_title")
    }
    private val indicationCode by lazy {
        arguments?.getString("bundle_indication_code")
    }

    /**
     * New selections go to the front; removal matches by code, so it also removes equal entries
     * that are different objects, such as deserialized copies.
     */
    private val adapter = IndicationAdapter(
        list = mutableListOf(),
        onAdd = {
            indicationList.add(0, it)
        },
        onRemove = {
            indicationList.removeIf { io ->
                io.code == it.code
            }
        }
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_indication
    }

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initView()
        observeViewModel()
        loadIndications()
    }

    override val targetViewId: Int get() = R.id.srf_indication

    override fun loadData() {
        loadIndications()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadIndications()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadIndications(isLoadMore = true)
    }

    override fun initViewModel(): IndicationViewModel =
        ViewModelProvider(this)[IndicationViewModel::class.java]

    fun loadIndications(isLoadMore: Boolean = false) {
        // Example: after pages 0 and 1, load more asks for page 2; a refresh or search restarts at
        // 0.
        pageNumber = if (isLoadMore) pageNumber + 1 else 0
        val keyword = requireView().findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        // The same trimmed keyword goes to the adapter and to the request, so both describe the
        // same search.
        adapter.keyword = keyword
        viewModel.getIndicationList(
            parentCode = indicationCode,
            name = keyword,
            currentPage = pageNumber,
            isLoadMore = isLoadMore
        )
    }

    private fun observeViewModel() {
        viewModel.getIndicationResult().observe(viewLifecycleOwner) {
            // 设置选中状态
            indicationList.forEach { bean ->
                it.items.forEach { select ->
                    if (bean.code == select.code) {
                        select.isAdd = true
                    }
                }
            }

            // The cast assumes items is a MutableList at runtime; the flag tells the adapter
            // whether to append or replace.
            adapter.setSource(it.items as MutableList<IndicationBean>, it.isLoadMore == true)
            // 加载更多数据，没有更多数据就不加载
            updateRefreshState(it.items.size, it.isLoadMore == true)
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_title).text = indicationTitle


        // Selection from the previous level arrives as JSON; a null result leaves the list
        // unchanged.
        arguments?.getString("bundle_indication_list")?.let {
            val list: MutableList<IndicationBean>? =
                GsonUtil.getGson().fromJson(it, IndicationListType().type)
            list?.let { srcList ->
                indicationList.addAll(
                    srcList
                )
            }
        }
        // Back pops just one level; tied to viewLifecycleOwner, so the callback goes away with the
        // view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        })


        requireView().findViewById<ClearEditText>(R.id.et_search).apply {
            addTextChangedListener(object : TextWatcher {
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

                // Each edit cancels the pending timer and starts a new 500 ms one, so typing
                // several characters in quick succession yields only one request, after the last
                // one.
                override fun afterTextChanged(p0: Editable?) {
                    // 输入停顿 500 毫秒后再搜索
                    searchDisposable?.dispose()
                    searchDisposable =
                        Observable.timer(
                            500,
                            TimeUnit.MILLISECONDS
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                loadIndications()
                            }
                }

            })
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srf_indication).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_indication).adapter = adapter
        // Only rows with isBottomLevel == false navigate; a null item or a bottom-level row does
        // nothing. The child gets a JSON copy of the selection, so its edits come back only
        // through RefreshIndication.
        adapter.setOnItemClickListener(onItemClickListener = { itemView, position ->
            val item = adapter.getItems()?.get(position)
            if (item?.isBottomLevel == false) {
                navController.navigate(
                    R.id.indicationFragment,
                    Bundle().apply {
                        putString("bundle_indication_title", item.name)
                        putString("bundle_indication_code", item.code)
                        putString("bundle_indication_list", GsonUtil.getGson().toJson(indicationList))
                        putBoolean("bundle_company_service_add", addMode)
                    }
                )
            }
        })
        requireView().findViewById<BLTextView>(R.id.tv_finish).onClickWithInterval {
            if (addMode) {
                // If an add screen is already in this fragment manager, the selection is posted to
                // it and the stack popped back to it; otherwise the add screen is opened with the
                // selection and an update flag.
                if (hasAddIndicationFragment()) {
                    //如果存在添加页，则直接返回
                    EventBus.getDefault().post(RefreshIndication(indicationList))
                    navController.popBackStack(R.id.addIndicationFragment, false)
                } else {
                    navController.navigate(
                        R.id.addIndicationFragment,
                        Bundle().apply {
                            putString("bundle_indication_list", GsonUtil.getGson().toJson(indicationList))
                            putBoolean("bundle_company_service_add", addMode)
                            putBoolean("bundle_service_update", true)
                        }
                    )
                }
            } else {
                // Outside add mode, the selection is posted and every level above
                // filterCompanyFragment is popped.
                EventBus.getDefault().post(RefreshIndication(indicationList))
                navController.popBackStack(R.id.filterCompanyFragment, false)
            }
        }
    }

    /**
     * Looks through the parent fragment manager's fragments; any exception counts as not found.
     */
    private fun hasAddIndicationFragment(): Boolean {
        try {
            return parentFragmentManager.fragments.any {
                it is AddIndicationFragment
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Receives the selection posted when a deeper level finishes, keeping this level in sync; the
     * cast needs a mutable list because the adapter callbacks add to and remove from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIndicationList(
        bean: RefreshIndication
    ) {
        indicationList = bean.indicationList as MutableList<IndicationBean>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable?.dispose()
        EventBus.getDefault().unregister(this)
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.et_search))
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.et_search))
    }

    /**
     * Ends whichever gesture started the request and keeps load-more enabled only for a full page:
     * 20 items enables it, 13 disables it. 20 matches the view model's pageSize.
     */
    private fun updateRefreshState(count: Int, isLoadMore: Boolean) {
        if (isLoadMore) {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_indication)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srf_indication)?.finishRefresh()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.srf_indication)
            ?.setEnableLoadMore(
                count >= 20
            )
    }


    /**
     * A TypeToken subclass keeps the generic type, so Gson decodes to MutableList<IndicationBean>.
     */
    class IndicationListType : TypeToken<MutableList<IndicationBean>>()
}
