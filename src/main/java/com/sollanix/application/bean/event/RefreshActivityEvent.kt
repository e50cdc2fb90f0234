package com.sollanix.application.bean.event

/**
 * 刷新会议简介列表
 */
class RefreshActivityEvent
