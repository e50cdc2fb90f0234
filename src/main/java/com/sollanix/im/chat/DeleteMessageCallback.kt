/*
 * Ignores both outcomes of a local message delete, without logging.
 */
package com.sollanix.im.chat

import com.tencent.imsdk.v2.V2TIMCallback

class DeleteMessageCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }

}
