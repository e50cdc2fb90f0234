package com.sollanix.application.bean.event

/**
 * 用于通知合作机构  机构优选 的项目列表
 */
class RefreshOrgOptimizeSmoEvent {
}
