/*
 * Holds a vote; only the user's chosen option, its rate and isVoted can change after construction.
 */
package com.sollanix.application.bean

data class RecommendVote(
    val id: String?,
    var userVotingOptionName: String?,
    var userVotingOptionRate: Double?,
    val name: String?,
    var isVoted: Boolean = false,
    val studysiteCircle: OrgCircleBean?,
    val optionNames: List<String>?
)
