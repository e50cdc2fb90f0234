/*
 * Holds a study site's chosen basic flow and SSU duration ids alongside the option lists they come
 * from.
 */
package com.sollanix.application.bean

data class SSUBaseFlowBean(
    val basicFlow: Int?,//基本流程id
    val ssuDuration: Int?,//ssu签发时长id
    val id: String,
    val studysiteId: String,
    val basicFlowList: List<SSUValueBean>,//基本流程list
    val ssuDurationList: List<SSUValueBean>//ssu签发时长list
) {


}
