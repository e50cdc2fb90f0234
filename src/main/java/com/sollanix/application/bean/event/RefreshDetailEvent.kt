package com.sollanix.application.bean.event

/**
 * 刷新详情
 */
class RefreshDetailEvent
