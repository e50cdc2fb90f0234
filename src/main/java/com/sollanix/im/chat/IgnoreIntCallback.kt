/*
 * A reusable no-op for Int callbacks such as logout error codes.
 */
package com.sollanix.im.chat

object IgnoreIntCallback : (Int) -> Unit {
    override fun invoke(code: Int) {
    }
}
