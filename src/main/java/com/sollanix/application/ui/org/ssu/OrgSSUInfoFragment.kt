/*
 * Shows the organisation's info tab. The org bean is read once from the fragment arguments, and
 * the view model is asked for details using the bean's id. Each detail result is passed to the
 * adapter, which then builds the tab layout before the content is shown.
 */
package com.sollanix.application.ui.org.ssu

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import kotlinx.android.synthetic.main.fragment_org_ssu_info.*

/**
 *@Description 机构主页机构信息Tab
 */
class OrgSSUInfoFragment : LazyVmNoBindingFragment<OrgSSUInfoViewModel>() {

    private lateinit var detailAdapter: OrgSSUDetailAdapter

    // Reads the parcelable on first access only; later calls return that same instance.
    private val lazyBean = lazy {
        arguments?.getParcelable<OrgDetailBean>("BUNDLE_KEY_ORG_BEAN")
    }

    override fun initViewModel(): OrgSSUInfoViewModel {
        return ViewModelProvider(this).get(OrgSSUInfoViewModel::class.java)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The bean must be in the arguments, or the non-null assertion throws. The adapter has to
        // exist before observeDetail registers, because the observer writes into it.
        val bean = getOrgBean()!!
        detailAdapter = OrgSSUDetailAdapter(this, null, bean)
        rv_ssu_detail.setLayoutManager(LinearLayoutManager(context).apply {
            initialPrefetchItemCount = 3
        })
        // 设置ViewHolder缓存
        rv_ssu_detail.setItemViewCacheSize(3)
        rv_ssu_detail.setAdapter(detailAdapter)
        observeDetail()
    }

    fun getOrgBean(): OrgDetailBean? {
        return lazyBean.value
    }

    override fun loadData() {
        reload()
    }

    override fun reload() {
        // Sends no request when the bean or its id is null.
        getOrgBean()?.id?.let { viewModel.getSSUDetail(it) }
    }

    fun observeDetail() {
        // Runs on every emission while this fragment's lifecycle is active, setting the new bean
        // and rebuilding the tabs each time.
        viewModel.ssuDetailResult.observe(this) {
            detailAdapter.setBean(it)
            // 设置TabLayout
            detailAdapter.setupTabs(tabLayout)
            showContent()
        }
    }

    companion object Factory {
        /**
         * Attaches no arguments, so the caller must put the bean under BUNDLE_KEY_ORG_BEAN before
         * initData runs.
         */
        fun create(
        ) = OrgSSUInfoFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_ssu_info
    }


}
