package com.sollanix.application.bean.event

/**
 * 首页广告点击事件
 */
data class AppBannerEvent(val linkType:String?, val linkContent:String?)
