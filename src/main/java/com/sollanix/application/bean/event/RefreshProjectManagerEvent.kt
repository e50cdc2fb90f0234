package com.sollanix.application.bean.event

/**
 * 用于通知机构项目刷新项目
 */
class RefreshProjectManagerEvent {
}
