/*
 * Retries a failed friend-remark update through ChatViewModel.setFriendRemark, limited by the
 * model's shared retryCount; the error lambda runs on every failure, including ones that are then
 * retried.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMCallback
import app.util.CommonUtils

class SetFriendRemarkCallback(
    private val onSuccessCallback: (() -> Unit)?,
    private val model: ChatViewModel,
    private val onErrorCallback: (() -> Unit)?,
    private val userId: String,
    private val remark: String,
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        CommonUtils.logError(desc, "V2TIMManager.setFriendRemark")
        onErrorCallback?.invoke()
        // Counts 0, 1 and 2 each allow one more attempt, and at 3 the counter resets, so at most
        // three retries follow the first try.
        if (model.retryCount < 3) {
            model.setFriendRemark(userId, remark, onSuccessCallback, onErrorCallback)
            model.retryCount += 1
        } else {
            model.retryCount = 0
        }
    }

    override fun onSuccess() {
        onSuccessCallback?.invoke()
        // A success resets the shared counter so the next remark update starts fresh.
        model.retryCount = 0
    }
}
