package com.sollanix.application.bean.event

/**
 * 通知我的项目页刷新数据
 */
class RefreshMyProjectEvent {
}
