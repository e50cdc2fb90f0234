package com.sollanix.application.bean.event

/**
 * 刷新我的创作列表数据
 */
class RefreshCreationEvent
