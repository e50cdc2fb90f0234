/*
 * Organization record; isAttention is the only nullable field and the only one with a default
 * (false).
 */
package com.sollanix.application.bean

data class RecommendOrg(
    val cdeProjectCount: Int,
    val englishName: String,
    val id: String,
    val indicationClassificationName: String,
    val logo: String,
    val name: String,
    val ownerUserName: String,
    val recordName: String,
    val isAttention : Boolean? = false,
    val shortName: String
)
