package com.sollanix.application.bean.event

/**
 * 跳转
 */
data class AppSchemeEvent(val id: String, val type: String,val companyId : String? = null)
