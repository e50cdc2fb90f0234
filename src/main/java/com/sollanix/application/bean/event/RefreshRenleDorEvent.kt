package com.sollanix.application.bean.event

/**
 * 刷新扫描文档页面中的数据
 */
class RefreshRenleDorEvent {
}
