/*
 * Groups one combined search response: the content results, plus a BaseListBean for each of five
 * other result kinds.
 */
package com.sollanix.application.bean

data class AllSearchResultBean(
    val contentResults : ContentSearchResultBean,
    val cdeProjectResults : BaseListBean<TrialBean>,
    val investigatorResults : BaseListBean<ResearcherBean>,
    val companyResults : BaseListBean<CompanyDetailBean>,
    val studysiteResults : BaseListBean<OrgRankBean>,
    val userResults : BaseListBean<UserInfoBean>
)
