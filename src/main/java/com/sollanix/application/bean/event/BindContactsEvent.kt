package com.sollanix.application.bean.event

/**
 * 绑定用户联系人
 * @property contactId 联系人ID
 * @property memberId 当前登陆用户ID
 */
data class BindContactsEvent(val contactId: String?,val memberId: String?)
