package com.sollanix.application.bean.event

import com.sollanix.application.bean.TrialBean

/**
 * 服务机构试用选择项目
 */
data class RefreshServicesTrial(
    var cdeProjectsList: List<TrialBean>,
    var isRefreshData: Boolean = false
)
