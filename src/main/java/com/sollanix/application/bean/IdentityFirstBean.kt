/*
 * Groups IdentityBean entries under a name; list defaults to null and isSelect to false.
 */
package com.sollanix.application.bean

data class IdentityFirstBean(val name: String, val list: List<IdentityBean>? = null, var isSelect: Boolean = false)
