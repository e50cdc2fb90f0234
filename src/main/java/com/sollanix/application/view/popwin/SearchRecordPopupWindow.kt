/*
 * Runs a keyword search for HotRecordBean entries in a full-screen popup and lets the user tick up
 * to ten of them. Each edit stores the keyword and launches a coroutine that waits one second and
 * then calls search. search asks CalroNexViewModel.searchRecords for data, and the results come
 * back through the searchResults LiveData observed in observeResults, which fills the adapter only
 * while the popup is showing. LoadService switches between loading, content and error views, and
 * onReload retries the search. The nested adapter keeps the selected records and sends the whole
 * list to onSelect after each change; the caller can replace, remove or clear it.
 */
package com.sollanix.application.view.popwin

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.HotRecordBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.tools.person.calroNex.CalroNexViewModel
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.KeyboardUtils
import app.util2.ViewCapture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.LoadService
import loadstate.LoadingHost
import app.popup2.BasePopupWindow
import app.util.ToastUtils

class SearchRecordPopupWindow(
    val fragment: Fragment,
    var mode: Int,
    onSelect: (List<HotRecordBean>, check: Boolean) -> Unit
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), LoadingHost {
    /**
     * Stays null until the first edit, so a search before any typing passes a null keyword.
     */
    private var searchKeyword: String? = null
    private var statusLayout: LoadService? = null

    /**
     * Scoped to the fragment, so it is the same view model instance the fragment itself gets; it
     * is first used by observeResults during init.
     */
    private val calroNexViewModel: CalroNexViewModel by lazy {
        ViewModelProvider(fragment)[CalroNexViewModel::class.java]
    }
    private val resultAdapter: SearchRecordResultAdapter by lazy {
        SearchRecordResultAdapter(onSelect)
    }

    init {
        val view = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.popwindow_search_list, null)
        view.findViewById<TextView>(R.id.tv_title).text = "备案专业"
        view.findViewById<RecyclerView>(R.id.rv_result).apply {
            // 使用 LinearLayoutManager 垂直方向排列
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = resultAdapter
        }
        view.findViewById<ClearEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    searchKeyword = s?.toString()
                    // Each edit starts a new delayed job, and only the latest one is kept in
                    // searchJob for cancellation on dismiss.
                    searchJob = fragment.lifecycleScope.launch(Dispatchers.Default) {
                        delay(1000)
                        search()
                    }
                }
            })
        view.findViewById<ImageView>(R.id.iv_cancel).onClick {
            dismiss()
        }
        // Starts in the loading state; observeResults switches to content and the search error
        // callback switches to error.
        statusLayout = LoadService(view.findViewById<SmartRefreshLayout>(R.id.refreshLayout))
            .apply {
                showLoading()
                setOnReloadListener(this@SearchRecordPopupWindow)
            }
        contentView = view
        // 设置外部点击不消失
        isOutsideTouchable = false
        observeResults()
        attachInsetListener(fragment)

        // Cancels the stored delayed search, then hides the keyboard 200 ms later rather than
        // immediately.
        setOnDismissListener {
            searchJob?.cancel()
            fragment.lifecycleScope.launch {
                delay(200L)
                KeyboardUtils.hideFragmentKeyboard(fragment)
            }
        }
    }

    /**
     * Declared after init, so its null initializer runs after the init block; this does no harm
     * because searchJob is only written from the text watcher after construction.
     */
    private var searchJob: Job? = null
    fun removeRecord(bean: HotRecordBean) {
        resultAdapter.removeSelected(bean)
    }

    /**
     * mode 0 sends (keyword, true, null), mode 1 sends (keyword, null, true), and any other mode
     * sends nulls for both flags. Success is delivered through searchResults, not this callback,
     * and the error view and toast appear only while the popup is shown.
     */
    fun search() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            statusLayout?.showLoading()
            calroNexViewModel.searchRecords(
                searchKeyword,
                if (mode == 0) true else null,
                if (mode == 1) true else null
            ) {
                if (isShowing) {
                    statusLayout?.showError()
                    ToastUtils.show(it.errorMessage)
                }
            }
        }
    }

    /**
     * Replaces the whole selection and rebinds every row so the checkboxes match data.
     */
    fun setResults(data: List<HotRecordBean>) {
        resultAdapter.replaceSelected(data)
    }

    /**
     * Every drop-down show starts a fresh search with the current keyword.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        search()
    }

    fun clearSelection() {
        resultAdapter.clearSelected()
    }

    /**
     * Uses the fragment's viewLifecycleOwner, so the fragment's view must exist when the popup is
     * constructed; results that arrive while the popup is hidden are ignored.
     */
    private fun observeResults() {
        calroNexViewModel.searchResults.observe(fragment.viewLifecycleOwner) { records ->
            if (isShowing) {
                statusLayout?.showContent()
                resultAdapter.setSource(records.toList())
            }
        }
    }

    override fun onReload() {
        search()
    }

    class SearchRecordResultAdapter(
        private val onSelect: (List<HotRecordBean>, check: Boolean) -> Unit
    ) : BaseSimpleRecyclerAdapter<HotRecordBean>(R.layout.item_permission_checkbox) {
        /**
         * Shared selection across searches; binding matches entries by name, while removal uses
         * the list's equality-based remove.
         */
        private val selectedRecords = mutableListOf<HotRecordBean>()
        var recyclerView: RecyclerView? = null
        override fun onBindItemView(itemView: View, position: Int, itemData: HotRecordBean) {
            itemView.findViewById<CheckBox>(R.id.cb_permission).text = itemData.name
            itemView.findViewById<CheckBox>(R.id.cb_permission).isChecked =
                selectedRecords.find { it.name == itemData.name } != null
            itemView.findViewById<CheckBox>(R.id.cb_permission)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (ViewCapture.overlapsVisibly(buttonView, recyclerView)) {
                        // With ten records already selected, checking an eleventh shows a toast
                        // and unchecks the box again, so the list never grows past ten.
                        if (isChecked && selectedRecords.size >= 10) {
                            ToastUtils.show("最多可选择10个备案专业哦")
                            buttonView.isChecked = false
                            return@setOnCheckedChangeListener
                        }
                        if (isChecked) {
                            selectedRecords.add(itemData)
                        } else {
                            selectedRecords.remove(itemData)
                        }
                        // Passes the adapter's own mutable list, not a copy, so later toggles
                        // change the list the caller received.
                        onSelect.invoke(selectedRecords, isChecked)
                    }
                }
        }

        /**
         * Does not notify the adapter, so a visible checkbox keeps its state until its row is
         * bound again.
         */
        fun removeSelected(bean: HotRecordBean) {
            selectedRecords.remove(bean)
        }

        fun clearSelected() {
            selectedRecords.clear()
        }

        fun replaceSelected(data: List<HotRecordBean>) {
            selectedRecords.clear()
            selectedRecords.addAll(data)
            notifyDataSetChanged()
        }


        override fun onEmptyViewBound(emptyView: View) {
            emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_discuss)
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"

        }

        /**
         * Stores the RecyclerView so the checkbox listener can pass it to
         * ViewCapture.overlapsVisibly.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

    }
}
