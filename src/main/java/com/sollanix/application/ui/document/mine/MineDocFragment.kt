/*
 * Shows the user's document area: a header with avatar, nickname and coupon count filled from the
 * view model's mineDocCoupon LiveData, above a four-page ViewPager2 of MineDocListFragment pages
 * tied to a TabLayout. initData runs setupTabs (which also wires the click listeners), then
 * observeViewModel, then the first fetch. Both setup steps call requireView(), so they need the
 * fragment's view to exist. Header data is fetched again on loadData and whenever the fragment
 * becomes visible. Asking for a coupon requests the task list, and each task list that arrives
 * opens a DocTaskPopWindow.
 */
package com.sollanix.application.ui.document.mine

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshDocListEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.databinding.FragmentMineDocBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.document.home.DocumentHomeFragment
import com.sollanix.lylib.common.configurePager
import com.sollanix.lylib.common.setSingleClickListener
import com.noober.background.view.BLTextView
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.NavigationHelper
import app.file.ScoreFormatter
import app.popup.DocTaskPopWindow
import app.binding.createTabView
import app.binding.updateTabStyle
import org.greenrobot.eventbus.EventBus
import app.util.loadAvatar

class MineDocFragment : BaseLoadBindingFragment<FragmentMineDocBinding, MineDocViewModel>() {

    /**
     * createTabView reads these titles by tab position, so their order and count must match the
     * four pages added in setupTabs.
     */
    private val tabTitles = listOf("我的上传", "我的下载", "我的标记", "浏览记录")

    override fun initViewModel(): MineDocViewModel {
        return ViewModelProvider(this)[MineDocViewModel::class.java]
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_mine_doc
    }

    override fun initData(bundle: Bundle?) {
        setupTabs()
        observeViewModel()
        reloadDocList()
    }

    override fun getLoadingTargetId(): Int? = R.id.fl_content

    public override fun loadData() {
        reloadDocList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible again. It fetches the header again and
        // posts RefreshDocListEvent so any EventBus subscribers can reload as well.
        if (!hidden) {
            reloadDocList()
            EventBus.getDefault().post(RefreshDocListEvent())
        }
    }

    /**
     * This only starts the fetch for header data. The result reaches the screen through the
     * mineDocCoupon observer.
     */
    fun reloadDocList() {
        viewModel.getMineDocCoupon()
    }

    /**
     * This does not grant a coupon itself. It fetches the task list, and the taskList observer
     * shows the tasks in a popup.
     */
    fun claimCoupon() {
        viewModel.getDocTaskList()
    }

    /**
     * Checks whether a DocumentHomeFragment sits in the same fragment manager. Any exception
     * counts as false, such as parentFragmentManager throwing when the fragment is not attached.
     */
    private fun isHostedByDocumentHome(): Boolean = try {
        parentFragmentManager.fragments.any { it is DocumentHomeFragment }
    } catch (e: Exception) {
        false
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tv_upload_doc).setSingleClickListener {
            DialogHelper.showDocUploadTip(requireContext())
        }

        requireView().findViewById<TextView>(R.id.tv_coupon_rule).setSingleClickListener {
            NavigationHelper.openWebActivity(this, "https://www.docs.example/download-policy.html", "下载劵规则")
        }

        requireView().findViewById<TextView>(R.id.tv_couponDetail).setSingleClickListener {
            navController.navigate(R.id.mineCouponFragment)
        }

        requireView().findViewById<BLTextView>(R.id.tv_getCoupon).setSingleClickListener {
            claimCoupon()
        }
    }

    fun observeViewModel() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each emission rewrites the avatar, the name and both coupon labels. A null currentUser
        // sets a null name, which leaves the TextView empty.
        viewModel.mineDocCoupon.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageFilterView>(R.id.iv_head_icon).let { iv ->
                iv.loadAvatar(
                    requireContext(),
                    MediaUtils.resolveAvatarUrl(it.currentUser?.avatar),
                    placeholderRes = R.mipmap.ic_user_default_head
                )
            }
            requireView().findViewById<TextView>(R.id.tv_name).text = it.currentUser?.nickName
            // The same formatted count is shown twice: with a text prefix in the top row, and bare
            // in the second label.
            requireView().findViewById<TextView>(R.id.tv_coupon_num_top).text =
                "当前下载券 " + ScoreFormatter.format(it.currentCoupon)
            requireView().findViewById<TextView>(R.id.tv_coupon_num).text =
                ScoreFormatter.format(it.currentCoupon)
        }

        viewModel.taskList.observe(viewLifecycleOwner) {
            // Each emission builds and shows a new popup below the fragment's root view. On
            // completion, if DocumentHomeFragment is already in this manager, the back stack is
            // popped to it and it is kept (inclusive false). Otherwise it is navigated to.
            DocTaskPopWindow(
                requireContext(),
                it.toMutableList(),
                onCompleteClick = {
                    if (isHostedByDocumentHome()) {
                        navController.popBackStack(R.id.documentHomeFragment, false)
                    } else {
                        navController.navigate(R.id.documentHomeFragment)
                    }
                }
            ).showAsDropDown(view)
        }
    }

    private fun setupTabs() {
        bindClickListeners()
        // The list is cleared first so the adapter holds exactly four pages. Each newInstance
        // index 0–3 matches its tab position.
        val mAdapter = TabFragmentAdapter(childFragmentManager, lifecycle).apply {
            fragments.clear()
            addFragment(MineDocListFragment.newInstance(0))
            addFragment(MineDocListFragment.newInstance(1))
            addFragment(MineDocListFragment.newInstance(2))
            addFragment(MineDocListFragment.newInstance(3))
        }
        requireView().findViewById<ViewPager2>(R.id.vp_mineDoc).apply {
            adapter = mAdapter
            // With four pages, a limit of 3 keeps every page alive from any position, so switching
            // tabs never recreates a list.
            offscreenPageLimit = 3
            configurePager()
        }
        TabLayoutMediator(requireView().findViewById(R.id.tab_mineDoc),
            requireView().findViewById<ViewPager2>(R.id.vp_mineDoc)) { tab, position ->
            tab.customView = createTabView(requireContext(), position, tabTitles)
            // Only position 0 starts in the selected style, because the pager opens on page 0.
            setTabSelectedStyle(tab, position == 0)
        }.attach()
        // Later selection changes restyle the tabs here. A reselected tab keeps its style.
        requireView().findViewById<TabLayout>(R.id.tab_mineDoc).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabSelectedStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabSelectedStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The mediator and the listener both use this one method, so the selected and unselected
     * styles always match.
     */
    fun setTabSelectedStyle(tab: TabLayout.Tab, selected: Boolean) {
        updateTabStyle(tab, selected, 15f, 12f, boldSelected = true)
    }
}
