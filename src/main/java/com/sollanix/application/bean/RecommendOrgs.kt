package com.sollanix.application.bean

//推荐机构
data class RecommendOrgs(
    val recommendOrganizations: List<RecommendOrg>
)
