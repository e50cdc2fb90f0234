/*
 * Groups the editable course fields, with cover image, trial setting and lecturer list, into one
 * mutable object.
 */
package com.sollanix.application.bean

/**
 * Name, type, cover and trial setting cannot be null; the rest may.
 */
data class CourseEditSubmitBean(
    /**
     * 课程名称
     */
    var name: String,
    /**
     * 课程分类
     */
    var courseType: Int,
    /**
     * 课程分类名称
     */
    var otherTypeName: String?,
    /**
     * 课程封面图
     */
    var coverImage: String,
    /**
     * 目标人群
     */
    var targetCrowd: String?,
    /**
     * 课程简介
     */
    var introduction: String?,
    /**
     * 课程简介word图片处理后的内容
     */
    var synopsis: String?,
    /**
     * 试看时长
     */
    var trySeeType: Int,
    /**
     * 讲师列表
     */
    var courseLecturers: ArrayList<CourseLecturerBean>?
)
