/*
 * Holds a required feed_detail_type integer and a required fid string.
 */
package com.sollanix.application.bean

data class HotPage(
    val feed_detail_type:Int,
    val fid:String
)
