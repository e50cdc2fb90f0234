/*
 * Company record; isAttention defaults false, businessType nullable but must be passed.
 */
package com.sollanix.application.bean

data class RecommendCompany(
    val serviceNames : MutableList<String>,
    val id: String,
    val logo: String,
    val name: String,
    val isAttention : Boolean? = false,
    val businessType : Int?
)
