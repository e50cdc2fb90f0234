/*
 * Loads pages of official-assistant system messages for one user and mutes or unmutes that message
 * type, publishing each server answer through its own MutableResult for the page to observe.
 * Paging keeps a single counter, pageIndex, which moves only after a page arrives: loadMessages
 * with false restarts at page 0, and with true asks for the page after the last one received.
 */
package com.sollanix.application.ui.mine.message.admin

import app.message.AdminMsgRepository
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.SystemMessageBean
import com.sollanix.application.ui.mine.message.MsgRemindBaseViewModel
import network.ApiError

/**
 * 系统消息（官方助手）：分页读取、屏蔽与取消屏蔽。读取标记沿用 [readAssistantMsg]。
 */
class AdminMsgViewModel : MsgRemindBaseViewModel() {

    private val repository by lazy { AdminMsgRepository() }

    /**
     * Index of the last page that actually arrived; a request that throws never reaches the
     * assignment, so the next load-more asks for the same page again.
     */
    private var pageIndex = 0
    private val pageSize = 20

    /**
     * 一页系统消息，按服务器给的顺序（从新到旧），页面把它倒序后插到已有消息的前面
     */
    val systemMessages = MutableResult<List<SystemMessageBean>>()

    // 已屏蔽的消息类型
    val muteTypes = MutableResult<List<String>>()

    val muteResult = MutableResult<SubmitResBean>()

    val cancelMuteResult = MutableResult<SubmitResBean>()

    /**
     * 获取系统消息
     * @param isLoadSuccess true 时取下一页（更早的消息），false 时从第一页重新开始
     */
    fun loadMessages(userId: String, isLoadSuccess: Boolean = false) = launch {
        val nextIndex = if (isLoadSuccess) {
            pageIndex + 1
        } else {
            0
        }
        // Example: with pageSize 20 and pageIndex 2, a load-more request skips 60 messages and
        // asks for 20. "Manager" is the message category passed to the repository.
        val page = repository.getMessageList(
            userId,
            "Manager",
            skipCount = nextIndex * pageSize,
            maxResultCount = pageSize
        )
        pageIndex = nextIndex
        systemMessages.value = page
    }

    fun fetchMuteTypes() = launch {
        muteTypes.value = repository.getMuteSystemMessageTypes()
    }

    /**
     * Unlike loadMessages, a failed mute or unmute is handed to the caller's onError, so the page
     * can react to it.
     */
    fun muteSystemMessage(onError: (ApiError) -> Unit) = launchWithErrorCallback({
        muteResult.value = repository.muteSystemMessage()
    }, onError)

    fun cancelMuteSystemMessage(onError: (ApiError) -> Unit) = launchWithErrorCallback({
        cancelMuteResult.value = repository.cancelMuteSystemMessage()
    }, onError)
}
