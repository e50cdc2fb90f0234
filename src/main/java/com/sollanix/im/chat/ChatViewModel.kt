/*
 * Wraps the IM SDK managers for one-to-one chat: login and logout, sending and loading messages,
 * friend and blacklist operations, do-not-disturb options and building the conversation list. Most
 * results go out through MutableResult fields that the UI observes, while some calls take lambdas
 * or small callback classes from this package instead. Incoming messages pass from
 * advancedMsgListener through NewMessageOptCallback to messageListener, but only once
 * registerMessageListener has run, which loginIM does on every successful login. The class holds
 * mutable state: the history paging anchor, the remark retry counter and the single registered
 * conversation listener. singleLogin clears that listener and logs out before logging in as
 * another user, and updateSelfInfo relies on singleLogin when the profile belongs to someone other
 * than the logged-in user.
 */
package com.sollanix.im.chat

import android.content.Context
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.MessageTypeBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.im.bean.ConvMemberBean
import com.sollanix.im.bean.SelfSignatureBean
import com.sollanix.im.bean.UserBusinessCardInfo
import com.sollanix.lylib.base.BaseViewModel
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util2.DateUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import app.math.BitmapUtils
import app.util.CommonUtils
import app.util.ToastUtils
import app.file.MediaUtils
import app.im.MessageFormatter
import app.im.UserSigGenerator
import app.im.VideoUtils

// 腾讯 IM 的 SDKAppID
private const val IM_SDK_APP_ID = 0

open class ChatViewModel : BaseViewModel() {
    /**
     * ApiFactory is a () -> ApiService, so lazy calls it once on first access and then keeps
     * returning the same ApiServiceHolder.apiService instance.
     */
    val api by lazy(ApiFactory)
    /**
     * Set by the UI and called by NewMessageOptCallback with each incoming message and true when
     * the sender's conversation is set to receive without notification; while null, incoming
     * messages are looked up and then dropped.
     */
    var messageListener: ((V2TIMMessage, Boolean) -> Unit)? = null
    /**
     * The one conversation listener this model has registered with the SDK; addConvListener
     * replaces it and singleLogin unregisters it and sets it back to null.
     */
    private var convListener: ConvListener? = null
    /**
     * Created once, so updateSelfInfo always removes and re-adds the same instance and repeated
     * updates do not stack registrations.
     */
    private val selfInfoListener by lazy { SelfInfoListener() }
    /**
     * Counter shared with SetFriendRemarkCallback that caps remark retries; it goes back to 0
     * after a success or once the cap is reached.
     */
    var retryCount = 0
    /**
     * The peer whose history was paged last; loadHistoryMessages compares against it to decide
     * whether lastMessage must be reset.
     */
    private var currentUserId: String? = null
    /**
     * Anchor message for the next history request; null makes the SDK start from the newest
     * message.
     */
    var lastMessage: V2TIMMessage? = null

    /**
     * Held as a single object so that registerMessageListener and unregisterMessageListener add
     * and remove the same listener; only new messages are acted on.
     */
    private val advancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // The sender's receive option is fetched before delivery, so the UI learns whether
            // this conversation is muted together with the message.
            val id = msg.userID
            // The lookup is asynchronous; NewMessageOptCallback keeps the message and passes it on
            // only when the option list comes back non-empty.
            V2TIMManager.getMessageManager()
                .getC2CReceiveMessageOpt(listOf(id), NewMessageOptCallback(this@ChatViewModel, msg))
        }

        override fun onRecvMessageModified(msg: V2TIMMessage) {
            // do nothing
        }

        override fun onRecvMessageRevoked(msgID: String) {
            // do nothing
        }

        override fun onRecvMessageReadReceipts(receiptList: MutableList<V2TIMMessageReceipt>?) {
            // do nothing
        }

        override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
            // do nothing
        }

    }

    /**
     * true after a successful login, false after a failed one.
     */
    val loginResult = MutableResult<Boolean>()
    /**
     * true only when the peer's option is receive-without-notification; published by
     * loadReceiveOpt.
     */
    val receiveOptResult = MutableResult<Boolean>()
    /**
     * Holds the requested block flag after a successful setNotDisturb and null after a failure, so
     * observers can tell a failure from either setting.
     */
    val notDisturbResult = MutableResult<Boolean?>()
    val friendStatusResult = MutableResult<Boolean>()
    /**
     * true when the backend's user info has a non-zero disableType.
     */
    val disableStateResult = MutableResult<Boolean>()
    /**
     * The peer's profile from loadFriendInfo, or null when the lookup did not include it.
     */
    val friendInfoResult = MutableResult<V2TIMUserFullInfo>()
    /**
     * The current user's profile from loadFriendInfo; sendMessage reads its selfSignature and
     * userID, so those are null until that lookup succeeds.
     */
    val selfInfoResult = MutableResult<V2TIMUserFullInfo>()
    /**
     * loadBlackList only ever sets this to true, so once raised it stays true for the life of this
     * model.
     */
    val isInBlackList = MutableResult<Boolean>()
    /**
     * true after adding to the blacklist, false after removing, null when either call fails.
     */
    val blackListResult = MutableResult<Boolean?>()

    val friendshipResult = MutableResult<Boolean?>()

    /**
     * Each sent, failed or locally inserted message is published as a one-element list.
     */
    val newMessages = MutableResult<List<V2TIMMessage>>()
    /**
     * The latest page of history, replaced on every successful load.
     */
    val historyMessages = MutableResult<List<V2TIMMessage>>()

    val identities = MutableResult<List<UserBusinessCardInfo>>()//我的名片列表
    val blackListUserIds = MutableResult<List<String>>()
    /**
     * Human-readable errors from the profile lookup.
     */
    val errorMessage = MutableResult<String>()
    /**
     * Start sequence for the filtered conversation query; it is private and never reassigned, so
     * every load starts at 0 and fetches from the beginning.
     */
    private var conversationSeq = 0L
    /**
     * Rows built by buildConversationList for the conversation list screen.
     */
    val conversations: MutableResult<List<MessageTypeBean>> = MutableResult()

    /**
     * 拉取用户资料
     */
    fun getFriendRemark(
        userIds: ArrayList<String>,
        onResult: ((List<V2TIMFriendInfoResult>) -> Unit)? = null,
        onEmpty: (() -> Unit)? = null
    ) {
        // FriendsInfoCallback sends a non-empty result to onResult and calls onEmpty for an empty
        // list and also for an error.
        V2TIMManager.getFriendshipManager()
            .getFriendsInfo(userIds, FriendsInfoCallback(onEmpty, onResult))
    }

    fun loadHistoryMessages(userId: String) {
        // Switching to a different peer drops the old anchor so the new peer's history starts from
        // its newest message.
        if(currentUserId != userId) {
            currentUserId = userId
            lastMessage = null
        }
        // A count of Int.MAX_VALUE asks for everything before the anchor in one request.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, Int.MAX_VALUE, lastMessage, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(result: List<V2TIMMessage>?) {
                // A null result publishes null; otherwise the list is copied before publishing.
                historyMessages.value = result?.toMutableList()
                if (result != null && result.isNotEmpty()) {
                    // The first message of the returned list becomes the anchor for the next call;
                    // an empty or null page keeps the previous anchor.
                    lastMessage = historyMessages.value!![0]
                }
                CommonUtils.logSuccess("getC2CHistoryMessageList success")
            }

            override fun onError(code: Int, desc: String?) {
                // Failures are only logged; historyMessages keeps its last value.
                CommonUtils.logSuccess("getC2CHistoryMessageList fail, $code, $desc")
            }
        })
    }

    fun loadFriendInfo(userId: String, friendId: String) {
        CommonUtils.logSuccess(userId)
        CommonUtils.logSuccess(friendId)
        // Both profiles come from one request and are matched by userID, so the order of the
        // returned list does not matter.
        V2TIMManager.getInstance().getUsersInfo(
            listOf(userId, friendId),
            object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onSuccess(resultList: List<V2TIMUserFullInfo>?) {
                    // A null or empty list means neither profile was found.
                    if (resultList.isNullOrEmpty()) {
                        errorMessage.value = "未查询到好友资料"
                    } else {
                        // Each field gets the profile whose userID matches or null, so a result
                        // holding only the friend sets selfInfoResult to null and friendInfoResult
                        // to the friend.
                        if (resultList.size > 1) {
                            // 自己
                            selfInfoResult.value =
                                resultList.firstOrNull { it.userID == userId }

                            friendInfoResult.value =
                                resultList.firstOrNull { it.userID == friendId }
                        } else if (resultList.size == 1) {
                            selfInfoResult.value =
                                resultList.firstOrNull { it.userID == userId }

                            friendInfoResult.value =
                                resultList.firstOrNull { it.userID == friendId }
                        } else {
                            errorMessage.value = "会话不存在或者会话成员为空"
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    CommonUtils.logSuccess(userId)
                    // A failed request reports the same message as an empty result.
                    errorMessage.value = "未查询到好友资料"
                }
            })
    }

    /**
     * 获取我的所有名片
     */
    fun getIdentities() {
        launch {
            // Nothing is fetched when no userId has been stored.
            SharedPrefs.getString("userId")?.let {
                identities.value = api.getUserBusinessCards(it)
            }
        }
    }

    fun isDisable(id: String) {
        launch {
           api.getUserInfo(id).let {
               // For example disableType 0 publishes false and disableType 2 publishes true.
               disableStateResult.value = it.disableType != 0
           }
        }
    }

    /**
     * Publishes every blacklisted id, and raises isInBlackList when userId is among them; for a
     * blacklist of a and b with userId b the ids are [a, b] and the flag becomes true. Errors
     * leave both results unchanged.
     */
    fun loadBlackList(userId: String) {
        V2TIMManager.getFriendshipManager().getBlackList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(result: List<V2TIMFriendInfo>?) {
                val ids = mutableListOf<String>()
                result?.let { list ->
                    list.forEach {
                        ids.add(it.userID)
                        if (it.userID == userId) {
                            isInBlackList.value = true
                        }
                    }
                }
                // Published even when the list is null, as an empty list.
                blackListUserIds.value = ids
            }

            override fun onError(code: Int, desc: String?) {

            }

        })
    }

    fun loadReceiveOpt(userId: String) {
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(
            arrayListOf(userId),
            object : V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> {
                override fun onSuccess(resultList: List<V2TIMReceiveMessageOptInfo>?) {
                    // Only the first entry is read, because the request names a single user.
                    val info = if (resultList != null && resultList.isNotEmpty()) {
                        resultList[0]
                    } else {
                        null
                    }
                    // An empty or null list publishes nothing.
                    info?.let {
                        receiveOptResult.value = it.c2CReceiveMessageOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE
                        CommonUtils.logSuccess("userId: ${info.userID}, receiveOpt: ${info.c2CReceiveMessageOpt}")
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    CommonUtils.logFailure("查询免打扰失败：$desc")
                    // On code 6014 the model logs in again as userId, and RetryLoadReceiveOpt
                    // repeats this query once that login succeeds; each further 6014 starts
                    // another login and retry.
                    if (code == 6014) {
                        loginIM(userId, RetryLoadReceiveOpt(this@ChatViewModel, userId))
                    }
                }
            })
    }

    fun initIM(context: Context, onKickedOffline: () -> Unit) {
        val config = V2TIMSDKConfig()
        config.logLevel = 4
        // The kick listener is added before initSDK so that connection and kick events from
        // initialisation onward reach it.
        V2TIMManager.getInstance().addIMSDKListener(KickListener(onKickedOffline))
        V2TIMManager.getInstance().initSDK(context, IM_SDK_APP_ID, config)
    }

    fun loginIM(
        userId: String,
        onLoginSuccess: (() -> Unit)?
    ) {
        // The user signature is produced locally by UserSigGenerator for the same id being logged
        // in.
        V2TIMManager.getInstance().login(userId, UserSigGenerator.userSig(userId), object : V2TIMCallback {
            override fun onSuccess() {
                loginResult.value = true
                // The message listener is registered before onLoginSuccess runs, so any
                // continuation already has incoming messages wired up.
                registerMessageListener()
                onLoginSuccess?.invoke()
                CommonUtils.logSuccess("imsdk success")
            }

            override fun onError(code: Int, desc: String) {
                loginResult.value = false
                CommonUtils.logFailure("imsdk failure, code:$code, desc:$desc")
            }

        })
    }

    fun logoutIM(
        onSuccess: () -> Unit,
        onFailed: (Int) -> Unit
    ) {
        // LogoutCallback runs onSuccess or passes the error code to onFailed.
        V2TIMManager.getInstance().logout(
            LogoutCallback(onSuccess, onFailed)
        )
    }

    fun setNotDisturb(userId: String, block: Boolean) {
        // block true selects receive-without-notification, false selects normal receiving; the
        // result of either call goes to notDisturbResult.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(
            arrayListOf(userId),
            if (block) V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE else V2TIMMessage.V2TIM_RECEIVE_MESSAGE,
            object : V2TIMCallback {
                override fun onSuccess() {
                    notDisturbResult.value = block
                    CommonUtils.logSuccess("设置免打扰成功")
                }

                override fun onError(code: Int, desc: String?) {
                    notDisturbResult.value = null
                    CommonUtils.logFailure("设置免打扰失败：$desc")
                }
            })
    }

    fun markRead(id: String) {
        // MarkReadCallback ignores both the success and the failure of this call.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(id, MarkReadCallback())
    }

    fun registerMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    fun sendCustomMessage(content: String, receiverId: String, saveToDb: Boolean = false) {
        // The content is encoded as UTF-8 bytes into a custom message and sent directly, without
        // the signature attachment or local-insert path that sendMessage uses.
        val msg: V2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(
            content.toByteArray(
                Charsets.UTF_8
            )
        )

        V2TIMManager.getMessageManager()
            .sendMessage(
                msg,
                receiverId,
                null,
                2,
                false,
                null,
                object : V2TIMSendCallback<V2TIMMessage?> {
                    override fun onProgress(progress: Int) {
                    }

                    override fun onError(code: Int, desc: String) {
                        CommonUtils.logFailure("发送消息失败：$desc")
                        // The unsent message is still published, so the UI can show it in its
                        // failed state.
                        newMessages.value = listOf(msg)
                    }

                    override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                        // A null message from the SDK makes !! throw here.
                        newMessages.value = listOf(v2TIMMessage!!)
                    }

                })
    }

    fun sendImageMessage(imagePath: String, receiverId: String, saveToDb: Boolean) {
        // Image, text and video messages all go through sendMessage, so they share the signature
        // attachment and the saveToDb choice.
        val msg: V2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath)
        sendMessage(msg, receiverId, saveToDb)
    }

    private fun sendMessage(msg: V2TIMMessage, id: String, saveToDb: Boolean) {
        // The sender's selfSignature JSON rides along as cloudCustomData; buildConversationList
        // later parses it from a conversation's last message to work out the conversation type.
        msg.cloudCustomData = this.selfInfoResult.value?.selfSignature
        // With saveToDb the message is only written to local storage as sent by the current user,
        // without any network send.
        if (saveToDb) {
            V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(
                    msg, id, this.selfInfoResult.value?.userID,
                    object : V2TIMValueCallback<V2TIMMessage?> {
                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            CommonUtils.logSuccess("插入消息成功")
                            // !! throws if the SDK reports success with a null message.
                            newMessages.value = listOf(v2TIMMessage!!)
                        }

                        override fun onError(code: Int, desc: String?) {
                            CommonUtils.logFailure("插入消息失败：$desc")
                        }

                    })
        } else {
            V2TIMManager.getMessageManager()
                .sendMessage(
                    msg,
                    id,
                    null,
                    2,
                    false,
                    null,
                    object : V2TIMSendCallback<V2TIMMessage?> {
                        override fun onProgress(progress: Int) {
                        }

                        override fun onError(code: Int, desc: String) {
                            CommonUtils.logFailure("发送消息失败：$desc")
                            newMessages.value = listOf(msg)
                            // Code 20007 shows a fixed blacklist text; every other code shows the
                            // SDK's own description.
                            ToastUtils.showToast(
                                "发送消息失败：" +
                                        when (code) {
                                            20007 -> "您已被对方加入黑名单"
                                            else -> desc
                                        }
                            )
                        }

                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            CommonUtils.logSuccess("文本消息发送成功")
                            newMessages.value = listOf(v2TIMMessage!!)
                        }
                    })
        }
    }

    fun sendTextMessage(content: String, receiverId: String, saveToDb: Boolean) {
        val msg: V2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content)
        sendMessage(msg, receiverId, saveToDb)
    }

    fun sendVideoMessage(
        context: Context,
        videoPath: String,
        duration: Int,
        receiverId: String,
        saveToDb: Boolean
    ) {
        // The thumbnail path is derived from the video path, and the format is always passed as
        // mp4.
        val mScreenshotPath = VideoUtils.thumbnailPath(context, videoPath)
        val msg: V2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(
            videoPath, "mp4", duration, mScreenshotPath
        )
        sendMessage(msg, receiverId, saveToDb)
    }

    fun setConversationCustomData(convId: String, customData: String?) {
        // A null value sets nothing.
        if (customData != null) {
            CommonUtils.logSuccess(customData.length)
            // The conversation ID is the peer id prefixed with c2c_, so convId u1 targets c2c_u1;
            // buildConversationList reads this custom data back as a JSON list of ConvMemberBean.
            V2TIMManager.getConversationManager().setConversationCustomData(
                listOf("c2c_%s".format(convId)), customData, SetConvCustomDataCallback()
            )
        }
    }

    fun setFriendRemark(
        userId: String,
        remark: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        // Only the user id and remark are set on the friend info that is sent.
        val v2Info = V2TIMFriendInfo().apply {
            this.userID = userId
            this.friendRemark = remark
        }
        // SetFriendRemarkCallback gets this model and the original arguments so it can call
        // setFriendRemark again when the update fails.
        V2TIMManager.getFriendshipManager().setFriendInfo(
            v2Info, SetFriendRemarkCallback(
                onSuccess, this, onError, userId, remark
            )
        )
    }

    fun setBlackList(userId: String, isBlacklist: Boolean) {
        // Both branches act on a one-element list holding only userId.
        val ids = arrayListOf(userId)

        if (isBlacklist) {
            V2TIMManager.getFriendshipManager().addToBlackList(
                ids,
                object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                        blackListResult.value = true
                    }

                    override fun onError(code: Int, desc: String?) {
                        blackListResult.value = null
                    }
                })
        } else {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(
                ids,
                object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                        blackListResult.value = false
                    }

                    override fun onError(code: Int, desc: String?) {
                        blackListResult.value = null
                    }
                }
            )
        }
    }

    fun updateSelfInfo(userInfo: UserInfoBean) {
        val info = V2TIMUserFullInfo()
        // The SDK only lets the logged-in user update its own profile, so the update goes ahead
        // only when the ids match.
        if (userInfo.id == V2TIMManager.getInstance().loginUser) {
            info.setNickname(userInfo.nickName)
            // The signature is the same SelfSignatureBean JSON that sendMessage attaches to
            // outgoing messages, with identityType always Users.
            info.selfSignature = JsonUtils.toJson(
                SelfSignatureBean(
                    identity = userInfo.latestCertificationInfo,
                    identityType = "Users",
                    organizationType = userInfo.certificationType,
                    organizationId = userInfo.organizationId
                )
            )
            info.faceUrl = MediaUtils.buildMediaUrl(userInfo.avatar)
            V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                    // On code 7009 the whole update is tried again, with no limit on the number of
                    // attempts.
                    if (code == 7009) {
                        updateSelfInfo(userInfo)
                    }
                }

            })
            // Removing before adding keeps selfInfoListener registered once, however often this
            // runs.
            V2TIMManager.getInstance().removeIMSDKListener(selfInfoListener)
            V2TIMManager.getInstance().addIMSDKListener(selfInfoListener)
        } else { // 当前退出该账号，换另一个账号登录才能更新，
            // After singleLogin switches to userInfo.id, the recursive call finds the ids equal
            // and takes the update branch.
            singleLogin(userInfo.id) {
                updateSelfInfo(userInfo)
            }
        }
    }

    /**
     * Forwards conversation changes, new conversations and unread-count changes to
     * onConversationChanged, and the end of server sync to onSyncServerFinish.
     */
    inner class ConvListener(
        private val onSyncServerFinish: () -> Unit,
        private val onConversationChanged: (() -> Unit)?
    ) : V2TIMConversationListener() {
        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            super.onConversationChanged(conversationList)
            onConversationChanged?.invoke()
        }

        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            super.onNewConversation(conversationList)
            onConversationChanged?.invoke()
        }

        override fun onSyncServerStart() {
            super.onSyncServerStart()
        }

        override fun onSyncServerFinish() {
            super.onSyncServerFinish()
            onSyncServerFinish.invoke()
        }

        override fun onSyncServerFailed() {
            super.onSyncServerFailed()
        }

        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount)
            onConversationChanged?.invoke()
        }
    }

    fun addConvListener(
        onSyncServerFinish: () -> Unit,
        onConversationChanged: (() -> Unit)? = null
    ) {
        // Both branches create a fresh listener; the else branch first unregisters the old one so
        // that only one stays registered.
        if (convListener == null) {
            convListener = ConvListener(onSyncServerFinish, onConversationChanged)
            V2TIMManager.getConversationManager().addConversationListener(convListener)
        } else {
            V2TIMManager.getConversationManager().removeConversationListener(convListener)
            convListener = ConvListener(onSyncServerFinish, onConversationChanged)
            V2TIMManager.getConversationManager().addConversationListener(convListener)
        }
    }


    fun addFriend(
        userId: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        val application = V2TIMFriendAddApplication(userId)
        // The request is a one-way friend add.
        application.addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE
        V2TIMManager.getFriendshipManager()
            .addFriend(application, AddFriendCallback(onSuccess, onError))
    }

    fun singleLogin(userId: String, onLoginSuccess: (() -> Unit)? = null) {
        // A blank id returns without logging out or in.
        if (userId.isBlank()) return
        val loginStatus = V2TIMManager.getInstance().loginStatus
        // The conversation listener is dropped so the next user's events do not reach the old
        // callbacks; callers must call addConvListener again afterwards.
        convListener?.let {
            V2TIMManager.getConversationManager().removeConversationListener(convListener)
            convListener = null
        }
        // A logged-in session is logged out first, and the new login runs only if logout succeeds;
        // a logout failure is swallowed by IgnoreIntCallback, so no login follows.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            logoutIM(
                onSuccess = {
                    loginIM(userId, onLoginSuccess)
                },
                IgnoreIntCallback
            )
        } else {
            loginIM(userId, onLoginSuccess)
        }
    }

    fun loadConversationList() {
        val filter = V2TIMConversationListFilter()
        // The filter asks the SDK for one-to-one conversations only.
        filter.conversationType = V2TIMConversation.V2TIM_C2C
        V2TIMManager.getConversationManager().getConversationListByFilter(
            filter, conversationSeq, Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    val conversationList = result?.conversationList
                    val ids = ArrayList<String>()
                    conversationList?.forEach { conversation ->
                        if (conversation.type == V2TIMConversation.V2TIM_C2C) {
                            ids.add(conversation.conversationID)
                        }
                    }
                    // No friend list is passed, so every row's mainTitle falls back to the
                    // conversation's showName.
                    buildConversationList(conversationList, null)
                }

                override fun onError(code: Int, desc: String) {
                    CommonUtils.logFailure("failure, code:$code, desc:$desc")
                }
            })
    }

    /**
     * Turns SDK conversations into MessageTypeBean rows and publishes them; a null list publishes
     * nothing, and an empty list publishes an empty list.
     */
    fun buildConversationList(
        it: List<V2TIMConversation>?,
        friends: List<V2TIMFriendInfoResult>?
    ) {
        val data = mutableListOf<MessageTypeBean>()
        it?.let {
            val userId = V2TIMManager.getInstance().loginUser
            // For each conversation, the custom data is parsed as a member list and the first
            // member whose id differs from the normalized login id is taken as the other party.
            it.forEach { value ->
                val memberList: List<ConvMemberBean>? = JsonUtils.fromJson(
                    value.customData, ConvMemberListType().type
                )
                // 会话另一方的成员信息
                val member = memberList?.firstOrNull { member ->
                    member.id != BitmapUtils.normalizeId(userId)
                }
                val convType =
                    member?.type ?: if (value.lastMessage?.cloudCustomData != null) {
                        JsonUtils.fromJson(
                            value.lastMessage.cloudCustomData,
                            SelfSignatureBean::class.java
                        )?.let { sig ->
                            if (sig.identityType == "Users") {
                                "Users"
                            } else sig.organizationType
                        }
                    } else null

                // Studysite maps to -2, Company to -4, and everything else, including Users and
                // null, to -1.
                val convTypeInt = if (convType == "Studysite") {
                    -2
                } else if (convType == "Company") {
                    -4
                } else {
                    -1
                }

                // A friend remark is used as the title only when it is non-empty, so an empty
                // remark falls back to showName.
                val friend = friends?.firstOrNull { friendInfo ->
                    friendInfo.friendInfo.userID == value.userID
                }
                // The timestamp is in seconds and is multiplied by 1000 for the formatter, so 60
                // becomes 60000 ms; a conversation with no last message shows the current time.
                MessageTypeBean(
                    type = convTypeInt,
                    identity = member?.info ?: MessageFormatter.summary(value.lastMessage),
                    id = value.userID,
                    mainTitle = friend?.friendInfo?.friendRemark.takeIf {
                        !it.isNullOrEmpty()
                    } ?: value.showName,
                    tag = value.showName,
                    count = value.unreadCount,
                    isMute = value.recvOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE,
                    secondTitle = MessageFormatter.detail(value.lastMessage),
                    headPath = value.faceUrl,
                    time = DateUtils.formatMillisCst(
                        value.lastMessage?.timestamp?.times(1000)
                            ?: System.currentTimeMillis()
                    )
                ).let { messageBean ->
                    data.add(messageBean)
                }
            }
            CommonUtils.logSuccess("============" + data.size)
            conversations.value = data
        }
    }

    fun checkFriend2(userId: String, onCheckResult: (isFriend: Boolean) -> Unit) {
        // The check uses the both-ways friend type; CheckFriendCallback reports true for any
        // non-zero result type.
        V2TIMManager.getFriendshipManager().checkFriend(
            listOf(userId), V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, CheckFriendCallback(onCheckResult)
        )
    }

    fun deleteFriend(
        userId: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // The friend is removed in both directions.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(
            listOf(userId), V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
            DeleteFriendCallback(onSuccess, onError)
        )
    }

    fun deleteMessage(message: V2TIMMessage) {
        // Only the local copy is deleted, and DeleteMessageCallback ignores the outcome.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(
            message, DeleteMessageCallback()
        )
    }

    fun unregisterMessageListener() {
        // After this, no messages reach messageListener until registerMessageListener runs again,
        // which happens on the next successful login.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
    }
}
