/*
 * Shows a company's goods and services list and its covered service areas, loads both through the
 * view model, and reloads when a RefreshGoodsServices event arrives. initData has to run its steps
 * in order: loadProvinceAreas fills allAreas before any call to showAreas, and the adapter is
 * built before observeViewModel, whose callback calls adapter.notifyDataSetChanged. The
 * serviceAreas and services lists are cleared and refilled in place, never replaced, because they
 * are handed to the popup and the adapter. statusResult carries the service count and drives the
 * count label, after a load and after a delete.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.event.RefreshGoodsServices
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.FluidLayout
import com.sollanix.lylib.common.setOnDebouncedClickListener
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import db.BoxStoreHolder
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.MultiProvincePopup
import app.util.ToastUtils

class GoodsServicesFragment : BaseLoadFragment<GoodsServicesViewModel>() {

    /**
     * When this is null, loadData sends no request and saving areas skips setServiceArea, but the
     * navigation bundles still put the null id.
     */
    private var companyId: String? = null
    private lateinit var adapter: GoodsServicesFragmentAdapter
    private val serviceAreas = arrayListOf<ProvinceCodeBean>()
    /**
     * Holds every province from the local box plus a leading nationwide entry, so its size is one
     * more than the number of provinces.
     */
    private val allAreas = arrayListOf<ProvinceCodeBean>()
    private val services = arrayListOf<GoodsServicesItemBean>()
    override fun getLayoutId(): Int {
        return R.layout.frgament_goods_services
    }

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<BLButton>(R.id.bt_right).text = "去查看"
        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        requireView().findViewById<View>(R.id.empty_view)
            .findViewById<TextView>(R.id.tv_empty_content).text = "暂未添加服务地区"
        bindClickListeners()
        loadProvinceAreas()
        // The first callback opens the edit screen for the tapped row's id, and the second one
        // deletes that row.
        adapter = GoodsServicesFragmentAdapter(
            context!!,
            false,
            services, { pos ->
                findNavController().navigate(R.id.addEditServicesFragment, Bundle().apply {
                    putString("BUNDLE_COMPANY_ID", companyId)
                    putString(
                        "BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", services[pos].id
                    )
                })
            }, { pos ->
                // A company must keep at least one service entry
                if (services.size == 1) {
                    ToastUtils.show("每个企业至少要有一条服务内容哦")
                } else {
                    DialogHelper.showSimpleConfirm(
                        context = requireContext(),
                        title = "提示",
                        content = "确定删除吗？",
                        confirmText = "确定",
                        cancelText = "取消",
                        onConfirm = {
                            viewModel.deleteCompanyGoodsServices(services[pos].id!!)
                            services.removeAt(pos)
                            adapter.notifyDataSetChanged()
                            viewModel.statusResult.value = services.size
                        },
                        onCancel = {})
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rcv_services).apply {
            layoutManager = LinearLayoutManager(this@GoodsServicesFragment.context)
            adapter = this@GoodsServicesFragment.adapter
        }
        observeViewModel()
        loadData()
    }

    override val targetViewId: Int
        get() = R.id.cl

    override fun initViewModel(): GoodsServicesViewModel {
        // Using this fragment as the owner scopes the view model to the fragment.
        return ViewModelProvider(this).get(GoodsServicesViewModel::class.java)
    }

    override fun loadData() {
        // With a null companyId no request is made, so the success and error observers never fire.
        companyId?.let {
            viewModel.getCompanyGoodsServices(it)
        }
    }

    fun loadProvinceAreas() {
        // The nationwide entry gets sqlId -1 and is inserted at index 0, ahead of the stored
        // provinces.
        val areas = BoxStoreHolder.getInstance().boxFor(ProvinceCodeBean::class.java).getAll()
        // Leading "nationwide" entry
        areas.add(
            0, ProvinceCodeBean(
                sqlId = -1,
                name = "全国"
            )
        )
        // allAreas is cleared before it is refilled, so the size check in showAreas still
        // matches when this runs again.
        allAreas.clear()
        allAreas.addAll(areas)
        // Copies name and code into areaName and areaCode, because showAreas labels each tag from
        // areaName.
        for (area in allAreas) {
            area.areaName = area.name
            area.areaCode = area.code
        }
    }

    fun bindClickListeners() {

        requireView().findViewById<TextView>(R.id.tv_edit).setOnDebouncedClickListener {
            // The popup receives the current selection. onSave replaces it, redraws the tags, and
            // sends the new list to the server when an id is present.
            MultiProvincePopup(
                requireContext(),
                serviceAreas,
                onSave = { areas ->
                    serviceAreas.clear()
                    serviceAreas.addAll(areas)
                    showAreas(serviceAreas)
                    companyId?.let {
                        viewModel.setServiceArea(it, serviceAreas)
                    }
                }).showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        requireView().findViewById<BLButton>(R.id.bt_right).setOnDebouncedClickListener {
            findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyId)
            })
        }
        requireView().findViewById<BLButton>(R.id.bt_add_services).setOnDebouncedClickListener {
            findNavController().navigate(R.id.addEditServicesFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyId)
            })
        }
    }

    /**
     * Delivered on the main thread, so loadData and the observers it triggers can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshGoodsServices) {
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach pairs with unregistering in onDetach, so events stop once the
        // fragment is detached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun showAreas(areas: List<ProvinceCodeBean>) {
        // All tags are removed first, so repeated calls from the observer and from onSave never
        // stack duplicate tags.
        requireView().findViewById<FluidLayout>(R.id.fl).removeAllViews()
        if (areas.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_address_title).text = "覆盖地区"
            requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE

        } else {
            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
            // Every province selected (all areas minus the nationwide entry): show one tag
            if (allAreas.size == serviceAreas.size + 1) {
                requireView().findViewById<TextView>(R.id.tv_address_title).text = "覆盖地区"
                val tagItem = layoutInflater.inflate(R.layout.item_fl_text, null)
                tagItem.findViewById<BLTextView>(R.id.btv_item).text = "全国"
                val params = FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, so the spacing is not scaled by screen density.
                params.setMargins(12, 0, 12, 0)
                requireView().findViewById<FluidLayout>(R.id.fl).addView(tagItem, params)
            } else {
                // The title carries the count, so three selected areas show "覆盖地区 3".
                requireView().findViewById<TextView>(R.id.tv_address_title).text =
                    "覆盖地区 ${areas.size}"
                for (item in areas) {
                    val tagItem = layoutInflater.inflate(R.layout.item_fl_text, null)
                    tagItem.findViewById<BLTextView>(R.id.btv_item).text = item.areaName
                    val params = FluidLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(12, 0, 12, 0)
                    requireView().findViewById<FluidLayout>(R.id.fl).addView(tagItem, params)
                }
            }
        }
    }

    fun observeViewModel() {
        // Each result replaces both lists wholesale. A null result or null fields leave them
        // empty, which shows the empty view and a count of 0.
        viewModel.goodsServicesResult.observe(viewLifecycleOwner) { data ->
            serviceAreas.clear()
            services.clear()
            data?.serviceAreas?.let {
                if (it.isNotEmpty()) {
                    serviceAreas.addAll(it)
                }
            }
            data?.services?.let {
                if (it.isNotEmpty()) {
                    services.addAll(it)
                }
            }
            // Setting the count here keeps the label in step with the list after each load, and
            // the delete path sets it the same way.
            viewModel.statusResult.value = services.size
            showAreas(serviceAreas)
            adapter.notifyDataSetChanged()
            // loadingStateView is nullable, so without one the success and error states are not
            // shown.
            loadingStateView?.showSuccess()
        }
        viewModel.errorResult.observe(viewLifecycleOwner) {
            loadingStateView?.showError()
        }
        // The observer fires for both load and delete updates, for example "服务内容 2" after deleting
        // one of three entries.
        viewModel.statusResult.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_services_content).text =
                "服务内容 ${it}"
        }
    }

}
