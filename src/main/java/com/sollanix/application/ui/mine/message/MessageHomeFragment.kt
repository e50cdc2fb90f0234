/*
 * Drives the message home screen: three badge rows for comments, likes and collections, plus a
 * list that mixes assistant and admin summaries (head items) with chat conversations (tail items).
 * The view model publishes two LiveData streams; eventCount fills the badges and head items, and
 * conversations fills the tail items. Pull-to-refresh, resume and unhiding each reload both
 * streams and also post RefreshAdminMessageEvent, with pendingRefresh letting this fragment's own
 * subscriber ignore that echo. EventBus registration in initData is paired with unregistration in
 * onDestroyView.
 */
package com.sollanix.application.ui.mine.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.popup.TipPopup
import app.util2.NavigationUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.MessageTypeBean
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshAdminMessageEvent
import com.sollanix.application.bean.event.RefreshIMMsgEvent
import com.sollanix.application.ui.MainFragment
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.navigation.NavHostFragment
import kotlinx.android.synthetic.main.fragment_message_home.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageHomeFragment : LazyVmNoBindingFragment<MessageHomeViewModel>() {

    private lateinit var messageTypeAdapter: MessageTypeAdapter
    private var userId: String? = null
    /**
     * Set to true just before this fragment posts RefreshAdminMessageEvent, so refreshAdmin skips
     * one full reload and then clears it; an event that arrives while it is false triggers
     * reload().
     */
    private var pendingRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_home
    }

    override fun initViewModel(): MessageHomeViewModel {
        return ViewModelProvider(this).get(MessageHomeViewModel::class.java)
    }


    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Only an initial value: reloadData overwrites it whenever preferences hold a user id.
        userId = SharedPrefs.getStringOrInt("userId")

        val activity = this.activity!!
        // When MainFragment is on top, this screen is shown inside it rather than pushed on its
        // own, so there is nothing to go back to.
        if (NavigationUtils.isTopFragmentOfType(activity, MainFragment::class.java)) {
            ibt_back.visibility = View.GONE
        }
        refreshLayout.setOnRefreshListener {
            reloadData()
            pendingRefresh = true
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }

        bindClickListeners()
        val linearLayoutManager = LinearLayoutManager(this.activity)
        rv_message_type.layoutManager = linearLayoutManager
        // The first callback routes by row type: 0 and 2 open the same assistant screen, 1 writes
        // the tapped row's mute flag into the existing arguments bundle (or a new one), and 3
        // builds a bundle holding the user id only when arguments is null.
        messageTypeAdapter = MessageTypeAdapter(requireContext(), mutableListOf(), { msgType, pos ->
            when (msgType) {
                0 -> {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.assistantMsgFragment,
                        arguments
                    )
                }

                1 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.adminMsgFragment,
                        (arguments ?: Bundle()).apply {
                            putBoolean(
                                "BUNDLE_KEY_IS_MUTE",
                                messageTypeAdapter.messageTypeList[pos].isMute
                            )
                        }
                    )
                }

                2 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.assistantMsgFragment, arguments)
                }

                3 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.activityAssistantFragment, arguments ?: run {
                        val newBundle = Bundle()
                        newBundle.putString("BUNDLE_KEY_USER_ID", userId)
                        newBundle
                    })
                }

            }
        }, { messageTypeBean ->
            NavHostFragment.findNavController(this).navigate(
                R.id.chatFragment, Bundle().apply {
                    putString("name", messageTypeBean.mainTitle)
                    putString("BUNDLE_KEY_CHAT_ID", messageTypeBean.id)
                    // Only types -3, -2 and -4 map to a chat type; any other type passes an empty
                    // string.
                    putString(
                        "CHAT_TYPE", when (messageTypeBean.type) {
                            -3 -> "CHAT_TYPE_INVESTIGATOR"
                            -2 -> "CHAT_TYPE_ORG_CONTACT"
                            -4 -> "CHAT_TYPE_COMPANY_CONTACT"
                            else -> ""
                        }
                    )
                    // Read fresh from preferences here rather than taken from the userId field.
                    putString(
                        "BUNDLE_KEY_IM_ID",
                        SharedPrefs.getStringOrInt("userId")
                    )
                })
            // Clears the unread count on the tapped row, which is found again by equality through
            // indexOf.
            messageTypeAdapter.resetCountAt(messageTypeAdapter.messageTypeList.indexOf(messageTypeBean))
        })
        rv_message_type.adapter = messageTypeAdapter
        // Conversations replace only the tail items, so the head summaries built from eventCount
        // stay in place; the refresh spinner also stops here.
        viewModel.conversations.observe(viewLifecycleOwner) {
            messageTypeAdapter.updateTailItems(it)
            refreshLayout.finishRefresh()
        }
        viewModel.eventCount.observe(viewLifecycleOwner) {
            //评论数
            updateBadge(
                it.comment.commentCount,
                it.comment.isBlocked,
                tv_comment_count,
                tv_comment_redCircle
            )
            //点赞数
            updateBadge(
                it.reaction.reactionCount,
                it.reaction.isBlocked,
                tv_like_count,
                tv_like_redCircle
            )
            //收藏数
            updateBadge(
                it.collection.collectionCount,
                it.collection.isBlocked,
                tv_collect_count,
                tv_collect_redCircle
            )

            // A source gets a row only when its last-message object is non-null, so a source with
            // no messages shows no row at all.
            val lastMessages = mutableListOf<MessageTypeBean>()
            //1.问答小助手
            it.qaAssistant.lastQAAssistantEventMessageDto?.let { itQ ->
                lastMessages.add(
                    MessageTypeBean(
                        0,
                        mainTitle = "问答小助手",
                        secondTitle = itQ.content,
                        count = it.qaAssistant.qaAssistantCount,
                        time = itQ.creationTime,
                        isBlocked = it.qaAssistant.isBlocked
                    )
                )
            }
            //2.管理员
            it.manager.lastManagerMessageDto?.let { itM ->
                lastMessages.add(
                    MessageTypeBean(
                        1,
                        mainTitle = "示例平台管理员",
                        secondTitle = itM.messageContent,
                        count = it.manager.managerCount,
                        time = itM.creationTime,
                        isMute = it.manager.isMute,
                        isBlocked = it.manager.isBlocked
                    )
                )
            }
            //3.活动小助手
            it.eventAssistant.lastEventAssistantMessageDto?.let { itM ->
                lastMessages.add(
                    MessageTypeBean(
                        3,
                        mainTitle = "活动小助手",
                        secondTitle = itM.messageContent,
                        count = it.eventAssistant.eventAssistantCount,
                        time = itM.creationTime,
                        isBlocked = it.eventAssistant.isBlocked
                    )
                )
            }
            // newest first
            lastMessages.sortByDescending { bean -> bean.time }
            // Posted to the view's queue so the success state and the end of the refresh run after
            // the head-item update has been handled.
            messageTypeAdapter.updateHeadItems(lastMessages)
            view?.post { reloadMessages() }
        }
    }

    /**
     * The lazy first load goes through the same path as a full reload.
     */
    override fun loadData() {
        reload()
    }

    override fun reload() {
        // The list is emptied first; with no stored user id the fragment posts an event to switch
        // home to tab 0 instead of loading.
        messageTypeAdapter.clearMessages()
        if (userId.isNullOrEmpty()) {
            EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
        } else {
            getStatusLayout()?.showContent()
            reloadData()
            view?.requestFocus()
        }

    }

    /**
     * Each tap hides only the number badge before navigating; the red-dot view keeps its current
     * visibility.
     */
    private fun bindClickListeners() {
        //评论
        v_comment_bg.clickWithDebounce {
            tv_comment_count.visibility = View.GONE
            findNavController().navigate(R.id.commentRemindFragment, arguments)
        }
        //点赞
        v_like_bg.clickWithDebounce {
            tv_like_count.visibility = View.GONE
            findNavController().navigate(R.id.likeRemindFragment, arguments)
        }
        //收藏
        v_collect_bg.clickWithDebounce {
            tv_collect_count.visibility = View.GONE
            findNavController().navigate(R.id.collectRemindFragment, arguments)
        }
        //消息设置
        iv_more.clickWithDebounce {
            // The popup is anchored on the fragment's root view, and its one action opens message
            // settings with the same arguments.
            TipPopup(requireContext(), onTipSet = {
                findNavController().navigate(R.id.msgTipSetFragment, arguments)
            }).showAsDropDown(view)
        }

    }

    override fun onDestroyView() {
        // Pairs with the register call in initData, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Becoming visible again refreshes like a pull-to-refresh, including setting the flag before
     * posting the admin event.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reloadData()
            pendingRefresh = true
            EventBus.getDefault().post(RefreshAdminMessageEvent())
        }
    }

    /**
     * Every resume reloads both streams and marks the self-posted admin event to be skipped.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
        pendingRefresh = true
        EventBus.getDefault().post(RefreshAdminMessageEvent())
    }

    /**
     * Does nothing when preferences hold no user id; otherwise it updates the field and requests
     * both the counts and the conversation list.
     */
    private fun reloadData() {
        SharedPrefs.getStringOrInt("userId")?.let {
            userId = it
            viewModel.loadEventCount(it)
            viewModel.loadConversationList()
        }
    }

    private fun reloadMessages() {
        getStatusLayout()?.showSuccess()
        refreshLayout.finishRefresh()
    }

    /**
     * A null isBlocked counts as not blocked. For example, count 150 unblocked shows "99+", count
     * 5 blocked shows only the red dot, and count 0 hides both views whatever isBlocked is.
     */
    private fun updateBadge(count: Int, isBlocked: Boolean?, tvBadge: TextView?, tvRedDot: TextView?) {
        if (count > 0) {
            if (isBlocked == true) {
                tvRedDot?.visibility = View.VISIBLE
                tvBadge?.visibility = View.GONE
            } else {
                tvRedDot?.visibility = View.GONE
                tvBadge?.visibility = View.VISIBLE
                tvBadge?.text = if (count > 99) "99+" else count.toString()
            }
        } else {
            tvBadge?.visibility = View.GONE
            tvRedDot?.visibility = View.GONE
        }
    }

    companion object {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdmin(event: RefreshAdminMessageEvent) {
        // A full reload happens only after the first load and only for events this fragment did
        // not just post itself; the flag is reset either way.
        if (loaded && !pendingRefresh) {
            reload()
        }
        pendingRefresh = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIm(event: RefreshIMMsgEvent) {
        if (loaded) {
            // Waits 300 ms, then reloads just the conversation list; the coroutine runs in
            // lifecycleScope, so it is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                delay(300)
                viewModel.loadConversationList()
            }
        }
    }
}
