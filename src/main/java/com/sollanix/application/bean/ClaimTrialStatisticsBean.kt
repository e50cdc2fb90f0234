package com.sollanix.application.bean

/**
 * 研究认领——统计-根据状态/阶段进行统计
 */
data class ClaimTrialStatisticsBean(
    val stageStatistics: TrialStageResBean,
    val stateStatistics: TrialStateResBean,
    val cdeProjects: BaseListBean<TrialBean>
)
