/*
 * Shows one company's services in a read-only list and its service areas as chips in a
 * FluidLayout, all taken from a CompanyDetailBean in the fragment arguments. initData hands the
 * bean's service detail to bindServices. bindServices first loads every stored province into
 * provinceList, because bindServiceAreas compares counts against that list. It then fills
 * serviceItems, sets up the area chips and builds the adapter. Tapping a row opens the service
 * detail screen with that row's service id and company id.
 */
package com.sollanix.application.ui.company.services

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.GoodsServicesBean
import com.sollanix.application.bean.GoodsServicesItemBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.ui.tools.company.goodsservices.GoodsServicesFragmentAdapter
import com.sollanix.application.ui.tools.company.goodsservices.GoodsServicesViewModel
import com.sollanix.application.view.FluidLayout
import db.BoxStoreHolder
import kotlinx.android.synthetic.main.fragment_company_detail_services.*
import kotlinx.android.synthetic.main.item_fl_text.view.*

class CompanyDetailServicesFragment :
    BaseAppVmNoBindingFragment<GoodsServicesViewModel>() {

    // Set only in initData. When the argument is missing it stays null and nothing is bound.
    var companyDetail: CompanyDetailBean? = null

    lateinit var adapter: GoodsServicesFragmentAdapter
    // Passed to the adapter; onItemClick indexes it by the clicked position.
    val serviceItems = arrayListOf<GoodsServicesItemBean>()
    // Used only for its size in the nationwide check in bindServiceAreas.
    val provinceList = arrayListOf<ProvinceCodeBean>()

    override fun initViewModel(): GoodsServicesViewModel =
        ViewModelProvider(this).get(GoodsServicesViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_company_detail_services

    override fun initData(parsedArguments: Bundle?) {
        // Reads arguments directly; parsedArguments is not used.
        companyDetail = arguments?.getParcelable("BUNDLE_KEY_COMPLAINT_BEAN")
        companyDetail?.let {
            it.companyServiceDetail?.let {
                bindServices(it)
            }
        }
    }

    private fun loadProvinceCodes() {
        // Appends every stored province row to provinceList without clearing it first. It is
        // called only from bindServices.
        val list = BoxStoreHolder.getInstance().boxFor(ProvinceCodeBean::class.java).getAll()
        with(provinceList) {
            addAll(list)
            forEach {
                // Copies name and code into the area fields that bindServiceAreas reads from area
                // items.
                it.areaName = it.name
                it.areaCode = it.code
            }
        }
    }

    private fun bindServices(input: GoodsServicesBean?) {
        input ?: return
        // The adapter below needs context!!, so without a context the whole bind is skipped.
        context ?: return
        //获取省份
        loadProvinceCodes()

        //绑定服务内容
        input.services?.let {
            serviceItems.addAll(it)
        }
        // For example, three services give "服务内容 3".
        tv_services_content.text = "服务内容 ${serviceItems.size}"

        //绑定服务地区
        if (input.serviceAreas.isNullOrEmpty()) {
            // With no areas, the title, the area row and its divider are hidden rather than left
            // empty.
            tv_address_title.visibility = View.GONE
            rl_address.visibility = View.GONE
            v_line.visibility = View.GONE
        } else {
            // This must run after loadProvinceCodes, or provinceList would be empty and the
            // nationwide check could not match.
            bindServiceAreas(input.serviceAreas)
        }
        // Edit and delete do nothing here; only item taps act.
        adapter = GoodsServicesFragmentAdapter(context!!, true, serviceItems,
            onEditClick = {/* 不需要实现 */ },
            onDeleteClick = {/* 不需要实现 */ },
            onItemClick = {
                findNavController().navigate(
                    R.id.companyDetailServicesDetailFragment,
                    Bundle().apply {
                        putString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID", serviceItems[it].id)
                        putString("BUNDLE_COMPANY_ID", serviceItems[it].companyId)
                    }
                )
            }
        )
        rcv_services.layoutManager = LinearLayoutManager(context)
        rcv_services.adapter = adapter
    }

    private fun bindServiceAreas(areas: List<ProvinceCodeBean>) {
        // Removes earlier chips so that rebinding does not stack them.
        fl.removeAllViews()
        // Only sizes are compared, not contents. If 31 provinces are stored and 31 areas are
        // given, one "全国" chip replaces the list. The title count is not set in this branch.
        if (provinceList.size == areas.size) {
            //全国
            val view = layoutInflater.inflate(R.layout.item_fl_text, null)
            view.btv_item.text = "全国"
            val params: ViewGroup.MarginLayoutParams = FluidLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels: 12 left and right, none above or below.
            params.setMargins(12, 0, 12, 0)
            fl.addView(view, params)
            return
        }

        //绑定服务地区
        tv_address_title.text = "服务地区 ${areas.size}"
        areas.forEach { item ->
            val areaView = layoutInflater.inflate(R.layout.item_fl_text, null)
            areaView.btv_item.text = item.areaName
            val params: ViewGroup.MarginLayoutParams = FluidLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(12, 0, 12, 0)
            fl.addView(areaView, params)
        }
    }
    companion object {
        /**
         * Sets no arguments, so the caller must add the bundle keys that initData reads, or
         * nothing is shown.
         */
        fun create() = CompanyDetailServicesFragment()
    }
}
