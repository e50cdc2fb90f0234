/*
 * Routes a friend-info lookup to optional lambdas: a non-empty result goes to onResult, while a
 * null or empty result and any error both call onEmpty, so callers cannot tell them apart.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.CommonUtils

class FriendsInfoCallback(
    private val onEmpty: (() -> Unit)?,
    private val onResult: ((List<V2TIMFriendInfoResult>) -> Unit)?,
) : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
    override fun onSuccess(results: List<V2TIMFriendInfoResult>?) {
        if (results.isNullOrEmpty()) {
            onEmpty?.invoke()
        } else {
            onResult?.invoke(results)
        }
    }

    override fun onError(code: Int, desc: String?) {
        CommonUtils.logError(desc, "V2TIMManager.setFriendRemark")
        onEmpty?.invoke()
    }
}
