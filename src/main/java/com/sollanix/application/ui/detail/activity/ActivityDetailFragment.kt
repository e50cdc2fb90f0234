/*
 * Shows one activity's detail page and lets the user subscribe to it or, for their own activity,
 * delete it. initData reads the activity id from the arguments and wires the layout to the view
 * model and the click handlers. It then observes the detail and delete results and starts the
 * load. showActivity fills the cover, the description and the session list.
 */
package com.sollanix.application.ui.detail.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.AddressBean
import app.binding.loadImage
import app.file.MediaUtils
import app.file.NavigationHelper
import app.popup.MineMorePopup
import app.util.ToastUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.ActivityBean
import com.sollanix.application.databinding.FragmentActivityDetailBinding
import com.sollanix.application.ui.base.BaseAppVmFragment
import com.sollanix.application.ui.org.AddressInfoFragment
import com.sollanix.lylib.common.singleClick

/**
 * 活动详情：封面、时间场次、费用、地址或线上链接、主讲人和介绍，可预约/取消预约。
 * 自己发布的活动（BUNDLE_KEY_IS_MY_ACTIVITY）可以删除。
 * 预约状态或活动本身变化后，通过上一页的 savedStateHandle 通知其刷新。
 */
class ActivityDetailFragment : BaseAppVmFragment<FragmentActivityDetailBinding, ActivityDetailViewModel>() {

    /**
     * 布局中地址和线上链接的点击
     */
    interface ActivityActionListener {
        /**
         * Bound as clickHandler in the layout, so the layout supplies the clicked view and the
         * activity's address or link.
         */
        fun onMapClick(view: View, location: AddressBean?)
        fun onLinkClick(view: View, link: String?)
    }

    /**
     * Null when the arguments carry no id; loading and deleting then do nothing.
     */
    private var activityId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_activity_detail

    override fun initViewModel(): ActivityDetailViewModel =
        ViewModelProvider(this)[ActivityDetailViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        activityId = arguments?.getString("BUNDLE_KEY_ACTIVITY_ID")
        // Gives the layout's LiveData expressions the view's lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // actionListener is a property initializer, so it already exists when initData runs even
        // though it is declared further down.
        binding.clickHandler = actionListener
        binding.topicList.layoutManager = LinearLayoutManager(requireContext())

        binding.backArrow.singleClick { getNavController().popBackStack() }
        // Only the publisher's own entry offers delete.
        val isMine = arguments?.getBoolean("BUNDLE_KEY_IS_MY_ACTIVITY") == true
        binding.moreButton.visibility = if (isMine) View.VISIBLE else View.GONE
        binding.moreButton.singleClick {
            MineMorePopup(requireContext(), onDelete = {
                activityId?.let { id -> viewModel.delete(id) }
            }).showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        //预约/取消预约，需要登录
        binding.actionButton.singleClick {
            // An empty or missing token counts as logged out and opens login instead of changing
            // the subscription.
            if (SharedPrefs.getStringOrInt("token").isNullOrEmpty()) {
                getNavController().navigate(R.id.loginFragment)
            } else {
                // The label is refreshed from registeredFlag right after the toggle, and then the
                // previous page is told to reload.
                viewModel.toggleSubscribe()
                updateActionButton()
                notifyPreviousPage()
            }
        }

        viewModel.activityResult.observe(viewLifecycleOwner) { showActivity(it) }
        // After a delete, the toast shows, the previous page is marked for reload and then this
        // page closes. Marking before popping keeps the mark on the entry that stays on the stack.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            ToastUtils.showToast("删除成功")
            notifyPreviousPage()
            getNavController().popBackStack()
        }
        loadDetail()
    }

    private fun loadDetail() {
        val id = activityId ?: return
        // The lambda is the failure path; a successful load arrives through activityResult.
        viewModel.getActivityDetail(id) {
            ToastUtils.showToast("活动加载失败")
        }
    }

    private fun showActivity(bean: ActivityBean) {
        binding.coverImage.loadImage(requireContext(), MediaUtils.buildImageUrl(bean.coverImage))
        binding.contentEditor.setHtmlWithInput(bean.description.orEmpty(), false)
        // Each result gets a fresh adapter, which replaces the session list.
        binding.topicList.adapter = ActivityDetailTimeAdapter(bean.sessions)
        updateActionButton()
    }

    private fun updateActionButton() {
        // A null flag reads as not subscribed and gives the subscribe label.
        binding.actionButton.text = if (viewModel.registeredFlag.get() == true) "取消预约" else "预约"
    }

    /**
     * 通知打开本页的列表刷新
     */
    private fun notifyPreviousPage() {
        // Nothing happens when this page is the first on the back stack, because
        // previousBackStackEntry is then null.
        getNavController().previousBackStackEntry?.savedStateHandle?.set("", true)
    }

    private val actionListener = object : ActivityActionListener {
        override fun onMapClick(view: View, location: AddressBean?) {
            // Offline activities without coordinates have nothing to show on a map.
            if (location?.longitude.isNullOrEmpty()) return
            getNavController().navigate(R.id.addressInfoFragment, bundleOf(AddressInfoFragment.BUNDLE_KEY_ADDRESS to location))
        }

        override fun onLinkClick(view: View, link: String?) {
            NavigationHelper.openWebActivity(this@ActivityDetailFragment, link)
        }
    }
}
