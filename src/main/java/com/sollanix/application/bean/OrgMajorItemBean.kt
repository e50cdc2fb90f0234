/*
 * Holds a major's id, name and optional investigator count.
 */
package com.sollanix.application.bean

data class OrgMajorItemBean(
    val id: String? = null,
    val investigatorCount: Int? = null, // 研究者个数
    val name: String? = null
)
