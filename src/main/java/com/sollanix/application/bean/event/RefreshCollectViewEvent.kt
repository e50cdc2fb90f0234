package com.sollanix.application.bean.event

/**
 * @property entityType 实体类型
 * @property entityId 实体id
 * @property entityChildId 子实体id
 * @property entityCreatorId 实体创建者ID
 * @property entityObj 实体标题
 * @property isCollect 是否收藏 true:收藏 false:取消收藏
 */
data class RefreshCollectViewEvent(
    val entityType: String,
    val entityId: String?,
    val entityChildId: String?,
    val entityCreatorId: String?,
    val entityObj: String?,
    val isCollect: Boolean
)
