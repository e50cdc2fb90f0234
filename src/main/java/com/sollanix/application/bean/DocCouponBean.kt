/*
 * Holds one coupon change for a document; cost, remain and change type default to zero when
 * omitted.
 */
package com.sollanix.application.bean

data class DocCouponBean(
    val id : String?,
    val documentId : String?,
    val cost : Double? = 0.0,
    val remain : Double?= 0.0,
    val couponChangeType : Int?= 0,
    val creationTime : String?,
    val couponChangeText : String?
)
