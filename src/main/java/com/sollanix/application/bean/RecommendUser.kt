/*
 * Holds one recommended user's profile; the follow and certification fields are mutable, nullable,
 * and default to false or null.
 */
package com.sollanix.application.bean

data class RecommendUser(
    val avatar: String,
    val fansCount: Int,
    val id: String,
    val latestCertificationInfo: String,
    val nickName: String,
    val remarkOrNickName: String? = null,
    var isAttention: Boolean? = false,
    var isCertificated: Boolean? = false,
    var certificationType: String? = null)
