/*
 * Adapts a banner entry to XBanner's BaseBannerInfo, with name serving as the title and imgPath as
 * the image source.
 */
package com.sollanix.application.bean

import com.stx.xhb.androidx.entity.BaseBannerInfo as BannerInfo

data class BannerBean(var name: String = "",
                     var imgPath: String = "",
                     var linkType:String?,
                     var linkContent:String?
): BannerInfo {


    /**
     * Never null here, since name is non-null and defaults to "".
     */
    override fun getXBannerTitle(): String? {
        return name
    }

    fun getXBannerUrl(): Any? {
        return imgPath
    }

}
