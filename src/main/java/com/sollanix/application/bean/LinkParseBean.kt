package com.sollanix.application.bean

/**
 * @Description: 链接解析对象
 */
data class LinkParseBean(val link: String, val linkTitle: String?, val linkIcon: String?,val state:Any? = null)
