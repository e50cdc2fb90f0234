/*
 * Holds the current Author and three nullable coupon amounts, each defaulting to 0.0.
 */
package com.sollanix.application.bean

data class MineDocCouponBean(
    val currentUser: Author?,
    val currentCoupon: Double? = 0.00,
    val gainCoupon: Double? = 0.00,
    val loseCoupon: Double? = 0.00,
)
