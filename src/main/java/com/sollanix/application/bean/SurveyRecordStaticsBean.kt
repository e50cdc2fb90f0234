/*
 * Six non-null survey record counts, including waiting-reply, sign-up and unread totals.
 */
package com.sollanix.application.bean

data class SurveyRecordStaticsBean(
    val count: Int,
    val waitReplyCount: Int,
    val unReadApplyCount: Int,
    val signUpCount: Int,
    val examinedCount: Int,
    val unReadSignUpCount: Int
)
