package com.sollanix.application.bean

/**
 * @Description : 投诉结果
 */
data class ComplainResultBean(
    val complaintContent: String,
    val complaintImgs: List<String>,
    val creationTime: String,
    val creatorId: String,
    val creatorName: String,
    val disabledType: Int,
    val entityId: String,
    val entityType: String,
    val id: String,
    val phoneNumber: String,
    val processingReason: String,
    val processingResult: Int,
    val processingStatus: Int
)
