package com.sollanix.application.bean.event

/**
 * 刷新小秘书消息列表
 */
class RefreshAdminMessageEvent()
