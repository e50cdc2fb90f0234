/*
 * Pairs a required company id with a required attention flag, neither of which is nullable.
 */
package com.sollanix.application.bean.event

data class RefreshCompanyFocusEvent(val companyId:String,
                                    val isAttention:Boolean)
