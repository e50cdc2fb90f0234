package com.sollanix.application.bean

/**
 * items, isLoadMore and both unread fields can be changed later; totalCount is fixed once built.
 */
data class BaseListBean<T>(
    var items: List<T>,
    val totalCount: Int,
    var isLoadMore: Boolean? = false,
    var allUnreadStudysiteMessageCount: Int?  = null,
    var firstUnreadProjectId: String?  = null
) {
    /** A page built on the client: [list] as the items, [pageCount] as the total. */
    constructor(list: List<T>, pageCount: Int, loadMore: Boolean?) : this(
        items = list,
        totalCount = pageCount,
        isLoadMore = loadMore
    )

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
