/*
 * Pairs a required list of integer topics with an enabled flag.
 */
package com.sollanix.application.bean

data class HomeTopicResult(
    val topics: List<Int>,
    val isEnabled: Boolean
)
