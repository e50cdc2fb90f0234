/*
 * Describes one lecturer; each field defaults to null, and only the id is read-only.
 */
package com.sollanix.application.bean

data class CourseLecturerBean(
    /**
     * 讲师头像
     */
    var avatar: String? = null,
    /**
     * 讲师姓名
     */
    var name: String? = null,
    /**
     * 讲师介绍
     */
    var introduction: String? = null,
    /**
     * 课程讲师id
     */
    val id: String? = null,
)
