package com.sollanix.application.bean.event

/**
 * 用于通知机构人员管理刷新机构人员列表
 */
class RefreshResearcherEvent {
}
