/*
 * Shows a reorderable, selectable list of SmoBean entries parsed from a JSON argument, with every
 * entry checked at the start. Taps, the select-all box and the remove action keep selectedList in
 * step with each row's isCheck flag, and the top counter is refreshed after each change. A
 * finished drag sends every row id, in the new order, to moveSmo, and a removal sends the selected
 * ids to deleteSmo. Success for both arrives through the view model's LiveData, and each success
 * posts a RefreshOrgOptimizeSmoEvent.
 */
package com.sollanix.application.ui.tools.org.smo

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.view.ItemDragTouchHelperCallback
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickNoRepeat
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.file.GsonUtil
import app.file.WebUrlUtils
import app.util.ToastUtils
import app.binding.loadImage
import app.util2.FieldAlias
import kotlinx.android.synthetic.main.fragment_management_org_optimize.*
import org.greenrobot.eventbus.EventBus

class ManagementOrgOptimizeFragment : BaseVmNoBindingFragment<OrgOptimizeViewModel>() {

    /**
     * JSON array of SmoBean items that initData parses; when it is null, no list or adapter is
     * built.
     */
    @FieldAlias("BUNDLE_KEY_ORG_OPTIMIZE_COMPANY")
    var companyJson: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_management_org_optimize

    /**
     * Assigned only inside initData once the JSON parses to a non-null list; the listeners and
     * observers read it only when they fire.
     */
    lateinit var adapter: ManagementOrgOptimizeAdapter
    /**
     * The same list instance is handed to the adapter, so its rows and this field stay in step.
     */
    var smoList: MutableList<SmoBean> = mutableListOf()
    /**
     * Mirrors the rows whose isCheck is true; it starts with every parsed item.
     */
    var selectedList: MutableList<SmoBean> = mutableListOf()

    override fun initData(bundle: Bundle?) {
        tv_title.text = "管理机构优选SMO"
        bt_right.visibility = View.GONE
        observeViewModel()
        bindClickListeners()
        // The TypeToken keeps the generic List<SmoBean> type so Gson builds typed elements;
        // because every item starts checked, both lists start equal and the counter shows the full
        // size.
        companyJson?.let { json ->
            val listType = object : TypeToken<List<SmoBean>>() {}.type
            val smoList: List<SmoBean>? = GsonUtil.getGson().fromJson(json, listType)
            smoList?.let { list ->
                list.forEach { it.isCheck = true }
                this.smoList.addAll(list)
                selectedList.addAll(list)
                updateTopCount()
                // A row tap flips isCheck and adds the row or drops it by companyId. The
                // select-all box stays ticked only while both sizes match: with 5 rows and 4
                // selected it clears.
                adapter = ManagementOrgOptimizeAdapter(this.smoList,
                    itemClickListener = {
                        it.isCheck = !it.isCheck
                        if (it.isCheck) {
                            selectedList.add(it)
                        } else {
                            selectedList.removeIf { item ->
                                item.companyId == it.companyId
                            }
                        }
                        cb_select.isChecked = (this.smoList.size == selectedList.size)
                        updateTopCount()
                        adapter.notifyDataSetChanged()
                    }, dragFinishedCallback = {
                        val ids = mutableListOf<String>()
                        adapter.getItems().forEach {
                            // Ids are collected in the adapter's current row order after the drag,
                            // so the request carries the whole new ordering; only the failure path
                            // is handled here.
                            ids.add(it.id)
                        }
                        viewModel.moveSmo(ids) {
                            ToastUtils.show(it.errorMessage)
                        }
                    })

                rcv.layoutManager = LinearLayoutManager(requireContext())
                rcv.adapter = adapter

                // The callback drives reordering through the adapter, and the end of a drag
                // reaches dragFinishedCallback.
                val itemDragTouchHelperCallback = ItemDragTouchHelperCallback(adapter)
                val itemTouchHelper = ItemTouchHelper(itemDragTouchHelperCallback)
                itemTouchHelper.attachToRecyclerView(rcv)
            }
        }

    }

    override fun initViewModel(): OrgOptimizeViewModel =
        ViewModelProvider(this).get(OrgOptimizeViewModel::class.java)

    private fun updateTopCount() {
        tv_top_content.text = "已选择${selectedList.size}家SMO"
    }


    fun bindClickListeners() {
        cb_select.setOnClickListener {
            // The box is disabled while the selection is rebuilt; clearing first lets a tick
            // re-add every row exactly once.
            cb_select.isEnabled = false
            selectedList.clear()
            if (cb_select.isChecked) {
                adapter.getItems().forEach {
                    it.isCheck = true
                }
                selectedList.addAll(adapter.getItems())
            } else {
                adapter.getItems().forEach {
                    it.isCheck = false
                }
            }
            updateTopCount()
            adapter.notifyDataSetChanged()
            cb_select.isEnabled = true
        }

        btv_sort.clickNoRepeat {
            if (adapter.getItems().size == 0) {
                ToastUtils.show("暂无数据")
                return@clickNoRepeat
            }
            // The dialog previews the first row as its sample entry.
            showSmoDialog(adapter.getItems()[0])
        }

        btv_remove.clickNoRepeat {
            // An empty selection stops with a toast, so no request is sent.
            if (selectedList.size == 0) {
                ToastUtils.show("请选择您想移除的企业")
                return@clickNoRepeat
            } else {
                DialogHelper.showConfirm(
                    context!!,
                    "确定移除吗？",
                    "您正在从优选名单中移除${selectedList.size}家企业，移除后企业将不会在【${"机构页>机构优选"}】模块展示",
                    "确定移除",
                    listener = {
                        DialogHelper.showLoading(requireContext())
                        val ids = mutableListOf<String>()
                        selectedList.forEach {
                            ids.add(it.id)
                        }
                        viewModel.deleteSmo(ids) {
                            DialogHelper.dismiss()
                            ToastUtils.show(it.errorMessage)
                        }
                    })
            }
        }
    }

    fun observeViewModel() {
        // Success only broadcasts a refresh; the local rows already show the dragged order.
        viewModel.moveResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
            // When every row was selected, none would remain, so the screen pops back instead of
            // showing an empty list.
            if (selectedList.size == adapter.getItems().size) {
                findNavController().popBackStack()
                return@observe
            }
            // Selected rows are removed from the adapter by companyId; the selection is then
            // cleared and the box unticked, and the counter reads zero.
            selectedList.forEach {
                adapter.getItems().removeIf { row ->
                    row.companyId == it.companyId
                }
            }
            selectedList.clear()
            updateTopCount()
            cb_select.isChecked = false
            adapter.notifyDataSetChanged()
        }
    }

    fun showSmoDialog(smo: SmoBean?) {
        // The dialog is shown before its window is sized and its content set, and the window is
        // read only after show.
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.show()
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_smo_sort, null)
        val ivLogo = dialogView.findViewById<ImageFilterView>(R.id.iv_logo)
        dialogView.findViewById<TextView>(R.id.tv_name).text = smo?.companyName
        dialogView.findViewById<ImageView>(R.id.iv_select).also {
            // The icon follows isCheck, and a null smo gets the unchecked image.
            it.setImageResource(if (smo != null && smo.isCheck) R.mipmap.checkbox_checked else R.mipmap.checkbox_unchecked)
        }
        smo?.companyLogo?.let {
            ivLogo.loadImage(requireContext(), WebUrlUtils.buildImageUrl(it), placeHolder = R.mipmap.ic_default_company_logo)
        }
        // A tap on the dialog view or on its button closes it.
        dialogView.clickNoRepeat {
            dialog.dismiss()
        }
        dialogView.findViewById<BLTextView>(R.id.btv_i_know).clickNoRepeat {
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
    }
}
