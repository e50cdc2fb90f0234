package com.sollanix.application.bean.event

//刷新视频素材事件
data class RefreshVideoMaterialEvent(val id: String, val type: Int)
