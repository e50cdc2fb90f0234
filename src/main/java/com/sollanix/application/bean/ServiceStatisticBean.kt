/*
 * Four service counts; each is nullable but defaults to 0 when omitted.
 */
package com.sollanix.application.bean

data class ServiceStatisticBean(
    val cdeProjectCount: Int? = 0, //CDE注册项目
    val serviceStudysiteCount: Int? = 0, //服务中心数量
    val projectExperienceCount: Int? = 0, //项目经验
    val trialSystemCount: Int? = 0 //试验体系
)
