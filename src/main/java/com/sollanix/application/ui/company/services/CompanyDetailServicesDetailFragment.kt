package com.sollanix.application.ui.company.services

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.util.ToastUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyServiceTabBean
import com.sollanix.application.utils.dsl.AdapterDSL
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Shows a tab row plus a claimed-trial list and an org list; tapping a row navigates to the
 * matching detail screen.
 */
class CompanyDetailServicesDetailFragment :
    BaseFragment<CompanyDetailServicesDetailViewModel>() {
    /**
     * Created on first access, so the listeners set in initRecyclerView attach to the same
     * instance used afterwards.
     */
    private val claimTrialAdapter: CompanyServiceClaimTrialAdapter by lazy {
        CompanyServiceClaimTrialAdapter()
    }
    private val orgAdapter: CompanyServiceOrgAdapter by lazy {
        CompanyServiceOrgAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_detail_services_detail
    }


    /**
     * super.initView() runs first so the base setup is complete before the tabs and click handlers
     * are wired.
     */
    override fun initView() {
        super.initView()
        initTabRecycler()
        initRecyclerView()
    }

    private fun initTabRecycler() {
        viewModel.tabAdapterDsl.setupWithMutable(viewModel.tabList) {
            layoutRes = R.layout.item_service_tab
            onBind(TabItemBinder(this))
            onClicked(TabClickListener(this@CompanyDetailServicesDetailFragment))
        }
    }

    private fun initRecyclerView() {
        claimTrialAdapter.onItemClick = TrialItemClickListener(claimTrialAdapter, this@CompanyDetailServicesDetailFragment)
        //监听
        orgAdapter.onItemClick = OrgItemClickListener(orgAdapter, this@CompanyDetailServicesDetailFragment)
    }

    /**
     * Marks only the clicked index as selected. The whole list is refreshed because both the old
     * and the new tab need redrawing.
     */
    private fun selectTab(position: Int) {
        viewModel.tabList.forEachIndexed { index, tab ->
            tab.isSelect = index == position
        }
        viewModel.tabAdapterDsl.notifyDataSetChanged()
    }

    /**
     * Both loads share the same failure handling: toast the message and switch to the empty view.
     */
    override fun initData() {
        super.initData()
        viewModel.loadCompanyServiceClaimTrialList(emptyStateHandler = EmptyStateErrorHandler(this))
        viewModel.loadSubmitQualificationList(emptyStateHandler = EmptyStateErrorHandler(this))
    }

    /**
     * Sets background and text color in both branches because tab rows are recycled. The selected
     * tab gets the highlight colors and the others get neutral ones.
     */
    class TabItemBinder(
        private val adapterDsl: AdapterDSL<CompanyServiceTabBean>
    ) : (QuickViewHolder, CompanyServiceTabBean, Int) -> Unit {
        override fun invoke(
            holder: QuickViewHolder,
            item: CompanyServiceTabBean,
            position: Int
        ) {
            val tvName = holder.getView<BLTextView>(R.id.tv_name)
            tvName.text = item.name
            if (item.isSelect) {
                // A 5dp corner radius, converted through AutoSizeUtils so it follows the screen
                // scaling.
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FDF7F3"))
                    .setCornersRadius(
                        AutoSizeUtils.dp2px(adapterDsl.context, 5f)
                            .toFloat()
                    )
                    .build()
                tvName.background = drawable
                tvName.setTextColor(Color.parseColor("#E0701B"))
            } else {
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FAFAFA"))
                    .setCornersRadius(
                        AutoSizeUtils.dp2px(adapterDsl.context, 5f)
                            .toFloat()
                    )
                    .build()
                tvName.background = drawable
                tvName.setTextColor(Color.parseColor("#6A6A6A"))
            }
        }
    }

    class TabClickListener(
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (View, Int) -> Unit {
        override fun invoke(view: View, position: Int) {
            fragment.selectTab(position)
        }
    }

    /**
     * Toasts the error, shows ll_empty_view and hides v_bottom_bg. The ?. calls skip the view
     * changes when the fragment currently has no view.
     */
    class EmptyStateErrorHandler(
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (String) -> Unit {
        override fun invoke(errorMsg: String) {
            ToastUtils.showToast(errorMsg)
            val emptyView = fragment.view?.findViewById<LinearLayout>(R.id.ll_empty_view)
            emptyView?.visibility = View.VISIBLE
            val vBottomBg = fragment.view?.findViewById<LinearLayout>(R.id.v_bottom_bg)
            vBottomBg?.visibility = View.GONE
        }
    }

    class TrialItemClickListener(
        private val claimTrialAdapter: CompanyServiceClaimTrialAdapter,
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (View, Int) -> Unit {
        override fun invoke(view: View, position: Int) {
            // If items is null, trial is null and the bundle carries a null trial id.
            val trial = claimTrialAdapter.items?.get(position)
            fragment.navController.navigate(
                R.id.trialDetailFragment,
                bundleOf(Pair("BUNDLE_KEY_TRIAL_ID", trial?.id))
            )
        }
    }

    class OrgItemClickListener(
        private val orgAdapter: CompanyServiceOrgAdapter,
        private val fragment: CompanyDetailServicesDetailFragment
    ) : (View, Int) -> Unit {
        override fun invoke(view: View, position: Int) {
            // If items is null, the bundle carries a null org id.
            val orgCooperation = orgAdapter.items?.get(position)
            fragment.navController.navigate(
                R.id.orgDetailHomeFragment,
                Bundle().apply {
                    putString(
                        "BUNDLE_ORG_ID",
                        orgCooperation?.studysiteId
                    )
                }
            )
        }
    }

}
