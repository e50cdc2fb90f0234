/*
 * Groups project, investigator and site counts with their lists and leaderboards in one data
 * class.
 */
package com.sollanix.application.bean

data class FindResBean(
    val cdeProjectAddWithinDays: Int,
    val cdeProjects: MutableList<TrialBean>,
    val investigatorCount :Int,
    val investigatorLeaderboard : MutableList<ResearcherBean>,
    val companyLeaderboard : MutableList<CompanyDetailBean>,
    val studysiteCount : Int,
    val studysiteLeaderboard : MutableList<OrgRankBean>,
    val companyChanging:MutableList<CompanyChanging>?,
    val projectBusiness:MutableList<ChanceBean>?,
)
