/*
 * Wraps recommends as a List of Any, so its elements need casting before use.
 */
package com.sollanix.application.bean

data class BaseRecommendList(
    val recommends: List<Any>
)
