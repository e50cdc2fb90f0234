/*
 * Loads a user's messages one page at a time from a lazily created repository and keeps them in an
 * in-memory list. Each time a page arrives, the whole list is published through messageResult. The
 * refresh/load-more flag decides whether the list starts again or grows. The two read methods look
 * up the stored userId, call the repository and only then run the caller's callback.
 */
package com.sollanix.application.ui.mine.message

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.MessageBean
import com.sollanix.lylib.base.BaseViewModel
import message.MsgRemindBaseRepository
import app.util2.SharedPrefs

open class MsgRemindBaseViewModel : BaseViewModel() {

    private val repository by lazy {
        MsgRemindBaseRepository()
    }
    /**
     * Holds the same cachedMessages instance on every load, not a copy, so later loads change the
     * list observers already got.
     */
    val messageResult = MutableResult<List<MessageBean>?>()
    val resultState = MutableResult<Any>()

    /**
     * Index of the last page fetched without error; it goes back to 0 on refresh.
     */
    private var pageIndex = 0
    // 本地缓存的消息列表（保持内存中的完整列表）
    private val cachedMessages = ArrayList<MessageBean>()
    /**
     * Serves both as the request limit and as the step between page offsets.
     */
    private val pageSize = 20
    /**
     * 获取消息列表
     */
    fun getMessageList(
        userId: String,
        actionType: String = "Comment",
        isRead: Boolean? = null,
        isLoadMore: Boolean = false,
        onError: (() -> Unit)? = null
    ) {
        // If the request fails, onError runs and both pageIndex and the cache stay as they were,
        // because their updates come after the repository call; a failed load-more can then retry
        // the same offset.
        launchWithErrorCallback(
            block = {
                // 根据是否加载更多来计算页码；the offset is the page index times pageSize, so the
                // third page (index 2) starts at 40. The index is kept only once the page arrived.
                val nextIndex = if (isLoadMore) pageIndex + 1 else 0

                val newList = repository.getMessageList(userId, actionType, isRead, nextIndex * pageSize, pageSize)
                pageIndex = nextIndex
                if (!isLoadMore) {
                    // 刷新时清空缓存: a refresh starts again from offset 0, so the old rows are
                    // dropped rather than appended to.
                    cachedMessages.clear()
                }

                // 无论是刷新还是加载更多，总是追加到本地缓存
                cachedMessages.addAll(newList)

                // 返回完整列表
                messageResult.value = cachedMessages
            },
            onError = {
                onError?.invoke()
            }
        )
    }

    /**
     * 读取官方助手消息
     */
    fun readAssistantMsg(
        isAdminMsg: Boolean,
        onRead: (() -> Unit)?
    ) {
        launch {
            // Without a stored userId the block ends here: no request is made and onRead is never
            // called.
            val userId = SharedPrefs.instance.getStringOrInt("userId") ?: return@launch null
            // Admin messages are marked read under the role "Manager", all others under
            // "EventAssistant".
            val role = if (isAdminMsg) "Manager" else "EventAssistant"
            repository.readAssistantMsg(userId, role)
            onRead?.invoke()
            userId
        }
    }

    /**
     * 标记活动消息为已读
     */
    fun readEventMsg(actionType: String, onRead: (() -> Unit)?) {
        launch {
            val userId = SharedPrefs.instance.getStringOrInt("userId") ?: return@launch null
            // The read result is stored before onRead runs, so the callback can already see it.
            resultState.value = repository.readEventMsg(userId, actionType)
            onRead?.invoke()
            userId
        }
    }
}
