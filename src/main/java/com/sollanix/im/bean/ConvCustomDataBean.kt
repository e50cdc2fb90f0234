/*
 * Holds a conversation's custom data as a list of member entries.
 */
package com.sollanix.im.bean

data class ConvCustomDataBean(
    val members: List<ConvMemberBean>
)
