/*
 * Bundles product and indication statistics with the matching lists of research products and
 * indications.
 */
package com.sollanix.application.bean

data class ProjectExperienceStatisticBean(
    val productStatistics: TrialStageResBean,
    val indicationStatistics: TrialStageResBean,
    val researchProducts: BaseListBean<ResearchProductBean>,
    val indications: BaseListBean<IndicationBean>
)
