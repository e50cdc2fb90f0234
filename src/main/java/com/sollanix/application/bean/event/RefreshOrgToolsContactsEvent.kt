package com.sollanix.application.bean.event

/**
 * 刷新机构工具中的联系人列表
 */
data class RefreshOrgToolsContactsEvent(var department:String? = null)
