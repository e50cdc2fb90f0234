package com.sollanix.application.bean

/**
 * 轮播图数据：提供标题
 */
interface BannerInfo {
    fun getXBannerTitle(): String?
}
