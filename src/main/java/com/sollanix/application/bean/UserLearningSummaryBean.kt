package com.sollanix.application.bean

/**
 * The user's learning totals on the college page, in minutes and days.
 */
data class UserLearningSummaryBean(
    // 本周学习时长（分钟）
    val currentWeekLearningTime: Int = 0,
    // 累计学习时长（分钟）
    val totalLearningTime: Int = 0,
    // 累计学习天数
    val totalLearningDay: Int = 0,
    // 超过其他学员的比例，如 "80%"
    val greaterThenOtherLearnerRateText: String? = null
)
