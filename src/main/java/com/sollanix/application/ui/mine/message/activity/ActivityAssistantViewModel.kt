/*
 * Pages activity-assistant messages from the repository, pageSize at a time, and publishes each
 * fetched page through systemMessageResult.
 */
package com.sollanix.application.ui.mine.message.activity

import app.base.ArticleRepositoryBase
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.SystemMessageBean
import com.sollanix.application.ui.mine.message.MsgRemindBaseViewModel

class ActivityAssistantViewModel : MsgRemindBaseViewModel() {

    /**
     * Zero-based page counter; the server offset is pageIndex * pageSize.
     */
    private var pageIndex = 0
    private val pageSize = 20
    private val messageList = mutableListOf<SystemMessageBean>()

    /**
     * 活动消息
     */
    val systemMessageResult = MutableResult<List<SystemMessageBean>>()

    private val repository: ArticleRepositoryBase by lazy {
        ArticleRepositoryBase()
    }


    /**
     * 获取活动的消息通知
     */
    fun getSystemMessage(
        userId: String,
        actionType: String = "EventAssistant",
        isLoadMore: Boolean = false
    ) = launch {
        // 加载数据
        if (isLoadMore) {
            // Load-more advances one page, e.g. from 1 to 2, so skipCount becomes 40.
            pageIndex++
        } else {
            messageList.clear()
            pageIndex = 0
        }
        // The error is rethrown after the rollback, so systemMessageResult is not updated for a
        // failed request.
        val msgResult = try {
            repository.getMessageList(
                userId,
                actionType,
                skipCount = pageIndex * pageSize,
                maxResultCount = pageSize
            )
        } catch (e: Throwable) {
            // A failed pull leaves the page index where it was.
            if (isLoadMore) pageIndex--
            throw e
        }
        // Only the newly fetched page is published; the fragment does the accumulating.
        systemMessageResult.value = msgResult
    }

}
