/*
 * Holds a user's per-category counts; the blocked-message flag is nullable and defaults to false.
 */
package com.sollanix.application.bean

data class UserStatisticsBean(
    val attentionsCount: Int,
    val fansCount: Int,
    val messageCount: Int,
    val thumbsUpCount: Int,
    val draftsCount:Int,
    val isHasMessageButBlocked:Boolean?=false //是否有消息但被拦截
)
