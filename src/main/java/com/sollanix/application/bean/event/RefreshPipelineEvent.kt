package com.sollanix.application.bean.event

/**
 * 用于通知合作机构 项目库 的项目列表
 */
class RefreshPipelineEvent {
}
