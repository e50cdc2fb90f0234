package com.sollanix.application.bean

/**
 * Here count is an Int, unlike the string counts in DalreZaBean.
 */
data class DalreZaTitleBean(
    val name: String,
    val count: Int
)
