package com.sollanix.application.bean

//推荐企业
data class RecommendCompanies(
    val recommendOrganizations: List<RecommendCompany>
)
