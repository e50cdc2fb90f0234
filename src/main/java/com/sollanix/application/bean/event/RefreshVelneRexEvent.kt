package com.sollanix.application.bean.event

/**
 * 用于通知合作机构  合作项目 的项目列表
 */
class RefreshVelneRexEvent {
}
