/*
 * Groups recommended other answers and recommended questions, each item wrapped in
 * OtherBaseRecommend.
 */
package com.sollanix.application.bean

data class QARecommend (
    val otherAnswers: List<OtherBaseRecommend<AnswerItem>>,
    val recommendQuestions: List<OtherBaseRecommend<RecommendQuestion>>
)
