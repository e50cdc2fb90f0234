/*
 * Gson fills the list from any one of five JSON keys, so one response shape serves every kind of
 * TrialStageBean entry, and count is read alongside it.
 */
package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

data class TrialStageResBean(
    @SerializedName(
        value = "cdeProjectStageDtos",
        alternate = ["serviceStudysiteRegions", "serviceStudysiteFilings", "researchProductClassifications", "indicationClassifications"]
    )
    var cdeProjectStageDtos: List<TrialStageBean>,
    val count: Int
)
