/*
 * Listens to IM SDK connection events for the session. A forced offline kick runs the supplied
 * onKicked lambda and then logs, while connection failure, connection success and signature expiry
 * are only logged; the other overrides just call the base class.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserStatus
import app.util.CommonUtils

class KickListener(private val onKicked: () -> Unit) : V2TIMSDKListener() {
    override fun onConnectFailed(code: Int, error: String?) {
        super.onConnectFailed(code, error)
        CommonUtils.logFailure("imsdk onConnectFailed")
    }

    override fun onConnectSuccess() {
        super.onConnectSuccess()
        CommonUtils.logSuccess("imsdk onConnectSuccess")
    }

    override fun onConnecting() {
        super.onConnecting()
    }

    override fun onKickedOffline() {
        super.onKickedOffline()
        // onKicked runs before the log line, so the caller reacts first.
        onKicked.invoke()
        CommonUtils.logSuccess("检测到您的通讯账号在其他设备登录")
    }

    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
        super.onSelfInfoUpdated(info)
    }

    /**
     * Only logged here: no new signature is fetched and no login is retried.
     */
    override fun onUserSigExpired() {
        super.onUserSigExpired()
        CommonUtils.logSuccess("imsdk onUserSigExpired")
    }

    override fun onUserStatusChanged(userStatusList: MutableList<V2TIMUserStatus>?) {
        super.onUserStatusChanged(userStatusList)
    }
}
