/*
 * Submission reply holding nullable success and apply flags, an apply date and a message, each
 * defaulting to null.
 */
package com.sollanix.application.bean

data class SubmitResBean( val success : Boolean? = null,
                          val isApply : Boolean? = null,
                          val applyDate: String?=null,
                          val message: String? = null
)
