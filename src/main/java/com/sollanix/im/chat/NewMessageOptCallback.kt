/*
 * Finishes incoming-message delivery for ChatViewModel: once the sender's receive option arrives,
 * the held message goes to the model's messageListener with a muted flag. An empty result drops
 * the message silently, and an error drops it after logging.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.CommonUtils

class NewMessageOptCallback(
    private val model: ChatViewModel, private val message: V2TIMMessage
) : V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> {
    override fun onSuccess(resultList: List<V2TIMReceiveMessageOptInfo>?) {
        if (resultList?.isNotEmpty()==true) {
            val receiveOpt = resultList[0].c2CReceiveMessageOpt
            model.messageListener?.invoke(message, receiveOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE)
        }
    }

    override fun onError(code: Int, desc: String?) {
        CommonUtils.logFailure(desc)
    }
}
