package com.sollanix.application.bean.event

/**
 * 刷新机构信息完善度
 */
class RefreshOrgInfoPercentEvent {
}
