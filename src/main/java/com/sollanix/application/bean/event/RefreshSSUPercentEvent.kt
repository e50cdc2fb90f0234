package com.sollanix.application.bean.event

/**
 * 刷新研究者信息完善度
 */
class RefreshSSUPercentEvent {
}
