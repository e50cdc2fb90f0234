package com.sollanix.application.bean.event

import com.sollanix.application.bean.ResearchProductBean

/**
 * 用于通知 我的管线，刷新数据
 */
data class RefreshResearchProduct(
    val productList: List<ResearchProductBean>,
    var isRefreshData: Boolean = false
)
