package com.sollanix.application.bean.event

import com.sollanix.application.bean.OptimizeCompanyBean

/**
 * 刷新机构优选 搜索 公司列表
 */
data class RefreshOptimizeCompany(var optimizeCompanyList:List<OptimizeCompanyBean>)
