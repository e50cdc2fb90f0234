package com.sollanix.application.bean.event

/**
 * 底部导航发生变化
 */
class NavigationChangedEvent()
