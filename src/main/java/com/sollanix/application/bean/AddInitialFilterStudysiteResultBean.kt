/*
 * Reports the result of a bulk add: counts of added and failed entries, plus a limit flag.
 */
package com.sollanix.application.bean

data class AddInitialFilterStudysiteResultBean(
    val addedCount: Int,
    val failedCount: Int,
    val greateThenMaxAddCount: Boolean
)
