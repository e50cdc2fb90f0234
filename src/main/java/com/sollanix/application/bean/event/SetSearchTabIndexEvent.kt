package com.sollanix.application.bean.event

//设置搜索页 tab 位置
data class SetSearchTabIndexEvent(val index: Int)
