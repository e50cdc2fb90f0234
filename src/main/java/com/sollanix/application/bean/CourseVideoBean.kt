package com.sollanix.application.bean

/**
 * 课程视频
 */
data class CourseVideoBean(
    val id: String?,
    val name: String?,
    val duration: Double?,
    val durationText: String?,
    val sort: Int?,
    val mediaUrl: String?,
    val transcodeUrl: String?,
    var finished: Boolean?,//播放完成
    var playProgress: Double?,
    val playProgressText: String?,
    val width: Float?,
    val height: Float?,
    val courseMaterials: List<CourseMaterialBean>?,
    val materialCount: Int?,
    var isPlaying: Boolean? = false,//是否正在播放
)
