package com.sollanix.application.bean

/**
 * 常用语
 */
data class CommonPhrases(
    var id: String? = null,
    var title: String? = null,/* 标题 */
    /**
     * 类型
     */
    var type: Int? = null
)
