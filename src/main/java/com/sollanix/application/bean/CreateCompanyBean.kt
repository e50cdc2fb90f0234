package com.sollanix.application.bean

/**
 * 代表一个公司信息
 */
data class CreateCompanyBean(
    val id: String,
    val name: String?,
    val logo: String?,
    val isAttention: Boolean
)
