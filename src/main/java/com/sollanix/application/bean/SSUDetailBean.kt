package com.sollanix.application.bean

/**
 * 文件：SSUDetailBean.kt
 */
data class SSUDetailBean(
    val basicFlow: SSUDetailBasicFlowBean?,//基本流程
    val ethicsRelated: SSUDetailEthicsBean?,//伦理相关
    val studysiteRelated: SSUDetailOrgBean?,//机构信息
) {


}
