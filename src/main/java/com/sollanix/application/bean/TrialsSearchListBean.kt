package com.sollanix.application.bean

/**
 * isLoadMore is a var, so changing it alters equals and hashCode.
 */
data class TrialsSearchListBean(
    val items: List<TrialBean>,
    val totalCount: Int,
    var isLoadMore:Boolean?=false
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
