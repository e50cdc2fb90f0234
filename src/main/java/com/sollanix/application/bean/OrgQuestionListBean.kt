package com.sollanix.application.bean

/**
 * PURPOSE: 组织问答数据
 */
data class OrgQuestionListBean(
    val items: List<OrgQuestionItem>,
    val totalCount: Int
)
