/*
 * Carries one page of question items together with a total count.
 */
package com.sollanix.application.bean

data class QuestionListBean(
    val items: List<QuestionItem>,
    val totalCount: Int
)
