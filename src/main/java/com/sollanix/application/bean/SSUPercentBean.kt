/*
 * Holds three non-null Int module values; nothing here limits them to the 0–100 range.
 */
package com.sollanix.application.bean

data class SSUPercentBean(
    val basicFlow:Int,//基础流程模块（%）
    val studysite:Int,
    val ethics:Int  //伦理流程模块（%）
)
