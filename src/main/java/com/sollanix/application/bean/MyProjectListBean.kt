/*
 * Holds one project list entry as a mutable data class; only isCompetitiveBidding may be null.
 */
package com.sollanix.application.bean

data class MyProjectListBean(
    var id: String,
    var isCompetitiveBidding: Boolean?,
    var name: String,
    var schemeNumber: String,
    var intentionStatus: Int,
    var filterStudysiteCount: Int,
    var intentionStudysiteCount: Int,
    var unreadStudysiteMessageCount: Int,
    var privacyLevel: Int
)
