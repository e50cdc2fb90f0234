/*
 * Lets the user pick service organisations from a region's list and return the picks to the
 * services-organisation step. The view model's list result fills allOrgs, and filterOrgs copies
 * the matching entries into filteredOrgs, which is the list the adapter was given. selectedOrgs
 * holds the picks by studysiteId and can include entries outside the current region, such as those
 * passed in the arguments. The select-all checkbox, the per-row add and remove callbacks and the
 * observer all keep the checkbox state and the isAdd flags in line with selectedOrgs.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.GsonUtil
import app.popup.SelectProvincePopup
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.bean.event.RefreshServiceOrgList
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.debounceClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable

class AddServicesOrgFragment :
    BaseLoadFragment<AddServicesOrgViewModel>(){

    private lateinit var adapter: AddOrgAdapter
    private var allOrgs = mutableListOf<OrgCooperation>()
    private val selectedOrgs = mutableListOf<OrgCooperation>()
    /**
     * Lets initData add the argument list to selectedOrgs only once if it runs again on this same
     * instance.
     */
    private var argumentOrgsLoaded = false
    private val filteredOrgs = mutableListOf<OrgCooperation>()
    var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_add_services_org
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, // 传递 LifecycleOwner
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            }
        )
        requireView().findViewById<BLButton>(R.id.bt_right).text = "完成"
        val companyExperienceJSON =
            arguments?.getString("BUNDLE_KEY_COMPANY_EXPERIENCE")
        // The argument is a JSON array of OrgCooperation that seeds the selection.
        if(companyExperienceJSON != null && !argumentOrgsLoaded){
            argumentOrgsLoaded = true
            val selectAllOrg: List<OrgCooperation>? =
                GsonUtil.gson().fromJson(companyExperienceJSON, object :  TypeToken<List<OrgCooperation>>(){}.type)
            if(selectAllOrg != null){
                selectedOrgs.addAll(selectAllOrg)
            }
        }
        requireView().findViewById<CheckBox>(R.id.cb).debounceClick {
            // With no loaded orgs there is nothing to add or remove.
            if (allOrgs.size == 0) {
                return@debounceClick
            }
            val isChecked = requireView().findViewById<CheckBox>(R.id.cb).isChecked
            if(isChecked){//选中 添加本机构到列表
                if (allOrgs.size > 0) {
                    // Checking the box marks every region org as added and appends only those
                    // whose studysiteId is not yet selected, so selectedOrgs does not get a second
                    // copy of an org.
                    allOrgs.forEach{ item->
                        item.isAdd = true
                        var isContainsItem = false
                        selectedOrgs.forEach{innerItem->
                            if(innerItem.studysiteId == item.studysiteId){
                                isContainsItem = true
                                return@forEach
                            }
                        }
                        if (isContainsItem.not()){
                            selectedOrgs.add(item)
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }else{//取消选中 清理本地机构列表
                if (allOrgs.size > 0) {
                    // Unchecking removes only this region's orgs by id; picks from other regions
                    // stay selected.
                    allOrgs.forEach{ item->
                        item.isAdd = false
                        selectedOrgs.removeIf{innerItem-> innerItem.studysiteId == item.studysiteId}
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        adapter = AddOrgAdapter(
            requireContext(), filteredOrgs,addClick = { position ->
                selectedOrgs.add(0,adapter.getCooperations()!![position])
                val checkBox = requireView().findViewById<CheckBox>(R.id.cb)
                if (checkBox.isChecked.not() && selectedOrgs.size >= allOrgs.size && isAllOrgsSelected()) {
                    checkBox.isChecked = true
                }
            },removeClick = {position->
                selectedOrgs.removeIf{it.studysiteId == adapter.getCooperations()!![position].studysiteId}
                val checkBox = requireView().findViewById<CheckBox>(R.id.cb)
                if (checkBox.isChecked && (selectedOrgs.size < allOrgs.size || isAllOrgsSelected().not())) {
                    checkBox.isChecked = false
                }
            },onItemClick = {position->
                findNavController().navigate(R.id.orgDetailHomeFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", adapter.getCooperations()!![position].studysiteId)
                })
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = this@AddServicesOrgFragment.adapter
        }

        requireView().findViewById<BLEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon follows the raw text, but the filter gets trimmed text:
                    // typing only spaces shows the icon while the full list stays visible.
                    if (requireView().findViewById<BLEditText>(R.id.et_search).text.toString().length > 0)
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    else
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                    filterOrgs(requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim())
                }
            })
        requireView().findViewById<ImageView>(R.id.iv_close).debounceClick {
            // Clearing the text fires the watcher above, which hides the icon and restores the
            // full list.
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }

        requireView().findViewById<BLButton>(R.id.bt_right).debounceClick {
            // If a ServicesOrgNextFragment is already in the parent manager, the selection goes
            // back through an event. Otherwise it navigates forward and passes the list as a
            // parcelable array.
            if(hasServicesOrgNextParent()){
                EventBus.getDefault().post(RefreshServiceOrgList(selectedOrgs))
                findNavController().popBackStack()
            }else{
                navController.navigate(R.id.servicesOrgNextFragment, Bundle().apply {
                    putParcelableArrayList("BUNDLE_KEY_COMPANY_SERVICE_ORG_DATA", selectedOrgs as ArrayList<OrgCooperation>)
                    putBoolean("bundle_service_update", true)
                })
            }
        }

        requireView().findViewById<TextView>(R.id.tv_province).debounceClick {
            SelectProvincePopup(context!!, requireView().findViewById<TextView>(R.id.tv_province).text.toString()){ provinceBean->
                requireView().findViewById<TextView>(R.id.tv_province).text = provinceBean.name
                // A null or empty province code becomes an empty keyword, and any other code is
                // used as it is. The keyword is set before the list is reloaded.
                viewModel.keyword.set(
                    (provinceBean.code.let {
                        if (it?.length == 0) {
                            ""
                        } else {
                            it
                        }
                    } ?: "")
                )
                loadOrgCooperationList()
            }.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }

        observeData()
        // Load-more is off, and pull-to-refresh reloads the whole list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData()
        }
        loadData()
    }

    override val targetViewId: Int? get() {
        return R.id.refreshLayout
    }

    override fun loadData() {
        loadOrgCooperationList()
    }

    override fun initViewModel(): AddServicesOrgViewModel {
        return ViewModelProvider(this)[AddServicesOrgViewModel::class.java]
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Any exception while scanning the fragments counts as false, so the Done button then
     * navigates forward.
     */
    private fun hasServicesOrgNextParent(): Boolean {
        return try {
            parentFragmentManager?.fragments?.any {
                it is ServicesOrgNextFragment
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun observeData() {
        // The observer marks isAdd on the newly loaded orgs that are already selected. It then
        // sets the checkbox and reapplies the current search, so the selection and the search text
        // survive a reload or a province change.
        viewModel.cooperationListResult.observe(viewLifecycleOwner){
            if (it != null) {
                requireView().findViewById<CheckBox>(R.id.cb).text = "添加本地区${it.size}家机构"
                allOrgs.clear()
                allOrgs.addAll(it)
                if (selectedOrgs.size > 0) {
                    selectedOrgs.forEach { item ->
                        for (innerItem in allOrgs) {
                            if(item.studysiteId == innerItem.studysiteId){
                                innerItem.isAdd = true
                                break
                            }
                        }
                    }
                }
                requireView().findViewById<CheckBox>(R.id.cb).isChecked =
                    if(allOrgs.size == 0 || selectedOrgs.size == 0){
                        false
                    }else{
                        selectedOrgs.size >= allOrgs.size && isAllOrgsSelected()
                    }
                filterOrgs(requireView().findViewById<BLEditText>(R.id.et_search).text.toString().trim())
            }
            // Loading and refresh are ended even when the result is null.
            loadingStateView?.showSuccess()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    private fun isAllOrgsSelected(): Boolean {
        // Counts the region orgs that have a selected entry with the same studysiteId. For allOrgs
        // A, B, C and a selection of A, C, X, the count is 2, not 3, so the result is false.
        // Adding B makes it true, while the extra X has no effect.
        return allOrgs.count { allOrg -> selectedOrgs.any { selectedOrg -> allOrg.studysiteId == selectedOrg.studysiteId } } == allOrgs.size
    }

    private fun loadOrgCooperationList(){
        viewModel.loadOrgCooperationList()
    }

    /**
     * The match is a plain substring test on the name, and a null name becomes empty so it matches
     * nothing. For example, "North" keeps "North Clinic", and an empty query keeps every org.
     */
    private fun filterOrgs(query: String) {
        filteredOrgs.clear()
        if (query.isEmpty()) {
            filteredOrgs.addAll(allOrgs)
        } else {
            for (org in allOrgs) {
                // 判断 org.name 是否为 null，若为 null 则使用空字符串
                val orgName = org.name ?: ""
                if (orgName.contains(query)) {
                    filteredOrgs.add(org)
                }
            }
        }
        // filteredOrgs is refilled in place and the whole adapter is then refreshed.
        adapter.notifyDataSetChanged()
    }
}
