package com.sollanix.application.bean

/**
 * 系统消息
 */
data class SystemMessageBean(val actionType: String,
                             val systemMessageId: String,
                             val creationTime: String,
                             val id: String,
                             val receiverId: String,
                             val messageContent: String,
                             val messageTitle: String,
                             val sourceData: String,
                             val sourceId: String,
                             val sourceDataType: String
)
