package com.sollanix.application.bean

/**
 * 筛选条件对象
 */
data class CriteriaItemBean (
    var id: Int? = null,
    var name: String
)
