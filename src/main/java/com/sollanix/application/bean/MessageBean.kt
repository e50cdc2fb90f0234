/*
 * Holds one message as an immutable data class with value-based equality. Only
 * latestCertificationInfo has a default, an empty string. senderAvatar, remarkOrNickName,
 * isCertificated, certificationType and sourceDataType accept null but must still be passed.
 */
package com.sollanix.application.bean

data class MessageBean (
    val actionType: String,
    val content: String,
    val creationTime: String,
    val id: String,
    val isRead: Boolean,
    val receiverId: String,
    val senderAvatar: String?,
    val senderId: String,
    val senderNickName: String,
    val remarkOrNickName: String?,
    val latestCertificationInfo: String="",
    val sourceData: String,
    val isCertificated: Boolean?,
    val certificationType: String?,
    val sourceDataType: String?,
    val sourceId: String,
    val isWithdrawn: Boolean
)
