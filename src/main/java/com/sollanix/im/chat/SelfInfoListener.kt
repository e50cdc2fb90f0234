/*
 * SDK listener whose self-profile hook does nothing; other events keep base behaviour.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo

class SelfInfoListener : V2TIMSDKListener() {
    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {

        // do nothing currently
    }
}
