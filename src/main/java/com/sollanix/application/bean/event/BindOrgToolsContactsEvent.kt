package com.sollanix.application.bean.event

/**
 * 绑定用户联系人
 */
data class BindOrgToolsContactsEvent(val id: String, val organizationUserId: String)
