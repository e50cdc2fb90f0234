package com.sollanix.application.bean.event

/**
 * 通知刷新权限
 */
class RefreshPermission {
}
