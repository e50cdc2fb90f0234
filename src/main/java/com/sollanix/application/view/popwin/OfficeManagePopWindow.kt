/*
 * Shows a full popup that lists an organization's offices as check rows, fed by
 * ResearcherViewModel. The init block inflates the layout, wraps the refresh layout in a
 * LoadService that shows loading, then wires the views, observers and first fetch. Each
 * officesResult emission replaces the loading state with the list. Tapping a row passes its id to
 * onSave and closes the popup. Adding an office goes through a dialog, and a successful create
 * reloads the list.
 */
package com.sollanix.application.view.popwin

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.OfficeDetailBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.org.researcher.ResearcherViewModel
import com.sollanix.application.view.dialog.CreateNewOfficeDialogFragment
import com.sollanix.lylib.common.onIntervalClick
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import loadstate.LoadService
import loadstate.LoadingHost
import app.popup2.BasePopupWindow
import app.util.ToastUtils

class OfficeManagePopWindow(
    private val fragment: Fragment,
    private val orgId: String,
    private val selectedId: String?,
    private val readOnly: Boolean,
    private val onSave: (id: String) -> Unit,
    private val onManageClick: () -> Unit
) : BasePopupWindow(-1, -1), LoadingHost {

    private var loadService: LoadService? = null
    /**
     * Scoped to the hosting fragment, so the popup shares the fragment's ViewModel instance
     * instead of creating its own.
     */
    private val researcherViewModel: ResearcherViewModel by lazy {
        ViewModelProvider(fragment).get(ResearcherViewModel::class.java)
    }

    /**
     * The id is non-null here because observeData drops every office whose id is null before it
     * reaches the adapter.
     */
    private val officeAdapter by lazy {
        OfficeCheckAdapter(readOnly) { office ->
            onSave(office.id!!)
            dismiss()
        }
    }

    init {
        setContentView(
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.popwindow_office_manage, null)
        )
        // The loading state stays up until the first officesResult emission calls showContent.
        loadService = LoadService(contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        loadService?.showLoading()
        // The popup is the reload listener, so onReload repeats the same fetch.
        loadService?.setOnReloadListener(this)
        initViews()
    }

    private fun initViews() {
        // The click listeners below are still attached in read-only mode; the hidden views just
        // cannot be tapped.
        if (readOnly) {
            contentView.findViewById<TextView>(R.id.tv_add_office).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tv_manage).visibility = View.GONE
        }
        contentView.findViewById<TextView>(R.id.tv_add_office).onIntervalClick {
            showAddOfficeDialog()
        }
        contentView.findViewById<TextView>(R.id.tv_manage).onIntervalClick {
            onManageClick()
            dismiss()
        }
        // Observers are registered before loadOffices runs, so the first result is not missed.
        observeData()
        contentView.findViewById<RecyclerView>(R.id.rv_office).apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = officeAdapter
            addItemDecoration(
                CustomDividerItemDecoration(
                    fragment.requireContext(),
                    1f,
                    fragment.resources.getColor(R.color.fragment_bg, null)
                )
            )
        }
        // Load-more issues the same request as the first load, and observeData passes the result's
        // isLoadMore flag on to the adapter.
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadOffices()
        }
        loadOffices()
    }

    private fun observeData() {
        // Observing with the fragment's view lifecycle ends delivery when the fragment's view is
        // destroyed.
        researcherViewModel.officesResult.observe(fragment.viewLifecycleOwner) {
            it?.let {
                val list = arrayListOf<OfficeDetailBean>()
                it.items.forEach { item ->
                    item.id?.let {
                        list.add(item)
                    }
                }
                // The preselection is matched by id; if selectedId is null or not in the list,
                // nothing is selected.
                officeAdapter.select(list.firstOrNull { it.id == selectedId })
                officeAdapter.setSource(list.toMutableList(), it.isLoadMore == true)
                contentView
                    .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMore()
                // The no-more-data check counts only the items kept after filtering. With
                // itemsPerPage 20 and 15 usable items, loading more is turned off.
                contentView
                    .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .setNoMoreData(list.size < researcherViewModel.itemsPerPage)
            }
            // This runs even when the result is null, so the loading state is always cleared.
            loadService?.showContent()
        }
        // Only the success path clears the spinner and dialog here; failures are handled in the
        // callback passed to createOffice.
        researcherViewModel.createOfficeResult.observe(fragment.viewLifecycleOwner) {
            DialogHelper.dismiss()
            createDialog?.dismiss()
            loadOffices()
        }
    }

    private fun loadOffices() {
        researcherViewModel.getOffices(orgId, false, 100)
    }

    /**
     * Kept as a field so the create observer and the duplicate check can reach the open dialog.
     */
    private var createDialog: CreateNewOfficeDialogFragment? = null

    override fun onReload() {
        loadOffices()
    }

    private fun showAddOfficeDialog() {
        // The spinner is shown before the duplicate check, so each early exit must dismiss it
        // itself.
        createDialog = CreateNewOfficeDialogFragment(fragment) { name ->
            DialogHelper.showLoading(fragment.requireContext())
            // The duplicate check compares exact names against the rows already loaded into the
            // adapter only.
            officeAdapter.getItems()?.forEach {
                if (it.name == name) {
                    DialogHelper.dismiss()
                    createDialog?.showError("该科室已存在，无需重复新建")
                    // Returning from the labelled lambda leaves the dialog open with the error
                    // shown and sends no create request.
                    return@CreateNewOfficeDialogFragment
                }
            }
            researcherViewModel.createOffice(orgId, name) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)
            }
        }
        createDialog?.showAtLocation(fragment)
    }

    private class OfficeCheckAdapter(
        private val readOnly: Boolean,
        private val onItemSelected: (office: OfficeDetailBean) -> Unit
    ) : BaseSimpleRecyclerAdapter<OfficeDetailBean>(R.layout.item_circle_checkbox) {
        /**
         * Only the id of this item is compared when binding, so a fresh list object with the same
         * id still shows as checked.
         */
        private var selectedItem: OfficeDetailBean? = null
        fun select(data: OfficeDetailBean?) {
            this.selectedItem = data
        }

        override fun onBindItemView(
            itemView: View,
            position: Int,
            itemData: OfficeDetailBean
        ) {
            // Ids are non-null after filtering, so a null selectedItem never matches a row.
            val isSelected = selectedItem?.id == itemData.id
            // The listener is set before isChecked is assigned below, so binding does not fire it.
            itemView.onIntervalClick {
                val checked = !itemView.findViewById<CheckBox>(R.id.cb_item).isChecked
                itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = checked
                if (checked) {
                    select(itemData)
                }
                // The full refresh rebinds every row, which unchecks the previously selected row.
                notifyDataSetChanged()
                // The callback runs whether the box ended checked or unchecked, and the popup then
                // saves that id and closes.
                onItemSelected.invoke(itemData)
            }
            itemView.findViewById<CheckBox>(R.id.cb_item).text = itemData.name
            itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = isSelected
        }

        override fun onEmptyViewBound(emptyView: View) {
            // The empty message depends on readOnly, because read-only users cannot create an
            // office themselves.
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text =
                if (readOnly)
                    "本机构暂未维护科室数据\n请联系机构管理员新建科室后再选择您的所属科室"
                else
                    "请先新建科室哦"
        }
    }
}
