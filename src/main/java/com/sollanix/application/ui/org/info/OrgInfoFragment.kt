/*
 * Shows organization details in a RecyclerView and a TabLayout, both driven by one detail adapter
 * built from an OrgDetailBean passed in the arguments. initData must call initRecyclerView first,
 * because it assigns orgBean, which the lazy adapter and setupTabs read. If the argument is
 * missing, orgBean stays unassigned and setupTabs throws.
 */
package com.sollanix.application.ui.org.info

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment

class OrgInfoFragment : BaseAppVmNoBindingFragment<OrgInfoViewModel>() {
    private lateinit var orgBean: OrgDetailBean

    /**
     * Lazy so the adapter is built only after orgBean has been assigned. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val detailAdapter by lazy {
        OrgInfoDetailAdapter(this, orgBean)
    }

    companion object {
        fun newInstance() = OrgInfoFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_org_ssu_info

    override fun initData(savedInstanceState: Bundle?) {
        initRecyclerView()
        setupTabs()
        refresh()
    }

    override fun initViewModel(): OrgInfoViewModel = ViewModelProvider(
        this
    )[OrgInfoViewModel::class.java]

    private fun setupTabs() {
        // 机构信息未初始化时会抛出异常
        orgBean.let {
            // The !! throws if the fragment has no view or the layout lacks the tab layout.
            detailAdapter.setupTabs(view?.findViewById<TabLayout>(R.id.tabLayout)!!)
        }
    }

    private fun initRecyclerView() {
        // A missing bean returns early, leaving the RecyclerView without an adapter.
        orgBean = arguments?.getParcelable("BUNDLE_KEY_ORG_BEAN") ?: return
        // 使用 LinearLayoutManager 预加载
        val layoutManager = LinearLayoutManager(context)
        layoutManager.initialPrefetchItemCount = 3  // 提前预加载 3 个项目
        view?.findViewById<RecyclerView>(R.id.rv_ssu_detail)?.apply {
            // 使用垂直布局管理器
            setLayoutManager(layoutManager)
            // 设置视图缓存数量
            setItemViewCacheSize(3)
            this.setAdapter(detailAdapter)
        }
        refresh()
    }

    fun refresh() {
    }

}
