package com.sollanix.application.bean.event

/**
 * 备注页发生新增 修改 页面返回时，刷新备注列表
 */
data class RefreshRemarkViewEvent(val entityId:String, val entityType:String?, val remark:String?)
