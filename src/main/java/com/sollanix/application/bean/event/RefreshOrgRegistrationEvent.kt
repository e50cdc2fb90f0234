package com.sollanix.application.bean.event

/**
 * 刷新注册项目的数据
 */
class RefreshOrgRegistrationEvent {
}
