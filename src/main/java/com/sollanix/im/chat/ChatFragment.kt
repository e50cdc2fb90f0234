/*
 * Runs a one-to-one chat screen with a single peer whose id is friendId. initData registers this
 * object on EventBus, wires the input bar, the media, camera and card pickers and the more menu,
 * then observes ChatViewModel and starts the loads. The friend-info result builds the message
 * adapter and requests history. History replies turn on pull-to-refresh and save convMembers. The
 * convMembers list collects a short summary of this user and the peer and is stored as custom data
 * on the conversation. onDestroyView marks the chat read, posts refresh events and unregisters
 * from EventBus.
 */
package com.sollanix.im.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshIMCountEvent
import com.sollanix.application.bean.event.RefreshIMMsgEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.application.ui.user.UserHomePageViewModel
import com.sollanix.application.view.RemarkNickNameView
import com.sollanix.im.bean.ConvMemberBean
import com.sollanix.im.bean.SelfSignatureBean
import com.sollanix.lylib.common.setOnThrottleClick
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import app.file.DateUtils
import app.file.DialogHelper
import app.file.MediaUtils
import io.reactivex.schedulers.Schedulers
import com.sollanix.im.view.MoreMenuPopup
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils
import app.util.loadUrlWithPlaceholder
import app.util2.FieldAlias
import app.util2.JsonUtils
import app.util2.KeyboardUtils
import app.util2.UriPathResolver
import io.reactivex.Observable
import app.popup2.BasePopupWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import app.math.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import app.picker.PictureSelector
import app.picker.OnResultCallbackListener
import app.picker.LocalMedia
import app.im.VideoDurationHelper

class ChatFragment : BaseLoadFragment<ChatViewModel>() {

    /**
     * Must be set before initData runs, because initData reads it first and an empty value closes
     * the screen at once.
     */
    @FieldAlias("BUNDLE_KEY_CHAT_ID")
    lateinit var friendId: String

    /**
     * Compared with three fixed values in the friend-info observer to decide whether the disable
     * check is skipped.
     */
    @FieldAlias("CHAT_TYPE")
    var chatType: String? = null

    /**
     * Null until the friend-info result calls setupMessageList, so every use goes through ?. or a
     * null check.
     */
    private var messageAdapter: MessageAdapter? = null
    private lateinit var popupWindow: BasePopupWindow
    private lateinit var contactsAdapter: ContactsAdapter
    private lateinit var morePopWin: MoreMenuPopup
    /**
     * The logged-in user id, assigned in initData; loadData reads it, so loadData needs initData
     * to have run first.
     */
    private lateinit var currentId: String
    /**
     * Assigned in initViewModel and read both by the complaint observer and by the report action
     * of the more menu.
     */
    private lateinit var userHomePageViewModel: UserHomePageViewModel
    private var scrollDisposable: Disposable? = null
    private var inputMoreDisposable: Disposable? = null
    /**
     * Receives one entry per self-info or friend-info result; saveConvMembers writes the whole
     * list to the conversation as JSON.
     */
    private val convMembers: ArrayList<ConvMemberBean> = ArrayList()

    private var peerInfo: SelfSignatureBean? = null
    private var selfInfo: SelfSignatureBean? = null

    /**
     * Filled by the getFriendRemark callback and passed to the title binding when the friend info
     * arrives, so whichever reply comes second decides the title.
     */
    private var friendRemark: String? = null

    /**
     * Size of the latest history batch; a value of zero lets newMessages also save convMembers.
     */
    private var historyCount = 0

    override fun getLayoutId(): Int = R.layout.fragment_chat

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        // The loading state stays up until the first history batch or an error arrives.
        loadingStateView?.showLoading()
        // 参数校验
        if (friendId.isEmpty()) {
            ToastUtils.showToast("无法创建会话框")
            navController.popBackStack()
            return
        }

        // Taken from the IM SDK's current login; loadFriendInfo uses it together with friendId.
        currentId = V2TIMManager.getInstance().loginUser

        // 初始化返回回调
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        }
        // Tied to viewLifecycleOwner, so the back handler is removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        val ibMore = requireView().findViewById<ImageButton>(R.id.ib_more)
        ibMore.setOnThrottleClick(action = {
            DateUtils.helper.hideKeyboard(activity!!)
            morePopWin.showAtLocation(ibMore.rootView, Gravity.BOTTOM, 0, 0)
        })

        // 初始化输入框
        val etInput = requireView().findViewById<BLEditText>(R.id.et_input)
        // Swaps the send button and the more toggle, so only one of them shows: an empty field
        // shows the more toggle and any text shows send.
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_send).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_input_more).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_input_more).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // 点击发送
        requireView().findViewById<TextView>(R.id.tv_send).setOnThrottleClick(action = {
            viewModel.sendTextMessage(
                etInput.text.toString(),
                friendId,
                messageAdapter?.shouldShowTimeHeader(3) ?: true
            )
            etInput.setText("")
            etInput.requestFocus()
        })

        // 点击图片
        requireView().findViewById<LinearLayout>(R.id.v_picture).setOnThrottleClick(action = {
            MediaUtils.helper.selectMedia(this) { paths ->
                for (uri in paths) {
                    // A URI that cannot be resolved to a path is skipped silently; the other
                    // selected items are still sent.
                    val realPath = UriPathResolver.getRealPath(context!!, uri)
                    realPath?.let {
                        if (MediaUtils.helper.isVideoPath(it)) {
                            // Videos get their duration from VideoDurationHelper; every other path
                            // is sent as an image.
                            val videoContext = context!!
                            val duration = VideoDurationHelper.getDuration(it)
                            viewModel.sendVideoMessage(
                                videoContext,
                                it,
                                duration,
                                friendId,
                                messageAdapter?.shouldShowTimeHeader(3) ?: true
                            )
                        } else {
                            viewModel.sendImageMessage(
                                it,
                                friendId,
                                messageAdapter?.shouldShowTimeHeader(3) ?: true
                            )
                        }
                    }
                }
            }
        })

        // 点击相机
        requireView().findViewById<LinearLayout>(R.id.v_camera).setOnThrottleClick(action = {
            PictureSelector.create(this)
                .openCamera(false)
                .forResult(object : OnResultCallbackListener<LocalMedia>() {
                    // Reads only the first captured item, and does nothing when the result is
                    // null.
                    override fun onResult(result: ArrayList<LocalMedia>?, paths: ArrayList<String?>?, isOriginal: Boolean) {
                        result?.let {
                            val media = it[0]
                            if (media.type == "video/mp4") {
                                // The duration is divided by 1000 and rounded up, so 2500 becomes
                                // 2.5 and then 3 is passed on.
                                val duration = media.duration / 1000.0
                                viewModel.sendVideoMessage(
                                    context!!,
                                    media.filePath,
                                    ceil(duration).toInt(),
                                    friendId,
                                    messageAdapter?.shouldShowTimeHeader(3) ?: true
                                )
                            } else {
                                viewModel.sendImageMessage(
                                    media.filePath,
                                    friendId,
                                    messageAdapter?.shouldShowTimeHeader(3) ?: true
                                )
                            }
                        }
                    }
                })
        })

        // 点击选择名片
        requireView().findViewById<LinearLayout>(R.id.v_contacts).setOnThrottleClick(action = {
            if (contactsAdapter.items.isEmpty()) {
                ToastUtils.showToast("您暂无机构/企业名片哦")
            } else {
                DateUtils.helper.hideKeyboard(activity!!)
                popupWindow.showAtLocation(ibMore.rootView, Gravity.BOTTOM, 0, 0)
            }
        })

        // 点击更多
        val ivInputMore = requireView().findViewById<ImageView>(R.id.iv_input_more)
        // Hides the keyboard first; in the callback, after a 100 ms timer on the main thread, it
        // toggles the extra input panel between shown and hidden.
        ivInputMore.setOnThrottleClick(action = {
            KeyboardUtils.hideKeyboard(etInput) {
                inputMoreDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val vInputMore = requireView().findViewById<View>(R.id.v_input_more)
                        vInputMore.visibility =
                            if (vInputMore.visibility == View.GONE) View.VISIBLE else View.GONE
                    }
            }
            scrollToBottom()
        })

        // 从黑名单中移除
        requireView().findViewById<BLTextView>(R.id.tv_remove_blacklist)
            .setOnThrottleClick(action = {
                viewModel.setBlackList(friendId, false)
            })

        // 数据绑定
        setupContactsPopup()
        // Both popups must exist before the observers below run, because those observers call
        // morePopWin and contactsAdapter directly.
        setupMoreMenu()

        // Live messages are appended and scrolled into view; convMembers are saved here only when
        // the last history batch was empty.
        viewModel.newMessages.observe(viewLifecycleOwner) { messages ->
            messageAdapter?.appendMessages(messages)
            scrollToBottom()
            if (historyCount == 0) {
                saveConvMembers()
            }
        }
        // Each history batch ends the refresh, enables pull-to-refresh and prepends the messages
        // via appendMessages(messages, true).
        viewModel.historyMessages.observe(viewLifecycleOwner) { messages ->
            loadingStateView?.showContent()
            historyCount = messages.size
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            messageAdapter?.appendMessages(messages, true)
            // Jumps to the bottom only while viewModel.lastMessage is null; otherwise the scroll
            // position is left alone.
            if (viewModel.lastMessage == null) {
                scrollToBottom()
            }
            saveConvMembers()
            // The touch listener is set again on every batch. A move gesture hides the keyboard,
            // and returning false still lets the list handle the scroll.
            requireView().findViewById<RecyclerView>(R.id.rv_message)
                .setOnTouchListener { v, motionEvent ->
                    if (motionEvent?.action == MotionEvent.ACTION_MOVE) {
                        v.performClick()
                        DateUtils.helper.hideKeyboard(requireActivity())
                    }
                    return@setOnTouchListener false
                }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            ToastUtils.showToast(error)
            loadingStateView?.showError()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // Pull-to-refresh asks for more history, which comes back through the
                // historyMessages observer above.
                viewModel.loadHistoryMessages(friendId)
            }

        // Answer to a user-started mute toggle: null means the request failed and nothing changes;
        // otherwise the mute icon and the menu state follow the new value.
        viewModel.notDisturbResult.observe(viewLifecycleOwner) { isNotDisturb ->
            if (isNotDisturb == null) {
                ToastUtils.showToast("操作失败")
                return@observe
            }
            requireView().findViewById<ImageButton>(R.id.iv_mute).visibility =
                if (isNotDisturb) View.VISIBLE else View.GONE
            morePopWin.setNotDisturb(isNotDisturb)
            ToastUtils.showToast("操作成功")
        }

        // Same display update as above for the initial receive-option load, but without a toast.
        viewModel.receiveOptResult.observe(viewLifecycleOwner) { isNotDisturb ->
            requireView().findViewById<ImageButton>(R.id.iv_mute).visibility =
                if (isNotDisturb) View.VISIBLE else View.GONE
            morePopWin.setNotDisturb(isNotDisturb)
        }

        // A disabled peer hides the input bar and the more button and shows the disable overlay.
        // The blacklist and identity loads run only after this reply.
        viewModel.disableStateResult.observe(viewLifecycleOwner) { isDisabled ->
            requireView().findViewById<ConstraintLayout>(R.id.cl_input).visibility =
                if (isDisabled) View.GONE else View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.v_disable).visibility =
                if (isDisabled) View.VISIBLE else View.GONE
            requireView().findViewById<BLTextView>(R.id.tv_disable).visibility =
                if (isDisabled) View.VISIBLE else View.GONE
            requireView().findViewById<ImageButton>(R.id.ib_more).visibility =
                if (isDisabled) View.GONE else View.VISIBLE
            viewModel.loadBlackList(friendId)
            viewModel.getIdentities()
        }

        // The input stays hidden while either flag is set. The blacklist views are only changed
        // when the peer is not disabled, so the disable overlay is not undone.
        viewModel.isInBlackList.observe(viewLifecycleOwner) { isBlacklisted ->
            requireView().findViewById<ConstraintLayout>(R.id.cl_input).visibility =
                if (isBlacklisted || viewModel.disableStateResult.value == true) View.GONE else View.VISIBLE
            if (viewModel.disableStateResult.value != true) {
                requireView().findViewById<View>(R.id.v_blacklist).visibility =
                    if (isBlacklisted) View.VISIBLE else View.GONE
                requireView().findViewById<RelativeLayout>(R.id.v_remove_blacklist).visibility =
                    if (isBlacklisted) View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_message).visibility =
                    if (isBlacklisted) View.GONE else View.VISIBLE
            }
            morePopWin.setBlacklist(isBlacklisted)
        }

        // Null means the request failed; for the views it counts as not blacklisted, because each
        // check compares with true.
        viewModel.blackListResult.observe(viewLifecycleOwner) { isBlacklisted ->
            ToastUtils.showToast(if (isBlacklisted == null) "操作失败" else "操作成功")
            requireView().findViewById<View>(R.id.v_blacklist).visibility =
                if (isBlacklisted == true) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_message).visibility =
                if (isBlacklisted == true) View.GONE else View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.cl_input).visibility =
                if (isBlacklisted == true) View.GONE else View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.v_remove_blacklist).visibility =
                if (isBlacklisted == true) View.VISIBLE else View.GONE
            morePopWin.setBlacklist(isBlacklisted == true)
        }

        viewModel.identities.observe(viewLifecycleOwner) { identities ->
            contactsAdapter.replaceItems(identities)
        }

        // The self-signature JSON is parsed into selfInfo, which picks the placeholder head and
        // feeds a convMembers entry.
        viewModel.selfInfoResult.observe(viewLifecycleOwner) { info ->
            selfInfo = JsonUtils.fromJson(info.selfSignature, SelfSignatureBean::class.java)
            selfInfo?.id = currentId
            // Company with OrganizationContact gets the company head; Studysite with one of the
            // three listed identity types gets the org-contacts head; any other pair gets the user
            // head.
            val headResId =
                if (selfInfo?.organizationType == "Company" && selfInfo?.identityType == "OrganizationContact") {
                    R.mipmap.ic_company_default_head
                } else if (selfInfo?.organizationType == "Studysite" &&
                    selfInfo?.identityType in listOf<String?>(
                        "OrganizationContact",
                        "Investigator",
                        "EthicsContact"
                    )
                ) {
                    R.mipmap.ic_org_contacts_default_head
                } else {
                    R.mipmap.ic_user_default_head
                }
            requireView().findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithPlaceholder(
                context!!,
                MediaUtils.helper.buildMediaUrl(info.faceUrl),
                placeholder = headResId
            )
            // The type is "Users" for plain users and the organization type otherwise. The
            // identity is cut to its first 10 characters, so a 12-character identity keeps 10 and
            // one of exactly 10 stays whole.
            convMembers.add(
                ConvMemberBean(
                    BitmapUtils.getImageId(info.userID),
                    if (selfInfo?.identityType == "Users") "Users" else selfInfo?.organizationType,
                    if (selfInfo?.identity != null && selfInfo!!.identity!!.length > 10) selfInfo?.identity!!.substring(
                        0,
                        10
                    ) else selfInfo?.identity
                )
            )
        }

        // The title is rebound with the remark only when the first result carries a non-empty
        // remark; otherwise the plain binding from the friend-info observer stands.
        viewModel.getFriendRemark(arrayListOf(friendId), { results ->
            if (results.isNotEmpty()) {
                friendRemark = results[0].friendInfo?.friendRemark
                if (!friendRemark.isNullOrEmpty()) {
                    requireView().findViewById<RemarkNickNameView>(R.id.tv_title).bind(
                        entityId = friendId,
                        remark = friendRemark,
                        name = results[0].friendInfo.userProfile.nickName
                    )
                }
            }
        })

        // 好友信息
        viewModel.friendInfoResult.observe(viewLifecycleOwner) { info ->
            if (chatType == "CHAT_TYPE_INVESTIGATOR" ||
                chatType == "CHAT_TYPE_COMPANY_CONTACT" ||
                chatType == "CHAT_TYPE_ORG_CONTACT"
            ) {
                // For these three chat types the disable check is skipped and the blacklist and
                // cards load at once; for other types isDisable runs and its observer starts both
                // loads.
                viewModel.loadBlackList(friendId)
                viewModel.getIdentities()
            } else {
                // 检查禁用状态
                viewModel.isDisable(friendId)
            }
            // peerInfo must be parsed before setupMessageList, because the new adapter captures
            // both peerInfo and selfInfo.
            peerInfo = JsonUtils.fromJson(info.selfSignature, SelfSignatureBean::class.java)
            peerInfo?.id = friendId
            requireView().findViewById<RemarkNickNameView>(R.id.tv_title).bind(
                entityId = friendId,
                remark = friendRemark,
                name = info.nickName
            )
            requireView().findViewById<TextView>(R.id.tv_identity).text = peerInfo?.identity
            convMembers.add(
                ConvMemberBean(
                    BitmapUtils.getImageId(info.userID),
                    if (peerInfo?.identityType == "Users") "Users" else peerInfo?.organizationType,
                    if (peerInfo?.identity != null && peerInfo?.identity!!.length > 10) peerInfo?.identity!!.substring(
                        0,
                        10
                    ) else peerInfo?.identity
                )
            )
            // Every friend-info result builds a fresh adapter and asks for history again.
            setupMessageList()
        }

        // An open complaint only shows a toast; otherwise the complaint screen opens with the
        // shown title text and friendId.
        userHomePageViewModel.complaintStateResult.observe(viewLifecycleOwner) { hasComplaint ->
            if (hasComplaint == true) {
                ToastUtils.showToast("您对该用户的投诉我们正在处理中，无需重复投诉哦")
            } else {
                val bundle = Bundle().apply {
                    putString(
                        "BUNDLE_KEY_USER_NAME",
                        requireView().findViewById<RemarkNickNameView>(R.id.tv_title).text.toString()
                    )
                    putString("BUNDLE_KEY_USER_ID", friendId)
                }
                navController.navigate(R.id.complaintFragment, bundle)
            }
        }

        // 标记已读
        viewModel.markRead(friendId)

        // This request starts the chain: friend info, then adapter, then history.
        viewModel.loadFriendInfo(currentId, friendId)
        viewModel.loadReceiveOpt(friendId)

        // Showing the keyboard hides the extra input panel and scrolls down, so the panel and the
        // keyboard do not show together.
        KeyboardUtils.addKeyboardVisibilityListener(requireActivity()) { isKeyboardShowing ->
            if (isKeyboardShowing) {
                view?.findViewById<View>(R.id.v_input_more)?.visibility = View.GONE
                scrollToBottom()
            }
        }

        // Pull-to-refresh stays off until the first history batch turns it on.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableRefresh(false)
    }

    /**
     * Both view models are scoped to this fragment; the second one is kept in a field because the
     * base class only holds the returned one.
     */
    override fun initViewModel(): ChatViewModel {
        userHomePageViewModel = ViewModelProvider(this)[UserHomePageViewModel::class.java]
        return ViewModelProvider(this)[ChatViewModel::class.java]
    }

    /**
     * Reload path: calls isDisable, loadBlackList and getIdentities directly next to
     * loadFriendInfo, instead of waiting for the chain used in initData.
     */
    override fun loadData() {
        loadingStateView?.showLoading()
        viewModel.loadReceiveOpt(friendId)
        viewModel.isDisable(friendId)
        viewModel.loadBlackList(friendId)
        viewModel.markRead(friendId)
        viewModel.getIdentities()
        viewModel.loadFriendInfo(currentId, friendId)
    }

    /**
     * The popup fills the screen and contains the card list; the adapter is created before any
     * click on send can read it.
     */
    private fun setupContactsPopup() {
        popupWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.popwindow_my_business_card, null)

        // 取消
        view.findViewById<TextView>(R.id.tv_cancel).setOnThrottleClick(action = {
            popupWindow.dismiss()
        })
        // 发送
        view.findViewById<TextView>(R.id.tv_send_contacts).setOnThrottleClick(action = {
            val position = contactsAdapter.selectedPosition
            if (position == -1) {
                ToastUtils.showToast("请选择你要发送的名片")
                return@setOnThrottleClick
            }
            val item = contactsAdapter.items[contactsAdapter.selectedPosition]
            if (item != null) {
                // The chosen card is serialized to JSON and sent as a custom message; the popup
                // closes only when the item is non-null.
                viewModel.sendCustomMessage(JsonUtils.toJson(item)!!, friendId)
                popupWindow.dismiss()
            }
        })
        contactsAdapter = ContactsAdapter(context!!, mutableListOf())
        // 列表
        val rvContacts = view.findViewById<RecyclerView>(R.id.rv_contacts)
        rvContacts.layoutManager = LinearLayoutManager(activity)
        rvContacts.adapter = contactsAdapter
        popupWindow.contentView = view
    }

    /**
     * The adapter's delete callback sends removals to the view model; history is requested only
     * after the adapter is attached, so the first batch has somewhere to go.
     */
    private fun setupMessageList() {
        messageAdapter = MessageAdapter(
            this,
            activity!! as AppCompatActivity,
            selfInfo,
            mutableListOf(),
            peerInfo
        ) { deleteMsg -> viewModel.deleteMessage(deleteMsg) }
        requireView().findViewById<RecyclerView>(R.id.rv_message).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_message).adapter = messageAdapter
        viewModel.loadHistoryMessages(friendId)
    }

    private fun setupMoreMenu() {
        // Each toggle sends the opposite of what the screen shows. For example, a hidden mute icon
        // sends true to setNotDisturb, and a hidden blacklist bar sends true to setBlackList.
        morePopWin = MoreMenuPopup(
            requireContext(),
            ivMuteClick = {
                viewModel.setNotDisturb(
                    friendId, requireView().findViewById<ImageButton>(R.id.iv_mute).visibility == View.GONE
                )
            },
            ivBlockClick = { isAdd ->
                if (!isAdd) {
                    // When isAdd is false a confirmation dialog comes first; otherwise the same
                    // request is sent right away.
                    DialogHelper.showSimpleConfirm(
                        requireContext(),
                        "确定将该用户加入黑名单吗？",
                        "加入黑名单后该用户将不能再和你交流",
                        "加入黑名单",
                        onConfirm = {
                            viewModel.setBlackList(
                                friendId,
                                requireView().findViewById<View>(R.id.v_blacklist).visibility == View.GONE
                            )
                        }
                    )
                } else {
                    viewModel.setBlackList(
                        friendId,
                        requireView().findViewById<View>(R.id.v_blacklist).visibility == View.GONE
                    )
                }
            },
            ivReportClick = { userHomePageViewModel.getUserComplaintState(friendId) })
    }

    /**
     * Does nothing before the adapter exists. Otherwise it waits 100 ms, then scrolls the last
     * item to the top edge on the main thread; view?. returns null once the view is gone.
     */
    private fun scrollToBottom() {
        try {
            if (messageAdapter != null) {
                scrollDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val rvMessage = view?.findViewById<RecyclerView>(R.id.rv_message)
                        if (rvMessage != null && rvMessage.layoutManager != null) {
                            (rvMessage.layoutManager as LinearLayoutManager).stackFromEnd = false
                            (rvMessage.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(messageAdapter!!.itemCount - 1, 0)
                        }
                    }
            }
        } catch (e: Exception) {
            ToastUtils.showToast("滚动到底部出现错误")
        }
    }

    /**
     * Writes every collected entry, including ones added on earlier loads, to the conversation's
     * custom data for friendId.
     */
    private fun saveConvMembers() {
        val convMemberListStr = JsonUtils.toJson(convMembers)
        viewModel.setConversationCustomData(friendId, convMemberListStr)
    }

    /**
     * Marks read, schedules a refresh event with an empty message for one second later and posts a
     * count refresh. Because unregister runs before that delay ends, this fragment does not
     * receive its own refresh event.
     */
    override fun onDestroyView() {
        viewModel.markRead(friendId)
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            EventBus.getDefault().post(RefreshIMMsgEvent(V2TIMMessage()))
        }
        EventBus.getDefault().post(RefreshIMCountEvent())
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        scrollDisposable?.dispose()
        inputMoreDisposable?.dispose()
    }

    /**
     * Delivered on the main thread; only messages whose userID equals friendId are added to this
     * chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIm(event: RefreshIMMsgEvent) {
        if (event.msg.userID == friendId) {
            messageAdapter?.appendMessages(arrayListOf(event.msg))
            scrollToBottom()
        }
    }

    override fun shouldObserveData(): Boolean = false

    override val targetViewId: Int? get() = null

}
