/*
 * Forwards a logout result to the given lambdas, each running before its log line; on failure only
 * the SDK code is passed on, not the description.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMCallback
import app.util.CommonUtils

class LogoutCallback(
    private val onSuccess: () -> Unit,
    private val onFailed: (Int) -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        onSuccess.invoke()
        CommonUtils.logSuccess("退出IM登录")
    }

    override fun onError(code: Int, desc: String?) {
        onFailed(code)
        CommonUtils.logFailure("退出IM登录失败 failure, code:$code, desc:$desc")
    }

}
