/*
 * Shows the message categories and IM conversations for one organisation, using the org name and
 * IM id passed in the fragment arguments. initData wires the list adapter and two LiveData
 * observers, then calls loadData to start an IM login through MessageHomeViewModel. A successful
 * login adds a conversation listener that reloads the list, and each emitted conversation list is
 * pushed into the adapter. While the view exists, the fragment is registered on EventBus and
 * AppState.isCertificated is true; onDestroyView reverses both.
 */
package com.sollanix.application.ui.tools.message

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.LoginIMEvent
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshIMMsgEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.mine.message.MessageHomeViewModel
import com.sollanix.application.ui.mine.message.MessageTypeAdapter
import com.sollanix.lylib.navigation.NavHostFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.SharedPrefs
import app.binding.AppState
import app.util.ToastUtils

class OrgCompanyMessageFragment : BaseLoadFragment<MessageHomeViewModel>() {

    override fun getLayoutId() = R.layout.fragment_org_message

    override val targetViewId: Int? get() = R.id.rv_message

    private lateinit var adapter: MessageTypeAdapter
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        AppState.isCertificated = true
        val orgName = arguments?.getString("BUNDLE_KEY_ORG_NAME")
        imId = arguments?.getString("BUNDLE_KEY_IM_ID")
        // Without an IM id nothing can be loaded, so the screen shows a toast and leaves before
        // any view setup or login.
        if (imId.isNullOrEmpty()) {
            ToastUtils.show("绑定数据存在问题")
            navController.popBackStack()
            return
        }
        requireView().findViewById<TextView>(R.id.tv_org_name).text = orgName
        requireView().findViewById<RecyclerView>(R.id.rv_message).setLayoutManager(
            LinearLayoutManager(activity))
        adapter = MessageTypeAdapter(requireContext(), arrayListOf(), { position, id ->
            when(position) {
                0 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.assistantMsgFragment)
                }
                1 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.adminMsgFragment)
                }
                2 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.assistantMsgFragment)
                }
                3 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.activityAssistantFragment)
                }
            }
        }, { item ->
            // 点击后清空未读消息数
            NavHostFragment.findNavController(this).navigate(R.id.chatFragment, Bundle().apply {
                putString("name", item.mainTitle)
                // 聊天id
                putString("BUNDLE_KEY_CHAT_ID", item.id)
                // 我的im的id
                putString("BUNDLE_KEY_IM_ID", imId)
                // Maps the item type to a chat type string; for example, type -3 gives
                // CHAT_TYPE_INVESTIGATOR, and any type other than -4, -3 or -2 gives an empty
                // string.
                putString("CHAT_TYPE", when(item.type) {
                    -4 -> "CHAT_TYPE_COMPANY_CONTACT"
                    -3 -> "CHAT_TYPE_INVESTIGATOR"
                    -2 -> "CHAT_TYPE_ORG_CONTACT"
                    else -> ""
                })
            })
            // Zeros the badge on the tapped row locally, then posts RefreshIMCountEvent so other
            // subscribers can update their unread totals.
            adapter.resetCountAt(adapter.messageTypeList.indexOf(item))
            EventBus.getDefault().post(RefreshIMCountEvent())
        })
        requireView().findViewById<RecyclerView>(R.id.rv_message).adapter = adapter
        viewModel.conversations.observe(viewLifecycleOwner) {
            adapter.updateTailItems(it)
            // Content is shown even for an empty list, so the first emission always ends the
            // loading state.
            loadingStateView?.showContent()
            // The flag is keyed per IM id and cleared after the first emission, so an empty list
            // triggers loadConversationList at most once per id.
            val isFirst = SharedPrefs.instance.getBoolean2("IS_FIRST_GET_ORG_IM_CONV_$imId", true)
            if (it.isEmpty() && isFirst) {
                viewModel.loadConversationList()
            }
            SharedPrefs.instance.putBoolean2("IS_FIRST_GET_ORG_IM_CONV_$imId", false)
        }

        viewModel.loginResult.observe(viewLifecycleOwner) {
            if (it) {
                // The lambda passed to addConvListener calls loadConversationList, so changes
                // reported to the listener refresh this screen through the conversations observer.
                viewModel.addConvListener({
                    viewModel.loadConversationList()
                })
            } else {
                // 异常
                loadingStateView?.showError()
            }
        }
        loadData()
    }

    private var imId :String? = null
    override fun loadData() {
        // The !! relies on initData having returned early when imId was null or empty, before it
        // reaches its loadData call.
        viewModel.singleLogin(imId!!)
    }

    override fun initViewModel(): MessageHomeViewModel {
        return ViewModelProvider(this).get(MessageHomeViewModel::class.java)
    }

    override fun onDestroyView() {
        // Undoes the registration and isCertificated = true done in initData.
        EventBus.getDefault().post(LoginIMEvent())
        EventBus.getDefault().unregister(this)
        AppState.isCertificated = false
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIm(event: RefreshIMMsgEvent) {
        // Runs on the main thread for each RefreshIMMsgEvent posted while registered; the reloaded
        // list arrives through the conversations observer.
        viewModel.loadConversationList()

    }
}
