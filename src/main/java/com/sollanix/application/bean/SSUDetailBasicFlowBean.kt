package com.sollanix.application.bean

/**
 * 文件：SSUDetailBasicFlowBean.kt
 * 描述：基本流程
 */
data class SSUDetailBasicFlowBean(
    val flowName: String?,//基本流程
    val ssuDuration: String?,//ssu时长
) {


}
