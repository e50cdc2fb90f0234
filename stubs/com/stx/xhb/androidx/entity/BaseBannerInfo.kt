// Stand-in for XBanner (the library is not served here): what a banner model offers the banner view.
package com.stx.xhb.androidx.entity

interface BaseBannerInfo {
    /** The caption of this banner, or null. */
    fun getXBannerTitle(): String?
}
