/*
 * Edits the list of service organisations attached to a goods or service entry. The list comes in
 * through the arguments and is shown in a RecyclerView under a count header. The user can remove
 * rows, open a row's detail, or go to the add screen. Any RefreshServiceOrgList event replaces the
 * list through load, for as long as the fragment is attached. Confirming or exiting posts the
 * current list as RefreshServiceOrgList and pops back to addEditServiceNextFragment.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.event.RefreshGoodsServices
import com.sollanix.application.bean.event.RefreshServiceOrgList
import com.sollanix.application.ui.company.experience.CompanyDetailExperienceFragmentAdapter
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDelay
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLButton
import app.file.DialogHelper
import app.file.GsonUtil
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*服务机构*/
class ServicesOrgNextFragment : BaseVmNoBindingFragment<AddEditServicesViewModel>() {

    /**
     * Assigned in setupAdapter, which initData runs before any argument data is loaded into it.
     */
    private lateinit var orgAdapter: CompanyDetailExperienceFragmentAdapter

    override fun getLayoutId(): Int = R.layout.fragment_services_org_next

    override fun initViewModel(): AddEditServicesViewModel {
        return ViewModelProvider(this).get(AddEditServicesViewModel::class.java)
    }

    private var companyId: String? = null
    private var complaintGoodsServicesId: String? = null
    private var serviceType: String? = null
    private var serviceName: String? = null
    private var html: String = ""
    private var serviceImage: String? = null

    //原始数据
    private var originalJson: String = ""

    //是否编辑服务,默认是否
    private val updateFlag: Boolean by lazy {
        // When true, handleExit always shows the save dialog, even if the list is unchanged.
        arguments?.getBoolean("bundle_service_update", false) ?: false
    }

    override fun initData(bundle: Bundle?) {

        // The toolbar shows only one action button, relabelled here as the confirm button.
        requireView().findViewById<BLButton>(R.id.bt_right_one).visibility = View.GONE
        requireView().findViewById<BLButton>(R.id.bt_right).text = "确定"

        setupClickListeners()
        // Must come before the argument loading below, which calls updateItems on orgAdapter.
        setupAdapter()

        companyId = arguments?.getString("BUNDLE_COMPANY_ID")
        complaintGoodsServicesId = arguments?.getString("BUNDLE_KEY_COMPLAINT_GOODS_SERVICES_ID")
        serviceType = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_TYPE")
        serviceName = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_NAME")
        html = arguments?.getString("BUNDLE_KEY_HTML") ?: ""
        serviceImage = arguments?.getString("BUNDLE_KEY_COMPANY_SERVICE_IMAGE") ?: ""
        // If this argument is absent, the adapter stays empty and originalJson keeps its initial
        // value.
        val parcelableExperienceData = arguments?.getParcelableArrayList<OrgCooperation>("BUNDLE_KEY_COMPANY_SERVICE_ORG_DATA")
        if (parcelableExperienceData != null) {
            orgAdapter.updateItems(parcelableExperienceData)
            requireView().findViewById<TextView>(R.id.tv_services_org_name).text="服务机构 ${orgAdapter.getData()!!.size}"
            // Taken with the same Gson serialisation as handleExit, so detecting a change is a
            // plain JSON string comparison.
            originalJson = Gson().toJson(parcelableExperienceData)
        }

        // On a save result, the toast says modified when complaintGoodsServicesId is non-empty and
        // saved otherwise. It then posts RefreshGoodsServices and pops to goodsServicesFragment,
        // keeping that destination.
        viewModel.saveServiceResult.observe(viewLifecycleOwner){
            ToastUtils.showToast(if (complaintGoodsServicesId.isNullOrEmpty().not())"修改成功" else "保存成功")
            DialogHelper.dismiss()
            EventBus.getDefault().post(RefreshGoodsServices())
            findNavController().popBackStack(R.id.goodsServicesFragment,false)
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.tv_add_services_org).clickWithDelay {
            findNavController().navigate(R.id.addServicesOrgFragment,Bundle().apply {
                // The add screen receives the current list as JSON, so it knows which
                // organisations are already present.
                putString("BUNDLE_KEY_COMPANY_EXPERIENCE", GsonUtil.gson.toJson(orgAdapter.getData()!!))
            })
        }

        // 系统返回键的处理
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back presses take the same exit path as the toolbar arrow. The callback is bound
                // to the view lifecycle and ends with the view.
                override fun handleOnBackPressed() {
                    handleExit()
                }
            })
        //页面退出处理
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).clickWithDelay {
            handleExit()
        }
        requireView().findViewById<BLButton>(R.id.bt_right).clickWithDelay {
            saveOrgListAndReturn()
        }

    }

    private fun setupAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rcv).layoutManager = LinearLayoutManager(requireContext())
        // Removing a row deletes it by adapter position, then redraws the whole list and updates
        // the count header to match.
        orgAdapter = CompanyDetailExperienceFragmentAdapter(
            context = requireContext(),
            items = mutableListOf(),
            displayMode = 2,
            onItemClick = { item ->
                findNavController().navigate(
                    R.id.orgDetailHomeFragment,
                    Bundle().apply {
                        // Each row opens the organisation detail, keyed by its studysiteId.
                        putString("BUNDLE_ORG_ID", item.studysiteId)
                    }
                )
            },
            onCloseClick = { position ->
                orgAdapter.getData()!!.removeAt(position)
                orgAdapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.tv_services_org_name).text="服务机构 ${orgAdapter.getData()!!.size}"
            },
            emptyText = "暂未维护服务机构"
        )
        requireView().findViewById<RecyclerView>(R.id.rcv).adapter = orgAdapter
    }

    //获取是否编辑服务的状态
    fun isServiceUpdate(): Boolean {
        return updateFlag
    }
    private fun saveOrgListAndReturn() {
        // The list is handed back by event rather than a result bundle. The pop is non-inclusive,
        // so addEditServiceNextFragment stays on the stack and receives it.
        EventBus.getDefault().post(RefreshServiceOrgList(orgAdapter.getData()!!, true))
        findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
    }
    private fun handleExit() {
        val currentJson = Gson().toJson(orgAdapter.getData())
        // For example, with an original list of two organisations and one removed, the JSON
        // strings differ and the dialog appears. With no change and updateFlag false, the screen
        // pops at once.
        if (isServiceUpdate() || currentJson != originalJson) {
            DialogHelper.showSimpleConfirm(
                context = context!!,
                title = "是否保存",
                msg = "您正在退出本页，是否保存本次修改内容？",
                confirmText = "保存",
                cancelText = "直接退出",
                confirm = {
                    saveOrgListAndReturn()
                },
                cancel = {
                    findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
                }
            )
        } else {
            findNavController().popBackStack(R.id.addEditServiceNextFragment, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshServiceOrgList) {
        // The incoming list replaces the adapter contents entirely, rather than being merged, and
        // the count header is refreshed.
        orgAdapter.updateItems(bean.orgList.toMutableList())
        requireView().findViewById<TextView>(R.id.tv_services_org_name).text="服务机构 ${orgAdapter.getData()!!.size}"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach and unregistering in onDetach keeps load subscribed while the
        // fragment sits on the back stack, so it still receives events from the add screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
