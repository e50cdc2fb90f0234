/*
 * Holds a company contact's ids and types alongside allC2CUnreadMsgNum, a non-null message count.
 */
package com.sollanix.application.bean

data class OrgCompanyIMBean(
    val investigatorId: String?, // 研究者id
    val organizationContactId: String?,
    val organizationMessageType: String?, // 单位消息类型
    val organizationType: String?, // 单位类型
    val allC2CUnreadMsgNum: Int // 消息数
)
