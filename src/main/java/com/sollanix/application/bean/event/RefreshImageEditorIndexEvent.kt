package com.sollanix.application.bean.event

/**
 * 图片编辑页当前页码变化事件
 */
data class RefreshImageEditorIndexEvent(val index: Int)
