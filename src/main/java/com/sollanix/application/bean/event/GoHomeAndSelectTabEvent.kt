package com.sollanix.application.bean.event

/**
 * 返回到主页并切换到对应的Tab
 * @param homeTopTableIndex 首页顶部TABLE下标
 */
data class GoHomeAndSelectTabEvent(val homeTopTableIndex: Int = 0, val mainTabIndex: Int? = 0)
