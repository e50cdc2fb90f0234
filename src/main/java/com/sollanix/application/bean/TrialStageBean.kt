/*
 * Gson maps any of the alternate JSON keys onto the same count and name fields. This lets one
 * class parse project stage, region, filing, product and indication entries; for example, a
 * serviceStudysiteRegionName key fills cdeProjectStageName.
 */
package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

data class TrialStageBean(
    @SerializedName(
        value = "cdeProjectStageCount",
        alternate = ["serviceStudysiteRegionCount", "serviceStudysiteFilingCount", "researchProductClassificationCount", "indicationClassificationCount"]
    )
    val cdeProjectStageCount: Int,
    @SerializedName(
        value = "cdeProjectStageName",
        alternate = ["serviceStudysiteRegionName", "serviceStudysiteFilingName", "researchProductClassificationName", "indicationClassificationName"]
    )
    val cdeProjectStageName: String,
)
