package com.sollanix.application.bean.event

/**
 * 消息数变更
 */
data class RefreshMessageCountEvent(
    val count:Int,
    /**
     * 是否有被屏蔽的会话
     */
    val isHasMessageButBlocked: Boolean?
)
