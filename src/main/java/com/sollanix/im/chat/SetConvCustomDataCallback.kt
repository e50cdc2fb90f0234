/*
 * Logs the outcome of setting conversation custom data: success ignores the per-conversation
 * results, and failure logs the description followed by the code.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.CommonUtils

class SetConvCustomDataCallback : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
    override fun onSuccess(resultList: List<V2TIMConversationOperationResult>?) {
        CommonUtils.logSuccess("设置会话custom参数成功")
    }

    override fun onError(code: Int, desc: String?) {
        CommonUtils.logFailure("设置会话custom参数失败：$desc $code")
    }

}
