/*
 * Shows one tab of a circle list. Tab 0 loads joined circles page by page, and any other tab loads
 * recommended circles. Both results come back as LiveData and refill the adapter. Adapter
 * callbacks drive three actions: quitting through a popup removes the row on success, joining or
 * quitting toggles the row's joined flag on success, and tapping a row opens the circle page. The
 * fragment is registered on EventBus from initView to onDestroyView, and a login event or becoming
 * visible reloads the list.
 */
package com.sollanix.application.ui.mine.circle

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.QuitCirclePopWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.ui.base.BaseRefreshFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleListFragment : BaseRefreshFragment<CircleListViewModel>() {

    companion object {
        /**
         * The tab index is stored under the same key that tabIndex reads back.
         */
        fun newInstance(tabIndex: Int): CircleListFragment {
            val bundle = Bundle()
            bundle.putInt("BUNDLE_KEY_TAB_INDEX", tabIndex)
            return CircleListFragment().apply {
                arguments = bundle
            }
        }
    }

    val tabIndex: Int by lazy {
        // Without arguments this falls back to 0, the joined-circles mode.
        arguments?.getInt("BUNDLE_KEY_TAB_INDEX") ?: 0
    }

    /**
     * The constructor callback switches the parent MineCircleFragment to tab 1, and does nothing
     * when the fragment has another parent.
     */
    private val adapter = CircleListAdapter(mutableListOf()) {
        if (parentFragment is MineCircleFragment) {
            (parentFragment as MineCircleFragment).selectTab(1)
        }
    }

    override fun createViewModel(): CircleListViewModel {
        return ViewModelProvider(this).get(CircleListViewModel::class.java)
    }

    override val contentLayoutId: Int get() {
        return R.layout.fragment_circle_list
    }

    override fun initView(bundle: Bundle?) {
        // This pairs with the unregister in onDestroyView, so every view creation registers
        // exactly once.
        EventBus.getDefault().register(this)
        observeViewModel()
        requireView().findViewById<RecyclerView>(R.id.rv_circle).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_circle).adapter = adapter
        adapter.viewMode = tabIndex
        adapter.onRightClick = { position ->
            QuitCirclePopWindow(context!!){
                // The row is looked up only when the popup is confirmed, using the position
                // captured when it opened.
                val bean = adapter.items!![position]
                viewModel.quitCircleFromPopup(bean.id, position)
            }.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
        }
        // A joined row triggers a quit and any other row a join; the joinQuitResult observer
        // applies the outcome.
        adapter.onJoinClick = { position ->
            val bean = adapter.items!![position]
            if(bean.joined)
                viewModel.quitCircle(bean.id, position)
            else
                viewModel.joinCircle(bean.id, position)
        }
        adapter.setOnItemClickListener { _, position ->
            val bean = adapter.items!![position]
            // Open the circle page on the tab that matches the latest content type
            val tabIndex = when(bean.latestContentType) {
                "Event", "Article" -> 0
                "Idea" -> 1
                "Question", "Answer" -> 2
                else-> 0
            }
            // The target page gets only id and name, with type "1". The tab chosen above, for
            // example "Answer" giving 2 or an unknown type giving 0, uses the same key as
            // newInstance.
            navController.navigate(R.id.orgCircleFragment,
                Bundle().apply {
                    putParcelable("BUNDLE_KEY_ORG_BEAN", OrgDetailBean(type = "1").apply {
                        id = bean.id
                        name = bean.name
                    })
                    putInt("BUNDLE_KEY_TAB_INDEX", tabIndex)
                })
        }
        // The page size must be set before the first load.
        pageSize = 20
        loadData()
    }

    override fun loadData() {
        if(tabIndex == 0){
            // Joined circles are paged by the running total, while recommendations take no offset.
            viewModel.loadJoinedCircles(total)
        }else {
            viewModel.loadRecommendCircles()
        }
    }

    fun observeViewModel() {
        viewModel.circleListResult.observe(viewLifecycleOwner) { pageList ->
            postRefresh(pageList.items.size)
            // Pages after the first are appended, and the first page replaces the list.
            adapter.setSource(pageList.items, pageIndex > 0)
        }
        viewModel.quitPopResult.observe(viewLifecycleOwner) { quitResult ->
            if (quitResult.resBean.success == true){
                val items = adapter.items!!
                // The size check skips removal if the list has shrunk since the popup opened.
                if (items.size > quitResult.position){
                    items.remove(items[quitResult.position])
                    adapter.notifyDataSetChanged()
                    ToastUtils.showToast("退出成功")
                }
            }
        }
        viewModel.recommendCircles.observe(viewLifecycleOwner){ circles ->
            postRefresh(circles.size)
            adapter.setSource(circles, pageIndex > 0)
        }
        viewModel.joinQuitResult.observe(viewLifecycleOwner){ result ->
            if (result.resBean.success == true){
                val item = adapter.items!![result.position]
                // The flag is flipped in place only after a successful response, then just that
                // row is redrawn.
                item.joined = !item.joined
                adapter.notifyItemChanged(result.position)
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            // The list reloads each time the fragment becomes visible again.
            refresh2()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginResult(loginResult: TokenResultBean) {
        // A login result arrives on the main thread and reloads the list for the new session.
        refresh2()
    }
}
