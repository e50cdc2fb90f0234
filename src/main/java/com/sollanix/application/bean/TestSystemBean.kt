/*
 * Gson model of a selectable system entry with a name, a numeric value, a selection flag and a
 * remark.
 */
package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

data class TestSystemBean(
    @SerializedName(value = "text", alternate = ["trialSystemName"])
    var text: String? = null,//系统名称
    @SerializedName(value = "value", alternate = ["trialSystemType"])
    var value: Int? = null,
    var isChose: Boolean = false,
    var remark: String? = null,
)
