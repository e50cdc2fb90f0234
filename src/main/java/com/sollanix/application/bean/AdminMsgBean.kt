/*
 * Holds an admin message's publish time, two integer codes, a receiver and a list of reasons.
 */
package com.sollanix.application.bean

data class AdminMsgBean (
    var publishTime: String = "",

    var type: Int = 0,

    var receive: Recevier? = null,

    var handlerRes: Int = 0,

    var reason: List<String>? = null
)
