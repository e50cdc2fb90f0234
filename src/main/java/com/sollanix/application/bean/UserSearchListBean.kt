package com.sollanix.application.bean

/**
 * isLoadMore defaults to false but can still be set to null.
 */
data class UserSearchListBean(
    var items: MutableList<UserInfoBean>,
    var totalCount: Int,
    var isLoadMore: Boolean? = false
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
