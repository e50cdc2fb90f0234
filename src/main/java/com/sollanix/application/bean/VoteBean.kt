/*
 * Describes a vote and its VoteListBean options; ids default to empty strings and isVoted to
 * false.
 */
package com.sollanix.application.bean

data class VoteBean(
    val id: String="",
    val circleId: String="",
    val name: String?,
    val startTime: String?,
    val endTime: String?,
    val status: String?,
    val isVoted : Boolean = false,       //是否投票
    val options: List<VoteListBean>?)
