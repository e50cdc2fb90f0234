/*
 * Batch outcome: the successful records plus a nullable list of failed entity IDs.
 */
package com.sollanix.application.bean

data class FocusOnListResultBean(
    val successCount: Int,
    val successDtos: MutableList<FocusOnResultBean>,
    val failedEntityIds: MutableList<String>?
)
