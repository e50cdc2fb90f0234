/*
 * Turns a friend check into a boolean: the first entry counts as a friend when its resultType is
 * non-zero, while a null or empty list or an error gives false.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.CommonUtils

class CheckFriendCallback(
    private val onResult: (isFriend: Boolean) -> Unit,
) : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
    override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult>?) {
        v2TIMFriendCheckResults?.firstOrNull()?.let {
            onResult(it.resultType != 0)
        } ?: onResult(false)
    }

    override fun onError(code: Int, desc: String?) {
        CommonUtils.logError(desc, "V2TIMFriendCheckResult")
        onResult(false)
    }

}
