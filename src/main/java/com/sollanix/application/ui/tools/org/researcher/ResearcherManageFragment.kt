/*
 * Shows an organization's researchers in a paged, pull-to-refresh list and links to the search,
 * batch-bind, office-management and researcher-edit screens. initData sets up the click handlers,
 * registers with EventBus, builds the adapter and observes viewModel.pagedPages. Each page result
 * sets the visibility of the header and bottom views, stores the total in unbindCount, fills the
 * adapter and stops the refresh spinners. Every fetch calls getResearchersPaged with sorting
 * "initial". The first load, refresh, load-more, loadData and RefreshResearcherEvent all start
 * one.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.OrgQuestionTipsPopup
import app.util.CommonUtils
import app.util2.FieldAlias
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.R
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.tools.org.researcher.adapter.ResearcherSettledOrNotAdapter
import com.sollanix.lylib.common.throttleClick
import com.noober.background.view.BLButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机构研究者管理列表页面
 */
class ResearcherManageFragment : BaseLoadFragment<ResearcherManageViewModel>() {

    /**
     * Nullable, but the refresh, load-more, loadData and event handlers unwrap it with !!. Only
     * the first fetch in initData is skipped when it is null.
     */
    @FieldAlias("BUNDLE_ORG_ID")
    private var orgId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_researcher_manage
    override fun initViewModel(): ResearcherManageViewModel {
        return ViewModelProvider(this)[ResearcherManageViewModel::class.java]
    }

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_tip).throttleClick(block = {
            //显示或隐藏 popupWindow
            if (popupWindow == null) {
                val context = requireContext()
                // The 20dp right margin is converted to pixels for the current screen density.
                val marginEndPx = CommonUtils.dpToPx(requireContext(), 20f)
                popupWindow =
                    OrgQuestionTipsPopup(
                        context,
                        "示例平台将定期从药物/器械备案网站中拉取最新数据，若本机构已备案研究者，请耐心等待",
                        marginRight = marginEndPx
                    )
            }
            popupWindow?.let { window ->
                if (!window.isShowing) {
                    // The popup drops below the lambda's argument with no offset. A tap while it
                    // is showing runs the dismiss branch, so the icon toggles the popup.
                    window.showAsDropDown(it, 0, 0)
                } else {
                    window.dismiss()
                }
            }
        })
        // The search screen receives this fragment's own arguments unchanged.
        requireView().findViewById<ImageView>(R.id.iv_search).throttleClick(block = {
            navController.navigate(
                R.id.action_researcherManageFragment_to_researcherSearchFragment,
                arguments
            )
        })
        // The bind screen gets a new bundle. It carries the org id, unbindCount's value (0 before
        // any result arrives) and the org name copied from this fragment's arguments.
        requireView().findViewById<BLButton>(R.id.bt_bind)
            .throttleClick(block = {
                navController.navigate(
                    R.id.action_researcherManageFragment_to_multiBindFragment,
                    Bundle().apply {
                        putString("BUNDLE_ORG_ID", orgId)
                        //传递未绑定的研究者数量
                        putInt(
                            "BUNDLE_KEY_RESEARCHER_UNBIND_COUNT",
                            unbindCount.value ?: 0
                        )
                        //传递机构名称
                        putString(
                            "BUNDLE_KEY_ORG_NAME",
                            arguments?.getString("BUNDLE_KEY_ORG_NAME")
                        )
                    })
            })
        requireView().findViewById<BLButton>(R.id.bt_office_manager)
            .throttleClick(block = {
                navController.navigate(R.id.officeManageFragment, Bundle().apply {
                    putString("BUNDLE_ORG_ID", orgId)
                })
            })
        // Paired with the unregister in onDestroyView, so each created view is registered once.
        EventBus.getDefault().register(this)
        val rvResearcher: RecyclerView = requireView().findViewById(R.id.rv_researcher)
        rvResearcher.layoutManager = LinearLayoutManager(activity)
//研究者列表点击跳转研究者档案页
        val researcherSettledOrNotAdapter =
            ResearcherSettledOrNotAdapter(this, arrayListOf())
        researcherSettledOrNotAdapter.setOnItemClickListener { _, position ->
            navController.navigate(R.id.researcherEditFragment, Bundle().apply {
                // Opens the edit screen with the id of the tapped row's researcher.
                putString("BUNDLE_KEY_RESEARCHER_ID", researcherSettledOrNotAdapter.getItem(position)!!.id)
            })
        }
        rvResearcher.adapter = researcherSettledOrNotAdapter
        // 观察  研究者列表
        viewModel.pagedPages.observe(viewLifecycleOwner) { list: BaseListBean<ResearcherBean> ->
            when (list.totalCount > 0) {
                // Any positive totalCount shows the bottom bar, the tip row and the search icon.
                // The tip then reads, for example, 共5名… when totalCount is 5. Zero hides all
                // three.
                true -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_bottom)
                        .visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_search).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_tip)
                        .setText("共${list.totalCount}名备案研究者，您可查看并维护研究者信息")
                }

                else -> {
                    requireView().findViewById<LinearLayout>(R.id.ll_tip).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_bottom)
                        .visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_search).visibility =
                        View.GONE
                }
            }
            // Takes the total count of the latest result, so a result with totalCount 12 stores
            // 12. That value is passed on as the unbind count.
            unbindCount.value = list.totalCount
            // The isLoadMore flag tells the adapter whether this page continues the current list.
            // A null flag counts as false.
            researcherSettledOrNotAdapter.setSource(
                list.items as MutableList<ResearcherBean>,
                list.isLoadMore == true
            )
            // Both finish calls run on every result, so whichever spinner started the request
            // stops.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishLoadMore()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // Pull-to-refresh asks again for the first page.
                viewModel.getResearchersPaged(orgId!!, sorting = "initial", isLoadMore = false)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Load-more asks for the next page, which comes back through the same observer.
            viewModel.getResearchersPaged(orgId!!, sorting = "initial", isLoadMore = true)
        }
        orgId?.let {
            viewModel.getResearchersPaged(it, sorting = "initial")
        }
    }

    /**
     * The refresh layout is the view handed to the base class as its load target.
     */
    override val targetViewId: Int? get() = R.id.smartRefreshLayout

    override fun loadData() {
        // Makes the same request as the first fetch in initData, but fails if orgId is null.
        viewModel.getResearchersPaged(orgId!!, sorting = "initial")
    }

    /**
     * Written only by the page observer and read when navigating to the bind screen.
     */
    val unbindCount = MutableResult<Int>()
    private var popupWindow: PopupWindow? = null

    override fun onDestroyView() {
        // Runs before the superclass teardown, so no event reaches this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //接受修改研究者的刷新ui事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshResearcher(event: RefreshResearcherEvent) {
        // Runs on the main thread and reloads the first page, so edits made on other screens
        // appear in the list.
        viewModel.getResearchersPaged(orgId!!, sorting = "initial", isLoadMore = false)
    }
}
