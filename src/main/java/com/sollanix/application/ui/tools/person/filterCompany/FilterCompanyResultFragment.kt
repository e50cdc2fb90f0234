/*
 * Shows a list of companies passed in through the fragment arguments, or recommended companies
 * fetched from the view model when that list is empty. initData reads the arguments, builds the
 * views and adapters, attaches the observers, then calls loadData. Pull-to-refresh and load-more
 * ask the view model for pages, and those pages arrive through companyList. The companies list
 * mirrors every loaded item and supplies the ids for the bulk follow action. EventBus is
 * registered in initData and unregistered in onDestroyView, and it keeps follow flags in sync with
 * other screens.
 */
package com.sollanix.application.ui.tools.person.filterCompany

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AppState
import app.binding.setLoginRequiredClick
import app.file.DialogHelper
import app.popup.OrgQuestionTipsPopup
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.event.RefreshCompanyFocusEvent
import com.sollanix.application.bean.event.RefreshFocusOnViewEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import kotlinx.android.synthetic.main.fragment_filter_company_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterCompanyResultFragment : BaseLoadFragment<FilterCompanyViewModel>() {
    /**
     * The initial list from the arguments. Whether it is empty decides between recommend mode and
     * result mode in setupViews and loadData.
     */
    private lateinit var result: MutableList<CompanyDetailBean>
    private lateinit var serviceType: String
    private var trialNo = ""
    private var orgIds: List<String>? = null
    private var productCodes: List<String>? = null
    private var indicationCodes: List<String>? = null
    private var trialSystemTypes: List<String>? = null
    private lateinit var areaCode: String
    private var companyFilterResultCount: Int = 0
    private lateinit var recommendAdapter: FilterRecommendCompanyAdapter
    private lateinit var resultAdapter: FilterResultCompanyAdapter
    /**
     * Holds every company loaded so far. A fresh page replaces its contents and a load-more page
     * appends to them. refresh and the bulk follow action read from it.
     */
    private val companies = mutableListOf<CompanyDetailBean>()
    private var tipsPopup: PopupWindow? = null

    override fun getLayoutId(): Int = R.layout.fragment_filter_company_result

    override val targetViewId: Int? get() = R.id.rv_recommend

    override fun initData(bundle: Bundle?) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this)
        // Shown in tv_count. It falls back to 0 when the argument or the arguments bundle is
        // missing.
        companyFilterResultCount =  arguments?.getInt("BUNDLE_KEY_COMPANY_FILTER_RESULT_COUNT", 0) ?: 0
        result =  arguments?.getParcelableArrayList<CompanyDetailBean>("BUNDLE_KEY_COMPANY_FILTER_RESULT") ?: arrayListOf()
        serviceType =  arguments?.getString("BUNDLE_KEY_COMPANY_FILTER_SERVICE").orEmpty()
        areaCode =  arguments?.getString("BUNDLE_KEY_COMPANY_FILTER_AREA").orEmpty()
        trialNo =  arguments?.getString("BUNDLE_KEY_COMPANY_FILTER_TRIAL_NO").orEmpty()
        orgIds =  arguments?.getStringArray("BUNDLE_KEY_COMPANY_FILTER_ORG_IDS")?.toList()
        productCodes =  arguments?.getStringArray("bundle_key_company_filter_product_codes")?.toList()
        indicationCodes =  arguments?.getStringArray("bundle_key_company_filter_indication_codes")?.toList()
        trialSystemTypes =  arguments?.getStringArray("bundle_key_company_filter_trialSystem_types")?.toList()
        // Seeding the list here lets bulk follow work on the passed-in results before any page is
        // reloaded.
        companies.addAll(result)
        // setupViews must run before observeViewModel, because the observers use the lateinit
        // adapters that setupViews creates.
        setupViews()
        observeViewModel()
        loadData()
    }
    override fun loadData() {
        // Recommendations are fetched only when no results were passed. Otherwise the data comes
        // from the arguments and from later refresh or load-more calls.
        if(result.isEmpty()) {
            viewModel.getFilterRecommendCompany(serviceType, areaCode, trialNo, orgIds)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initViewModel(): FilterCompanyViewModel {
      return ViewModelProvider(this).get(FilterCompanyViewModel::class.java)
    }

    private fun showFocusSuccessTip() {

        // Closes the loading dialog that tv_focus shows before submitting.
        DialogHelper.dismiss()
      ToastUtils.showToast("关注成功，最多支持关注当前页面20家企业，可至【我的-关注】中查看已关注企业")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshCompanyFocusEvent) {
        // indexOfFirst returns -1 when the company is not in the adapter. The takeIf below skips
        // that case, so only the companies list gets updated.
        val position = resultAdapter.getItems().indexOfFirst { it.id == event.companyId }
        companies.firstOrNull{it.id == event.companyId}?.isAttention = event.isAttention
        position?.takeIf { it >= 0 }?.let { index ->
            val sourceCompany = resultAdapter.getItems()[index].apply {
                isAttention = event.isAttention
            }
            // The updated item is passed as a payload so only that row rebinds.
            resultAdapter.notifyItemChanged(index, sourceCompany)
        }
    }

    private fun observeViewModel() {
        viewModel.recommendCompanies.observe(viewLifecycleOwner) { list ->
            recommendAdapter.setSource(list)
        }
        viewModel.companyList.observe(viewLifecycleOwner) {
            // The second argument is true only when the page came from load-more.
            resultAdapter.setSource(it.items.toList(), it.isLoadMore == true)
            if(it.isLoadMore != true) {
                companies.clear()
            }
            companies.addAll(it.items)
            // The third argument is true when a page holds fewer than 20 items. For example, 12
            // items makes it true.
            refreshLayout.finishRefresh(0,true,it.items.size < 20)
            refreshLayout.finishRefresh()
        }
        viewModel.focusOnListResult.observe(viewLifecycleOwner) {
            // Each success entry marks the matching loaded company as followed and broadcasts the
            // change with the type "Companys". Ids missing from companies are skipped.
            it.successDtos.forEach {successBean->
                companies.firstOrNull { successBean.entityId == it.id}?.apply {
                    isAttention = true
                    EventBus.getDefault().post(RefreshFocusOnViewEvent("Companys", id, isAttention))
                }
            }
            resultAdapter.notifyDataSetChanged()
            showFocusSuccessTip()
        }
    }
    private fun setupViews() {
        // With no initial results, both refresh and load-more are turned off.
        if(result.isEmpty()) {
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
        }

        rv_result.layoutManager = LinearLayoutManager(requireContext())
        // The fourth argument is true only when orgIds is non-null and non-empty.
        resultAdapter = FilterResultCompanyAdapter(this, result, trialNo, orgIds?.isNotEmpty() == true, onClick = {position->
            getNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                // The item is looked up at click time, so the id is null if getItem finds nothing
                // at that position.
                putString("BUNDLE_COMPANY_ID", resultAdapter.getItem(position)?.id)
            })
        })
        rv_result.adapter = resultAdapter

        rv_recommend.layoutManager = LinearLayoutManager(requireContext())
        recommendAdapter = FilterRecommendCompanyAdapter()
        rv_recommend.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { _, position ->
            getNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                putString("BUNDLE_COMPANY_ID", recommendAdapter.getItem(position)?.id)
            })
        }
        refreshLayout.setOnRefreshListener {
            viewModel.getCompanyFilterResult(
                serviceType,
                areaCode,
                trialNo,
                orgIds,
                error = {
                    ToastUtils.showToast(it.errorMessage)
                    refreshLayout.finishRefresh()
                }
            )
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.getCompanyFilterResult(
                serviceType,
                areaCode,
                trialNo,
                orgIds,
                productCodes,
                indicationCodes,
                trialSystemTypes,
                true,
                error = {
                    ToastUtils.showToast(it.errorMessage)
                    refreshLayout.finishLoadMore(false)
                }
            )
        }
        // Result mode shows the count, the follow button and the tip. Recommend mode hides them
        // and shows the recommend tag and loading state instead.
        if(result.isEmpty()) {
            cl_count.visibility  = View.GONE
            tv_focus.visibility  = View.GONE
            iv_tip.visibility  = View.GONE
        }else {
            tv_recommend_tag.isVisible = false
            loadingStateView?.root?.visibility = View.GONE
        }
        iv_tip.setLoginRequiredClick {
            // The popup is created once on the first tap and reused after that. Each tap toggles
            // it between shown and dismissed.
            if(tipsPopup == null) {
                tipsPopup = OrgQuestionTipsPopup(requireContext(),"一键关注当前页面最多20家企业")
            }
            tipsPopup?.apply {
                if(!isShowing) {
                    showAsDropDown(it, -10,0)
                }else dismiss()
            }
        }
        tv_count.text = companyFilterResultCount.toString()
        tv_focus.setLoginRequiredClick {
            // A company counts as unfollowed if its own isAttention is false or if likeStates maps
            // its id to false.
            val focusStates = AppState.likeStates
            // companies not followed yet (or unfollowed locally), at most 20 per request
            val unfocused = companies.filter {
                it.isAttention == false || focusStates[it.id] == false
            }.take(20)
            // When nothing is left to follow, the success toast is still shown.
            if (unfocused.isEmpty()) {
               showFocusSuccessTip()
            } else {
                // The dialog is closed by showFocusSuccessTip when focusOnListResult arrives, or
                // by vmError on failure.
                DialogHelper.showLoading(requireContext(), "提交中...")
                viewModel.focusOnList(
                    "Companys",
                    unfocused.map { it.id },
                    vmError = { DialogHelper.dismiss(); ToastUtils.showToast(it.errorMessage) }
                )
            }
        }
    }

}
