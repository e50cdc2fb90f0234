/*
 * Holds a nullable trial system type number with a nullable remark.
 */
package com.sollanix.application.bean

data class SubmitTestSystem(
    val trialSystemType: Int?,
    val remark: String?)
