/*
 * Shows a full-screen popup listing the user's projects with single selection and returns the
 * chosen id through onSave. The init block inflates the layout, puts the refresh layout into a
 * LoadService in its loading state, and then initViews wires the buttons, registers LiveData
 * observers, attaches the adapter and starts the first load. Loads go through
 * viewModel.loadMyProjectList, and each myProjectList emission restores the selection, feeds the
 * adapter and ends the loading state. New projects go from CreateNewProjectDialogFragment through
 * a local duplicate check to viewModel.createProject, and a successful createProjectResult reloads
 * the list. The fragment's view must exist at construction, because viewLifecycleOwner is read
 * during init.
 */
package com.sollanix.application.view.popwin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectListBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.tools.person.project.MyProjectViewModel
import com.sollanix.application.view.dialog.CreateNewProjectDialogFragment
import com.sollanix.lylib.common.clickDebounced
import com.sollanix.lylib.view.CustomDividerItemDecoration
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.file.DialogHelper
import loadstate.LoadService
import loadstate.LoadingHost
import app.popup2.BasePopupWindow
import app.util.showToast

class MyProjectPopWindow(
    private val fragment: Fragment,
    private val selectedId: String?,
    private val onSave: (String) -> Unit,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), LoadingHost {

    /**
     * Scoped to the fragment, so this popup shares the MyProjectViewModel instance and its
     * LiveData with anything else in that fragment that asks for it.
     */
    private val viewModel by lazy { ViewModelProvider(fragment)[MyProjectViewModel::class.java] }
    private val checkAdapter by lazy { MyProjectCheckAdapter() }
    /**
     * Kept as a field so the createProjectResult observer can dismiss this dialog or show field
     * errors on it. Each call to showCreateDialog replaces it.
     */
    private var dialog: CreateNewProjectDialogFragment? = null
    private var statusManager : LoadService? = null

    init {
        val view = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.popwindow_my_project,null)
        setContentView(view)

        // Loading stays on screen until the first myProjectList emission calls showContent. Reload
        // requests come back to onReload, which restarts loading from the default state.
        statusManager = LoadService(contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)).apply {
            showLoading()
            setOnReloadListener(this@MyProjectPopWindow)
        }

        // Runs after setContentView and statusManager are set, because initViews reads contentView
        // and its observer calls statusManager.
        initViews()
    }

    private fun initViews() {
        contentView.findViewById<BLTextView>(R.id.tv_submit).apply {
            clickDebounced {
                // With a non-empty list but no selection, the tap does nothing.
                if (checkAdapter.items.isNullOrEmpty()){
                    showToast("请先新建项目")
                    return@clickDebounced
                }
                checkAdapter.selected?.let {
                    onSave(it.id)
                }
            }
        }
        contentView.findViewById<TextView>(R.id.tv_add_project).apply {
            clickDebounced {
                showCreateDialog()
            }
        }

        observeData()
        contentView.findViewById<RecyclerView>(R.id.rv_projects).apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
            adapter = checkAdapter
            addItemDecoration(
                CustomDividerItemDecoration(
                    fragment.requireContext(),
                    1f,
                    fragment.resources.getColor(R.color.fragment_bg, null)
                )
            )
        }
        contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnLoadMoreListener{
                loadProjects(true)
            }
        }
        loadProjects()
    }

    /**
     * Init, onReload and a successful creation use the default false. Load-more passes true.
     */
    fun loadProjects(reload: Boolean = false) {
        viewModel.loadMyProjectList(reload)
    }

    override fun onReload() {
        loadProjects()
    }

    private fun showCreateDialog() {
        // The loading indicator is shown before the duplicate check, and each exit closes it: a
        // duplicate match, the createProject callback, or the createProjectResult observer.
        dialog = CreateNewProjectDialogFragment(fragment) { name, code ->
            DialogHelper.showLoading(fragment.requireContext())
            // Reject a name or scheme number that is already in the loaded list
            checkAdapter.items?.takeIf { it.isNotEmpty() }?.forEach {
                // Name is checked before scheme number for each row, so a row that matches both
                // shows only the name remark. Either return leaves the whole callback, so
                // createProject is not called. Only rows already loaded are checked.
                if (it.name == name) {
                    DialogHelper.dismiss()
                    dialog?.showNameRemark("该项目名称已存在，请检查并修改")
                    return@CreateNewProjectDialogFragment
                }
                if (it.schemeNumber == code) {
                    DialogHelper.dismiss()
                    dialog?.showCodeRemark("该方案编号已存在，请检查并修改")
                    return@CreateNewProjectDialogFragment
                }
            }

            viewModel.createProject(name, code){
                DialogHelper.dismiss()
                showToast(it)
            }
        }
        dialog?.showAtLocation(fragment)
    }

    private fun observeData() {
        fragment.viewLifecycleOwner.let { lifecycleOwner ->
            viewModel.myProjectList.observe(lifecycleOwner) {
                it?.let {
                    // Selection is rebuilt on every emission except a further page, from the row
                    // picked so far or else selectedId (a load-more here fetches the first page
                    // again). If the id isn't in the list, selected becomes null and binding falls
                    // back to the first row.
                    if (it.isLoadMore != true) {
                        // Example: if the previous selection had id 7 and the new list has no id
                        // 7, selected becomes null and row 0 is picked again on the next bind.
                        checkAdapter.selected = it.items.firstOrNull { project -> project.id == (checkAdapter.selected?.id ?: selectedId) }
                    }
                    checkAdapter.setSource(it.items.toList(), it.isLoadMore == true)
                    contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    // A page shorter than pageSize marks the end. With a pageSize of 10 and 4 rows
                    // returned, load-more is switched off.
                    contentView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(it.items.size < viewModel.pageSize)
                }

                // Also runs when the emitted value is null, so the loading state ends either way.
                statusManager?.showContent()

            }
            viewModel.createProjectResult.observe(lifecycleOwner) {
                DialogHelper.dismiss()
                // On success the dialog closes and the list reloads with the default flag. On
                // failure the server's per-field messages appear under the name and code fields.
                if (it.success == true) {
                    dialog?.dismiss()
                    loadProjects()
                } else {
                    it.data?.let { data ->
                        data.name?.let { dialog?.showNameRemark(it) }
                        data.schemeNumber?.let { dialog?.showCodeRemark(it) }
                    }
                }
            }
        }
    }

    inner class MyProjectCheckAdapter : BaseSimpleRecyclerAdapter<MyProjectListBean>(R.layout.item_circle_checkbox) {
        var selected: MyProjectListBean? = null
        override fun onBindItemView(itemView: View, position: Int, itemData: MyProjectListBean) {
            // With nothing selected yet, the first item becomes the selection
            val checked = if (selected == null && position == 0) {
               selected = itemData
                true
            }else selected?.id == itemData.id
            itemView.clickDebounced {
                // Tapping a checked row unchecks the box, but selected keeps its value. The rebind
                // that follows checks the row again because the ids still match, so a tap can move
                // the selection but never clear it.
                val check = itemView.findViewById<CheckBox>(R.id.cb_item).isChecked.not()
                itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = check
                if (check) selected = itemData
                // A full rebind is needed so the row selected before loses its check.
                notifyDataSetChanged()
            }
            itemView.findViewById<CheckBox>(R.id.cb_item).apply {
                text = itemData.name
                isChecked = checked
            }
        }

        override fun onEmptyViewBound(emptyView: View) {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).apply {
                text = "请先新建项目哦"
            }
        }

    }

}
