/*
 * Runs loadReceiveOpt again for the stored user after a re-login.
 */
package com.sollanix.im.chat

class RetryLoadReceiveOpt(
    private val model: ChatViewModel,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        model.loadReceiveOpt(userId)
    }
}
