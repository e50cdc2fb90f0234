/*
 * Reports a friend delete to optional lambdas: the per-user results are not inspected, so any SDK
 * success counts as success, and errors are logged before the error lambda runs.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.CommonUtils

class DeleteFriendCallback(
    private val onSuccessCallback: (() -> Unit)?,
    private val onErrorCallback: (() -> Unit)?,
) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult>?) {
        onSuccessCallback?.invoke()
    }

    override fun onError(code: Int, desc: String?) {
        CommonUtils.logError(desc, "V2TIMFriendOperationResult")
        onErrorCallback?.invoke()
    }

}
