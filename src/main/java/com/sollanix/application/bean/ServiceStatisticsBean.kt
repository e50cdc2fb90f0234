package com.sollanix.application.bean

//服务统计
data class ServiceStatisticsBean(val name: String,var totalCount: Int?,val setProportion: String?)
