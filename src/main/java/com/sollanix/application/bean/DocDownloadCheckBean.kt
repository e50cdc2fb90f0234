package com.sollanix.application.bean

/**
 * documentBean and isShare are mutable, so they can change after construction.
 */
data class DocDownloadCheckBean(
    val isDownloaded: Boolean,
    val remainCoupon: Double,
    val documentCostCoupon: Double,
    val isDelete: Boolean,    //软删除属性
    val isDisabled: Boolean,  //失效属性
    val documentCreatorId: String?,
    var documentBean: DocumentBean?,
    var isShare: Boolean = false) {

    /** Same as [isShare], under the name the detail screen uses. */
    var share: Boolean
        get() = isShare
        @JvmName("updateShare")
        set(value) {
            isShare = value
        }
}
