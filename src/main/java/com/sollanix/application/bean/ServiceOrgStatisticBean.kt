/*
 * Bundles region and filing statistics with a BaseListBean of OrgCooperation entries.
 */
package com.sollanix.application.bean

data class ServiceOrgStatisticBean(
    val regionStatistics: TrialStageResBean ,
    val filingStatistics: TrialStageResBean,
    val serviceStudysites: BaseListBean<OrgCooperation>
)
