package com.sollanix.application.bean

/**
 * 意见反馈
 */
data class OpinionFeedbackBean(
    val suggestionContent: String,  //内容
    val suggestionImgs: String,     //截屏
    val feedbackType: String        //反馈类型
)
