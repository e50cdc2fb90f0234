/*
 * Holds one message entry, with every field mutable and defaulted, so an instance can be built
 * empty and filled in later.
 */
package com.sollanix.application.bean

data class MessageTypeBean(
    var type: Int = 0,
    var identity: String = "",
    var id: String? = null,
    var mainTitle: String = "",
    var secondTitle: String? = "",
    var tag: String? = null,
    var count: Int = 0,
    var headPath: String = "",
    var isMute: Boolean = false,
    var time: String? = "",
    var isBlocked: Boolean = false,//是否拉黑
)
