package com.sollanix.application.bean.event

import com.sollanix.application.bean.OrgCooperation

/**
 * 用于通知合作机构 选择合作机构页面的数据
 */
data class RefreshServiceOrgList(
    var orgList: List<OrgCooperation>,
    var isRefreshData: Boolean = false
)
