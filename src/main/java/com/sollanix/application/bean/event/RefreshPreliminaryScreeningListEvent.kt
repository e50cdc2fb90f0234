package com.sollanix.application.bean.event

/**
 * 用于通知初筛列表刷新
 */
class RefreshPreliminaryScreeningListEvent {
}
