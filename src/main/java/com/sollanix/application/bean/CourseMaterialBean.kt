/*
 * Describes one course material item with its format, sort order, privilege and the pages it
 * contains.
 */
package com.sollanix.application.bean

/**
 * All fields are nullable and read-only, with no defaults.
 */
data class CourseMaterialBean(
    /**
     * 课程资料id
     */
    val id: String?,
    /**
     * 视频名
     */
    val courseVideoName: String?,
    /**
     * 课程资料名称
     */
    val name: String?,
    /**
     * 资料文件类型
     */
    val contentFormat: Int?,
    /**
     * 排序
     */
    val sort: Int?,
    val contentFormatName: String?,//资料文件类型名称
    /**
     * 课程视频文件名称
     */
    val fileName: String?,
    /**
     * 用户特权
     */
    val userPrivilege: Int?,
    val courseMaterialPages: List<CourseMaterialPageBean>?,
)
