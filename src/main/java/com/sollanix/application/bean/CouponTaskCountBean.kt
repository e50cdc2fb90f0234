/*
 * Holds a task's used and maximum operation counts with its coupon cost.
 */
package com.sollanix.application.bean

data class CouponTaskCountBean(//重复、批阅、查重次数信息
    val operationCount: Int,
    val maxOperationCount: Int,
    val costCoupon: Double,
    val suffix: String?,
    val documentCreatorId: String?,
    var taskType: Int = 0,
)
