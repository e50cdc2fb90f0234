/*
 * Shows a user's admin message thread in a pull-to-refresh list and lets the user mute or unmute
 * these messages from a bottom popup. initData sets up the views, observers and popup, then calls
 * loadData, which asks the ViewModel for messages, marks assistant messages read and, when needed,
 * fetches the mute state. ViewModel LiveData then updates the list, scroll position and title
 * icon. Mute changes are posted on EventBus so other screens can refresh.
 */
package com.sollanix.application.ui.mine.message.admin

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithInterval
import app.file.DateUtils
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_admin_msg.*
import app.popup.AdminMorePopWindow
import app.util2.SharedPrefs
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class AdminMsgFragment : BaseLoadFragment<AdminMsgViewModel>() {
    // 聊天适配器
    private lateinit var followAdapter: AdminMsgAdapter
    private var userId:String ?= null
    private var isMute:Boolean?=null // 是否被屏蔽的通知

    //"更多"操作弹窗
    private lateinit var morePopWin: AdminMorePopWindow

    override fun getLayoutId(): Int = R.layout.fragment_admin_msg

    override fun initViewModel(): AdminMsgViewModel =
        ViewModelProvider(this)[AdminMsgViewModel::class.java]

    override val targetViewId: Int? get() = R.id.smartRefreshLayout

    override fun initData(savedInstanceState: Bundle?) {
        // The popup must exist before any updateMuteState call touches it. It starts unmuted, and
        // the updateMuteState call near the end of initData sets the real state.
        initMorePopWindow(false)

        val layoutMgr = LinearLayoutManager(activity)
        rv_admin_msg.layoutManager = layoutMgr
        rv_admin_msg.setHasFixedSize(true)
        followAdapter = AdminMsgAdapter(this, ArrayList())
        rv_admin_msg.adapter = followAdapter

        //默认用自己的userId
        userId = arguments?.getString("BUNDLE_KEY_USER_ID") ?:SharedPrefs.getStringOrInt("userId")
        // Bundle.getBoolean gives false for a missing key, so isMute stays null only when the
        // fragment has no arguments at all.
        isMute = arguments?.getBoolean("BUNDLE_KEY_IS_MUTE")

        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {

                userId?.let{viewModel.loadMessages(it,isLoadSuccess = true) }

        }

        ib_more.clickWithInterval(callback = {
            //关闭键盘
            DateUtils.hideKeyboard(activity!!)

            morePopWin.showAtLocation(
                ib_more.rootView,
                Gravity.BOTTOM, 0, 0
            )

        })

        viewModel.muteTypes.observe(viewLifecycleOwner) {
           // Muted means the returned mute types contain "Manager".
           updateMuteState(it.contains("Manager"))
        }

        viewModel.systemMessages.observe(viewLifecycleOwner) { list ->
            val isFirst = followAdapter.messages.isNullOrEmpty()
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            followAdapter.prependMessages(list.toMutableList())
            //首次进入，滚动到底部，之后分页不滚动到底部
            if (isFirst) {
                // On first load, jump to the newest message, which is the last one. With 20
                // messages this is position 19.
                layoutMgr.scrollToPositionWithOffset((followAdapter.messages?.size ?: 1)-1,0)
            } else {
                // Older messages are inserted above the current ones. If 10 are added, the
                // previous top item moves to index 10, so scrolling there keeps the view where the
                // user was.
                layoutMgr.scrollToPositionWithOffset(list.size,0)
            }
        }

        // The mute succeeded: close the loading dialog, show the icon and tell other screens.
        viewModel.muteResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            DialogHelper.showTips(requireContext(),"屏蔽成功")
            updateMuteState(true)
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }

        viewModel.cancelMuteResult.observe(viewLifecycleOwner){
            DialogHelper.dismiss()
            DialogHelper.showTips(requireContext(),"取消屏蔽成功")
            updateMuteState(false)
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }

        // A missing flag counts as unmuted until fetchMuteTypes reports back.
        updateMuteState(isMute == true)
        loadData()
    }

    override fun loadData() {
            userId?.let { viewModel.loadMessages(it) }
            viewModel.readAssistantMsg(true) {
                //通知其他页面系统消息发生变化
                EventBus.getDefault().post(RefreshAdminMessageEvent())
            }
            //如果传过来的值是null,说明还不知道自己是否被屏蔽，先尝试获取一下
            if (isMute == null){
                viewModel.fetchMuteTypes()
            }
    }


    //@param isMute 是否被屏蔽 true 被屏蔽
    private fun initMorePopWindow(isMute: Boolean) {
        // The first lambda mutes and the second unmutes. Their lambdas run only on failure;
        // success arrives through the muteResult or cancelMuteResult observers, which close the
        // dialog.
        morePopWin = AdminMorePopWindow(
            requireContext(),
            isMute,
            {
                //屏蔽系统消息
                DialogHelper.showLoading(requireContext(), "屏蔽中...")
                viewModel.muteSystemMessage {
                    ToastUtils.showToast("屏蔽消息失败，${it.errorMessage}")
                    DialogHelper.dismiss()
                }
            },
            {
                //取消屏蔽
                DialogHelper.showLoading(requireContext(), "取消屏蔽中...")
                viewModel.cancelMuteSystemMessage {
                    ToastUtils.showToast("取消屏蔽失败，${it.errorMessage}")
                    DialogHelper.dismiss()
                }
            })

    }
    private fun updateMuteState(isMute:Boolean){
        val drawable =requireContext().resources.getDrawable(R.mipmap.ic_mute)
        // setCompoundDrawables uses the drawable's own bounds, so they must be set or the icon
        // will not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_title.setCompoundDrawables(null,null,if(isMute) drawable else null,null)
        morePopWin.setMuted(isMute)
    }

    companion object
}
