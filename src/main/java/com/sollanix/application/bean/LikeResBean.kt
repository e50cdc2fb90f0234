/*
 * Mutable like state for one entity: liked flag plus current count.
 */
package com.sollanix.application.bean

data class LikeResBean(
    var entityId:String,
    var isLike:Boolean,
    var currentCount:Int
)
