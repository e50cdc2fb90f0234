/*
 * Shows two lists of SMO companies for the organization passed in the fragment arguments: a
 * preferred list and a list of non-identified partner SMOs. There is also an ask button that opens
 * question publishing for that organization. loadData creates both adapters, requests both lists
 * through the view model, and then subscribes to the two results. Each observer shows or hides its
 * own section, stores the list it displayed, and recomputes the divider from both stored lists.
 * reload only re-issues the two requests.
 */
package com.sollanix.application.ui.org.smo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.setLoginRequiredClick
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.SmoBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.application.ui.tools.org.smo.NoIdentificationAdapter
import com.sollanix.application.ui.tools.org.smo.OrgOptimizeAdapter
import kotlinx.android.synthetic.main.fragment_better_smo.*

class OrgBetterSMOFragment :
    LazyVmNoBindingFragment<OrgBetterSMOViewModel>() {

    // create passes no arguments, so orgBean resolves to null for such an instance and loadSmoData
    // requests nothing.
    companion object Factory {
        fun create(): OrgBetterSMOFragment = OrgBetterSMOFragment()
    }

    // Read once, on first access, under the key that setupAskButton also uses when forwarding the
    // bean; null when arguments are absent.
    private val orgBean: OrgDetailBean? by lazy { arguments?.getParcelable<OrgDetailBean>("BUNDLE_KEY_ORG_BEAN") }
    // Assigned in loadData before observeData registers the observers that call setSource on these
    // adapters.
    private lateinit var optimizeAdapter: OrgOptimizeAdapter
    private lateinit var identificationAdapter: NoIdentificationAdapter

    // 保存当前的列表数据，用于判断分隔线显示
    var optimizeList: List<SmoBean> = ArrayList()
    // Holds the shielded-filtered rows, so the divider reflects what is actually shown rather than
    // the raw result.
    var identificationList: List<SmoBean> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_better_smo

    override fun initViewModel(): OrgBetterSMOViewModel {
        return ViewModelProvider(this).get(OrgBetterSMOViewModel::class.java)
    }

    override fun loadData() {
        // 初始化机构优选列表
        rv_org.layoutManager = LinearLayoutManager(context)
        // The click lambda receives the company id directly, while the other adapter's lambda
        // receives the whole SmoBean.
        optimizeAdapter = OrgOptimizeAdapter(mutableListOf(), singleLineName = true, onItemClick = { companyId ->
            // 点击跳转公司详情
            navigateToCompany(companyId)
        })
        rv_org.adapter = optimizeAdapter
        // Disabled so the RecyclerView does not start nested scrolling with a scrolling parent.
        rv_org.isNestedScrollingEnabled = false

        // 初始化未认证SMO列表
        rv_not_identified.layoutManager = LinearLayoutManager(context)
        identificationAdapter = NoIdentificationAdapter(mutableListOf(), onItemClick = { smo ->
            // 点击跳转公司详情
            navigateToCompany(smo.companyId)
        })
        // Looks the row up by adapter position in the adapter's current items and navigates with
        // its companyId.
        identificationAdapter.setOnItemClickListener { _, position ->
            val dataList = identificationAdapter.getItems()
            val item = dataList[position]
            navigateToCompany(item.companyId)
        }
        rv_not_identified.adapter = identificationAdapter
        rv_not_identified.isNestedScrollingEnabled = false

        // 加载SMO数据
        loadSmoData()

        // 实现ask按钮逻辑
        setupAskButton()

        // 监听LiveData更新
        observeData()
    }

    // Observers and adapters from loadData stay in place, so new results flow into the same views.
    override fun reload() {
        loadSmoData()
    }

    /**
     * 实现ask按钮逻辑
     */
    private fun setupAskButton() {
        tv_ask.setLoginRequiredClick {
            // 跳转到问题发布页面，传递orgBean
            navController.navigate(
                R.id.questionPublishFragment,
                Bundle().apply {
                    putParcelable("BUNDLE_KEY_ORG_BEAN", orgBean)
                }
            )
        }
    }

    /**
     * 观察ViewModel数据更新
     */
    private fun observeData() {
        // 观察SMO机构优选列表数据
        viewModel.optimizeLiveData.observe(viewLifecycleOwner) { list ->
            getStatusLayout()?.showContent()
            // A null or empty result hides both the title and the list.
            if (list.isNullOrEmpty()) {
                tv_org_title.visibility = View.GONE
                rv_org.visibility = View.GONE
            } else {
                tv_org_title.visibility = View.VISIBLE
                rv_org.visibility = View.VISIBLE
                // For example, three items give the title "机构优选 3".
                tv_org_title.text = "机构优选 ${list.size}"
                optimizeAdapter.setSource(list)
                optimizeList = list
            }
            // 更新分隔线显示
            updateSplitLineVisibility()
        }

        // 观察未认证SMO列表数据
        viewModel.identificationLiveData.observe(viewLifecycleOwner) { smoList ->
            getStatusLayout()?.showContent()
            // 过滤掉被屏蔽的SMO
            val noShieldList = smoList.filter { !it.isShield }
            // 机构设置为不展示未认证SMO时也隐藏
            if (orgBean?.isShowNotIdentifiedSMO == false || noShieldList.isEmpty()) {
                tv_not_identified.visibility = View.GONE
                ll_not_identified_tip.visibility = View.GONE
                rv_not_identified.visibility = View.GONE
            } else {
                tv_not_identified.visibility = View.VISIBLE
                ll_not_identified_tip.visibility = View.VISIBLE
                rv_not_identified.visibility = View.VISIBLE
                tv_not_identified.text = "合作SMO ${noShieldList.size}"
                identificationAdapter.setSource(noShieldList.toMutableList())
                identificationList = noShieldList.toMutableList()
            }
            // 更新分隔线显示
            updateSplitLineVisibility()
        }
    }

    /**
     * 加载SMO数据
     */
    private fun loadSmoData() {
        // Both requests use the organization id as the site id and an empty company name; a null
        // orgBean skips both.
        orgBean?.let {
            // 加载SMO机构优选列表
            viewModel.getOptimizeSmoList(it.id, "")
            // 加载未认证的SMO列表
            viewModel.getIdentificationSMOList(it.id, "")
        }
    }

    /**
     * 跳转到公司详情页
     */
    private fun navigateToCompany(companyId: String) {
        navController.navigate(
            R.id.companyDetailFragment,
            Bundle().apply {
                putString("BUNDLE_COMPANY_ID", companyId)
            }
        )
    }

    /**
     * 更新分隔线的显示状态
     * 只有当两个列表都不为空时才显示分隔线
     */
    private fun updateSplitLineVisibility() {
        // For example, 2 preferred rows and 0 partner rows give GONE; both stored lists must be
        // non-empty.
        val shouldShowSplitLine = optimizeList.isNotEmpty() && identificationList.isNotEmpty()
        v_split_line.visibility = if (shouldShowSplitLine) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
