/*
 * Pairs one unread total with a list of ProjectMessageCountBean entries.
 */
package com.sollanix.application.bean

data class ToolUnReadCountResBean(
    val myProjectUnReadCount: Int,
    val studysiteUntreateds: List<ProjectMessageCountBean>
)
