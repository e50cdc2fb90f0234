/*
 * Fetches the message counts for a user and publishes them through eventCount. The manager
 * category is marked muted when "Manager" is among the muted system-message types. If no token is
 * stored, a 401 error is reported and neither repository is called.
 */
package com.sollanix.application.ui.mine.message

import app.message.AdminMsgRepository
import network.ApiError
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.EventCountBean
import com.sollanix.im.chat.ChatViewModel
import message.MessageHomeRepository
import app.util2.SharedPrefs

class MessageHomeViewModel : ChatViewModel() {
    val eventCount = MutableResult<EventCountBean>()
    private val messageRepository: AdminMsgRepository by lazy { AdminMsgRepository() }
    private val countRepository: MessageHomeRepository by lazy { MessageHomeRepository() }

    /**
     * 获取各类消息数量
     */
    fun loadEventCount(userId:String) {
        launch {
            val token = SharedPrefs.getStringOrInt("token")
            if (token.isNullOrEmpty()) {
                errorResult.value = ApiError("请先登录账号", 401)
                return@launch
            }

            // The mute list is fetched before the counts, and the manager isMute flag is always
            // overwritten from it rather than kept from the count response.
            val muteTypes = messageRepository.getMuteSystemMessageTypes()
            val dataResponse = countRepository.getCount(userId)
            dataResponse.manager.isMute = muteTypes.contains("Manager")
            eventCount.value = dataResponse
        }
    }
}
