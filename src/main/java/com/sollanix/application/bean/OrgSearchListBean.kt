package com.sollanix.application.bean

/**
 * isLoadMore is nullable but defaults to false; items can be changed in place.
 */
data class OrgSearchListBean(
    var items:MutableList<OrgRankBean>,
    var totalCount:Int,
    var isLoadMore:Boolean?=false,
) {
    /** Same as [isLoadMore], under the name many callers use. */
    var loadMore: Boolean?
        get() = isLoadMore
        @JvmName("updateLoadMore")
        set(value) {
            isLoadMore = value
        }

    /** Same as setting [isLoadMore]. */
    @JvmName("applyLoadMore")
    fun setLoadMore(loadMore: Boolean?) {
        isLoadMore = loadMore
    }
}
