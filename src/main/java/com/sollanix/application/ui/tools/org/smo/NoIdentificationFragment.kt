/*
 * Shows one organization's SMO companies with a keyword search, a three-way affirmation filter, a
 * toggle for the cooperation module on the organization page, and per-row actions to affirm or
 * shield. initData wires the click listeners and LiveData observers, then requests both the list
 * and the toggle state. setKeyword, loadData, the filter popup and pull-to-refresh all re-request
 * the list with the current keyword and filter. Results come back through the view model's
 * LiveData, which end the refresh, recompute the count blocks and feed the adapter. Counts and
 * showCooperate are pushed in from outside through onCountsLoaded.
 */
package com.sollanix.application.ui.tools.org.smo

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.view.popwin.StateFilterPopupWindow
import com.sollanix.lylib.common.onDebouncedClick
import app.file.DialogHelper
import app.util2.KeyboardUtils as KeyboardHelper
import kotlinx.android.synthetic.main.fragment_no_identification.*
import app.popup.NoIdentificationSmoPopWindow
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class NoIdentificationFragment(private val orgId: String?) : BaseLoadFragment<NoIdentifitionViewModel>() {
    private val stateList = arrayListOf("全部", "机构已认定", "机构未认定")
    /**
     * null means no filter; filter positions 1 and 2 map to true and false, and this value is sent
     * as isAffirm.
     */
    private var affirmFilter: Boolean? = null //筛选全部
    /**
     * Holds one entry of stateList and is handed to the filter popup as the current selection.
     */
    private var filterState: String = "全部"
    private var smoCounts: SmoCountBean? = null //屏蔽数量等数据
    private var showCooperate: Boolean = true //是否展示合作SMO模块
    /**
     * Assigned in initData, so calling onCountsLoaded before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: NoIdentificationAdapter

    private var keyword: String = ""

    override fun getLayoutId() = R.layout.fragment_no_identification

    override fun initData(bundle: Bundle?) {
        bindClickListeners()
        observeViewModel()
        // The label changes at once from the checked state, before the server answers. The loading
        // dialog is closed by the callback passed here or by the isShowResult observer.
        cb_show.setOnClickListener {
            DialogHelper.showLoading(requireContext())
            if(cb_show.isChecked) {
                cb_show.text = "机构页展示合作SMO模块"
            } else {
                cb_show.text = "机构页隐藏合作SMO模块"
            }
            // Throws if the fragment was built with a null orgId, whereas refreshSmoList simply
            // skips the request in that case.
            viewModel.setIsShowNoIdentificationSmo(orgId!!, cb_show.isChecked) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }

        rcv.layoutManager = LinearLayoutManager(context)
        adapter = NoIdentificationAdapter(
            arrayListOf(), {
                // activity!! requires the fragment to be attached when a row is tapped.
                KeyboardHelper.hideSoftInput(activity!!)
                showActionPopup(it)
            },{
                KeyboardHelper.hideSoftInput(activity!!)
                findNavController().navigate(R.id.companyDetailFragment, Bundle().apply {
                    putString("BUNDLE_COMPANY_ID", it.companyId)
                })
            }
        )
        rcv.adapter = adapter
        refreshLayout.setEnableLoadMore(false)
        // Reloads both the list and the toggle state; the refresh indicator stops in the
        // smoListResult observer.
        refreshLayout.setOnRefreshListener {
            refreshSmoList()
            loadSmoList()
        }
        refreshSmoList()
        loadSmoList()
    }

    /**
     * Does nothing when orgId is null, so no list request is made and the refresh indicator never
     * stops.
     */
    fun refreshSmoList() {
        orgId?.let {
            viewModel.getSmoList(it, false, companyName = keyword, isAffirm = affirmFilter)
        }
    }

    /**
     * Every call sends a new request; this code does not debounce it.
     */
    fun setKeyword(keyWord: String) {
        keyword = keyWord
        refreshSmoList()
    }

    /**
     * Rebinds every row so the adapter picks up the new emptyText set by updateCounts.
     */
    fun onCountsLoaded(showCooperate: Boolean, bean: SmoCountBean?) {
        this.showCooperate = showCooperate
        smoCounts = bean
        updateCounts()
        adapter.notifyDataSetChanged()
    }

    private fun showActionPopup(bean: SmoBean) {
        val popup = NoIdentificationSmoPopWindow(requireContext(), bean, {
            //设为/取消合作SMO
            DialogHelper.showLoading(requireContext())
            // Sends the inverse of the bean's current state, so an affirmed SMO becomes unaffirmed
            // and vice versa; success is reported by the affirmResult observer.
            viewModel.setStudysiteAffirm(bean.id, !bean.isStudysiteAffirm) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }, {
            //屏蔽该SMO
            DialogHelper.showLoading(requireContext())
            // Always passes true, so this popup can only shield an SMO.
            viewModel.setShieldNoIdentificationSmo(bean.id, true) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        })
        popup.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0)
    }

    override fun loadData() {
        refreshSmoList()
    }

    override val targetViewId: Int? get() {
        return null
    }

    override fun initViewModel(): NoIdentifitionViewModel {
        return ViewModelProvider(this).get(NoIdentifitionViewModel::class.java)
    }

    private fun updateCounts() {
        // Null counts count as 0; for example, showCooperate true with cooperateSMOCount 0 hides
        // cl_top.
        cl_top.isVisible = showCooperate && (smoCounts?.cooperateSMOCount?:0) > 0
        bll_bottom.isVisible = showCooperate && (smoCounts?.shieldSMOCount?:0) > 0
        tv_look_num.text = "查看已屏蔽SMO ${smoCounts?.shieldSMOCount?:0}"
        // Without a keyword and with zero cooperating SMOs, the "no applications" text is shown;
        // otherwise the generic text is used.
        adapter.emptyText = if(keyword.isEmpty()) {
            if(smoCounts?.cooperateSMOCount?:0 == 0) "暂无企业申请认定为本机构合作SMO哦" else "暂无更多内容哦"
        } else {
            "暂无更多内容哦"
        }
    }

    fun getOrgId():String? {return orgId}

    /**
     * Requests the toggle state; the shieldStatusResult observer then sets cb_show.
     */
    private fun loadSmoList() {
        orgId?.let {
            viewModel.getShieldStatus(it) {
                DialogHelper.dismiss()
                ToastUtils.showToast(it)
            }
        }
    }

    private fun bindClickListeners() {
        ll_filter.onDebouncedClick {
            //筛选
            val filterPopupWindow = StateFilterPopupWindow(context!!, filterState, stateList, onSelect = { position ->
                loadingStateView?.showSuccess()
                val state = when(position) {
                    // Positions 0, 1 and 2 follow the order of stateList; any other index also
                    // clears the filter.
                    0 -> null
                    1 -> true
                    2 -> false
                    else -> {
                        null
                    }
                }
                affirmFilter = state
                filterState = stateList[position]
                tv_filter.text = stateList[position]
                refreshSmoList()
            })
            // Undoes the dimming that is applied at 172 once the popup is shown.
            filterPopupWindow.setOnDismissListener {
                ll_content_bg.setBackgroundColor(resources.getColor(R.color.transparent))
            }
            filterPopupWindow.showFillingBelowAnchorWithOffset(
                it,
                0,
                0
            )
            ll_content_bg.setBackgroundColor(Color.parseColor("#33000000"))
        }

        bcl_look.onDebouncedClick {
            findNavController().navigate(R.id.blockedSmoFragment, Bundle().apply {
                // The org id may be null if the fragment was built without one.
                putString("BUNDLE_ORG_ID", getOrgId())
            })
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Ends both refresh and load-more, then recomputes the count blocks before replacing
            // the adapter's data.
            smoListResult.observe(viewLifecycleOwner) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                updateCounts()
                adapter.setSource(it)
            }
            isShowResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
            }
            shieldResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                // Only a success posts the refresh event and shows the success dialog; any failure
                // just closes the loading dialog.
                if(it.success == true) {
                    EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                    DialogHelper.showSuccess(context!!, "操作成功")
                }
            }
            shieldStatusResult.observe(viewLifecycleOwner) {
                // Any non-success result, including null, leaves the box unchecked.
                cb_show.isChecked = it.success == true
                if(cb_show.isChecked) {
                    cb_show.text = "机构页展示合作SMO模块"
                } else {
                    cb_show.text = "机构页隐藏合作SMO模块"
                }
            }

            affirmResult.observe(viewLifecycleOwner) {
                DialogHelper.dismiss()
                if(it.success == true) {
                    EventBus.getDefault().post(RefreshOrgOptimizeSmoEvent())
                    DialogHelper.showSuccess(context!!, "操作成功")
                }
            }
        }
    }
}
