package com.sollanix.application.bean.event

/**
 * 用于刷新 意见反馈或者CRO问卷调查
 */
class RefreshQuestionEvent {
}
