/*
 * Wraps a list of RecommendUser values as one object's single property.
 */
package com.sollanix.application.bean

data class RecommendUsers(val recommendUsers: List<RecommendUser>)
