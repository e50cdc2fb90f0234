/*
 * ObjectBox entity for a manager message: read flag, ids, time, title and content, each defaulting
 * to false, zero or empty; Manager keeps the latest one.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity

@Entity
class LastManagerMessageDto {
    var isRead: Boolean = false
    var sourceData: Any? = null
    var sqlId: Long = 0L
    var creationTime: String = ""
    var id: String = ""
    var content: String = ""
    var messageContent: String = ""
    var messageTitle: String = ""
    var receiverId: String = ""
    var systemMessageId: String = ""
}
