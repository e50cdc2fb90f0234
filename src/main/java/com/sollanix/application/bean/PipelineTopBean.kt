/*
 * Gson maps either the state/stateText or the courseType/courseTypeText JSON keys onto the same
 * fields, next to a count.
 */
package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

data class PipelineTopBean(
        @SerializedName(value = "state", alternate = ["courseType"])
        val state: Int?,
        @SerializedName(value = "stateText", alternate = ["courseTypeText"])
        val stateText: String,
        val count: Int
)
